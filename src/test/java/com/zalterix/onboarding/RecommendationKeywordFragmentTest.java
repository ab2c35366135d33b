/*
 * Tests the prompt that sends a signed-in user from a community screen to the recommendation
 * keyword screen, and tests that screen itself. setUp signs in u1 and registers two communities,
 * one with tags and one without. prompt() runs RecommendationKeywordPromptHelper from a bare
 * community screen and returns the intent it started, and open() starts that screen, scrolls to
 * load its related list and waits for it. The first test covers the once-per-account rule, the
 * detail and related rows, the pinned search bar and both buttons; the second covers the trending
 * fallback for an untagged community.
 */
package com.zalterix.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.account.AccountService;
import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.community.CommunityService;
import com.zalterix.community.tags.CommunityTagFlowLayout;
import com.zalterix.config.ConfigService;
import com.zalterix.master.CommunitySearchListFragment;
import com.zalterix.model.Community;
import com.zalterix.model.CommunityTag;
import com.zalterix.model.User;
import com.zalterix.testing.Api;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendationKeywordFragmentTest {
    @Rule
    public final Api api = new Api("/onboarding/communities.json");
    /**
     * Receives whatever the helper passes to its second argument; the first test counts these
     * entries.
     */
    private final List<Object> notBlocking = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        signIn("u1");
        for (int id : new int[]{1, 3}) {
            Community c = new Community();
            c.ndcId = id;
            c.name = id == 1 ? "Anime Fans" : "Cat Lovers";
            // Community 1 gets two tags and community 3 none, which later decides between the
            // similar and the trending communities.
            c.communityTagList = id == 1 ? Arrays.asList(new CommunityTag("anime"), new CommunityTag("manga")) : null;
            ((CommunityService) NVApplication.instance().getService("community")).putCommunity(c);
        }
    }

    private static void signIn(String uid) {
        User u = new User();
        u.uid = uid;
        ((AccountService) NVApplication.instance().getService("account")).setAccount(u);
    }

    private static FragmentWrapperActivity communityScreen(int cid) {
        // The hosted fragment is a plain Fragment, and the community id extra gives the screen its
        // community.
        Intent i = FragmentWrapperActivity.intent(Fragment.class).putExtra(ConfigService.KEY_COMMUNITY_ID, cid);
        return Robolectric.buildActivity(FragmentWrapperActivity.class, i).setup().get();
    }

    /** Runs the prompt from a screen of the community; returns the screen it opened, or null. */
    private Intent prompt(int cid) {
        FragmentWrapperActivity host = communityScreen(cid);
        // tryShow either starts the recommendation screen from the host or starts nothing, in
        // which case the returned intent is null.
        new RecommendationKeywordPromptHelper(host, notBlocking::add).tryShow();
        return shadowOf(host).getNextStartedActivity();
    }

    /** Opens the screen and scrolls down to its related communities, which then load. */
    private static RecommendationKeywordFragment open(Intent i) {
        // visible() attaches the window so the list can lay out and scroll.
        FragmentWrapperActivity a = Robolectric.buildActivity(FragmentWrapperActivity.class, i).setup().visible().get();
        RecommendationKeywordFragment f = (RecommendationKeywordFragment) a.getRootFragment();
        Api.idle(20);
        scroll(f.getListView(), 1000);
        Api.waitFor(() -> related(f).size() > 0);
        return f;
    }

    /** A user's scroll: the list moves at most its height at a time. */
    private static void scroll(ListView list, int dy) {
        // Moves in steps of 100 px: a dy of 1000 gives 10 steps and -2000 gives 20 steps up. Any
        // remainder under 100 is dropped, so 250 scrolls only 200.
        for (int k = 0; k < Math.abs(dy) / 100; k++) {
            list.scrollListBy(dy > 0 ? 100 : -100);
        }
    }

    private static List<String> related(RecommendationKeywordFragment f) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < f.getListAdapter().getCount(); i++) {
            Object o = f.getListAdapter().getItem(i);
            if (o instanceof Community) names.add(((Community) o).name);
        }
        return names;
    }

    private static View row(RecommendationKeywordFragment f, int position) {
        // Builds a fresh row view from the adapter, independent of what is on screen.
        return f.getListAdapter().getView(position, null, f.getListView());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void promptOpensRecommendationOnceAndScreenShowsCommunityAndRelated() {
        Intent screen = prompt(1);
        assertEquals(RecommendationKeywordFragment.class.getName(), screen.getStringExtra(FragmentWrapperActivity.KEY_FRAGMENT));
        // A second prompt for the same account starts nothing, and across the two calls the
        // callback has been hit exactly once.
        assertNull(prompt(1));
        assertEquals(1, notBlocking.size());

        // another account that saw it: the flag in the account's prefs counts, and is kept
        signIn("u2");
        AccountService account = NVApplication.instance().getService("account");
        account.getPrefs().edit().putBoolean(RecommendationKeywordPromptHelper.KEY_SHOWN + "_1", true).commit();
        // The flag in u2's account prefs stops the prompt, and the helper records KEY_SHOWN plus
        // "_u2" in the app prefs.
        assertNull(prompt(1));
        SharedPreferences prefs = NVApplication.instance().getService("prefs");
        assertTrue(prefs.getBoolean(RecommendationKeywordPromptHelper.KEY_SHOWN + "_u2", false));

        RecommendationKeywordFragment f = open(screen);
        // Row 1 is the community's detail row; row 2 is the section header above the related
        // communities.
        View detail = row(f, 1);
        assertEquals("Welcome to\nAnime Fans!", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((CommunityTagFlowLayout) detail.findViewById(R.id.community_tags_layout)).getChildCount());
        // related by tags, without this community
        assertEquals(Arrays.asList("Manga Readers", "Manga Artists", "Manga Swap"), related(f));
        TextView header = row(f, 2).findViewById(com.zalterix.lib.R.id.section_header);
        assertEquals("Similar Communities", header.getText().toString());

        // the search bar is pinned once the detail row scrolls away
        ViewGroup hover = f.getView().findViewById(R.id.hover_layout);
        ListView list = f.getListView();
        // Scrolling back to the top leaves the pinned area empty, and scrolling 1000 px down fills
        // it with the search bar.
        scroll(list, -2000);
        assertEquals(0, hover.getChildCount());
        scroll(list, 1000);
        assertEquals(1, hover.getChildCount());

        row(f, 2).findViewById(R.id.search_btn).performClick();
        Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(CommunitySearchListFragment.class.getName(), search.getStringExtra(FragmentWrapperActivity.KEY_FRAGMENT));
        // The search screen opens with a Source extra naming this onboarding flow.
        assertEquals("Standalone Onboarding", search.getStringExtra("Source"));

        assertFalse(f.getActivity().isFinishing());
        detail.findViewById(R.id.enter).performClick();
        // Tapping enter finishes the recommendation screen.
        assertTrue(f.getActivity().isFinishing());
    }

    @Test
    public void withoutRelatedCommunitiesTheTrendingOnesShow() {
        RecommendationKeywordFragment f = open(prompt(3));
        // Community 3 has no tags, so the trending list shows, and it includes Anime Fans, a
        // community other than the one opened.
        assertEquals(Arrays.asList("Manga Readers", "Anime Fans"), related(f));
        TextView header = row(f, 2).findViewById(com.zalterix.lib.R.id.section_header);
        assertEquals("Trending Communities", header.getText().toString());
    }
}
