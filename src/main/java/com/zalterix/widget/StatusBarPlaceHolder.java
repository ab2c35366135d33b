/*
 * Measures itself at status-bar height only when its context is an Activity whose window has the
 * translucent-status flag set.
 */
package com.zalterix.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.zalterix.util.Utils;

/**
 * An empty view as tall as the status bar when the window draws under it, else 0.
 */
public class StatusBarPlaceHolder extends View {
    public StatusBarPlaceHolder(Context context) {
        super(context);
    }

    public StatusBarPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context c = getContext();
        // A context that is not itself an Activity always gives height 0.
        boolean overlay = c instanceof Activity && (((Activity) c).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        // Width takes the parent's spec size whatever its mode; heightMeasureSpec is ignored.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), overlay ? Utils.getStatusBarHeight(c) : 0);
    }
}
