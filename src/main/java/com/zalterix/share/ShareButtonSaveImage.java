/*
 * Download button for the share dialog: it shows the download label and a save-image icon, and a
 * click hands the payload's mediaUrl to SaveImageHelper.save.
 */
package com.zalterix.share;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.media.SaveImageHelper;

public class ShareButtonSaveImage extends ShareButtonCustomInfo {
    public ShareButtonSaveImage(NVContext nvContext) {
        super(nvContext);
    }

    @Override
    public int getTextString() {
        return R.string.download;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_share_dialog_save_image;
    }

    @Override
    public void onClick(ShareDialogBackup shareDialog, SharePayload sharePayload) {
        new SaveImageHelper(nvContext).save(sharePayload.mediaUrl);
    }
}
