/*
 * Base for extra share-dialog buttons: each one supplies a label string resource, an icon drawable
 * and a click action, and keeps the NVContext it is given.
 */
package com.zalterix.share;

import com.zalterix.app.NVContext;

public abstract class ShareButtonCustomInfo {
    protected final NVContext nvContext;

    public ShareButtonCustomInfo(NVContext nvContext) {
        this.nvContext = nvContext;
    }

    public abstract int getTextString();

    public abstract int getIcon();

    public abstract void onClick(ShareDialogBackup shareDialog, SharePayload sharePayload);
}
