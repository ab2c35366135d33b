/*
 * Shares a message by email through the system chooser and returns whether the chooser could be
 * started.
 */
package com.zalterix.share;

import android.content.Intent;
import android.net.Uri;

import com.zalterix.app.NVContext;
import com.zalterix.util.Log;

public class ShareUtils {
    private final NVContext context;

    public ShareUtils(NVContext context) {
        this.context = context;
    }

    /**
     * Opens a chooser of mail apps with the message filled in; false when none could start.
     */
    public boolean shareEmail(String[] to, String subject, String text, Uri attachment, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A plain message uses the mail type so that mail apps answer; an attachment switches to
        // an image type, which widens the chooser to image handlers.
        intent.setType(attachment == null ? "message/rfc822" : "image/*");
        if (to != null) intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (attachment != null) intent.putExtra(Intent.EXTRA_STREAM, attachment);
        try {
            context.startActivity(Intent.createChooser(intent, chooserTitle));
            return true;
        } catch (Exception e) {
            // Any failure is logged and returned as false instead of thrown.
            Log.e("unable to share by email", e);
            return false;
        }
    }
}
