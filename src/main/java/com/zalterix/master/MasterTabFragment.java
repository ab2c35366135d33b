/*
 * Sets up the master's three pager tabs and maps tab names to indexes, falling back to the first
 * tab for unknown or missing names. Opening the Explore tab logs a statistics event whose source
 * is taken once from EXPLORE_TAB_OPEN_SOURCE. Each resume compares the saved master theme colour
 * with the last one applied; a change recolours the tab indicator and notifies the registered
 * listeners.
 */
package com.zalterix.master;

import android.support.v4.app.Fragment;

import com.zalterix.amino.R;
import com.zalterix.app.NVBaseScrollableTabFragment;
import com.zalterix.app.NVScrollablePagerAdapter;
import com.zalterix.headlines.HeadlineListFragment;
import com.zalterix.modulization.template.AminoTemplatePickerFragment;
import com.zalterix.util.SharedPreferencesHelper;
import com.zalterix.util.statistics.StatisticsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The master screen's tabs: Headlines, Create (community templates) and Explore (community
 * search). A tab is named by MasterActivity's "tab" extra.
 */
public class MasterTabFragment extends NVBaseScrollableTabFragment {
    /**
     * Order matches TITLES and the pager positions; EXPLORE_TAB is the index of "explore".
     */
    public static final String[] TAB_NAMES = {"headlines", "create", "explore"};
    public static final int EXPLORE_TAB = 2;
    /** Where the next opening of the Explore tab comes from; reported when it opens. */
    public static final AtomicReference<String> EXPLORE_TAB_OPEN_SOURCE = new AtomicReference<>();
    private static final int[] TITLES = {R.string.headlines, R.string.create, R.string.explore};

    private final List<MasterAppearanceChangedListener> themeListeners = new ArrayList<>();
    private int themeColor;

    public static int tabIndex(String name) {
        // indexOf gives -1 for null or unknown names, which max turns into 0; e.g. "explore" gives
        // 2, "shop" gives 0.
        return Math.max(0, Arrays.asList(TAB_NAMES).indexOf(name));
    }

    @Override
    public int defaultTabIndex() {
        return tabIndex(getActivity().getIntent().getStringExtra("tab"));
    }

    @Override
    public int defaultOffScreenPage() {
        return 2;
    }

    @Override
    protected NVScrollablePagerAdapter createAdapter() {
        return new NVScrollablePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return new HeadlineListFragment();
                if (position == 1) return new AminoTemplatePickerFragment();
                // Each position past 1 gets the search tab.
                return new CommunitySearchListFragment();
            }

            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }

            @Override
            public void onPageSelected(int position) {
                if (position == EXPLORE_TAB) {
                    // getAndSet clears the source, so it covers a single opening; later openings
                    // report "Tab" until it is set again.
                    String source = EXPLORE_TAB_OPEN_SOURCE.getAndSet(null);
                    ((StatisticsService) getService("statistics")).event("Explore Tab Opened").source(source == null ? "Tab" : source);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme colour may have changed while the master was hidden.
        int color = new SharedPreferencesHelper(this).getMasterThemeColor();
        // themeColor starts at 0, so the first resume applies the saved colour unless it is 0.
        if (color != themeColor) {
            themeColor = color;
            scrollableTabLayout.setIndicatorColor(color);
            // Iterates a copy so a listener may add or remove listeners during the callback.
            for (MasterAppearanceChangedListener l : new ArrayList<>(themeListeners)) {
                l.onMasterAppearanceChanged(color);
            }
        }
    }

    public void addMasterThemeChangedListener(MasterAppearanceChangedListener l) {
        themeListeners.add(l);
    }

    public void removeMasterThemeChangeListener(MasterAppearanceChangedListener l) {
        // Removes the first equal entry only; a listener added twice stays once.
        themeListeners.remove(l);
    }
}
