/*
 * Builds share intents for a link, sends them to the chosen channel, and records a statistics
 * event whenever one starts. An NVObject goes first to the server's link translation, and its
 * short code is shared only when that returns a LinkInfo, so the channel runs later, in the
 * listener's callback. The owner sets the subject, text, source and image fields before sharing,
 * and they are read at send time.
 */
package com.zalterix.share;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.model.Community;
import com.zalterix.model.NVObject;
import com.zalterix.util.Callback;
import com.zalterix.util.dialog.ActionSheetDialog;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.statistics.StatisticsService;

import java.util.List;

/**
 * Shares an object's link (translated to a short link by the server) or a ShareLink to one
 * channel: 1 email, 2 SMS, 10 Facebook, 11 Twitter, 12 Tumblr, 13 Instagram, 241 copy link,
 * 255 any other app.
 */
public class ShareLinkHelper {
    /**
     * CHANNEL_VIEWS and CHANNELS are parallel: the view at index i shares to the channel at index
     * i, so both must keep the same length and order.
     */
    static final int[] CHANNEL_VIEWS = {R.id.share_to_email, R.id.share_to_sms, R.id.share_to_facebook, R.id.share_to_twitter,
            R.id.share_to_tumblr, R.id.share_to_instagram, R.id.share_copy_link, R.id.share_to_others};
    static final int[] CHANNELS = {1, 2, 10, 11, 12, 13, 241, 255};

    protected final NVContext context;
    /**
     * When this and shareCommunitySubject are null, a community's subject and text come from the
     * string templates.
     */
    protected String shareCommunityText;
    protected String shareCommunitySubject;
    /**
     * Passed as the source of the Share Link statistics event.
     */
    protected String shareSource;
    /** The image that goes with the link, if any. */
    protected Uri shareUri;

    public ShareLinkHelper(NVContext context) {
        this.context = context;
    }

    public static class LinkInfoResponse extends ApiResponse {
        public LinkInfo linkInfo;
    }

    /**
     * Asks the server for the object's share link; the callback gets null when it fails.
     */
    public void startLinkTranslation(NVObject object, final Callback<LinkInfo> callback) {
        ApiRequest req = new ApiRequest.Builder().path("/link-translation")
                .param("objectId", object.id()).param("objectType", object.objectType()).build();
        ((ApiService) context.getService("api")).exec(req, new ApiResponseListener<LinkInfoResponse>(LinkInfoResponse.class) {
            @Override
            public void onFinish(ApiRequest req, LinkInfoResponse resp) {
                // If the server sent no linkInfo field, this is null too, and the caller sees the
                // same value as on failure.
                callback.call(resp.linkInfo);
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                callback.call(null);
            }
        });
    }

    /**
     * Fills the sheet with the channel buttons; a click shares obj (an NVObject or a ShareLink).
     */
    public void addShareView(final ActionSheetDialog dlg, final Object obj) {
        View v = dlg.setCustomView(R.layout.share_social_entry_layout);
        // Each listener captures its own channel value. The dialog is dismissed before sharing,
        // which for an NVObject finishes only after the link request returns.
        for (int i = 0; i < CHANNELS.length; i++) {
            final int channel = CHANNELS[i];
            v.findViewById(CHANNEL_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                    // Any other type of obj only closes the dialog.
                    if (obj instanceof NVObject) share((NVObject) obj, channel);
                    else if (obj instanceof ShareLink) share((ShareLink) obj, channel);
                }
            });
        }
    }

    /**
     * Shares the object's short link, with the community texts for a community.
     */
    public void share(NVObject object, final int channel) {
        String name = object instanceof Community ? ((Community) object).name : null;
        Context c = context.getContext();
        // An explicit subject wins; otherwise a community gets the template filled with its name,
        // and any other object gets null. For a community named Cats with no subject set, the
        // subject is the template filled with Cats.
        final String subject = shareCommunitySubject != null || name == null ? shareCommunitySubject
                : c.getString(R.string.share_community_subject_template, name);
        final String text = shareCommunityText != null || name == null ? shareCommunityText
                : c.getString(R.string.share_community_text_template_master, name);
        startLinkTranslation(object, new Callback<LinkInfo>() {
            @Override
            public void call(LinkInfo linkInfo) {
                // After a failed translation nothing is shared and no message is shown.
                if (linkInfo != null) share(new ShareLink(subject, text, linkInfo.shareURLShortCode), channel);
            }
        });
    }

    public boolean share(ShareLink link, int channel) {
        boolean done;
        // Any channel number not listed, 255 included, opens the general chooser.
        switch (channel) {
            case 1: done = shareToEmail(link); break;
            case 2: done = shareToSms(link); break;
            case 10: done = shareToApp(link, "com.facebook.katana"); break;
            case 11: done = shareToApp(link, "com.twitter.android"); break;
            case 12: done = shareToApp(link, "com.tumblr"); break;
            // Only the image in shareUri is sent; the link and text are not.
            case 13: done = shareToInstagram(); break;
            case 241: done = copyLink(link); break;
            default: done = shareToOthers(link); break;
        }
        // Statistics count only shares whose activity started; copying the link always counts.
        if (done) {
            ((StatisticsService) context.getService("statistics")).event("Share Link").source(shareSource).param("Channel", channel);
        }
        return done;
    }

    protected boolean shareToEmail(ShareLink link) {
        return new ShareUtils(context).shareEmail(null, link.subject, joinTextWithUrl(link.text, link.url, "\n"), null,
                context.getContext().getString(R.string.share_chooser_link));
    }

    protected boolean shareToSms(ShareLink link) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", joinTextWithUrl(link.text, link.url, "\n"));
        return start(intent);
    }

    private boolean shareToApp(ShareLink link, String pkg) {
        Intent intent = textIntent(link);
        intent.setPackage(pkg);
        return start(intent);
    }

    private boolean shareToInstagram() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setPackage("com.instagram.android");
        return start(intent);
    }

    private boolean shareToOthers(ShareLink link) {
        return start(Intent.createChooser(textIntent(link), context.getContext().getString(R.string.share_chooser_link)));
    }

    private boolean copyLink(ShareLink link) {
        Context c = context.getContext();
        ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).setText(link.url);
        Toast.makeText(c, R.string.share_copy_to_clipboard_success, Toast.LENGTH_SHORT).show();
        return true;
    }

    private Intent textIntent(ShareLink link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, link.subject);
        intent.putExtra(Intent.EXTRA_TEXT, joinTextWithUrl(link.text, link.url, "\n"));
        return intent;
    }

    /**
     * Only a missing activity is caught. The toast then says the app is not installed, and
     * returning false skips the statistics event.
     */
    private boolean start(Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getContext(), R.string.share_app_not_installed, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The non-empty parts of text and url, joined by the separator.
     */
    public static String joinTextWithUrl(String text, String url, String separator) {
        // For text "Hi" and url "u" with a newline separator the result is "Hi\nu". With empty
        // text and a null url it is the empty string, and with text but no url it is just the
        // text.
        if (TextUtils.isEmpty(text)) return url == null ? "" : url;
        return TextUtils.isEmpty(url) ? text : text + separator + url;
    }
}
