/*
 * Opens the template hint page for a new account, using the ActivityController to pause and
 * resume. The main looper's clock drives the list's automatic scrolling, and "got it" finishes the
 * activity with result code 1.
 */
package com.zalterix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.amino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MasterTemplateHintFragmentTest {
    @Test
    public void templatesScrollByThemselvesAndGotItFinishesWithOne() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.intent(MasterTemplateHintFragment.class).putExtra("newAccount", true)).setup();
        LoginActivity la = c.get();
        ListView list = (ListView) la.findViewById(android.R.id.list);
        assertEquals("Fandom", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Role Play", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // Reference position for detecting whether the list has moved.
        int top = list.getChildAt(1).getTop();

        // Paused before the first second, the list stays still until it resumes.
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(top, list.getChildAt(1).getTop());
        c.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Either a later row is now first, or the row moved up; both mean the list scrolled.
        assertTrue(list.getFirstVisiblePosition() > 0 || list.getChildAt(1).getTop() < top);

        la.findViewById(R.id.got_it).performClick();
        assertTrue(la.isFinishing());
        assertEquals(1, shadowOf(la).getResultCode());
    }
}
