package com.zalterix.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.zalterix.amino.R;
import com.zalterix.app.ForwardActivity;
import com.zalterix.app.NVContext;
import com.zalterix.config.ConfigService;
import com.zalterix.list.NVPagedAdapter;
import com.zalterix.model.Blog;
import com.zalterix.model.Feed;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.model.api.ListResponse;
import com.zalterix.notification.Notification;
import com.zalterix.util.Callback;
import com.zalterix.util.Log;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.util.statistics.StatisticsService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A paged list of posts in FeedListItem cells. A tap on a cell opens the post, on its comment
 * button the post's comments, on start_quiz the quiz (each through the post's link in this app),
 * and on its vote button votes or takes the vote back.
 */
public abstract class BaseFeedListAdapter<T extends Feed, L extends ListResponse<T>> extends NVPagedAdapter<T, L> {
    public static final int VOTE_LIKE = 4;

    /** Where the list is, for the events it reports. */
    protected String source;
    /** Ids of the posts with a vote on its way. */
    protected final Set<String> progressList = new HashSet<>();
    private long refreshStart;
    private int refreshWhat;

    public BaseFeedListAdapter(NVContext context) {
        super(context);
    }

    protected void refreshMonitorStart(int what, Callback<Integer> callback) {
        refreshWhat = what;
        refreshStart = SystemClock.uptimeMillis();
    }

    protected void refreshMonitorEnd() {
        Log.d(source + " refresh " + refreshWhat + " started in " + (SystemClock.uptimeMillis() - refreshStart) + "ms");
    }

    /** A post hidden for this user (item type -1) takes no room. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) < 0 ? new View(getContext()) : super.getView(position, convertView, parent);
    }

    @Override
    public boolean onItemClick(ListAdapter adapter, int position, Object item, View cell, View subview) {
        if (!(item instanceof Feed)) {
            return super.onItemClick(adapter, position, item, cell, subview);
        }
        Feed feed = (Feed) item;
        int id = subview == null ? View.NO_ID : subview.getId();
        if (id == R.id.feed_toolbar_vote) {
            vote(feed, cell instanceof FeedListItem ? ((FeedListItem) cell).getStatSource() : source);
        } else if (id == R.id.feed_toolbar_comment) {
            comment(feed);
        } else if (id == R.id.start_quiz && feed instanceof Blog) {
            onFeedQuizStarted((Blog) feed);
        } else {
            openFeedDetail(feed, position);
        }
        return true;
    }

    /** The post's page: its link in this app, in its community. */
    protected Intent openFeedDetailIntent(Feed feed, int position) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + ForwardActivity.LINK_HOST + "/p/" + feed.id()))
                .setPackage(getContext().getPackageName())
                .putExtra(ConfigService.KEY_COMMUNITY_ID, feed.ndcId);
    }

    protected void openFeedDetail(Feed feed, int position) {
        startActivity(openFeedDetailIntent(feed, position));
    }

    protected void onFeedQuizStarted(Blog quiz) {
        startActivity(openFeedDetailIntent(quiz, -1).putExtra("startQuiz", true));
    }

    public void comment(Feed feed) {
        comment(feed, ((ConfigService) getService("config")).getCommunityId());
    }

    public void comment(Feed feed, int ndcId) {
        startActivity(openFeedDetailIntent(feed, -1).putExtra(ConfigService.KEY_COMMUNITY_ID, ndcId).putExtra("comment", true));
    }

    /** Likes the post, or takes the user's vote back; the cell shows progress until the server answers. */
    protected void vote(final Feed feed, String statSource) {
        final int value = feed.votedValue == 0 ? VOTE_LIKE : 0;
        progressList.add(feed.id());
        notifyDataSetChanged();
        ApiRequest req = ApiRequest.builder().communityId(feed.ndcId).post().path("blog/" + feed.id() + "/vote").param("value", value).build();
        ((ApiService) getService("api")).exec(req, new ApiResponseListener<ApiResponse>(ApiResponse.class) {
            @Override
            public void onFinish(ApiRequest r, ApiResponse resp) {
                feed.votesCount += value == 0 ? -1 : 1;
                feed.votedValue = value;
                progressList.remove(feed.id());
                notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiRequest r, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                progressList.remove(feed.id());
                notifyDataSetChanged();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        ((StatisticsService) getService("statistics")).event(value == 0 ? "Unvote Post" : "Vote Post").source(statSource);
    }

    /** Told of a change to an object the list may show. */
    public void onNotification(Notification n) {
    }
}
