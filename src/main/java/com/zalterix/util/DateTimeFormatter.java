/*
 * Formats a date relative to now when it is less than a week old, and otherwise as a date with an
 * abbreviated month; a null date gives null.
 */
package com.zalterix.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * Times as the lists show them: relative while recent ("5 minutes ago"), else the date.
 */
public class DateTimeFormatter {
    private static DateTimeFormatter instance;
    private final Context context;

    private DateTimeFormatter(Context context) {
        this.context = context;
    }

    /**
     * A synchronized, lazily created singleton that holds the application context, so the first
     * caller's activity is never kept.
     */
    public static synchronized DateTimeFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new DateTimeFormatter(context.getApplicationContext());
        }
        return instance;
    }

    public String format(Date date) {
        if (date == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // A date three days old yields a phrase like "3 days ago", with minutes as the smallest
        // unit; a future date also passes this test.
        if (now - date.getTime() < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
