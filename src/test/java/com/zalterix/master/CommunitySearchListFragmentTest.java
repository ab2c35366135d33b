/*
 * Drives the community search screen through its keyword field. Each test starts a screen, types a
 * keyword and fires the keyboard's search action with search(), waits for the adapter to fill,
 * then reads community names back with names(). The first test hosts the fragment on its own, and
 * the second reaches it as the explore tab of the master screen. The Api rule is built on the
 * onboarding communities fixture.
 */
package com.zalterix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.model.Community;
import com.zalterix.testing.Api;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunitySearchListFragmentTest {
    @Rule
    public final Api api = new Api("/onboarding/communities.json");

    /**
     * Collects the names of Community items in adapter order and skips rows of any other type, so
     * a list whose only row is not a community gives an empty list.
     */
    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Community) names.add(((Community) adapter.getItem(i)).name);
        }
        return names;
    }

    static void search(CommunitySearchListFragment f, String keyword) {
        EditText edit = f.getView().findViewById(R.id.edit);
        edit.setText(keyword);
        // Sends the same action a keyboard search key would, after the text has set the keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordListsMatchingSearchableCommunitiesInTheLanguage() {
        FragmentWrapperActivity a = Robolectric.buildActivity(FragmentWrapperActivity.class,
                FragmentWrapperActivity.intent(CommunitySearchListFragment.class)).setup().get();
        // Lets startup requests settle so the empty count below is checked after loading, not
        // before it.
        Api.idle(50);
        CommunitySearchListFragment f = (CommunitySearchListFragment) a.getRootFragment();
        assertEquals(0, f.getListAdapter().getCount());

        search(f, "manga");
        Api.waitFor(() -> !names(f.getListAdapter()).isEmpty());
        // Anime Fans has no "manga" in its name yet is listed, so matching reaches beyond the
        // community name.
        assertEquals(List.of("Anime Fans", "Manga Readers", "Manga Artists", "Manga Swap"), names(f.getListAdapter()));
        assertEquals(View.VISIBLE, f.getListView().getVisibility());

        search(f, "zebra");
        // When no community matches, the adapter keeps exactly one row that is not a Community,
        // hence a count of 1 with no names.
        Api.waitFor(() -> f.getListAdapter().getCount() == 1);
        assertTrue(names(f.getListAdapter()).isEmpty());
    }

    @Test
    public void exploreTabOfTheMasterIsTheSearch() {
        Intent i = MasterActivity.backToMaster(NVApplication.instance(), new Intent()).putExtra("tab", "explore");
        MasterActivity a = Robolectric.buildActivity(MasterActivity.class, i).setup().get();
        Api.idle(50);
        MasterTabFragment m = (MasterTabFragment) a.getSupportFragmentManager().findFragmentByTag("master");
        CommunitySearchListFragment f = (CommunitySearchListFragment) m.getCurrentFragment();
        search(f, "cat");
        Api.waitFor(() -> !names(f.getListAdapter()).isEmpty());
        assertEquals(List.of("Cat Lovers"), names(f.getListAdapter()));
    }
}
