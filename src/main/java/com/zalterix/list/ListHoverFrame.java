/*
 * A frame that reports its new width and height to one listener whenever its size changes, so the
 * code placing the pinned row can react to layout.
 */
package com.zalterix.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalterix.widget.OnSizeChangedListener;

/**
 * The frame over a list that holds the pinned (hover) row.
 */
public class ListHoverFrame extends FrameLayout {
    private OnSizeChangedListener onSizeChangedListener;

    public ListHoverFrame(Context context) {
        super(context);
    }

    public ListHoverFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener l) {
        onSizeChangedListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The superclass runs first; with no listener set, size changes go unreported.
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h);
        }
    }
}
