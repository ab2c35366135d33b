package com.zalterix.amino;

import android.content.SharedPreferences;

import com.zalterix.account.AccountService;
import com.zalterix.app.NVContext;
import com.zalterix.config.ConfigService;

/**
 * One prompt. tryShow either shows it and calls onPostShow, or calls whenNotBlocking. The prompt
 * is for communityId: the screen's community unless the caller sets another.
 */
public abstract class PromptHelper {
    protected final NVContext nvContext;
    protected final PromptShowListener promptShowListener;
    protected final SharedPreferences prefs;
    protected final AccountService account;
    private final boolean perCommunity;
    public int communityId;

    public PromptHelper(NVContext nvContext, PromptShowListener promptShowListener) {
        this(nvContext, promptShowListener, true);
    }

    /** A prompt that is not perCommunity keeps its prefs keys for the account only. */
    public PromptHelper(NVContext nvContext, PromptShowListener promptShowListener, boolean perCommunity) {
        this.nvContext = nvContext;
        this.promptShowListener = promptShowListener;
        this.perCommunity = perCommunity;
        this.prefs = nvContext.getService("prefs");
        this.account = nvContext.getService("account");
        this.communityId = ((ConfigService) nvContext.getService("config")).getCommunityId();
    }

    public abstract void tryShow();

    public abstract void onPostShow();

    protected void whenNotBlocking() {
        if (promptShowListener != null) {
            promptShowListener.whenNotBlocking(this);
        }
    }

    protected String getPromptKeySuffix() {
        return "_" + account.getUserId() + (perCommunity ? "_" + communityId : "");
    }
}
