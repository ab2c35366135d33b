/*
 * A GifLoader provider that chooses a "gif" cache folder, preferring the external cache dir and
 * falling back to the internal one when it is absent or not a directory. The size limit is 10% of
 * free space on the chosen storage, clamped between 8 MB and 48 MB internally or 120 MB
 * externally. Each pause trims the cache to that size and to the two-day TTL, and stop aborts
 * pending loads.
 */
package com.zalterix.services;

import com.zalterix.app.NVContext;
import com.zalterix.util.StorageUtils;
import com.zalterix.util.gif.GifLoader;

import java.io.File;

public class GifLoaderProvider implements ServiceProvider<GifLoader> {

    // 2 days
    static final long TTL = 2 * 24 * 60 * 60 * 1000L;

    File dir;
    int maxSize;

    @Override
    public GifLoader create(NVContext ctx) {
        // Folder and limit are fixed on the first create; later creates reuse them.
        if (dir == null) {
            boolean internal = false;
            File cd = ctx.getContext().getExternalCacheDir();
            if (cd == null || !cd.isDirectory()) {
                cd = ctx.getContext().getCacheDir();
                internal = true;
            }
            dir = new File(cd, "gif");
            if (internal) {
                // E.g. 200 MB free internally gives 20 MB; 30 MB free gives the 8 MB floor. The
                // clamp keeps the value within int range before the cast.
                maxSize = (int) Math.max(8 * 1024 * 1024, Math.min(StorageUtils.getAvailableInternalMemorySize() * 10L / 100L, 48 * 1024 * 1024));
            } else {
                maxSize = (int) Math.max(8 * 1024 * 1024, Math.min(StorageUtils.getAvailableExternalMemorySize() * 10L / 100L, 120 * 1024 * 1024));
            }
        }

        return new GifLoader(ctx, dir);
    }

    @Override
    public void start(NVContext ctx, GifLoader srv) {

    }

    @Override
    public void resume(NVContext ctx, GifLoader srv) {

    }

    @Override
    public void pause(NVContext ctx, GifLoader srv) {
        // Second argument is the cutoff timestamp: entries older than now minus two days are
        // dropped.
        srv.trimAndFlush(maxSize, System.currentTimeMillis() - TTL);
    }

    @Override
    public void stop(NVContext ctx, GifLoader srv) {
        srv.abortAll();
    }

    @Override
    public void destroy(NVContext ctx, GifLoader srv) {

    }
}
