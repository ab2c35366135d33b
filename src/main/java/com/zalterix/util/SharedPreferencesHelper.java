package com.zalterix.util;

import android.content.SharedPreferences;

import com.zalterix.app.NVContext;

/**
 * Values kept in the app's prefs for the master screens.
 */
public class SharedPreferencesHelper {
    public static final String KEY_MASTER_THEME_COLOR = "masterThemeColor";

    private final SharedPreferences prefs;

    public SharedPreferencesHelper(NVContext context) {
        prefs = context.getService("prefs");
    }

    /** The master screen's current theme colour, 0 when none is stored. */
    public int getMasterThemeColor() {
        return prefs.getInt(KEY_MASTER_THEME_COLOR, 0);
    }
}
