/*
 * Routes an incoming view link. onCreate first checks the link's shape locally with isAppLink, and
 * only an invite- or community-shaped link is sent to the server to be identified. The server's
 * answer, or any failure, then goes through forward, which opens the next screen and closes this
 * one.
 */
package com.zalterix.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalterix.master.MasterActivity;
import com.zalterix.master.invitation.CommunityInviteResponse;
import com.zalterix.master.invitation.InvitationWelcomeActivity;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;

import java.util.List;

/**
 * Opens the app's web links (https://LINK_HOST/...): an invite link (/invite/CODE) or a community
 * link (/c/ID) leads to the community's welcome screen, any other link to the master.
 */
public class ForwardActivity extends NVActivity {
    public static final String LINK_HOST = "share.example";

    public static boolean isInviteLink(String link) {
        return isAppLink(link, "invite");
    }

    public static boolean isCommunityLink(String link) {
        return isAppLink(link, "c");
    }

    static boolean isAppLink(String link, String section) {
        Uri uri = Uri.parse(link);
        List<String> path = uri.getPathSegments();
        return LINK_HOST.equalsIgnoreCase(uri.getHost()) && path.size() == 2 && section.equals(path.get(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // A missing URI becomes the empty string, which has no host, so it fails both checks and
        // goes to the master.
        String link = data == null ? "" : data.toString();
        if (!isInviteLink(link) && !isCommunityLink(link)) {
            forward(MasterActivity.backToMaster(this, new Intent()));
            return;
        }
        // The whole link, not just the code or id, goes to the server as q, and the response names
        // the community the welcome screen opens.
        ApiRequest request = ApiRequest.builder().global().path("/community/link-identify").param("q", link).build();
        ((ApiService) getService("api")).exec(request, new ApiResponseListener<CommunityInviteResponse>(CommunityInviteResponse.class) {
            @Override
            public void onFinish(ApiRequest req, CommunityInviteResponse resp) {
                forward(InvitationWelcomeActivity.launchCommunity(resp));
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                forward(MasterActivity.backToMaster(ForwardActivity.this, new Intent()));
            }
        });
    }

    /**
     * Every path ends here: start the next screen, then finish this one so back does not return to
     * it.
     */
    void forward(Intent intent) {
        startActivity(intent);
        finish();
    }
}
