package com.zalterix.community;

import android.content.Intent;
import android.net.Uri;

import com.zalterix.app.ForwardActivity;
import com.zalterix.app.NVContext;
import com.zalterix.config.ConfigService;
import com.zalterix.model.Community;
import com.zalterix.services.EnterCommunityHelper;
import com.zalterix.util.Callback;
import com.zalterix.util.statistics.StatisticsService;

/**
 * Enters a community: keeps its info for its screens, reports the entry with the source in
 * EnterCommunityHelper.SOURCE, and opens the community's link in this app.
 */
public class CommunityLaunchHelper {
    private final NVContext context;

    public CommunityLaunchHelper(NVContext context) {
        this.context = context;
    }

    /**
     * timestamp is when the community info was read; invitationId, inviteCode and redirect go
     * along to the community's screen; callback (if any) hears once it is opened.
     */
    public void launch(int ndcId, Community community, String timestamp, String invitationId, String inviteCode,
                       Intent redirect, Callback<Boolean> callback, boolean newTask) {
        prepare(context, ndcId, community, EnterCommunityHelper.SOURCE.getAndSet(null));
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + ForwardActivity.LINK_HOST + "/c/" + ndcId))
                .setPackage(context.getContext().getPackageName())
                .putExtra(ConfigService.KEY_COMMUNITY_ID, ndcId)
                .putExtra("communityTimestamp", timestamp)
                .putExtra("invitationId", invitationId)
                .putExtra("inviteCode", inviteCode)
                .putExtra("redirect", redirect);
        if (newTask) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
        if (callback != null) {
            callback.call(true);
        }
    }

    /** Keeps the community's info (if any) for its screens and reports the entry from source. */
    public static void prepare(NVContext context, int ndcId, Community community, String source) {
        if (community != null) {
            ((CommunityService) context.getService("community")).putCommunity(community);
        }
        ((StatisticsService) context.getService("statistics")).event("Enter Community").param("Community Id", ndcId).source(source);
    }
}
