/*
 * Sends Play install-referrer broadcasts to IncubatorReferrerReceiver against a server seeded with
 * invite data, and checks which screen each referrer string leads to. A deferred invite link is
 * saved in preferences. While LoginActivity is open, that link replaces login with the welcome
 * screen. Without login, a community link opens the welcome screen in a new task. Any other link
 * comes back as a VIEW intent that resolves to ForwardActivity, and a mastertab value opens
 * MasterActivity on that tab. The PasteBoardService SKIP flag, or a link equal to the URL last
 * given to updateUrl, leads to no launch.
 */
package com.zalterix.app.incubator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.zalterix.account.LoginActivity;
import com.zalterix.app.ForwardActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.master.MasterActivity;
import com.zalterix.master.invitation.InvitationWelcomeActivity;
import com.zalterix.master.invitation.PasteBoardService;
import com.zalterix.testing.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IncubatorReferrerReceiverTest {
    @Rule
    public final Api api = new Api("/invite/invites.json");
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // SKIP is static, so it is cleared after each test; otherwise a value left over could
        // suppress launches in the next test.
        PasteBoardService.SKIP.clear();
    }

    void receive(String referrer) {
        // setPackage limits the query to this app, and the first matching receiver must be
        // IncubatorReferrerReceiver, which checks the manifest registration.
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        assertEquals(IncubatorReferrerReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(referral, 0).get(0).activityInfo.name);
        // The broadcast is then sent explicitly, and idling the main looper runs the receiver
        // before this method returns.
        app.sendBroadcast(referral.setClass(app, IncubatorReferrerReceiver.class).putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String link(String link) {
        // The link is URI-encoded, so its own slashes and colon stay inside the deferred_link
        // value of the referrer query string.
        return "utm_source=invite&deferred_link=" + Uri.encode(link);
    }

    @Test
    public void inviteLinkOpensWelcomeInPlaceOfLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.intent(Fragment.class)).setup().get();
        receive(link("https://share.example/invite/JOIN101"));
        assertEquals("https://share.example/invite/JOIN101", PreferenceManager.getDefaultSharedPreferences(app).getString("deferredLink", null));
        // The welcome screen is started from the login activity, which then finishes, so its
        // started intent is read after the wait.
        Api.waitFor(login::isFinishing);
        Intent welcome = shadowOf(login).getNextStartedActivity();
        assertEquals(InvitationWelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The community extra holds the community as JSON, and only its quoted name is matched.
        assertTrue(welcome.getStringExtra("community").contains("\"Sketchbook\""));
        assertEquals("inv-1", welcome.getStringExtra("invitationId"));
        assertTrue(welcome.getBooleanExtra("loginAhead", false));
    }

    @Test
    public void communityLinkWithoutLoginOpensWelcomeInNewTask() {
        receive(link("https://share.example/c/102"));
        // With no login activity the launch goes through the application context, which is why the
        // new-task flag is checked below.
        Api.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertTrue(welcome.getStringExtra("community").contains("\"Star Gazers\""));
        assertFalse(welcome.getBooleanExtra("loginAhead", true));
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void otherLinkOpensInThisApp() {
        receive(link("https://share.example/p/abc"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ForwardActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }

    @Test
    public void createTabOpensMaster() {
        receive("utm_source=x&mastertab=create");
        Intent master = shadowOf(app).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("create", master.getStringExtra("tab"));
        // An empty deferred_link is ignored, so the mastertab value still decides.
        receive("deferred_link=&mastertab=create");
        assertEquals("create", shadowOf(app).getNextStartedActivity().getStringExtra("tab"));
    }

    @Test
    public void skipFlagOrCheckedLinkDoesNothing() {
        PasteBoardService.SKIP.push(true);
        receive(link("https://share.example/c/101"));
        PasteBoardService.SKIP.clear();
        ((PasteBoardService) NVApplication.instance().getService("pasteBoard")).updateUrl("https://share.example/c/102");
        receive(link("https://share.example/c/102"));
        // Gives any asynchronous launch time to happen before asserting that none did.
        Api.idle(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
