/*
 * Tests that AccountWebUtils opens the forgot-password web page, with and without the phone and
 * email query parameters. open() takes the intent the application last started and builds
 * FragmentWrapperActivity from it. It checks that the root fragment's WebView loaded the intent's
 * "url" extra, and returns that URL for the path and query checks.
 */
package com.zalterix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountWebUtilsTest {
    Uri open() {
        Intent i = shadowOf(NVApplication.instance()).getNextStartedActivity();
        // The activity is built from the captured intent, so its fragment receives the same
        // extras.
        FragmentWrapperActivity a = Robolectric.buildActivity(FragmentWrapperActivity.class, i).setup().get();
        WebView web = (WebView) a.getRootFragment().getView();
        assertEquals(i.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        return Uri.parse(i.getStringExtra("url"));
    }

    @Test
    public void opensForgotPasswordPageWithAndWithoutPhoneAndEmail() {
        NVApplication app = NVApplication.instance();
        // The plus sign and the space in the phone number must come back unchanged, since
        // getQueryParameter decodes the query.
        AccountWebUtils.openForgetPasswordPage(app, "+1 5550100", "ann@mail.example");
        Uri u = open();
        assertEquals("/account/forgot-password", u.getPath());
        assertEquals("+1 5550100", u.getQueryParameter("phoneNumber"));
        assertEquals("ann@mail.example", u.getQueryParameter("email"));

        // Called without phone and email, the page URL carries neither parameter.
        AccountWebUtils.openForgetPasswordPage(app);
        u = open();
        assertEquals("/account/forgot-password", u.getPath());
        assertNull(u.getQueryParameter("phoneNumber"));
        assertNull(u.getQueryParameter("email"));
    }
}
