/*
 * Opens MasterActivity with the create tab selected and checks that the current tab is the
 * template picker, whose root view is a ListView of five templates.
 */
package com.zalterix.modulization.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.master.MasterActivity;
import com.zalterix.master.MasterTabFragment;
import com.zalterix.testing.Api;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AminoTemplatePickerFragmentTest {
    @Rule
    public final Api api = new Api("/account/auth.json");

    @Test
    public void createTabShowsTheTemplates() {
        // The intent carries only the tab extra, with no backToMaster wrapping.
        MasterActivity a = Robolectric.buildActivity(MasterActivity.class, new Intent().putExtra("tab", "create")).setup().get();
        Api.idle(50);
        MasterTabFragment m = (MasterTabFragment) a.getSupportFragmentManager().findFragmentByTag("master");
        assertTrue(m.getCurrentFragment() instanceof AminoTemplatePickerFragment);
        // Checks both the rendered title of the second row view and the model behind the fifth
        // item.
        ListView list = (ListView) m.getCurrentFragment().getView();
        assertEquals(5, list.getCount());
        assertEquals("Fandom", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Friends", ((AminoTemplate) list.getItemAtPosition(4)).title);
    }
}
