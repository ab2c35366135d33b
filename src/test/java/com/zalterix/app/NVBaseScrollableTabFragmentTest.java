/*
 * Tests NVBaseScrollableTabFragment through a subclass whose adapter builds one plain page for
 * each entry of a mutable titles list. The tab strip is read as the tab layout's first child, with
 * one TextView per tab. The test checks that the pager and the strip start from the adapter. It
 * checks that getCurIndex follows setTabIndex and tab clicks, and that notifyDataSetChanged on the
 * current adapter rebuilds the strip. Last, resetAdapter must install a new adapter, after which
 * the old adapter no longer changes the strip.
 */
package com.zalterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NVBaseScrollableTabFragmentTest {

    /**
     * A minimal page whose view is a bare TextView, so pages need no layout resource.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(getContext());
        }
    }

    public static class TabsFragment extends NVBaseScrollableTabFragment {
        /**
         * A mutable copy, so the test can add and remove titles; getCount and getPageTitle read it
         * on each call, so changes show once the adapter is notified.
         */
        final List<String> titles = new ArrayList<>(Arrays.asList("One", "Two", "Three"));

        @Override
        protected NVScrollablePagerAdapter createAdapter() {
            return new NVScrollablePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return new PageFragment();
                }

                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles.get(position);
                }
            };
        }
    }

    private static ViewGroup strip(TabsFragment f) {
        // Takes the strip as the tab layout's first child; tabText casts each of its children to a
        // TextView.
        return (ViewGroup) f.getTabLayout().getChildAt(0);
    }

    private static String tabText(TabsFragment f, int i) {
        return ((TextView) strip(f).getChildAt(i)).getText().toString();
    }

    @Test
    public void adapterFillsPagerAndStripWhichFollowChanges() {
        FragmentWrapperActivity a = Robolectric.buildActivity(FragmentWrapperActivity.class,
                FragmentWrapperActivity.intent(TabsFragment.class)).setup().get();
        // Idling the main looper lets posted work finish before the strip is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        TabsFragment f = (TabsFragment) a.getRootFragment();

        assertEquals(3, f.mViewPager.getAdapter().getCount());
        assertEquals(3, strip(f).getChildCount());
        assertEquals("Two", tabText(f, 1));
        assertEquals(0, f.getCurIndex());

        f.setTabIndex(2);
        assertEquals(2, f.getCurIndex());
        // A click on a strip child must move the current index too, not only setTabIndex.
        strip(f).getChildAt(1).performClick();
        assertEquals(1, f.getCurIndex());
        assertSame(f.getFragmentAtIndex(1), f.getCurrentFragment());
        assertEquals(PageFragment.class, f.getCurrentFragment().getClass());

        // The titles list now holds four titles, but the strip grows to four children only after
        // notifyDataSetChanged.
        f.titles.add("Four");
        f.getAdapter().notifyDataSetChanged();
        assertEquals(4, strip(f).getChildCount());
        assertEquals("Four", tabText(f, 3));

        NVScrollablePagerAdapter old = f.getAdapter();
        f.titles.remove(0);
        // With "One" removed, the new adapter sees Two, Three and Four, so tab 0 reads Two and the
        // index goes back to 0.
        f.resetAdapter();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(old, f.getAdapter());
        assertSame(f.getAdapter(), f.mViewPager.getAdapter());
        assertEquals(3, strip(f).getChildCount());
        assertEquals("Two", tabText(f, 0));
        assertEquals(0, f.getCurIndex());
        // the old adapter no longer drives the strip
        f.titles.add("Five");
        old.notifyDataSetChanged();
        // Three children remain although titles now has four entries, because only the replaced
        // adapter was notified.
        assertEquals(3, strip(f).getChildCount());
    }
}
