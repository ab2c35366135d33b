/*
 * Runs the headlines tab inside a real MasterActivity under Robolectric, backed by the headlines
 * fixture that tests can edit through api.server.data. The helpers sign a user in or out, open the
 * activity, lay out the ListView so its FeedListItem rows exist, and read titles, lock state and
 * the paged adapter. The tests cover the list and its clicks, voting, the lock shown below three
 * joined communities or when signed out, refreshing, and paging that stays stable while new posts
 * arrive.
 */
package com.zalterix.headlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.zalterix.account.AccountService;
import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.config.ConfigService;
import com.zalterix.feed.FeedListItem;
import com.zalterix.list.NVPagedAdapter;
import com.zalterix.master.MasterActivity;
import com.zalterix.master.MasterTabFragment;
import com.zalterix.model.Feed;
import com.zalterix.model.User;
import com.zalterix.testing.Api;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeadlineListFragmentTest {
    @Rule
    public final Api api = new Api("/headlines/headlines.json");
    private MasterActivity activity;
    private MasterTabFragment master;
    private HeadlineListFragment fragment;

    /**
     * Passing null sets no account, which is how the signed-out test starts.
     */
    private static void signIn(String uid) {
        User user = null;
        if (uid != null) {
            user = new User();
            user.uid = uid;
        }
        ((AccountService) NVApplication.instance().getService("account")).setAccount(user);
    }

    private void open() {
        activity = Robolectric.buildActivity(MasterActivity.class).setup().get();
        master = (MasterTabFragment) activity.getSupportFragmentManager().findFragmentByTag("master");
        // The headlines fragment is the master's tab at index 0; the join test later expects the
        // switch to go to index 2.
        fragment = (HeadlineListFragment) master.getFragmentAtIndex(0);
    }

    /** The post cells on screen. */
    private List<FeedListItem> cells() {
        // A ListView only creates child views during layout, so the list is measured and laid out
        // tall enough for every row to be present before the children are read.
        ListView list = fragment.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<FeedListItem> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only post cells count; any other row the list holds is skipped.
            if (list.getChildAt(i) instanceof FeedListItem) out.add((FeedListItem) list.getChildAt(i));
        }
        return out;
    }

    private NVPagedAdapter<?, ?> feeds() {
        return fragment.headLineAdapter;
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (FeedListItem c : cells()) out.add(text(c, R.id.title));
        return out;
    }

    private boolean locked() {
        // The list counts as locked exactly when headline_lock_layout is visible.
        return fragment.getView().findViewById(R.id.headline_lock_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsHeadlinesAndOpensPostOrCommunity() {
        // A disabled post by someone else is left out.
        ArrayNode blogs = (ArrayNode) api.server.data.get("blogs");
        blogs.addObject().put("blogId", "off").put("ndcId", 101)
                .put("title", "Disabled").put("status", Feed.STATUS_DISABLED).put("createdTime", "2020-07-02T12:00:00Z");
        signIn("u-me");
        open();
        // The disabled post added above is left out, so three posts show from the fixture's list.
        Api.waitFor(() -> titles().size() == 3);
        assertEquals("[Daily sketch: a fox, Our first multi-pitch, Sourdough starter tips]", titles().toString());
        FeedListItem first = cells().get(0);
        assertEquals("Sketchbook", text(first, R.id.name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.image).getVisibility());
        assertTrue(!locked());

        ListView list = fragment.getListView();
        // A row click opens the post: the intent carries the community id, the fromHeadline flag
        // and the post's share link as data.
        list.performItemClick(first, list.getPositionForView(first), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, detail.getIntExtra(ConfigService.KEY_COMMUNITY_ID, 0));
        assertTrue(detail.getBooleanExtra("fromHeadline", false));
        assertEquals("https://share.example/p/b1", detail.getDataString());

        // Tapping community_info in the second row opens community 102 by its share link, not the
        // post.
        cells().get(1).findViewById(R.id.community_info).performClick();
        Intent community = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://share.example/c/102", community.getDataString());
        assertEquals(102, community.getIntExtra(ConfigService.KEY_COMMUNITY_ID, 0));

        // A refresh starts the list anew with the new post on top.
        blogs.addObject().put("blogId", "b5").put("ndcId", 103)
                .put("title", "Rye loaf").put("createdTime", "2020-07-05T10:00:00Z");
        // The added b5 has the newest createdTime, so after onRefresh it comes first and the list
        // grows to four.
        fragment.onRefresh();
        Api.waitFor(() -> titles().size() == 4 && titles().get(0).equals("Rye loaf"));
    }

    @Test
    public void voteButtonLikesAndTakesBack() {
        signIn("u-me");
        open();
        Api.waitFor(() -> titles().size() == 3);
        cells().get(0).findViewById(R.id.feed_toolbar_vote).performClick();
        // The first post's count goes from 1 to 2 and the button turns selected.
        Api.waitFor(() -> text(cells().get(0), R.id.feed_toolbar_vote).equals("2"));
        assertTrue(cells().get(0).findViewById(R.id.feed_toolbar_vote).isSelected());
        // The server now holds a vote entry under the signed-in uid for this post.
        assertEquals(4, api.server.data.at("/blogs/0/votes/u-me").asInt());

        cells().get(0).findViewById(R.id.feed_toolbar_vote).performClick();
        Api.waitFor(() -> text(cells().get(0), R.id.feed_toolbar_vote).equals("1"));
        // Tapping again removes the vote entry on the server and brings the count back to 1.
        assertTrue(api.server.data.at("/blogs/0/votes/u-me").isMissingNode());
    }

    @Test
    public void locksBelowThreeJoinedAndJoinOpensExplore() {
        signIn("u-new");
        open();
        // u-new sees the lock with the join message and the blurred image.
        Api.waitFor(this::locked);
        assertEquals("Join at least 3 communities to see their headlines here.",
                text(fragment.getView(), R.id.headline_empty_message));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.blur_image).getVisibility());

        fragment.getView().findViewById(R.id.join).performClick();
        // Join switches the master to the tab at index 2.
        assertEquals(2, master.getCurIndex());

        // Opened again, the master's headlines lock again.
        activity.finish();
        open();
        Api.waitFor(this::locked);
    }

    @Test
    public void signedOutLocksWithoutBlurAndSignInReloads() {
        signIn(null);
        open();
        // While signed out there is no state change to wait for, so the test idles for a fixed
        // time before asserting.
        Api.idle(200);
        assertTrue(locked());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.blur_image).getVisibility());
        // Signed out, the lock shows without blur and the list frame is hidden but still takes up
        // its space.
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.list_frame).getVisibility());
        // The lock's white text keeps its dark ground (the list's scroll fades only the status bar's).
        assertEquals(255, fragment.getView().getBackground().getAlpha());

        // Signing in while the fragment is open reloads the headlines without reopening the
        // activity.
        signIn("u-me");
        Api.waitFor(() -> titles().size() == 3);
        assertTrue(!locked());
    }

    @Test
    public void laterPageLeavesOutPostsAlreadyShown() {
        ArrayNode blogs = (ArrayNode) api.server.data.get("blogs");
        // Thirty posts from community 103, one minute apart and older than the fixture's, make the
        // list need a second page.
        for (int i = 0; i < 30; i++) {
            blogs.addObject().put("blogId", "p" + i).put("ndcId", 103).put("title", "Post " + i)
                    .put("createdTime", Instant.parse("2020-06-01T00:00:00Z").minusSeconds(i * 60).toString());
        }
        signIn("u-me");
        open();
        Api.waitFor(() -> feeds().rawList() != null);
        // The first page holds 25 posts.
        assertEquals(25, feeds().rawList().size());
        // A post that comes in late among the first page's pushes the second page back by one.
        blogs.addObject().put("blogId", "late").put("ndcId", 101).put("title", "Late")
                .put("createdTime", "2020-07-02T12:00:00Z");

        // Binding the last row, the loading row, asks for the next page.
        feeds().getView(feeds().getCount() - 1, null, fragment.getListView());
        Api.waitFor(() -> feeds().rawList().size() > 25);
        List<String> ids = new ArrayList<>();
        feeds().rawList().forEach(f -> ids.add(((Feed) f).id()));
        assertEquals(33, ids.size());
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }
}
