/*
 * Opens ForwardActivity with ACTION_VIEW share links, against a server seeded with invite data.
 * Once the activity finishes, the test checks where each link was forwarded: a known invite code
 * goes to InvitationWelcomeActivity, and an unknown code goes to MasterActivity.
 */
package com.zalterix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zalterix.master.MasterActivity;
import com.zalterix.master.invitation.InvitationWelcomeActivity;
import com.zalterix.testing.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardActivityTest {
    /**
     * Builds and fully sets up the activity for a VIEW intent of the link, as a tapped link would
     * deliver it.
     */
    static ForwardActivity open(String link) {
        return Robolectric.buildActivity(ForwardActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void inviteCodeLinkOpensWelcomeAndUnknownOneTheMaster() throws Exception {
        // The server is started by hand here, not as a rule, so the finally block has to stop it
        // even when an assertion fails.
        Api api = Api.start("/invite/invites.json");
        try {
            ForwardActivity a = open("https://share.example/invite/JOIN101");
            // The lookup is asynchronous, so the started intent is read only after the activity
            // begins finishing.
            Api.waitFor(a::isFinishing);
            assertEquals(InvitationWelcomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

            a = open("https://share.example/invite/NOPE");
            Api.waitFor(a::isFinishing);
            assertEquals(MasterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            api.stop();
        }
    }
}
