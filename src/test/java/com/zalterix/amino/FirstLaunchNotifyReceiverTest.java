package com.zalterix.amino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zalterix.master.MasterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchNotifyReceiverTest {
    @Test
    public void postsNotificationOpeningCreateTab() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, FirstLaunchNotifyReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(FirstLaunchNotifyReceiver.NOTIFY_ID);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("🚨" + app.getString(R.string.first_launch_notify_message) + "🚨", n.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MasterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("create", open.getStringExtra("tab"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firstLaunchNotifyDone", false));
    }
}
