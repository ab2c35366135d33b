package com.zalterix.headlines;

import android.content.SharedPreferences;

import com.zalterix.app.NVContext;

/**
 * The newest headline seen and when headlines were last checked, kept in the app's prefs.
 */
public class HeadlinePreferencesHelper {
    public static final String KEY_LAST_HEADLINE_TIME = "lastHeadlineTime";
    public static final String KEY_LAST_CHECK_TIME = "lastHeadlineCheckTime";

    private final SharedPreferences prefs;

    public HeadlinePreferencesHelper(NVContext context) {
        prefs = context.getService("prefs");
    }

    public void saveLastHeadLineTime(long time) {
        prefs.edit().putLong(KEY_LAST_HEADLINE_TIME, time).apply();
    }

    public void saveLastCheckTime(long time) {
        prefs.edit().putLong(KEY_LAST_CHECK_TIME, time).apply();
    }
}
