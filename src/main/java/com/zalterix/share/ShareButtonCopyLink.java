/*
 * Copies a share payload's link to the clipboard when its button is clicked. If the payload is
 * flagged for link translation and has no URL yet, a ShareLinkHelper fetches a short code
 * asynchronously. The callback writes that code into payload.url, so later clicks copy it
 * directly, and only then copies it. The statistics event is recorded as soon as the request
 * starts or the copy ends, so it is logged even if translation later yields nothing.
 */
package com.zalterix.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.util.Callback;
import com.zalterix.util.statistics.StatisticsService;

public class ShareButtonCopyLink extends ShareButtonCustomInfo {
    public ShareButtonCopyLink(NVContext nvContext) {
        super(nvContext);
    }

    @Override
    public int getTextString() {
        return R.string.share_copy_link;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_share_link;
    }

    @Override
    public void onClick(ShareDialogBackup shareDialog, SharePayload sharePayload) {
        shareToClipboard(sharePayload);
    }

    private void shareToClipboard(final SharePayload sharePayload) {
        // A null payload returns before any statistics are recorded.
        if (sharePayload == null)
            return;
        final StatisticsService statistics = nvContext.getService("statistics");
        if (sharePayload.needTranslateLink && TextUtils.isEmpty(sharePayload.url)) {
            ShareLinkHelper helper = new ShareLinkHelper(nvContext);
            helper.startLinkTranslation(sharePayload.object, new Callback<LinkInfo>() {

                @Override
                public void call(LinkInfo linkInfo) {
                    // A null result or an empty short code leaves url unset and shows no toast.
                    if (linkInfo != null && !TextUtils.isEmpty(linkInfo.shareURLShortCode)) {
                        sharePayload.url = linkInfo.shareURLShortCode;
                        copyLink(sharePayload.url);
                    }
                }
            });
        }else {
            copyLink(sharePayload.url);
        }
        statistics.event("Share Content").userPropInc("Content Shared Total")
                .param("Selection for share", "Link")
                .param("Content", sharePayload.contentType(nvContext));
    }

    private void copyLink(String link) {
        Context c = nvContext.getContext();
        // Clipboard failures show the failure toast instead of throwing to the caller.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
            // copy the content(text or url) to clipboard
            clipboardManager.setText(link);
            Toast.makeText(c, R.string.share_copy_to_clipboard_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(c, R.string.share_copy_to_clipboard_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
