package com.zalterix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView that can keep its rows from drawing into insets of its edges (e.g. under a pinned
 * row) and that tells several scroll listeners.
 */
public class NVListView extends ListView {
    private final Rect clipOffset = new Rect();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener onScrollListener;

    public NVListView(Context context) {
        this(context, null);
    }

    public NVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                for (OnScrollListener l : listeners()) l.onScrollStateChanged(view, state);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                for (OnScrollListener l : listeners()) l.onScroll(view, first, visible, total);
            }
        });
    }

    private List<OnScrollListener> listeners() {
        List<OnScrollListener> all = new ArrayList<>(scrollListeners);
        if (onScrollListener != null) all.add(onScrollListener);
        return all;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    /** A listener told besides the one set with setOnScrollListener. */
    public void addOnScrollListener(OnScrollListener l) {
        scrollListeners.add(l);
    }

    /** Insets (left, top, right, bottom) of the list's edges that its rows don't draw into. */
    public void setClipOffsetRect(Rect offset) {
        clipOffset.set(offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipOffset.equals(new Rect())) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        canvas.clipRect(clipOffset.left, clipOffset.top, getWidth() - clipOffset.right, getHeight() - clipOffset.bottom);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
