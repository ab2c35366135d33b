/*
 * Exercises a community's members list hosted in FragmentWrapperActivity. It covers loading into
 * titled sections, filtering through the search field inside the list, recovering from a failed
 * load through the empty view's retry, and the section title pinned above the top row. Rows are
 * read after forcing a measure and layout at a fixed size, since a ListView creates its child
 * views only on layout.
 */
package com.zalterix.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.config.ConfigService;
import com.zalterix.list.ListHoverFrame;
import com.zalterix.testing.Api;
import com.zalterix.util.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PeopleListFragmentTest {
    /**
     * Cleo and Ava each appear twice, so one member can show under more than one section.
     */
    private static final List<String> SECTIONS = Arrays.asList("Leaders", "Ava", "Curators", "Cleo",
            "New Members", "Dan", "Ben", "Cleo", "Ava");
    @Rule
    public final Api api = new Api("/members/members.json");
    private FragmentWrapperActivity activity;
    private PeopleListFragment fragment;

    private void open(int cid) {
        Intent i = FragmentWrapperActivity.intent(PeopleListFragment.class).putExtra(ConfigService.KEY_COMMUNITY_ID, cid);
        activity = Robolectric.buildActivity(FragmentWrapperActivity.class, i).setup().get();
        fragment = (PeopleListFragment) activity.getRootFragment();
    }

    /** The texts of the rows on screen: section titles and nicknames. */
    private List<String> rows() {
        // A height of 8000 px is tall enough for every row to be laid out as a child view.
        ListView list = layout(8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ViewGroup nickname = row.findViewById(R.id.nickname);
            // Section titles are bare TextViews, and member rows carry a nickname group whose
            // first child holds the text. Any other row, such as the search field, is skipped.
            if (row instanceof TextView) out.add(((TextView) row).getText().toString());
            else if (nickname != null) out.add(((TextView) nickname.getChildAt(0)).getText().toString());
        }
        return out;
    }

    private ListView layout(int height) {
        ListView list = fragment.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    @Test
    public void showsSectionsAndSearchesByName() {
        open(101);
        Api.waitFor(() -> rows().equals(SECTIONS));

        EditText search = fragment.getListView().findViewById(R.id.edit);
        search.setText("b");
        // The search runs only after DEFAULT_SEARCH_DELAY, so the clock is advanced by that much
        // before the result is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.DEFAULT_SEARCH_DELAY));
        Api.waitFor(() -> rows().equals(Arrays.asList("Ben")));

        search.setText("");
        Api.waitFor(() -> rows().equals(SECTIONS));
    }

    @Test
    public void serverErrorShowsEmptyViewWhoseRetryReloads() {
        open(102);
        View retry = activity.findViewById(R.id.empty_retry);
        Api.waitFor(retry::isShown);

        // Copies the members of community 101 into the fixture entry for 102, so the retried load
        // succeeds and shows the same sections.
        ObjectNode members = (ObjectNode) api.server.data.get("members");
        members.set("102", members.get("101"));
        retry.performClick();
        Api.waitFor(() -> rows().equals(SECTIONS));
        assertFalse(retry.isShown());
        // The retry reloads the (empty) search part too, which must not fail with an error toast.
        Api.idle(200);
        assertEquals("No community 102", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSectionTitleAboveTheTopRowStaysPinned() {
        open(101);
        Api.waitFor(() -> rows().equals(SECTIONS));
        ViewGroup frame = (ViewGroup) fragment.getListView().getParent();
        ViewGroup hover = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(hover instanceof ListHoverFrame);

        // The search field is a list row at position 0, so position 2 is Ava under Leaders and
        // position 4 is Cleo under Curators. Each is put at the top and laid out at 100 px to
        // refresh the pinned title.
        fragment.getListView().setSelectionFromTop(2, 0);
        layout(100);
        assertEquals("Leaders", ((TextView) hover.getChildAt(0)).getText().toString());
        fragment.getListView().setSelectionFromTop(4, 0);
        layout(100);
        assertEquals("Curators", ((TextView) hover.getChildAt(0)).getText().toString());
        // With the search row at the top, no section title has scrolled past, so nothing is
        // pinned.
        fragment.getListView().setSelectionFromTop(0, 0);
        layout(100);
        assertEquals(0, hover.getChildCount());
    }
}
