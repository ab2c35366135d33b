package com.zalterix.util;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * The app's Facebook app events.
 */
public class FacebookUtils {
    public static final String EVENT_ACTIVE = "Active";

    final Context context;

    public FacebookUtils(Context context) {
        this.context = context;
    }

    /** Logs that the user is using the app. */
    public void onActive() {
        AppEventsLogger.newLogger(context).logEvent(EVENT_ACTIVE);
    }
}
