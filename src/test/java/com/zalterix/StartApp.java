/*
 * Robolectric runs this class with DemoApplication as the app. Its onCreate builds an ApiServer
 * from a JSON file and stores that server's base URL in the default preferences before
 * NVApplication's own setup runs. The single test looks up the launcher activity through the
 * package manager, builds it through setup and waits on Api.idle. It then prints the visible view
 * tree and stops the server.
 */
package com.zalterix;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.app.NVApplication;
import com.zalterix.stub.server.ApiServer;
import com.zalterix.testing.Api;
import com.zalterix.util.http.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The start command (see README): runs the app in Robolectric against the server stand-in with its
 * demo data, launches the manifest's LAUNCHER activity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.DemoApplication.class)
public class StartApp {
    /**
     * Static so the test method can reach the server that the application started.
     */
    static ApiServer server;

    public static class DemoApplication extends NVApplication {
        @Override
        public void onCreate() {
            // The path is relative to the working directory the tests run from.
            try (InputStream in = new FileInputStream("stubs/data/demo.json")) {
                server = new ApiServer(in).start(0);
            } catch (IOException e) {
                // A missing or unreadable data file aborts application start.
                throw new IllegalStateException(e);
            }
            // commit writes synchronously, so the URL is stored before super.onCreate runs.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(ApiService.PREF_API_BASE_URL, server.baseUrl()).commit();
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        NVApplication app = NVApplication.instance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        Api.idle(2000);
        System.out.println("== " + main.getSimpleName() + " (API stand-in at " + server.baseUrl() + ")");
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Any visible TextView prints, even with empty text, because the quotes make text
        // non-empty; views that are not printed still have their children walked.
        if (!text.isEmpty() || v.getClass().getName().startsWith("com.zalterix")) {
            System.out.println(indent + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
