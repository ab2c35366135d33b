/*
 * Checks the Facebook SDK hook that runs on activity resume. Each resume logs an activateApp entry
 * for the app's id, while the EVENT_ACTIVE entry is rate limited. Entries are counted in
 * AppEventsLogger.LOG against a main-looper clock advanced by hand.
 */
package com.zalterix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.zalterix.amino.R;
import com.zalterix.util.FacebookUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FacebookSdkHelperTest {
    static int count(String entry) {
        return Collections.frequency(AppEventsLogger.LOG, entry);
    }

    @Test
    public void activatesOnEachResumeAndRateLimitsOnActive() {
        assertTrue(FacebookSdk.isInitialized());
        // Clears entries logged before the test so every count starts at zero.
        AppEventsLogger.LOG.clear();
        // The activate entry embeds the app id from resources, so the count matches only
        // activations for this app.
        String activate = "activateApp:" + RuntimeEnvironment.getApplication().getString(R.string.facebook_appid);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        ActivityController<Activity> ac = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, count(activate));
        assertEquals(1, count(FacebookUtils.EVENT_ACTIVE));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ac.pause().resume();
        assertEquals(2, count(activate));
        assertEquals(1, count(FacebookUtils.EVENT_ACTIVE));

        // The resumes come 10 s and then 16 s after the first EVENT_ACTIVE, and only the later one
        // logs it again, so the limit lies above 10 s and at most 16 s. activateApp counts every
        // resume: 1, then 2, then 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ac.pause().resume();
        assertEquals(3, count(activate));
        assertEquals(2, count(FacebookUtils.EVENT_ACTIVE));
    }
}
