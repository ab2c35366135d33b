package com.zalterix.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.amino.R;
import com.zalterix.model.Blog;
import com.zalterix.model.Feed;

/**
 * A post's cell: title, text (a poll's options), vote and comment counts; the stat source names
 * the list it is in for the events its taps report.
 */
public class FeedListItem extends LinearLayout {
    private String statSource;

    public FeedListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatSource(String source) {
        statSource = source;
    }

    public String getStatSource() {
        return statSource;
    }

    public void setFeed(Feed feed) {
        setText(R.id.title, feed.title());
        String text = feed.compactContent();
        if (feed instanceof Blog && ((Blog) feed).polloptList != null) {
            StringBuilder sb = new StringBuilder();
            for (JsonNode o : ((Blog) feed).polloptList) {
                sb.append(sb.length() == 0 ? "" : "\n").append("\u2022 ").append(o.path("title").asText());
            }
            text = sb.toString();
        }
        setText(R.id.text, text);
        setText(R.id.feed_toolbar_vote, String.valueOf(feed.votesCount));
        setText(R.id.feed_toolbar_comment, String.valueOf(feed.commentsCount));
        findViewById(R.id.feed_toolbar_vote).setSelected(feed.votedValue != 0);
    }

    /** Shows that a request for the post (a vote) is on its way. */
    public void setProgress(boolean progress) {
        findViewById(R.id.request_progress).setVisibility(progress ? VISIBLE : GONE);
        findViewById(R.id.feed_toolbar_vote).setEnabled(!progress);
    }

    private void setText(int id, String text) {
        TextView v = (TextView) findViewById(id);
        v.setText(text);
        v.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
