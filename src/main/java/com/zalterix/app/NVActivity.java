/*
 * Base activity. It lazily creates its own ConfigService and an ApiService derived for this
 * activity, and passes every other service name to NVApplication. It also stamps its community id
 * on the activities it starts, and lets fragments handle back presses and hear of finish before
 * the platform does.
 */
package com.zalterix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.zalterix.config.ConfigService;
import com.zalterix.util.http.ApiService;

public class NVActivity extends FragmentActivity implements NVContext {
    /**
     * Both services are created on first request and kept for the activity's life, so repeated
     * calls get the same instance.
     */
    private ConfigService configService;
    private ApiService apiService;

    @Override
    public Context getContext() {
        return this;
    }

    /** The activity's own "config" (this screen's community) and "api" (scoped to it), else the application's services. */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getService(String name) {
        if ("config".equals(name)) {
            if (configService == null) {
                configService = new ConfigService(this);
            }
            return (T) configService;
        }
        if ("api".equals(name)) {
            if (apiService == null) {
                // Made from the application's api service by withContext(this) rather than created
                // from scratch.
                apiService = ((ApiService) NVApplication.instance().getService("api")).withContext(this);
            }
            return (T) apiService;
        }
        return NVApplication.instance().getService(name);
    }

    /** A screen opened from a community's screen is in that community unless the intent names one. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        int cid = ((ConfigService) getService("config")).getCommunityId();
        // A cid of 0 means no community, so nothing is added, and an extra already in the intent
        // wins. For example, from community 7 an intent without the extra gets 7. Plain
        // startActivity calls pass through here as well, with requestCode -1.
        if (cid != 0 && !intent.hasExtra(ConfigService.KEY_COMMUNITY_ID)) {
            intent.putExtra(ConfigService.KEY_COMMUNITY_ID, cid);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onBackPressed() {
        // Fragments are asked in the manager's order; the first visible listener that returns true
        // stops the press, otherwise the activity handles back as usual.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentOnBackListener && f.isVisible()
                    && ((FragmentOnBackListener) f).onBackPressed(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every FragmentWillFinishListener fragment hears willFinish, visible or not, before the
        // activity actually finishes.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentWillFinishListener) {
                ((FragmentWillFinishListener) f).willFinish(this);
            }
        }
        super.finish();
    }

    /**
     * Uses the process-local broadcast manager, so only broadcasts sent through it within this app
     * arrive; pair each call with unregisterLocalReceiver.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
