/*
 * The finger's down position and a per-gesture flag sit in fields that every ACTION_DOWN resets.
 * Each later move then measures the straight-line distance against the slop until the flag is set.
 */
package com.zalterix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Tells its listener once per gesture when a finger drags past the touch slop; never steals the touch. */
public class ScrollDetectFrameLayout extends FrameLayout {
    private final int touchSlop;
    private ScrollDetectListener scrollDetectListener;
    /**
     * Where the current gesture began, in this view's coordinates.
     */
    private float downX, downY;
    /**
     * True once this gesture has already crossed the slop.
     */
    private boolean checked;

    public ScrollDetectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slop in pixels, scaled for this display's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollDetectListener(ScrollDetectListener scrollDetectListener) {
        this.scrollDetectListener = scrollDetectListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            checked = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !checked
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
            // Set before calling out so later moves skip the distance test. Example: down at (0,0)
            // with slop 8, a move to (6,6) is about 8.49 away and fires.
            checked = true;
            if (scrollDetectListener != null) {
                scrollDetectListener.onScrollChecked();
            }
        }
        return false;
    }

    public interface ScrollDetectListener {
        void onScrollChecked();
    }
}
