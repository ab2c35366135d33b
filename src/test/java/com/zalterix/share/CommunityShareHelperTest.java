package com.zalterix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalterix.app.NVActivity;
import com.zalterix.lib.R;
import com.zalterix.model.Community;
import com.zalterix.testing.Api;
import com.zalterix.util.JacksonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CommunityShareHelperTest {
    @Rule
    public final Api api = new Api("/share/share.json");
    NVActivity activity;
    Community community;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(NVActivity.class);
        community = JacksonUtils.DEFAULT_MAPPER.treeToValue(api.server.data.path("communities").get(0), Community.class);
    }

    /** Opens the share sheet and taps the view. */
    private void click(int viewId) {
        new CommunityShareHelper(activity).share(community, "Test");
        Api.idle(50);
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
    }

    /** Taps the view and gives the intent it started once the link has come back. */
    private Intent tap(int viewId) {
        click(viewId);
        Intent[] started = new Intent[1];
        Api.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void assertCard(Intent send) {
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(card.getPath()).length() > 0);
    }

    @Test
    public void sharesACommunityToEachChannel() {
        String subject = "Join me in Sketchbook";
        Intent email = tap(R.id.share_to_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.matches("Come and join Sketchbook with me!\nhttps://links.example/p/\\w+"));
        assertCard(email);

        Intent sms = tap(R.id.share_to_sms);
        assertEquals(text, sms.getStringExtra(Intent.EXTRA_TEXT));
        assertCard(sms);

        String[][] apps = {{"com.facebook.katana", "" + R.id.share_to_facebook}, {"com.twitter.android", "" + R.id.share_to_twitter},
                {"com.tumblr", "" + R.id.share_to_tumblr}};
        for (String[] app : apps) {
            Intent i = tap(Integer.parseInt(app[1]));
            assertEquals(app[0], i.getPackage());
            assertEquals(subject, i.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(text, i.getStringExtra(Intent.EXTRA_TEXT));
        }
        Intent instagram = tap(R.id.share_to_instagram);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertCard(instagram);
        assertEquals(text, ((Intent) tap(R.id.share_to_others).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.share_copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        Api.waitFor(() -> clipboard.getText() != null);
        assertTrue(text.endsWith(clipboard.getText().toString()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.community_share_close);
        Api.idle(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
