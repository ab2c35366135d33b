/*
 * Checks that the app's image loader service fetches into an NVImageView while the activity is
 * resumed. When the activity pauses, the loader empties its memory cache but keeps the disk cache
 * entry, and it holds new requests until the activity resumes. Images come from a local ApiServer
 * started in the test and stopped in tearDown.
 */
package com.zalterix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.android.volley.Cache;
import com.zalterix.app.NVApplication;
import com.zalterix.stub.server.ApiServer;
import com.zalterix.util.image.BitmapLruCache;
import com.zalterix.util.image.NVImageLoader;
import com.zalterix.widget.NVImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderProviderTest {
    ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsWhileResumedAndDropsMemoryCacheOnPause() throws Exception {
        server = new ApiServer(getClass().getResourceAsStream("/image/images.json")).start(0);
        String url = server.baseUrl() + "/g/media/icon.png";
        ActivityController<Activity> ac = Robolectric.buildActivity(Activity.class).setup();
        NVApplication app = NVApplication.instance();
        NVImageLoader loader = app.getService("imageLoader");
        NVImageView iv = new NVImageView(ac.get());
        // A fixed 40 by 40 layout gives the view a size to load for.
        ac.get().setContentView(iv, new FrameLayout.LayoutParams(40, 40));
        iv.setImageUrl(url);
        // Polls for up to 5 s, idling the main looper in 100 ms steps and sleeping briefly so
        // network work off the main thread can progress.
        long end = System.currentTimeMillis() + 5000;
        while (iv.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotNull(iv.getDrawable());
        BitmapLruCache memory = (BitmapLruCache) loader.getImageCache();
        assertTrue(memory.size() > 0);

        ac.pause();
        // Pausing clears the bitmap memory cache, yet the disk cache still holds the url.
        assertEquals(0, memory.size());
        Cache disk = app.getService("imageDiskCache");
        assertNotNull(disk.get(url));
        // Stopped: a new request stays queued and no bitmap arrives.
        NVImageView other = new NVImageView(ac.get());
        ac.get().setContentView(other, new FrameLayout.LayoutParams(20, 20));
        other.setImageUrl(url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(other.getDrawable());
        // Resuming releases the queued request, and the bitmap arrives within the same kind of 5 s
        // poll.
        ac.resume();
        end = System.currentTimeMillis() + 5000;
        while (other.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(other.getDrawable() != null);
    }
}
