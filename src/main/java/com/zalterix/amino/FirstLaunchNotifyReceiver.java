/*
 * On any broadcast, posts a notification with the app name and a first-launch message; tapping it
 * opens MasterActivity on the "create" tab with source "Push". It then sets
 * "firstLaunchNotifyDone" in the "prefs" service, and failures in posting or saving are logged or
 * ignored so the receiver never throws.
 */
package com.zalterix.amino;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.zalterix.master.MasterActivity;
import com.zalterix.util.Log;
import com.zalterix.util.Utils;

public class FirstLaunchNotifyReceiver extends BroadcastReceiver {
    /**
     * A fixed ID means a repeat broadcast replaces the earlier notification instead of adding
     * another.
     */
    static final int NOTIFY_ID = R.id.community_notification_check;
    @Override
    public void onReceive(Context context, Intent intent) {
        Notification.Builder b = new Notification.Builder(context);
        int icon = context.getApplicationInfo().icon;
        // Zero means the app declares no icon, so the bundled drawable is used.
        if (icon == 0)
            icon = R.drawable.ic_notify;
        b.setSmallIcon(icon);
        b.setContentTitle(context.getString(R.string.app_name));
        String msg = "🚨" + context.getString(R.string.first_launch_notify_message) + "🚨";
        b.setContentText(msg);
        b.setTicker(msg);
        // BigTextStyle exists only from Jelly Bean on; older devices show just the single-line
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.BigTextStyle style = new Notification.BigTextStyle(b);
            style.bigText(msg);
            b.setStyle(style);
        }

        Intent i = new Intent(context, MasterActivity.class);
        i.putExtra("tab", "create");
        i.putExtra("tabSource", "Push");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras.
        PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        b.setContentIntent(pi);
        b.setAutoCancel(true);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            nm.notify(NOTIFY_ID, b.getNotification());
        } catch (Exception e) {
            Log.e("fail to notify notification", e);
        }

        // This runs even when notify failed, so the flag can be set without a shown notification.
        try {
            SharedPreferences prefs = (SharedPreferences) Utils.getNVContext(context).getService("prefs");
            prefs.edit().putBoolean("firstLaunchNotifyDone", true).apply();
        } catch (Exception e) {
            // marking the notification as done is best-effort
        }
    }
}
