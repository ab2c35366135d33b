package com.zalterix.share.elements;

import android.content.Intent;
import android.widget.Toast;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.share.ShareLinkHelper;
import com.zalterix.share.SharePayload;

/**
 * One app in the share dialog's grid: its package, label and icon. Sends the payload's text and
 * link, with its image when there is one.
 */
public class BaseElement {
    protected final NVContext context;
    public final String packageName;
    public final int label;
    public final int icon;
    private final String targetName;

    public BaseElement(NVContext context, String packageName, int label, int icon, String targetName) {
        this.context = context;
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.targetName = targetName;
    }

    /** The target's name in the statistics. */
    public String targetName() {
        return targetName;
    }

    /** True for targets that take only an image. */
    public boolean needsImage() {
        return false;
    }

    public void share(SharePayload payload) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, ShareLinkHelper.joinTextWithUrl(payload.text, payload.url, "\n"));
        if (payload.uri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, payload.uri);
        } else {
            intent.setType("text/plain");
        }
        start(intent);
    }

    protected void start(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context.getContext(), R.string.share_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
