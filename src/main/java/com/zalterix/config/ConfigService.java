/*
 * Works out which community the current screen belongs to by reading its launching intent, and
 * returns one fixed theme whose primary colour is set when the service is created.
 */
package com.zalterix.config;

import android.app.Activity;
import android.graphics.Color;

import com.zalterix.app.NVContext;

/**
 * The configuration of the current screen: its community (the activity's "__communityId"
 * extra, 0 in the master) and its theme.
 */
public class ConfigService {
    public static final String KEY_COMMUNITY_ID = "__communityId";

    private final NVContext context;
    /**
     * Each service instance holds one Theme, and every getTheme call returns that same object.
     */
    private final Theme theme = new Theme(Color.parseColor("#3F51B5"));

    public ConfigService(NVContext context) {
        this.context = context;
    }

    public int getCommunityId() {
        // Only an activity carries a launch intent; any other context, or an intent without the
        // extra, gives 0.
        if (context.getContext() instanceof Activity) {
            return ((Activity) context.getContext()).getIntent().getIntExtra(KEY_COMMUNITY_ID, 0);
        }
        return 0;
    }

    public Theme getTheme() {
        return theme;
    }

    public static class Theme {
        private final int colorPrimary;

        public Theme(int colorPrimary) {
            this.colorPrimary = colorPrimary;
        }

        public int colorPrimary() {
            return colorPrimary;
        }
    }
}
