/*
 * Decides whether to show the community tag prompt for the current community, and if so shows it
 * and records the showing in shared preferences. tryShow filters out unsuitable communities,
 * communities already tagged and prompts that are too soon. It then chains two requests: an
 * eligibility check, whose success triggers a fetch of the user's submitted tags, and only an
 * empty result opens the dialog. Each path that does not show the dialog ends in whenNotBlocking.
 * Preference keys carry "_" plus the community id, except the global last-shown time, which spaces
 * prompts across communities.
 */
package com.zalterix.community.tags.prompt;

import android.app.Activity;

import com.zalterix.amino.PromptHelper;
import com.zalterix.amino.PromptShowListener;
import com.zalterix.app.NVActivity;
import com.zalterix.app.NVContext;
import com.zalterix.community.CommunityService;
import com.zalterix.community.tags.data.CommunityTagListResponse;
import com.zalterix.community.tags.data.CommunityTagRepository;
import com.zalterix.config.ConfigService;
import com.zalterix.model.Community;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.CollectionUtils;
import com.zalterix.util.Constants;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.NameValuePair;

import java.util.List;

public class CommunityTagPromptHelper extends PromptHelper {
    public static final String KEY_SHOWN_COUNT = "tag_prompt_shown_count";
    public static final String KEY_LAST_SHOWN_TIME = "tag_prompt_last_shown_time";
    /**
     * Set once the server reports submitted tags; after that, tryShow stops checking that
     * community.
     */
    public static final String KEY_TAG_SUBMITTED = "tag_prompt_tag_submitted";


    /**
     * Minimum gap between any two prompts in any communities: one day in milliseconds.
     */
    private static final long GLOBAL_SHOW_TIME_INTERVAL = 86400000L;


    /**
     * Per-community waits after the first, second, third, and fourth or later showing: one, three,
     * seven and thirty days in milliseconds.
     */
    private static final long TIME_INTERVAL_1 = 86400000L;
    private static final long TIME_INTERVAL_2 = 259200000L;
    private static final long TIME_INTERVAL_3 = 604800000L;
    private static final long TIME_INTERVAL_4 = 2592000000L;


    public CommunityTagPromptHelper(NVContext nvContext, PromptShowListener promptShowListener) {
        super(nvContext, promptShowListener);
    }

    @Override
    public void tryShow() {
        CommunityService communityService = (CommunityService) nvContext.getService("community");
        Community community = communityService.getCommunity(communityId);
        // Communities that are unknown, not searchable, or invite-only never get the prompt.
        if (community == null || !community.searchable || community.joinType == Constants.COMMUNITY_JOIN_TYPE_INVITE) {
            whenNotBlocking();
            return;
        }

        boolean tagSubmitted = prefs.getBoolean(KEY_TAG_SUBMITTED + "_" + communityId, false);
        if (tagSubmitted || !canShowPromptNow()) {
            whenNotBlocking();
            return;
        }

        ConfigService configService = (ConfigService) nvContext.getService("config");
        CommunityTagRepository communityTagRepository = new CommunityTagRepository(nvContext, configService.getCommunityId());
        // Nothing is shown here; the decision continues asynchronously in checkEligibleListener.
        communityTagRepository.checkAddTagEligible(checkEligibleListener);
    }

    @Override
    public void onPostShow() {
        // Updates the per-community time and count, plus the unsuffixed global time that
        // canShowPromptNow checks first.
        int shownCount = prefs.getInt(KEY_SHOWN_COUNT + "_" + communityId, 0);
        long now = System.currentTimeMillis();
        prefs.edit()
                .putLong(KEY_LAST_SHOWN_TIME + "_" + communityId, now)
                .putInt(KEY_SHOWN_COUNT + "_" + communityId, shownCount + 1)
                .putLong(KEY_LAST_SHOWN_TIME, now)
                .apply();
    }

    /**
     * Applies the global one-day gap, then a per-community backoff chosen by how often the prompt
     * has been shown. For example, if it was shown twice and last shown two days ago, 172800000 is
     * not greater than 259200000, so this returns false. With no stored global time the default 0
     * lets the gap pass.
     */
    private boolean canShowPromptNow() {
        long now = System.currentTimeMillis();
        long lastShowTime = prefs.getLong(KEY_LAST_SHOWN_TIME, 0L);
        if (now - lastShowTime < GLOBAL_SHOW_TIME_INTERVAL) {
            return false;
        }
        int shownTimes = prefs.getInt(KEY_SHOWN_COUNT + "_" + communityId, 0);
        if (shownTimes == 0) {
            return true;
        } else {
            long lastShowTimeForCid = prefs.getLong(KEY_LAST_SHOWN_TIME + "_" + communityId, 0);
            if (shownTimes == 1) {
                return now - lastShowTimeForCid > TIME_INTERVAL_1;
            } else if (shownTimes == 2) {
                return now - lastShowTimeForCid > TIME_INTERVAL_2;
            } else if (shownTimes == 3) {
                return now - lastShowTimeForCid > TIME_INTERVAL_3;
            } else if (shownTimes > 3) {
                return now - lastShowTimeForCid > TIME_INTERVAL_4;
            }
        }
        // Reached only for a negative stored count.
        return false;
    }

    private ApiResponseListener<CommunityTagListResponse> submittedTagsListener = new ApiResponseListener<CommunityTagListResponse>(CommunityTagListResponse.class) {
        @Override
        public void onFinish(ApiRequest req, CommunityTagListResponse resp) throws Exception {
            // An empty submitted-tag list leads to the prompt being shown and recorded. Any tags
            // mark the community as submitted, so later tryShow calls skip it.
            if (CollectionUtils.getSize(resp.communityTagList) == 0) {
                CommunityService communityService = (CommunityService) nvContext.getService("community");
                Community community = communityService.getCommunity(communityId);
                if (community != null) {
                    CommunityTagPromptDialog dialog = new CommunityTagPromptDialog(nvContext.getContext(), communityId,  account.getUserProfile(), community);
                    dialog.source = "Popup";
                    // Only an NVActivity context becomes the owner activity, which the dialogs use
                    // later for the transition.
                    if (nvContext.getContext() instanceof NVActivity) {
                        dialog.setOwnerActivity((Activity) nvContext.getContext());
                    }
                    dialog.show();
                    onPostShow();
                } else {
                    whenNotBlocking();
                }
            } else {
                prefs.edit().putBoolean(KEY_TAG_SUBMITTED + "_" + communityId, true).apply();
                whenNotBlocking();
            }
        }

        @Override
        public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
            whenNotBlocking();
        }
    };

    private ApiResponseListener<ApiResponse> checkEligibleListener = new ApiResponseListener<ApiResponse>(ApiResponse.class) {
        @Override
        public void onFinish(ApiRequest req, ApiResponse resp) throws Exception {
            // Reaching onFinish counts as eligible; the submitted-tag fetch uses communityId.
            CommunityTagRepository communityTagRepository = new CommunityTagRepository(nvContext, communityId);
            communityTagRepository.getSubmittedTags(submittedTagsListener);
        }

        @Override
        public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
            whenNotBlocking();
        }
    };
}
