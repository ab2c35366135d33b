/*
 * Follows a shared community link through ForwardActivity into InvitationWelcomeActivity and
 * checks what the welcome screen does next for a signed-in account. For community 102 it opens the
 * recommendation keyword screen and no dialog shows. Once the account's shown flag is cleared,
 * community 101 shows the community tag prompt dialog and starts no further screen. The Api rule
 * is built on the tags fixture.
 */
package com.zalterix.master.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zalterix.account.AccountService;
import com.zalterix.app.ForwardActivity;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.community.tags.prompt.CommunityTagPromptDialog;
import com.zalterix.config.ConfigService;
import com.zalterix.model.User;
import com.zalterix.onboarding.RecommendationKeywordFragment;
import com.zalterix.onboarding.RecommendationKeywordPromptHelper;
import com.zalterix.testing.Api;
import com.zalterix.util.JacksonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvitationWelcomeActivityTest {
    @Rule
    public final Api api = new Api("/traits/tags.json");

    /** Opens the community's link in the app; gives the welcome screen it leads to. */
    private static InvitationWelcomeActivity openLink(int cid) {
        // ForwardActivity handles the VIEW intent and finishes, and the welcome activity is built
        // from the intent it started, so the wait must end before that intent is read.
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/c/" + cid))).setup().get();
        Api.waitFor(forward::isFinishing);
        return Robolectric.buildActivity(InvitationWelcomeActivity.class, shadowOf(forward).getNextStartedActivity()).setup().get();
    }

    @Test
    public void welcomeRunsTheTraitsPromptElseTheRecommendations() {
        ((AccountService) NVApplication.instance().getService("account")).setAccount(JacksonUtils.readAs("{\"uid\":\"u-ava\"}", User.class));
        InvitationWelcomeActivity welcome = openLink(102);
        // A one-slot array lets the lambda keep the intent it polls for.
        Intent[] started = new Intent[1];
        Api.waitFor(() -> (started[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(RecommendationKeywordFragment.class.getName(), started[0].getStringExtra(FragmentWrapperActivity.KEY_FRAGMENT));
        assertEquals(102, started[0].getIntExtra(ConfigService.KEY_COMMUNITY_ID, 0));
        // Starting the recommendation screen must not bring up a dialog.
        Robolectric.buildActivity(FragmentWrapperActivity.class, started[0]).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // once the recommendations may show again, a traits prompt that shows still ends the chain
        ((SharedPreferences) NVApplication.instance().getService("prefs")).edit()
                .remove(RecommendationKeywordPromptHelper.KEY_SHOWN + "_u-ava").commit();
        InvitationWelcomeActivity other = openLink(101);
        Api.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommunityTagPromptDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waits past the dialog's appearance, so a late start of the recommendation screen would
        // still be caught.
        Api.idle(100);
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
