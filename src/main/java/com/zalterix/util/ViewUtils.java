/*
 * Loads a bundled font from the app's assets once and reuses it for every TextView it is applied
 * to.
 */
package com.zalterix.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class ViewUtils {
    private static Typeface montserratExtraBold;

    public static Typeface getMontserratExtraBoldTypeface(Context context) {
        // Created lazily on first use and never reset, so the assets of the first context passed
        // are the ones used.
        if (montserratExtraBold == null) {
            montserratExtraBold = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-ExtraBold.ttf");
        }
        return montserratExtraBold;
    }

    public static void setMontserratExtraBoldTypeface(TextView textView) {
        textView.setTypeface(getMontserratExtraBoldTypeface(textView.getContext()));
    }
}
