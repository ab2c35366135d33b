/*
 * Shows a share entry for a media item and, when it is tapped, opens a ShareDialogBackup built
 * from the current media, its list and its parent object. The layout and the NVContext are set up
 * in onFinishInflate, so the bar has to come from XML inflation before setMedia is called or a
 * click arrives. setMedia fills the fields that the click listener and showUploadAlbumOption read
 * later. The upload-to-shared-folder button appears only for the parent's owner when the module
 * and privilege allow it.
 */
package com.zalterix.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalterix.account.AccountService;
import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.model.Media;
import com.zalterix.model.NVObject;
import com.zalterix.model.User;
import com.zalterix.modulization.CommunityConfigHelper;
import com.zalterix.modulization.entry.Privilege;
import com.zalterix.share.ShareButtonSaveImage;
import com.zalterix.share.ShareButtonUploadToShareFolder;
import com.zalterix.share.ShareDialogBackup;
import com.zalterix.share.SharePayload;
import com.zalterix.util.Constants;
import com.zalterix.util.PackageUtils;
import com.zalterix.util.PrivilegeUtils;
import com.zalterix.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShareMediaBar extends FrameLayout {
    /**
     * When true, setMedia leaves the visibility of bar1 alone.
     */
    boolean showAll;
    View bar1;
    Media media;
    /**
     * After setMedia this is never null or empty, though it may hold a single null entry when
     * media was null.
     */
    List<Media> mediaList;
    NVContext nvContext;
    NVObject parent;
    CommunityConfigHelper communityConfigHelper;

    public ShareMediaBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.share_media_bar, this);
        bar1 = findViewById(R.id.share_media_bar1);
        findViewById(R.id.share_media_entry).setOnClickListener(clickListener);
        // The cast throws ClassCastException unless the view was inflated with an NVContext, which
        // the dialog, the buttons and the account lookup all depend on.
        nvContext = (NVContext)getContext();
        communityConfigHelper = new CommunityConfigHelper(nvContext);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.share_media_entry) {
                SharePayload payload = new SharePayload();
                payload.text = getContext().getString(R.string.share_media_text, new PackageUtils(getContext()).getAppName());
                // A null media gives an empty URL, which the check below turns into
                // needDownloadImg false.
                payload.mediaUrl = media == null ? "" : media.url;
                payload.needTranslateLink = false;
                payload.object = parent;
                payload.contentType = "media";
                // YouTube media, like no media at all, never downloads an image and never gets the
                // save-image button.
                if (media != null && media.type == Constants.OBJECT_TYPE_YOUTUBE) {
                    payload.needDownloadImg = false;
                }else{
                    payload.needDownloadImg = !TextUtils.isEmpty(payload.mediaUrl);
                }
                ShareDialogBackup dialog = new ShareDialogBackup(nvContext, payload);
                // The upload button takes the first slot and pushes save-image to the second.
                // Without upload, save-image takes the first.
                if (showUploadAlbumOption()) {
                    dialog.setCustomButton(ShareDialogBackup.POSITION_FIRST, new ShareButtonUploadToShareFolder(nvContext, media, mediaList));
                    if (media != null && media.type != Constants.OBJECT_TYPE_YOUTUBE) {
                        dialog.setCustomButton(ShareDialogBackup.POSITION_SECOND, new ShareButtonSaveImage(nvContext));
                    }
                }else if (media != null && media.type != Constants.OBJECT_TYPE_YOUTUBE) {
                    dialog.setCustomButton(ShareDialogBackup.POSITION_FIRST, new ShareButtonSaveImage(nvContext));
                }
                dialog.show();
            }
        }
    };

    private boolean showUploadAlbumOption() {
        // Returns false before setMedia has supplied a parent, or if onFinishInflate has not run
        // yet.
        if (parent == null || communityConfigHelper == null) return false;
        if (!communityConfigHelper.isModuleEnabled("sharedFolder")) return false;
        AccountService service = (AccountService)nvContext.getService("account");
        User profile = service.getUserProfile();
        Privilege priv = communityConfigHelper.getPrivilege(com.zalterix.modulization.Module.photoUploadPath);
        // Even with the privilege, the option shows only when the signed-in user id is non-null
        // and matches the parent's uid, so only the owner of the parent object can upload.
        if (PrivilegeUtils.visibleToUser(priv, profile)) {
            String uid = service.getUserId();
            return uid != null && Utils.isEqualsNotNull(uid, parent.uid());
        }
        return false;
    }

    public void setMedia(NVObject parent, Media media, List<Media> mediaList) {
        // The previous URL is read before the fields are overwritten so that a change can be
        // detected. For example, going from a null media to one with URL x makes bar1 visible,
        // while setting the same URL again leaves it as it is.
        String old = this.media == null ? null : this.media.url;
        this.parent = parent;
        this.media = media;
        String url = media == null ? null : media.url;
        if (!showAll) {
            if (!Utils.isEquals(old, url)) {
                // bar1 is assigned in onFinishInflate, so this line needs the view to be inflated
                // first.
                bar1.setVisibility(VISIBLE);
            }
        }
        // A missing or empty list is replaced by a one-element list holding the current media, so
        // the upload button always gets a list to work on.
        if (mediaList == null || mediaList.isEmpty()) {
            mediaList = new ArrayList<>();
            mediaList.add(media);
        }
        this.mediaList = mediaList;
    }
}
