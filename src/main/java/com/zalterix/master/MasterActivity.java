package com.zalterix.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
