/*
 * Drives CommunityTagPromptHelper through Robolectric inside an NVActivity with a signed-in
 * account and two registered communities. Each test builds a fresh helper, sets communityId, calls
 * tryShow, and then looks at three things: the dialogs shown, the per-community and global keys in
 * the "prefs" service, and the helpers passed to the callback. A helper reaches the callback when
 * it ends without showing the prompt: when the time gates block it, when tags were already
 * submitted, or when the eligibility check fails. The happy path runs from the prompt dialog to
 * the sample dialog and then to ChooseCommunityTagFragment, started through
 * FragmentWrapperActivity.
 */
package com.zalterix.community.tags.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.zalterix.account.AccountService;
import com.zalterix.amino.PromptHelper;
import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.app.NVContext;
import com.zalterix.community.CommunityService;
import com.zalterix.community.tags.choose.ChooseCommunityTagFragment;
import com.zalterix.model.Community;
import com.zalterix.model.User;
import com.zalterix.testing.Api;
import com.zalterix.util.JacksonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityTagPromptHelperTest {
    @Rule
    public final Api api = new Api("/traits/tags.json");
    private NVActivity activity;
    private SharedPreferences prefs;
    /**
     * Collects each helper that calls back through the constructor's callback; tests count entries
     * to tell that tryShow ended without a dialog, and the happy path expects it to stay empty.
     */
    private final List<PromptHelper> notBlocking = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(NVActivity.class).setup().get();
        prefs = activity.getService("prefs");
        signIn("u-ava");
        CommunityService communities = activity.getService("community");
        for (int cid : new int[]{101, 102}) {
            communities.putCommunity(JacksonUtils.readAs("{\"ndcId\":" + cid + ",\"name\":\"Sketchbook\",\"searchable\":true}", Community.class));
        }
    }

    private void signIn(String uid) {
        ((AccountService) activity.getService("account")).setAccount(JacksonUtils.readAs("{\"uid\":\"" + uid + "\",\"nickname\":\"Ava\"}", User.class));
    }

    private void tryShow(int cid) {
        tryShow(activity, cid);
    }

    /**
     * Takes any NVContext so the happy-path test can also show the prompt from NVApplication,
     * which has no activity of its own.
     */
    private void tryShow(NVContext context, int cid) {
        CommunityTagPromptHelper helper = new CommunityTagPromptHelper(context, notBlocking::add);
        helper.communityId = cid;
        helper.tryShow();
    }

    @Test
    public void promptLeadsThroughSamplesToTheChooser() {
        tryShow(101);
        Api.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommunityTagPromptDialog);
        // The per-community shown count lives under KEY_SHOWN_COUNT plus "_" plus the id, and it
        // reaches 1 once the prompt dialog has appeared.
        assertEquals(1, prefs.getInt(CommunityTagPromptHelper.KEY_SHOWN_COUNT + "_101", 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        Dialog sample = ShadowDialog.getLatestDialog();
        assertTrue(sample instanceof CommunityTagSampleDialog);
        sample.findViewById(R.id.next).performClick();
        // The second Next click does not open another dialog; it starts the chooser activity with
        // the fragment class, the cid, the "Popup" source and the community as JSON.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCommunityTagFragment.class.getName(), chooser.getStringExtra(FragmentWrapperActivity.KEY_FRAGMENT));
        assertEquals(101, chooser.getIntExtra("cid", 0));
        assertEquals("Popup", chooser.getStringExtra("Source"));
        assertEquals(101, JacksonUtils.readAs(chooser.getStringExtra("community"), Community.class).ndcId);
        assertTrue(notBlocking.isEmpty());

        // Shown from the application, the prompt has no owner activity to hand on.
        prefs.edit().remove(CommunityTagPromptHelper.KEY_LAST_SHOWN_TIME).remove(CommunityTagPromptHelper.KEY_SHOWN_COUNT + "_101").commit();
        // The first show just stored a global last-shown time and a count for 101, which were
        // removed above; without that, the one-day gate checked in the next test would stop this
        // second show.
        tryShow(NVApplication.instance(), 101);
        Api.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommunityTagPromptDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommunityTagSampleDialog);
    }

    @Test
    public void notAgainWithinADayNorBeforeTheCommunityBackoff() {
        long now = System.currentTimeMillis();
        // Last shown an hour ago is within a day, so tryShow reports to the callback at once; the
        // assert that follows needs no waitFor.
        prefs.edit().putLong(CommunityTagPromptHelper.KEY_LAST_SHOWN_TIME, now - DateUtils.HOUR_IN_MILLIS).commit();
        tryShow(101);
        assertEquals(1, notBlocking.size());
        // Two days clears the global gate, but with two earlier showings for 101 and its own last
        // time two days back, the per-community backoff still blocks, and no dialog ever appears.
        prefs.edit().putLong(CommunityTagPromptHelper.KEY_LAST_SHOWN_TIME, now - 2 * DateUtils.DAY_IN_MILLIS)
                .putLong(CommunityTagPromptHelper.KEY_LAST_SHOWN_TIME + "_101", now - 2 * DateUtils.DAY_IN_MILLIS)
                .putInt(CommunityTagPromptHelper.KEY_SHOWN_COUNT + "_101", 2).commit();
        tryShow(101);
        assertEquals(2, notBlocking.size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void submittedTagsStopThePromptForGood() {
        // For 102 the check finds tags already submitted, stores KEY_TAG_SUBMITTED for that id,
        // and reports without a dialog, so the prompt is not shown for it again.
        tryShow(102);
        Api.waitFor(() -> notBlocking.size() == 1);
        assertTrue(prefs.getBoolean(CommunityTagPromptHelper.KEY_TAG_SUBMITTED + "_102", false));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedEligibilityCheckSkipsThePrompt() {
        // Switching the account to u-ben makes the eligibility check fail.
        signIn("u-ben");
        tryShow(101);
        Api.waitFor(() -> notBlocking.size() == 1);
        assertNull(ShadowDialog.getLatestDialog());
        // The shown count stays 0, so it only goes up when the dialog is actually displayed.
        assertEquals(0, prefs.getInt(CommunityTagPromptHelper.KEY_SHOWN_COUNT + "_101", 0));
    }
}
