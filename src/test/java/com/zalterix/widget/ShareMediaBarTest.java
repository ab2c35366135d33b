/*
 * Tests the share dialog that ShareMediaBar opens for a blog's media, and the copy-link button.
 * setUp registers the data's first community, installs exactly two share-target packages and
 * starts an NVActivity for community 101. open() signs in a user built from JSON, builds a bar,
 * gives it the media, taps its entry and returns the dialog. The dialog's upload and save buttons,
 * its uploads to the server's "sharedFolders" data, and its list of target apps depend on the
 * media type and the user's role.
 */
package com.zalterix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.account.AccountService;
import com.zalterix.app.NVActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.community.CommunityService;
import com.zalterix.config.ConfigService;
import com.zalterix.lib.R;
import com.zalterix.model.Blog;
import com.zalterix.model.Community;
import com.zalterix.model.Media;
import com.zalterix.model.User;
import com.zalterix.share.ShareButtonCopyLink;
import com.zalterix.share.ShareDialogBackup;
import com.zalterix.share.SharePayload;
import com.zalterix.testing.Api;
import com.zalterix.util.Constants;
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
public class ShareMediaBarTest {
    @Rule
    public final Api api = new Api("/share/share.json");
    NVActivity activity;
    Blog blog;

    @Before
    public void setUp() throws Exception {
        NVApplication app = NVApplication.instance();
        ((CommunityService) app.getService("community")).putCommunity(
                JacksonUtils.DEFAULT_MAPPER.treeToValue(api.server.data.path("communities").get(0), Community.class));
        // Only these two packages are installed, so the dialog's target list is limited to apps
        // chosen from them.
        for (String pkg : new String[]{"com.instagram.android", "com.twitter.android"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(pi);
        }
        activity = Robolectric.buildActivity(NVActivity.class,
                new Intent(app, NVActivity.class).putExtra(ConfigService.KEY_COMMUNITY_ID, 101)).setup().get();
        // The blog's author uid matches the uid of the users signed in below, so each test's user
        // is the author.
        blog = JacksonUtils.readAs("{\"blogId\":\"b1\",\"author\":{\"uid\":\"u-ava\"}}", Blog.class);
    }

    private ShareDialogBackup open(String userJson, int mediaType) {
        ((AccountService) activity.getService("account")).setAccount(JacksonUtils.readAs(userJson, User.class));
        ShareMediaBar bar = new ShareMediaBar(activity, null);
        // The bar is built in code rather than inflated, so onFinishInflate is called by hand to
        // finish its set-up.
        bar.onFinishInflate();
        // A negative type stands for no media at all.
        Media media = mediaType < 0 ? null : new Media();
        if (media != null) {
            media.type = mediaType;
            media.url = api.server.baseUrl() + "/g/media/pic.png";
        }
        bar.setMedia(blog, media, null);
        bar.findViewById(R.id.share_media_entry).performClick();
        // The latest dialog is the one the entry tap just opened.
        return (ShareDialogBackup) ShadowDialog.getLatestDialog();
    }

    private static String text(ShareDialogBackup d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void sharesMedia() throws Exception {
        String owner = "{\"uid\":\"u-ava\",\"role\":100}";
        ShareDialogBackup d = open(owner, Constants.OBJECT_TYPE_IMAGE);
        ViewGroup targets = d.findViewById(R.id.share_targets_layout);
        // With an image to share, both installed apps are offered, and the image target comes
        // first.
        assertEquals(2, targets.getChildCount());
        assertEquals("Instagram", ((TextView) targets.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Add to Shared Folder", text(d, R.id.share_dialog_first_button));
        assertEquals("Save Image", text(d, R.id.share_dialog_second_button));
        d.findViewById(R.id.share_dialog_first_button).performClick();
        // The first button uploads the media; the wait ends when community 101's shared folder on
        // the server holds one entry.
        Api.waitFor(() -> api.server.data.path("sharedFolders").path("101").size() == 1);
        assertEquals(Constants.OBJECT_TYPE_IMAGE, api.server.data.path("sharedFolders").path("101").get(0).path("type").asInt());

        ((ViewGroup) open(owner, Constants.OBJECT_TYPE_IMAGE).findViewById(R.id.share_targets_layout)).getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        Api.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.instagram.android", started[0].getPackage());
        Uri image = started[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // The file attached to the started intent must be as long as the server's stored pic.png
        // bytes.
        assertEquals(new File(image.getPath()).length(), api.server.data.path("images").path("pic.png").binaryValue().length);

        SharePayload payload = new SharePayload();
        payload.object = blog;
        payload.needTranslateLink = true;
        // With needTranslateLink set, the copy button fetches a share link; a null view is passed
        // to onClick.
        new ShareButtonCopyLink(activity).onClick(null, payload);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        Api.waitFor(() -> clipboard.getText() != null);
        assertTrue(clipboard.getText().toString().startsWith("https://share.example/p/"));
        // The copied text must also be stored in the payload's url.
        assertEquals(clipboard.getText().toString(), payload.url);
    }

    @Test
    public void videoLinkOrNoMediaOffersNoImageTargetsAndNonStaffNoUpload() {
        // A video-link type and the no-media case (-1) are each checked with a user of role 0.
        for (int type : new int[]{Constants.OBJECT_TYPE_YOUTUBE, -1}) {
            ShareDialogBackup d = open("{\"uid\":\"u-ava\",\"role\":0}", type);
            ViewGroup targets = d.findViewById(R.id.share_targets_layout);
            // Without an image, only the text target stays in the list.
            assertEquals(1, targets.getChildCount());
            assertEquals("Twitter", ((TextView) targets.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
            // For this user the upload and save buttons' container is hidden.
            assertEquals(View.GONE, d.findViewById(R.id.share_button_container).getVisibility());
        }
    }
}
