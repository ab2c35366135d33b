/*
 * Checks that the launcher intent resolves to MasterActivity and that its master tab fragment
 * shows three titled tabs, with headlines open first. A later intent's tab extra switches the
 * running screen's tab. Opening the explore tab logs a statistics event that carries the source
 * set beforehand.
 */
package com.zalterix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.app.NVApplication;
import com.zalterix.headlines.HeadlineListFragment;
import com.zalterix.testing.Api;
import com.zalterix.util.statistics.StatisticsService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {
    @Rule
    public final Api api = new Api("/onboarding/communities.json");

    @Test
    public void launcherShowsMasterTabsAndTabExtraSelectsOne() {
        NVApplication app = NVApplication.instance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MasterActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MasterActivity> c = Robolectric.buildActivity(MasterActivity.class, launch).setup();
        Api.idle(50);
        MasterTabFragment m = (MasterTabFragment) c.get().getSupportFragmentManager().findFragmentByTag("master");
        // The tab layout's first child is the strip holding one TextView per tab, read in order
        // below.
        ViewGroup tabs = (ViewGroup) m.getTabLayout().getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        String[] titles = {"Headlines", "Create", "Explore"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertTrue(m.getCurrentFragment() instanceof HeadlineListFragment);

        // newIntent delivers to the running activity, so the same MasterTabFragment m must move to
        // index 1 for the create tab.
        c.newIntent(MasterActivity.backToMaster(app, new Intent()).putExtra("tab", "create"));
        assertEquals(1, m.getCurIndex());

        // The source must be in place before setTabIndex, because the event checked below carries
        // it as its Source param.
        MasterTabFragment.EXPLORE_TAB_OPEN_SOURCE.set("Headlines Button");
        m.setTabIndex(MasterTabFragment.EXPLORE_TAB);
        assertTrue(m.getCurrentFragment() instanceof CommunitySearchListFragment);
        // Gives the event time to be sent; only the most recently sent event is inspected.
        Api.idle(20);
        StatisticsService stats = app.getService("statistics");
        StatisticsService.Event e = stats.sentEvents().get(stats.sentEvents().size() - 1);
        assertEquals("Explore Tab Opened", e.name);
        assertEquals("Headlines Button", e.params.get("Source"));
    }
}
