/*
 * Tests how ReportNewDeviceHelper reports this device to the test API server and records it in the
 * "newDeviceReported" pref. Each test starts a fresh server seeded from "/api/device.json", which
 * also points the app's base-URL pref at it, and then creates a new helper the way an app start
 * would. The server's "devices" data shows what reached the server. The pref shows whether the
 * helper counts the report as done. The three tests cover a first start followed by a repeat, a
 * failed call followed by a retry, and a signed-in account.
 */
package com.zalterix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.account.AccountService;
import com.zalterix.app.NVApplication;
import com.zalterix.model.User;
import com.zalterix.testing.Api;
import com.zalterix.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The app's onCreate already ran the helper against the default address; each test points the
// app at the stand-in and starts the helper again, as the next app start would.
@RunWith(RobolectricTestRunner.class)
public class ReportNewDeviceHelperTest {
    /**
     * The application singleton, its prefs service and the running server are shared by every step
     * of a test, and they are set again before each one.
     */
    NVApplication app;
    SharedPreferences prefs;
    Api api;

    @Before
    public void setUp() throws Exception {
        app = NVApplication.instance();
        prefs = app.getService("prefs");
        // The server must be started before any helper is created, so that the helper's call goes
        // to this server's port rather than to the one used at app start.
        api = Api.start("/api/device.json");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    JsonNode devices() {
        return api.server.data.get("devices");
    }

    @Test
    public void firstStartReportsDeviceOnce() {
        // The registry made the helper at the app's start, so asking for it sends nothing here.
        assertTrue(app.getService("reportNewDevice") instanceof ReportNewDeviceHelper);
        new ReportNewDeviceHelper().create(app);
        // Runs the main looper until the flag is stored; only after that is the first entry of the
        // server's device list read and compared field by field.
        Api.waitFor(() -> prefs.getBoolean("newDeviceReported", false));
        JsonNode d = devices().get(0);
        assertEquals(((AccountService) app.getService("account")).getDeviceId(), d.get("deviceID").asText());
        assertEquals("com.zalterix.amino", d.get("bundleID").asText());
        assertEquals(NVApplication.CLIENT_TYPE, d.get("clientType").asInt());
        assertEquals(Utils.getTimeZoneInMin(), d.get("timezone").asInt());

        // With the flag already true, a second start must send nothing; idling for 300 ms gives
        // any stray request time to arrive before the count is checked.
        new ReportNewDeviceHelper().create(app);
        Api.idle(300);
        assertEquals(1, devices().size());
    }

    @Test
    public void failedReportIsSentAgainOnNextStart() throws Exception {
        // Stopping the server before the helper runs makes its call fail. The log is cleared so
        // that only failure lines from this attempt can satisfy the wait below.
        api.stop();
        ShadowLog.clear();
        new ReportNewDeviceHelper().create(app);
        Api.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("api call failed " + api.server.baseUrl())));
        // A short extra idle lets any late write of the flag happen before the check that it is
        // still false.
        Api.idle(100);
        assertFalse(prefs.getBoolean("newDeviceReported", false));

        // A new server on a fresh port, with its own seeded data; Api.start also repoints the
        // base-URL pref at it.
        api = Api.start("/api/device.json");
        new ReportNewDeviceHelper().create(app);
        Api.waitFor(() -> prefs.getBoolean("newDeviceReported", false));
        // The new server's list counts only the retried report, because the earlier attempt never
        // reached a running server.
        assertEquals(1, devices().size());
    }

    @Test
    public void nothingSentWithAccount() {
        User user = new User();
        user.uid = "u1";
        ((AccountService) app.getService("account")).setAccount(user);
        // With an account set, the helper sends no report and leaves the flag unset.
        new ReportNewDeviceHelper().create(app);
        Api.idle(300);
        assertEquals(0, devices().size());
        assertFalse(prefs.getBoolean("newDeviceReported", false));
    }
}
