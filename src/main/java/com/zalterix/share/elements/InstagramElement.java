/*
 * Sends only the payload's image to its app as an image stream, without text or link.
 */
package com.zalterix.share.elements;

import android.content.Intent;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.share.SharePayload;

/**
 * Instagram takes a picture only: the payload's image goes alone.
 */
public class InstagramElement extends BaseElement {
    public InstagramElement(NVContext context) {
        super(context, "com.instagram.android", R.string.share_instagram, R.drawable.ic_share_instagram, "Instagram");
    }

    /**
     * Marks this target as image-only, so ElementUtils leaves it out of text-only lists.
     */
    @Override
    public boolean needsImage() {
        return true;
    }

    /**
     * Unlike the base share, no text extra is added to the intent.
     */
    @Override
    public void share(SharePayload payload) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, payload.uri);
        start(intent);
    }
}
