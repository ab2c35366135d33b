/*
 * Routes the user after an install referrer broadcast by reading a deferred link and a master tab
 * hint from the referrer string. A non-empty link is first saved to preferences and recorded as a
 * statistics user property. Invite or community links are then resolved through the link-identify
 * API and open a welcome screen. Other links open as a view intent limited to this package. With
 * no link, a "create" tab hint opens the master screen. Preferences, statistics, paste-board and
 * API services all come from the application's service lookup.
 */
package com.zalterix.app.incubator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.zalterix.account.LoginActivity;
import com.zalterix.app.ForwardActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.master.MasterActivity;
import com.zalterix.master.invitation.CommunityInviteResponse;
import com.zalterix.master.invitation.InvitationWelcomeActivity;
import com.zalterix.master.invitation.PasteBoardService;
import com.zalterix.util.Log;
import com.zalterix.util.googleplay.ReferrerReceiver;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.statistics.StatisticsService;

public class IncubatorReferrerReceiver extends ReferrerReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            // Both values come from the same referrer string, and either may be null or empty,
            // which decides which branch runs below.
            String deferredLink = query(referrer, "deferred_link");
            String defaultTabForMaster = query(referrer, "mastertab");
            // The link is stored under two keys and reported before any routing, so it is kept
            // even when opening it later fails.
            if (!TextUtils.isEmpty(deferredLink)) {
                SharedPreferences prefs = (SharedPreferences) NVApplication.instance().getService("prefs");
                prefs.edit().putString("deferredLink", deferredLink).putString("amplitude_deferred_link", deferredLink).apply();
                StatisticsService statisticsService = (StatisticsService) NVApplication.instance().getService("statistics");
                statisticsService.event(null).userProp("deferred_link", deferredLink);
            }
            // The null check guards the ForwardActivity calls; an empty link skips both link
            // branches and can still reach the "create" tab case.
            if (deferredLink != null && (ForwardActivity.isInviteLink(deferredLink) || ForwardActivity.isCommunityLink(deferredLink))) {
                Log.i("open deferred invite link " + deferredLink);
                // Captured in a local so the anonymous listener can read it; it becomes the
                // "loginAhead" extra.
                boolean isInvite = ForwardActivity.isInviteLink(deferredLink);

                // A null flag counts as not set, so only an explicit true stops the lookup.
                if (PasteBoardService.SKIP.peek() != null && PasteBoardService.SKIP.peek().booleanValue()) {
                    // skip flag is set, nothing to do
                } else {
                    PasteBoardService pasteBoardService = (PasteBoardService) NVApplication.instance().getService("pasteBoard");
                    // The URL is recorded with the paste-board service only when it passes
                    // canCheckUrl, and before the request is sent.
                    if (pasteBoardService.canCheckUrl(deferredLink)) {
                        pasteBoardService.updateUrl(deferredLink);
                        ApiRequest request = new ApiRequest.Builder().global().path("/community/link-identify").param("q", deferredLink).build();
                        ApiService api = (ApiService) NVApplication.instance().getService("api");
                        api.exec(request, new ApiResponseListener<CommunityInviteResponse>(CommunityInviteResponse.class) {
                            @Override
                            public void onFinish(ApiRequest req, CommunityInviteResponse resp) throws Exception {
                                // The analytics event sent after launch is typed "Invite Code"
                                // when the response has an invitationId and "Invite Link" when it
                                // does not.
                                Intent i = InvitationWelcomeActivity.launchCommunity(resp);
                                i.putExtra("loginAhead", isInvite);
                                i.putExtra("Source", "Deferred Deep Linking");
                                // A live login screen is finished and used to start the welcome
                                // screen with no transition. Otherwise the application context
                                // starts it, which needs FLAG_ACTIVITY_NEW_TASK because it is not
                                // an activity.
                                LoginActivity la = LoginActivity.instance == null ? null : LoginActivity.instance.get();
                                if (la != null) {
                                    la.finish();
                                    la.startActivity(i);
                                    la.overridePendingTransition(0, 0);
                                } else {
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    NVApplication.instance().startActivity(i);
                                }
                                ((StatisticsService)NVApplication.instance().getService("statistics")).event("Deferred Deep Linking").
                                        param("Type", TextUtils.isEmpty(resp.invitationId) ? "Invite Link" : "Invite Code").
                                        param("Community Name", resp.community == null ? null : resp.community.name);
                            }
                        });
                    }
                }
            } else if (!TextUtils.isEmpty(deferredLink)) {
                Log.i("open deferred link " + deferredLink);
                try {
                    // setPackage keeps the view intent inside this app. If no activity matches,
                    // the exception is caught and logged, and because the event call follows
                    // startActivity, no "Native Link" event is recorded.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(deferredLink));
                    i.setPackage(context.getPackageName());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NVApplication.instance().startActivity(i);
                    ((StatisticsService)NVApplication.instance().getService("statistics")).event("Deferred Deep Linking").param("Type", "Native Link");
                } catch (Exception e) {
                    Log.e("unable to open deferred deep link " + deferredLink);
                }
            } else if ("create".equals(defaultTabForMaster)) {
                try {
                    // Reached only when there is no link. A failure here is logged at debug level
                    // and otherwise ignored.
                    Intent i = MasterActivity.backToMaster(NVApplication.instance(), new Intent());
                    i.putExtra("tab", "create");
                    NVApplication.instance().startActivity(i);
                } catch (Exception e) {
                    Log.d("unable to open create tab");
                }
            }
        }
    }

}
