/*
 * Checks the first-launch reminder from end to end. Launching MasterActivity schedules exactly one
 * alarm aimed at FirstLaunchNotifyReceiver, at least a day ahead, even after two launches. Firing
 * that alarm posts a notification that opens MasterActivity on the create tab and sets the
 * firstLaunchNotifyDone preference. A launch after that schedules no alarm.
 */
package com.zalterix.amino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchNotifyReceiverTest {
    @Test
    public void firstLaunchArmsTheNotificationOpeningCreateTab() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Taken before the launches, so the trigger time can be bounded from below without knowing
        // the exact clock value the code read.
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(MasterActivity.class).setup();
        // A second launch must not add another alarm, so the count below stays at one.
        Robolectric.buildActivity(MasterActivity.class).setup();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + AlarmManager.INTERVAL_DAY);
        assertEquals(FirstLaunchNotifyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // fireAlarm sends the alarm's pending broadcast; idling the main looper lets the receiver
        // run before the notification is read.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(FirstLaunchNotifyReceiver.NOTIFY_ID);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        // The text is the message resource with one emoji on each side.
        assertEquals("🚨" + app.getString(R.string.first_launch_notify_message) + "🚨", n.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MasterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("create", open.getStringExtra("tab"));
        // The flag is set once the notification is posted; the launch below must then arm nothing.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firstLaunchNotifyDone", false));

        Robolectric.buildActivity(MasterActivity.class).setup();
        // A null here means the launch after the notification scheduled no new alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
