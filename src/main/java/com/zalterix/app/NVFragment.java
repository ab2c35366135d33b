package com.zalterix.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;

import com.zalterix.util.Utils;

public class NVFragment extends Fragment implements NVContext {

    /**
     * The hosting activity's services, or the application's when detached.
     */
    @Override
    public <T> T getService(String name) {
        Activity a = getActivity();
        if (a instanceof NVContext) {
            return ((NVContext) a).getService(name);
        }
        return NVApplication.instance().getService(name);
    }

    /**
     * Parameters are the fragment's arguments, which FragmentWrapperActivity fills from its
     * intent's extras.
     */
    public String getStringParam(String key) {
        Bundle b = getArguments();
        return b == null ? null : b.getString(key);
    }

    public int getIntParam(String key) {
        Bundle b = getArguments();
        return b == null ? 0 : b.getInt(key);
    }

    public boolean getBooleanParam(String key) {
        Bundle b = getArguments();
        return b != null && b.getBoolean(key);
    }

    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setTitle(CharSequence title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * A theme of the fragment's own for the activity that hosts it, or 0.
     */
    public int getCustomTheme() {
        return 0;
    }

    /**
     * A modal screen, opened over the one before it.
     */
    public boolean isModal() {
        return false;
    }

    /**
     * A screen outside any community.
     */
    public boolean isGlobal() {
        return false;
    }

    public boolean isRootFragment() {
        return getParentFragment() == null && getActivity() instanceof FragmentWrapperActivity;
    }

    /**
     * Height the content lies under the status bar when the window draws behind it.
     */
    public int getStatusBarOverlaySize() {
        Activity a = getActivity();
        if (a == null || (a.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return 0;
        }
        return Utils.getStatusBarHeight(a);
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
        }
    }

    public void finishWithResult(boolean finish, int resultCode, Intent data) {
        setResult(resultCode, data);
        if (finish) {
            finish();
        }
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }
}
