package com.zalterix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.zalterix.stub.server.ApiServer;
import com.zalterix.util.http.ApiService;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the API server stand-in for a test: seeded from a JSON resource (e.g. "/api/device.json"),
 * on a free loopback port, with the app's "apiBaseUrl" pref pointed at it. As a JUnit rule it
 * runs around each test.
 */
public class Api extends ExternalResource {
    public static final long TIMEOUT_MS = 10000;

    private final String resource;
    public ApiServer server;

    public Api(String resource) {
        this.resource = resource;
    }

    @Override
    protected void before() throws IOException {
        try (InputStream in = Api.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("no resource " + resource);
            }
            server = new ApiServer(in).start(0);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ApiService.PREF_API_BASE_URL, server.baseUrl()).commit();
    }

    @Override
    protected void after() {
        stop();
    }

    public static Api start(String resource) throws IOException {
        Api api = new Api(resource);
        api.before();
        return api;
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper's tasks, its clock moved on by the step (Volley delivers images late). */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Runs the main looper until the condition holds; fails after TIMEOUT_MS.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            sleep(10);
        }
    }

    /**
     * Runs the main looper for the given time (to see that something does not happen).
     */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
            sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
