/*
 * The two-String forms take the tag first and the message second, while the Throwable form keeps
 * TAG and passes the throwable along with the message.
 */
package com.zalterix.util;

/**
 * The app's log, under one tag unless a tag is given.
 */
public class Log {
    public static final String TAG = "zalterix";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    /**
     * The throwable's stack trace goes into the log after the message.
     */
    public static void e(String msg, Throwable e) {
        android.util.Log.e(TAG, msg, e);
    }
}
