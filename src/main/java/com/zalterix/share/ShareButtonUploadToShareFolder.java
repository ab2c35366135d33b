/*
 * Posts a list of media to the shared-folder endpoint when the share dialog's button is clicked,
 * then tells the user the outcome with a toast. The list is fixed at construction, and the click
 * does not read the dialog or payload it is handed. The request runs through the service
 * registered as "api", and that service's listener reports back.
 */
package com.zalterix.share;

import android.widget.Toast;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.model.Media;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;

import java.util.List;

/**
 * Adds the media list the shown media belongs to (which holds at least it) to the community's
 * shared folder.
 */
public class ShareButtonUploadToShareFolder extends ShareButtonCustomInfo {
    private final List<Media> mediaList;

    public ShareButtonUploadToShareFolder(NVContext nvContext, Media media, List<Media> mediaList) {
        super(nvContext);
        this.mediaList = mediaList;
    }

    @Override
    public int getTextString() {
        return R.string.share_upload_to_share_folder;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_share_dialog_upload_to_share_folder;
    }

    @Override
    public void onClick(ShareDialogBackup shareDialog, SharePayload sharePayload) {
        ObjectNode body = JacksonUtils.createObjectNode();
        // Jackson turns the whole list into a JSON array under the key mediaList, so each Media is
        // sent with the fields its serialization exposes.
        body.set("mediaList", JacksonUtils.DEFAULT_MAPPER.valueToTree(mediaList));
        ApiRequest req = new ApiRequest.Builder().post().path("/shared-folder/files").body(body).build();
        ((ApiService) nvContext.getService("api")).exec(req, new ApiResponseListener<ApiResponse>(ApiResponse.class) {
            @Override
            public void onFinish(ApiRequest req, ApiResponse resp) {
                Toast.makeText(nvContext.getContext(), R.string.success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                // The failure message from the response listener is shown unchanged, and for
                // longer than the success toast.
                Toast.makeText(nvContext.getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
