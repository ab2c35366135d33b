package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger (the real one sends events to the vendor's
 * servers): appends each activation ("activateApp:APP_ID") and event to LOG.
 */
public class AppEventsLogger {
    public static final List<String> LOG = new ArrayList<>();

    public static void activateApp(Context context, String applicationId) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
        LOG.add("activateApp:" + applicationId);
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        LOG.add(eventName);
    }
}
