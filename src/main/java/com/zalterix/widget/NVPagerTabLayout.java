/*
 * Horizontal scroll view that mirrors a ViewPager. setViewPager registers this view as a page
 * listener and builds the tabs, and notifyDataSetChanged rebuilds them from the adapter. The page
 * callbacks update position and offset, the state that onDraw turns into the indicator rectangle.
 * Every page event is also forwarded, unchanged, to the listeners added with addPagerListener.
 */
package com.zalterix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.zalterix.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip of a ViewPager: one text tab per page title in a TabContainerLayout, an indicator
 * under the current tab, a tap selects the page. Page events are passed on to the pager listeners.
 */
public class NVPagerTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final TabContainerLayout tabsContainer;
    private final List<ViewPager.OnPageChangeListener> pagerListeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Index of the tab the indicator starts from; together with offset (0 to 1, toward the next
     * tab) it places the indicator while swiping.
     */
    private int position;
    private float offset;

    public NVPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        tabsContainer = new TabContainerLayout(context, 0);
        // The wrap-content width lets the strip scroll when the tabs are wider than the view,
        // while fill-viewport stretches it when they are not.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.WHITE);
        indicatorHeight = (int) Utils.dpToPx(context, 3);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        // Has to come after the pager field is set, since the rebuild reads the adapter and
        // current item from it.
        notifyDataSetChanged();
    }

    public void addPagerListener(ViewPager.OnPageChangeListener listener) {
        pagerListeners.add(listener);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // With no pager or adapter the count is 0, so the strip is left empty at position 0.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) Utils.dpToPx(getContext(), 12);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextColor(Color.WHITE);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps go through the pager, whose onPageSelected callback then moves the
                    // selection and the indicator.
                    pager.setCurrentItem(index);
                }
            });
            tabsContainer.addView(tab, new TabContainerLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        position = pager == null ? 0 : pager.getCurrentItem();
        offset = 0;
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            // The current tab is fully opaque; the others are dimmed to 60%.
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(position);
        // An empty strip has no tab at position, so no indicator is drawn.
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(position + 1);
        // While swiping, both edges move linearly toward the next tab. Example: tab spans 0–100,
        // next tab 100–180, offset 0.5 gives 50–140.
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only invalidates; tab alpha and selected state change in onPageSelected, not while
        // swiping.
        this.position = position;
        offset = positionOffset;
        invalidate();
        for (ViewPager.OnPageChangeListener l : pagerListeners) {
            l.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        updateSelection();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the selected tab: its left edge minus half the spare width. Example: view
            // 300 wide, tab at 400 and 100 wide: scroll to 400 - 100 = 300.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        for (ViewPager.OnPageChangeListener l : pagerListeners) {
            l.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener l : pagerListeners) {
            l.onPageScrollStateChanged(state);
        }
    }
}
