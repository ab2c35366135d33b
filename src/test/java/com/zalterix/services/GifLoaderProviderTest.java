/*
 * Checks where GifLoaderProvider puts its GIF cache and how large it may grow, and what its pause
 * and stop hooks do to the files and loads of the GifLoader it creates. Free space is faked with
 * ShadowStatFs, and external storage with ShadowEnvironment or with a context that has no external
 * cache dir. Downloads come from a local ApiServer serving the images fixture.
 */
package com.zalterix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.zalterix.app.NVApplication;
import com.zalterix.app.NVContext;
import com.zalterix.stub.server.ApiServer;
import com.zalterix.util.gif.GifLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GifLoaderProviderTest {
    static final long MB = 1024 * 1024;

    @Test
    public void externalCacheCappedAt120MbWhenPresent() {
        NVApplication app = NVApplication.instance();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 600_000, 600_000, 600_000); // ~2.3 GB
        GifLoaderProvider p = new GifLoaderProvider();
        p.create(app);
        // With external storage mounted, the cache goes to a gif folder in the external cache dir
        // and is capped at 120 MB even with about 2.3 GB free.
        assertEquals(new File(app.getExternalCacheDir(), "gif"), p.dir);
        assertEquals(120 * MB, p.maxSize);
    }

    @Test
    public void internalCacheTakesTenPercentOfFreeSpace() {
        final Context noExternal = new ContextWrapper(NVApplication.instance()) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 51_200, 51_200, 51_200); // 200 MB
        GifLoaderProvider p = new GifLoaderProvider();
        p.create(nvContext(noExternal));
        // Without an external cache dir the cache falls back to the internal cache dir, sized at
        // 10% of free data space: 200 MB free gives 20 MB.
        assertEquals(new File(noExternal.getCacheDir(), "gif"), p.dir);
        assertEquals(20 * MB, p.maxSize);
    }

    @Test
    public void pauseTrimsBySizeAndAgeAndStopAbortsLoads() throws Exception {
        NVApplication app = NVApplication.instance();
        GifLoaderProvider p = new GifLoaderProvider();
        GifLoader loader = p.create(app);
        // A 300-byte cap makes the size trim visible with small files.
        p.maxSize = 300;
        p.dir.mkdirs();
        long now = System.currentTimeMillis();
        File expired = file(p.dir, "expired", 10, now - GifLoaderProvider.TTL - 60_000);
        File oldest = file(p.dir, "oldest", 200, now - 3_000);
        File older = file(p.dir, "older", 100, now - 2_000);
        File newest = file(p.dir, "newest", 150, now - 1_000);
        // The expired file goes by age alone. The rest total 200 + 100 + 150 = 450 bytes, over the
        // 300 cap, and removing the oldest leaves 250, so older and newest stay.
        p.pause(app, loader);
        assertFalse(expired.exists());
        assertFalse(oldest.exists());
        assertTrue(older.exists() && newest.exists());

        ApiServer server = new ApiServer(getClass().getResourceAsStream("/image/images.json")).start(0);
        try {
            final List<Object> results = new ArrayList<>();
            GifLoader.Listener listener = new GifLoader.Listener() {
                public void onGifLoaded(String url, File file) {
                    results.add(file);
                }

                public void onGifError(String url, VolleyError error) {
                    results.add(error);
                }
            };
            String url = server.baseUrl() + "/g/media/anim.gif";
            loader.load(url, listener);
            // Stops right after queuing the load. The sleep lets background work run and the
            // looper idle delivers any callbacks, of which there must be none.
            p.stop(app, loader);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(results.isEmpty());
            loader.load(url, listener);
            // The same loader still loads after stop; this polls the main looper for up to 10 s
            // until the listener gets a result.
            for (long end = now + 10_000; results.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The delivered result is the File the loader reports for the url.
            assertEquals(loader.getFile(url), results.get(0));
            assertEquals(43, loader.getFile(url).length());
        } finally {
            server.stop();
        }
    }

    /**
     * Writes size zero bytes and then backdates the file, so the trim can order and expire files
     * by time.
     */
    static File file(File dir, String name, int size, long time) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(time);
        return f;
    }

    /**
     * Wraps a plain Context as an NVContext that takes its services from the application, so
     * create() sees a context without an external cache dir.
     */
    static NVContext nvContext(final Context c) {
        return new NVContext() {
            public Context getContext() {
                return c;
            }

            public <T> T getService(String name) {
                return NVApplication.instance().getService(name);
            }

            public void startActivity(Intent intent) {
                c.startActivity(intent);
            }
        };
    }
}
