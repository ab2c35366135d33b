package com.zalterix;

import static org.junit.Assert.assertNotNull;

import com.zalterix.app.NVApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(NVApplication.instance().getService("prefs"));
    }
}
