package com.zalterix.share;

import android.net.Uri;

import com.zalterix.app.NVContext;
import com.zalterix.model.NVObject;

/**
 * What a share dialog shares: text, a link (url, or one translated from object when
 * needTranslateLink), and an image (a local uri, or mediaUrl downloaded when needDownloadImg).
 */
public class SharePayload {
    public String text;
    public String url;
    public String mediaUrl;
    public Uri uri;
    public NVObject object;
    public boolean needTranslateLink;
    public boolean needDownloadImg;
    public String contentType;

    /**
     * The kind of content for the statistics: contentType when set, else the object's class.
     */
    public String contentType(NVContext context) {
        if (contentType != null) return contentType;
        return object == null ? "link" : object.getClass().getSimpleName().toLowerCase();
    }
}
