/*
 * Facebook SDK hooks run as an autostart service: creation initializes the SDK, and each resume
 * reports app activation to the events logger using the app id string resource. For the client
 * type 101 only, resume also calls FacebookUtils.onActive, throttled by the time of the last call.
 * The provider itself is returned as the service object.
 */
package com.zalterix.services;

import android.os.SystemClock;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.app.NVContext;
import com.zalterix.util.FacebookUtils;

/**
 * AutostartServiceProvider for Facebook Sdk & facebook SDK calls
 *
 */
public class FacebookSdkHelper implements AutostartServiceProvider<Object> {

    /**
     * Minimum gap, in elapsed-realtime milliseconds, between two onActive calls.
     */
    static final long FACEBOOK_ACTIVE_RATE_CONTROL = 15 * 1000; // 15s

    /**
     * Starts at 0, so the first resume after boot time passes 15 s fires at once; e.g. a call at
     * 100000 sets this, 110000 skips, 116000 fires.
     */
    long facebookActiveTime;

    @Override
    public Object create(NVContext ctx) {
        FacebookSdk.sdkInitialize(ctx.getContext());
        return this;
    }

    @Override
    public void start(NVContext ctx, Object srv) {
    }

    @Override
    public void resume(NVContext ctx, Object srv) {
        AppEventsLogger.activateApp(ctx.getContext(), ctx.getContext().getString(R.string.facebook_appid));
        if (NVApplication.CLIENT_TYPE == 101) {
            long now = SystemClock.elapsedRealtime();
            // Strict comparison: a resume exactly 15000 ms later is still skipped.
            if (now > facebookActiveTime + FACEBOOK_ACTIVE_RATE_CONTROL) {
                new FacebookUtils(ctx.getContext()).onActive();
                facebookActiveTime = now;
            }
        }
    }

    @Override
    public void pause(NVContext ctx, Object srv) {

    }

    @Override
    public void stop(NVContext ctx, Object srv) {

    }

    @Override
    public void destroy(NVContext ctx, Object srv) {
    }
}
