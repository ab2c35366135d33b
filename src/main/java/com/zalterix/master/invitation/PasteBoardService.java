package com.zalterix.master.invitation;

import android.content.SharedPreferences;

import com.zalterix.app.NVContext;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The "pasteBoard" service: remembers the last invite link the app has checked, so one link is
 * identified once.
 */
public class PasteBoardService {
    /** Screens push true while invite links must not open over them (the top value counts). */
    public static final Deque<Boolean> SKIP = new ArrayDeque<>();

    static final String KEY_URL = "pasteBoardCheckedUrl";

    final SharedPreferences prefs;

    public PasteBoardService(NVContext ctx) {
        prefs = ctx.getService("prefs");
    }

    public boolean canCheckUrl(String url) {
        return !url.equals(prefs.getString(KEY_URL, null));
    }

    public void updateUrl(String url) {
        prefs.edit().putString(KEY_URL, url).apply();
    }
}
