/*
 * Binds HeadLineRecycleAdapter to a parsed HeadlineListResponse and checks each row against the
 * post and community it came from. The community is found through communityInfoMapping by the
 * post's ndcId. The view type chosen per position decides whether the row's layout has an image,
 * and a text-only row gets a background on feed_bg.
 */
package com.zalterix.headlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.util.JacksonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadLineRecycleAdapterTest {
    /**
     * The first post has one media entry whose url is null and the second has none; the mapping is
     * keyed by ndcId written as a string.
     */
    private static final String RESPONSE = "{\"headlinePostList\": ["
            + "{\"blogId\": \"b1\", \"ndcId\": 101, \"title\": \"A fox\", \"mediaList\": [{\"type\": 100, \"url\": null}]},"
            + "{\"blogId\": \"b2\", \"ndcId\": 102, \"title\": \"Multi-pitch\"}],"
            + "\"communityInfoMapping\": {\"101\": {\"ndcId\": 101, \"name\": \"Sketchbook\"},"
            + " \"102\": {\"ndcId\": 102, \"name\": \"Climbers\"}}}";

    @Test
    public void setResponseBindsOneRowPerFeedWithItsCommunity() {
        HeadLineRecycleAdapter adapter = new HeadLineRecycleAdapter(NVApplication.instance());
        adapter.setResponse(JacksonUtils.readAs(RESPONSE, HeadlineListResponse.class));
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(NVApplication.instance());

        String[][] expected = {{"A fox", "Sketchbook"}, {"Multi-pitch", "Climbers"}};
        for (int i = 0; i < 2; i++) {
            // Each holder is created for the view type of its own position, as a RecyclerView
            // would do, before it is bound.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            assertEquals(expected[i][0], ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
            assertEquals(expected[i][1], ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        // Post 0's media entry is enough to pick the layout with an image view, even though its
        // url is null.
        RecyclerView.ViewHolder image = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        assertNotNull(image.itemView.findViewById(R.id.image));
        RecyclerView.ViewHolder text = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        assertNull(text.itemView.findViewById(R.id.image));
        adapter.onBindViewHolder(text, 1);
        // The text-only row, once bound, has a background drawable on feed_bg in place of an
        // image.
        assertNotNull(text.itemView.findViewById(R.id.feed_bg).getBackground());
    }
}
