package com.zalterix.master;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zalterix.amino.FirstLaunchNotifyReceiver;
import com.zalterix.app.NVActivity;

/** The launcher screen: the master tabs. The "tab" extra names the tab to show. */
public class MasterActivity extends NVActivity {

    /** Points the intent at the master, over whatever was opened above it. */
    public static Intent backToMaster(Context context, Intent intent) {
        intent.setClass(context, MasterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MasterTabFragment(), "master").commit();
        }
        if (!((SharedPreferences) getService("prefs")).getBoolean("firstLaunchNotifyDone", false)) {
            // Until the first-launch notification has been posted, it is due a day after the latest
            // start: setting the same PendingIntent again replaces the earlier alarm.
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, FirstLaunchNotifyReceiver.class), 0);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pi);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MasterTabFragment master = (MasterTabFragment) getSupportFragmentManager().findFragmentByTag("master");
        if (master != null && intent.hasExtra("tab")) {
            master.setTabIndex(MasterTabFragment.tabIndex(intent.getStringExtra("tab")));
        }
    }
}
