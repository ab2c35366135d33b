package com.zalterix.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.zalterix.app.NVContext;
import com.zalterix.model.User;
import com.zalterix.util.JacksonUtils;

import java.util.UUID;

/**
 * The signed-in account (its profile kept in prefs), the device id, and prefs of the account's
 * own.
 */
public class AccountService {
    public static final String ACTION_ACCOUNT_CHANGED = "com.zalterix.action.ACCOUNT_CHANGED";
    static final String KEY_DEVICE_ID = "deviceId";
    static final String KEY_PROFILE = "accountProfile";

    private final NVContext context;
    private final SharedPreferences prefs;
    private User profile;

    public AccountService(NVContext context) {
        this.context = context;
        this.prefs = context.getService("prefs");
        profile = JacksonUtils.readAs(prefs.getString(KEY_PROFILE, null), User.class);
    }

    public boolean hasAccount() {
        return getUserId() != null;
    }

    public String getUserId() {
        return profile == null ? null : profile.uid;
    }

    public User getUserProfile() {
        return profile;
    }

    /**
     * Signs in as the given user (null signs out) and tells the app the account changed.
     */
    public void setAccount(User user) {
        profile = user;
        prefs.edit().putString(KEY_PROFILE, user == null ? null : JacksonUtils.writeAsString(user)).commit();
        LocalBroadcastManager.getInstance(context.getContext()).sendBroadcast(new Intent(ACTION_ACCOUNT_CHANGED));
    }

    /**
     * This install's id, made once and kept in prefs.
     */
    public String getDeviceId() {
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    /**
     * Prefs kept for the signed-in account only.
     */
    public SharedPreferences getPrefs() {
        return context.getContext().getSharedPreferences("account_" + getUserId(), Context.MODE_PRIVATE);
    }
}
