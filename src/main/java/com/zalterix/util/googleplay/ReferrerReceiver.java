package com.zalterix.util.googleplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalterix.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Receives Google Play's install referrer ("referrer" extra: a URL-encoded query string).
 */
public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("install referrer: " + intent.getStringExtra("referrer"));
    }

    /** The decoded value of a referrer parameter, or null when it is absent. */
    public static String query(String referrer, String name) {
        for (String pair : referrer.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                try {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
