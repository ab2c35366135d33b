/*
 * Lays tabs out in a horizontal row. In mode 1 with segment control on, the row is resized to the
 * widest tab times the tab count, bounded by the screen width. In other modes, tabs that each fit
 * an equal share are centred in equal slots.
 */
package com.zalterix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TabContainerLayout extends LinearLayout {
    /**
     * Stays 0 when the view is built from XML; only the two-argument constructor sets it.
     */
    private int mode;
    private boolean segmentControl = false;

    public void setSegmentControl(boolean segmentControl) {
        this.segmentControl = segmentControl;
    }

    public TabContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabContainerLayout(Context context, int mode) {
        this(context, null);
        this.mode = mode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example with a 1000px screen and three tabs: a widest tab of 200 gives 600, which is
        // kept; 100 gives 300, raised to the 500 minimum; 400 gives 1200, cut to the 800 maximum.
        if (mode == 1 && segmentControl) {
            int maxWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getMeasuredWidth() > maxWidth) {
                    maxWidth = getChildAt(i).getMeasuredWidth();
                }
            }
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            int maxTabWidth = (int) (screenWidth * 0.8f);
            int minTabWidth = (int) (screenWidth * 0.5f);
            int tabWidth = getChildCount() * maxWidth;
            tabWidth = Math.min(maxTabWidth, Math.max(minTabWidth, tabWidth));
            // Measuring again with exact specs makes the children fit the clamped width and keeps
            // the height from the first pass.
            super.onMeasure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(mode != 1) {
            int w = r-l;

            int width = 0;
            boolean equalWidth = true;
            for (int i=0; i < getChildCount(); i++) {
                // Falls back to the LinearLayout layout as soon as one child is wider than its
                // equal share of w. The loop does not run when there are no children, so the
                // division never sees zero.
                if (width>w || getChildAt(i).getMeasuredWidth()> w/getChildCount()) {
                    equalWidth = false;
                    break;
                }
                width += getChildAt(i).getMeasuredWidth();
            }
            if (equalWidth && getChildCount() > 0) {
                // center each child inside an equal-width slot
                int itemWidth = w/getChildCount();
                for (int i=0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child == null) return;
                    // For w of 900 and children 200, 250 and 300 wide, each slot is 300 and the
                    // offsets are 50, 25 and 0. Children sit at the top padding, and the left
                    // padding is ignored.
                    int offset = (itemWidth-child.getMeasuredWidth())/2;
                    child.layout(itemWidth*i+offset, getPaddingTop(), itemWidth*i+offset+child.getMeasuredWidth(), getPaddingTop()+child.getMeasuredHeight());
                }
                return;
            }
            super.onLayout(changed, l, t, r, b);
        }else{
            // Mode 1 keeps the ordinary LinearLayout placement within the width set in onMeasure.
            super.onLayout(changed, l, t, r, b);
        }
    }
}
