/*
 * Shows a tab strip over a swipeable pager whose pages come from an adapter built by a subclass.
 * onViewCreated binds the inflated views, adapter and listeners, and resetAdapter later swaps in a
 * fresh adapter with the same wiring. One shared DataSetObserver makes adapter changes refresh the
 * tab strip. Subclasses override hook methods for the adapter, start tab, off-screen count,
 * scrollability and background.
 */
package com.zalterix.app;

import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.config.ConfigService;
import com.zalterix.lib.R;
import com.zalterix.widget.NVPagerTabLayout;
import com.zalterix.widget.NVViewPager;

public abstract class NVBaseScrollableTabFragment extends NVFragment {
    protected NVPagerTabLayout scrollableTabLayout;
    protected NVScrollablePagerAdapter mPagerAdapter;
    protected NVViewPager mViewPager;

    /**
     * Registered on each adapter this fragment creates so that content changes redraw the tabs;
     * invalidation is ignored.
     */
    private final DataSetObserver observer = new DataSetObserver() {

        @Override
        public void onChanged() {
            scrollableTabLayout.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scrollable_tab_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollableTabLayout = (NVPagerTabLayout) view.findViewById(R.id.tabs);
        mViewPager = (NVViewPager) view.findViewById(R.id.viewpager);
        mPagerAdapter = createAdapter();
        // The pager flag is the inverse of the hook, so the default of true leaves swiping
        // enabled.
        mViewPager.disableScroll = !isScrollable();
        // The adapter doubles as a page-change listener, so it sees page switches.
        mViewPager.addOnPageChangeListener(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(defaultOffScreenPage());
        mViewPager.setAdapter(mPagerAdapter);
        scrollableTabLayout.setViewPager(mViewPager);
        mPagerAdapter.registerDataSetObserver(observer);
        // setBackground exists only from API 16; older devices need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scrollableTabLayout.setBackground(tabLayoutBackground());
        } else {
            scrollableTabLayout.setBackgroundDrawable(tabLayoutBackground());
        }
        mViewPager.setCurrentItem(defaultTabIndex());
        // Only this initial selection calls updateTabView; resetAdapter does not.
        updateTabView(defaultTabIndex());
    }

    protected abstract NVScrollablePagerAdapter createAdapter();

    /**
     * Used as the pager's off-screen limit, so by default one page on each side of the current one
     * is kept.
     */
    public int defaultOffScreenPage() {
        return 1;
    }

    public int defaultTabIndex() {
        return 0;
    }

    protected boolean isScrollable() {
        return true;
    }

    public void resetAdapter() {
        // Detaching the old adapter first stops it from refreshing the tabs or getting page events
        // after replacement. mViewPager is used unguarded, so onViewCreated must have run.
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(observer);
            mViewPager.removeOnPageChangeListener(mPagerAdapter);
        }
        mPagerAdapter = createAdapter();
        mViewPager.addOnPageChangeListener(mPagerAdapter);
        mViewPager.setAdapter(mPagerAdapter);
        scrollableTabLayout.notifyDataSetChanged();
        mPagerAdapter.registerDataSetObserver(observer);
        mViewPager.setCurrentItem(defaultTabIndex());
    }

    protected void updateTabView(int position) {

    }

    public Drawable tabLayoutBackground() {
        // Reads the theme's primary colour from the "config" service.
        ConfigService configService = (ConfigService) getService("config");
        return new ColorDrawable(configService.getTheme().colorPrimary());
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (scrollableTabLayout != null) {
            // Does nothing before onViewCreated, while the tab layout is still null.
            scrollableTabLayout.addPagerListener(listener);
        }
    }

    public NVPagerTabLayout getTabLayout() {
        return scrollableTabLayout;
    }

    public int getCurIndex() {
        // Reports 0 before the view exists.
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    public void setTabIndex(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    public NVScrollablePagerAdapter getAdapter() {
        return mPagerAdapter;
    }

    public Fragment getCurrentFragment() {
        return getFragmentAtIndex(getCurIndex());
    }

    public Fragment getFragmentAtIndex(int index) {
        // Needs the adapter from onViewCreated; the index is passed through unchecked.
        return mPagerAdapter.getFragmentAt(index);
    }
}
