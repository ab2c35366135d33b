/*
 * Shared helpers: a main-thread handler for posting work, lookup of the app's NVContext through
 * context wrappers, display measurements, locale and time-zone facts, and null-tolerant equality
 * checks, including one that looks for an id in a list of NVObjects.
 */
package com.zalterix.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zalterix.app.NVApplication;
import com.zalterix.app.NVContext;
import com.zalterix.model.NVObject;

import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    /**
     * Bound to the main looper, so Runnables given to post and postDelayed run on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A listener that ignores the click, for a dialog button that needs a listener but no action.
     */
    public static final DialogInterface.OnClickListener DIALOG_BUTTON_EMPTY_LISTENER = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    /**
     * The NVContext a context belongs to: the context itself or one it wraps, else the
     * application.
     */
    public static NVContext getNVContext(Context context) {
        while (context != null) {
            if (context instanceof NVContext) {
                return (NVContext) context;
            }
            // Walks down the chain of base contexts; a context that wraps nothing ends the walk,
            // and the application's instance is the fallback.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return NVApplication.instance();
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Reads the platform's own status_bar_height dimension; the result is 0 when the resource
        // is not found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Offset of the default time zone from UTC now, in minutes.
     */
    public static int getTimeZoneInMin() {
        // getOffset includes any daylight saving in force now; e.g. an offset of 3,600,000 ms
        // gives 60.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Unlike isEquals, two nulls are not equal here: a null first argument always gives false.
     */
    public static boolean isEqualsNotNull(Object a, Object b) {
        return a != null && a.equals(b);
    }

    public static boolean isStringEquals(String a, String b) {
        return isEquals(a, b);
    }

    /**
     * Because isEqualsNotNull is used, an object with a null id never matches, not even when the
     * id asked for is null.
     */
    public static boolean containsId(Collection<? extends NVObject> list, String id) {
        for (NVObject o : list) {
            if (isEqualsNotNull(o.id(), id)) {
                return true;
            }
        }
        return false;
    }
}
