/*
 * Opens the standalone recommendation screen for a signed-in user unless a shown flag is already
 * set, and otherwise reports that the prompt does not block. The flag is checked first in prefs
 * under a per-prompt suffix, then in the account's prefs under "_" plus the community id. A hit in
 * the account prefs is copied into prefs, so later calls stop at the first check.
 */
package com.zalterix.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;

import com.zalterix.amino.PromptHelper;
import com.zalterix.amino.PromptShowListener;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVContext;

public class RecommendationKeywordPromptHelper extends PromptHelper {
    public static final String KEY_SHOWN = "standalone_recommendation_shown";

    public RecommendationKeywordPromptHelper(NVContext nvContext, PromptShowListener promptShowListener) {
        super(nvContext, promptShowListener, false);
    }


    @Override
    public void tryShow() {
        if (!account.hasAccount()) {
            whenNotBlocking();
            return;
        }
        boolean shown = prefs.getBoolean(KEY_SHOWN + getPromptKeySuffix(), false);
        if (!shown) {
            SharedPreferences accountPrefs = account.getPrefs();
            shown = accountPrefs.getBoolean(KEY_SHOWN + "_" + communityId, false);
            if (shown) {
                prefs.edit().putBoolean(KEY_SHOWN + getPromptKeySuffix(), true).apply();
            }
        }
        if (shown) {
            whenNotBlocking();
        } else {
            // The screen is started before onPostShow records the flag, so a failure while
            // starting leaves the flag unset.
            Intent intent = FragmentWrapperActivity.intent(RecommendationKeywordFragment.class);
            nvContext.startActivity(intent);
            onPostShow();
        }
    }

    @Override
    public void onPostShow() {
        // The flag is written only while an account exists.
        if (account.hasAccount()) {
            prefs.edit().putBoolean(KEY_SHOWN + getPromptKeySuffix(), true).apply();
        }
    }
}
