/*
 * Shows and hides the on-screen keyboard through the input method service; the context overload
 * finds the hosting activity and hides the keyboard for its focused view.
 */
package com.zalterix.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboard {
    public static void showSoftKeyboard(View view) {
        // Focus comes first, since showSoftInput acts for the view that holds input focus.
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(View view) {
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard of the activity the context belongs to. */
    public static void hideSoftKeyboard(Context context) {
        // Unwraps wrappers such as themed contexts until an activity or a plain context is
        // reached; a context with no activity underneath hides nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            // With nothing focused, the decor view's window token still names the activity's
            // window.
            hideSoftKeyboard(focus != null ? focus : ((Activity) context).getWindow().getDecorView());
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
