/*
 * Drives InviteStrategyChooser through Robolectric's package manager and its record of started
 * activities. The factory stores its message and URL callbacks instead of answering, so the test
 * can release them one by one and check that no chooser starts until both have arrived. It then
 * checks the chooser's title and combined text. It also checks that only the first of the two
 * registered send targets appears among the initial intents, keeping its label.
 */
package com.digits.sdk.android.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;

import com.digits.sdk.android.InviteFactoryMessageCallback;
import com.digits.sdk.android.InviteFactoryUrlCallback;
import com.digits.sdk.android.InvitesFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteStrategyChooserTest {
    /**
     * Set when the chooser asks the factory for a message; null until show runs.
     */
    InviteFactoryMessageCallback messageCallback;
    InviteFactoryUrlCallback urlCallback;

    /**
     * Builds a resolve entry for a fake send target, with activity name pkg + ".Send" and a fixed
     * label, so no real app has to be installed.
     */
    static ResolveInfo sendApp(String pkg, String label) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Send";
        ri.nonLocalizedLabel = label;
        return ri;
    }

    @Test
    public void opensChooserOnceMessageAndUrlAreGenerated() {
        Application app = RuntimeEnvironment.getApplication();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Both targets are registered for the same text/plain ACTION_SEND intent, so a query for
        // it returns both.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, sendApp("com.google.android.gm", "Gmail"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, sendApp("com.example.chat", "Chat"));
        InvitesFactory factory = new InvitesFactory() {
            public String generateTitle(Bundle bundle) {
                return "Invite friends";
            }

            public void generateMessage(Bundle bundle, InviteFactoryMessageCallback callback) {
                messageCallback = callback;
            }

            public void generateUrl(Bundle bundle, InviteFactoryUrlCallback callback) {
                urlCallback = callback;
            }
        };
        Bundle bundle = new Bundle();
        // show writes the three contact values into the same bundle passed to the constructor,
        // which the next assertions read.
        new InviteStrategyChooser(app, bundle, InviteStrategy.emailInviteStrategy, factory).show("Ava", "+15550100", "ben@example.com");
        assertEquals("Ava", bundle.getString("display_name"));
        assertEquals("+15550100", bundle.getString("phone_number"));
        assertEquals("ben@example.com", bundle.getString("email"));

        urlCallback.onUrlGenerated("https://share.example/invite/JOIN101");
        // The URL alone starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        messageCallback.onMessageGenerated("Join me");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite friends", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the message, one space, then the URL.
        assertEquals("Join me https://share.example/invite/JOIN101", target.getStringExtra(Intent.EXTRA_TEXT));
        Parcelable[] entries = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // Two targets are registered but only one is offered.
        assertEquals(1, entries.length);
        LabeledIntent gmail = (LabeledIntent) entries[0];
        assertEquals("Gmail", gmail.getNonLocalizedLabel());
        assertEquals("com.google.android.gm", gmail.getComponent().getPackageName());
    }
}
