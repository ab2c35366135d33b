/*
 * Each layout pass scraps every attached view and rebuilds the list from position 0. It places
 * each measured item at a running x and y, shifted up by scrollOffset. The totalHeight found there
 * bounds later scrolling, which only moves existing children and never adds or recycles views.
 */
package com.zalterix.widget.recycleview.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out in rows, left to right, starting a new row when the next item does not fit, and
 * scrolls vertically. All items are laid out (tag lists are short).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * How many pixels the content is scrolled up; kept between 0 and totalHeight minus the view
     * height.
     */
    private int scrollOffset;
    /**
     * Content height including top and bottom padding, from the latest layout pass.
     */
    private int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // Wraps only if the row already holds an item, so an item wider than the row sits
            // alone. Example: right 300, x 250, w 80 wraps; x at left with w 400 does not.
            if (x > left && x + w > right) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Subtracting scrollOffset keeps the current scroll position across a relayout.
            layoutDecorated(view, x + lp.leftMargin, y + lp.topMargin - scrollOffset,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(view), y + lp.topMargin - scrollOffset + getDecoratedMeasuredHeight(view));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // Re-clamps when content shrinks; if it is shorter than the view, the min goes negative
        // and the max brings it to 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, totalHeight - getHeight()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: totalHeight 1000, height 600, offset 350, dy 100 gives min(100, 400 - 350) =
        // 50, so only 50 pixels scroll.
        int delta = Math.max(-scrollOffset, Math.min(dy, Math.max(0, totalHeight - getHeight()) - scrollOffset));
        scrollOffset += delta;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
