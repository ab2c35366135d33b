/*
 * Tests the community share sheet that CommunityShareHelper opens. Each tap on a channel is
 * checked against the intent it starts or against the clipboard. Test data comes from
 * "/share/share.json", served around each test by the Api rule. Community image URLs in that data
 * point at the running server, so the sheet loads its pictures from it. For channels that attach a
 * picture, assertCard decodes the attached PNG and checks the icon's colour and the shaded
 * background colour at positions taken from the sheet's icon view. The second test also follows
 * the shared link through ForwardActivity to the welcome screen it opens.
 */
package com.zalterix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.zalterix.app.ForwardActivity;
import com.zalterix.app.NVActivity;
import com.zalterix.lib.R;
import com.zalterix.master.invitation.InvitationWelcomeActivity;
import com.zalterix.model.Community;
import com.zalterix.testing.Api;
import com.zalterix.util.JacksonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityShareHelperTest {
    /** The colours of the test data's red.png (the icons) and blue.png (a promotional image). */
    static final int RED = 0xFFCC0000, BLUE = 0xFF0000CC;
    /**
     * A fresh server and base-URL pref for each test, so every share is resolved by a server
     * holding the seeded data.
     */
    @Rule
    public final Api api = new Api("/share/share.json");
    NVActivity activity;
    Community community;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(NVActivity.class);
        community = community(0);
    }

    /** The data's community, its image URLs on the server as the API serves them. */
    private Community community(int index) {
        // The "{base}" marker in the JSON text is replaced with the server's base URL before
        // parsing, so the community's image URLs resolve on this test's port.
        return JacksonUtils.readAs(api.server.data.path("communities").get(index).toString().replace("{base}", api.server.baseUrl()), Community.class);
    }

    /** Opens the share sheet, waits for the card's pictures and taps the view. */
    private void click(int viewId) {
        new CommunityShareHelper(activity).share(community, "Test");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ImageView icon = sheet.findViewById(R.id.community_share_icon), bg = sheet.findViewById(R.id.community_share_bg);
        // Both the icon and the background must have their drawables before the tap; assertCard
        // later reads their colours from the attached card.
        Api.waitFor(() -> icon.getDrawable() != null && bg.getDrawable() != null);
        sheet.findViewById(viewId).performClick();
    }

    /** Taps the view and gives the intent it started once the link has come back. */
    private Intent tap(int viewId) {
        click(viewId);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in a one-slot array
        // inside the condition; the array also lets the lambda assign a value that is read
        // afterwards.
        Api.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The card attached: the icon's colour at the icon, the background's under the card's shade. */
    private static void assertCard(Intent send, int background) throws IOException {
        byte[] png = Files.readAllBytes(Paths.get(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        Bitmap card = BitmapFactory.decodeByteArray(png, 0, png.length);
        View icon = ShadowDialog.getLatestDialog().findViewById(R.id.community_share_icon);
        // Both samples are taken on the row through the icon's vertical centre.
        int y = icon.getTop() + icon.getHeight() / 2;
        assertEquals(RED, card.getPixel(icon.getLeft() + icon.getWidth() / 2, y));
        // Half the icon's left offset lies between the card's edge and the icon, where only the
        // shaded background shows.
        int shaded = card.getPixel(icon.getLeft() / 2, y);
        int[] channels = {Color.red(background), Color.green(background), Color.blue(background)};
        int[] seen = {Color.red(shaded), Color.green(shaded), Color.blue(shaded)};
        for (int i = 0; i < 3; i++) {
            // Each channel is expected at background × (255 − 0x66) / 255, within 2. For RED this
            // gives a red channel of 0xCC = 204 scaled to 204 × 153 / 255 = 122.4, with green and
            // blue staying 0.
            assertEquals(channels[i] * (255 - 0x66) / 255f, seen[i], 2f);
        }
    }

    @Test
    public void sharesACommunityToEachChannel() throws IOException {
        String subject = "Join me in Sketchbook";
        // The email share arrives wrapped as the EXTRA_INTENT of the started intent, so the inner
        // intent is read.
        Intent email = tap(R.id.share_to_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Come and join Sketchbook with me!\nhttps://share.example/c/101", text);
        // This community has no promotional image, so the card's background is checked against the
        // icon's red.
        assertCard(email, RED);

        Intent sms = tap(R.id.share_to_sms);
        assertEquals(text, sms.getStringExtra(Intent.EXTRA_TEXT));
        assertCard(sms, RED);

        // Each pair holds the package a button must target and the button's id as a string; the id
        // is parsed back before the tap.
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
        assertCard(instagram, RED);
        // The remaining channel also arrives wrapped, and only its text is compared.
        assertEquals(text, ((Intent) tap(R.id.share_to_others).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Copying the link starts no activity, so click is used instead of tap, and the wait
        // watches the clipboard.
        click(R.id.share_copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        Api.waitFor(() -> clipboard.getText() != null);
        // The clipboard holds just the link, which forms the end of the shared text.
        assertTrue(text.endsWith(clipboard.getText().toString()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.community_share_close);
        Api.idle(300);
        // Closing the sheet starts nothing and leaves the dialog hidden.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promotionalImageBacksTheCardAndTheLinkOpensTheCommunity() throws IOException {
        // The second community in the data has a promotional image, so the card's background must
        // match BLUE.
        community = community(1);
        Intent email = tap(R.id.share_to_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertCard(email, BLUE);
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The link is the text after the last line break.
        Uri link = Uri.parse(text.substring(text.lastIndexOf('\n') + 1));
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // ForwardActivity finishes once it has handed the link on, so the wait runs the looper
        // until then.
        Api.waitFor(forward::isFinishing);
        Intent welcome = shadowOf(forward).getNextStartedActivity();
        assertEquals(InvitationWelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The welcome screen gets the community as a JSON extra, and its id must be the one behind
        // the link.
        assertEquals(102, JacksonUtils.readAs(welcome.getStringExtra("community"), Community.class).ndcId);
    }
}
