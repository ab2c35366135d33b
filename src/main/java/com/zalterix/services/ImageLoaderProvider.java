/*
 * An NVImageLoader is built over a two-level cache: a Volley RequestQueue using the
 * "imageDiskCache" service as its disk cache and a ProxyStack-backed network, plus an in-memory
 * bitmap LRU cache. Resume starts the queue's dispatcher threads; pause stops them and empties the
 * memory cache, so bitmaps are not held while the app is in the background.
 */
package com.zalterix.services;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.zalterix.app.NVContext;
import com.zalterix.util.http.ProxyStack;
import com.zalterix.util.image.BitmapLruCache;
import com.zalterix.util.image.NVImageLoader;

/**
 * ServiceProvider for NVImageLoader
 */
public class ImageLoaderProvider implements ServiceProvider<NVImageLoader> {

    @Override
    public NVImageLoader create(NVContext ctx) {
        Cache cacheL2 = (Cache) ctx.getService("imageDiskCache");
        Network network = new BasicNetwork(new ProxyStack(ctx));
        // Four network dispatcher threads serve image requests.
        RequestQueue queue = new RequestQueue(cacheL2, network, 4);


        int memClass = ((ActivityManager) ctx.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Memory class is in megabytes; one eighth of it, in bytes, goes to the bitmap cache, e.g.
        // 64 MB gives 8 MB.
        int memCacheSize = 1024 * 1024 * memClass / 8;
        BitmapLruCache cacheL1 =  new BitmapLruCache(memCacheSize);

        return new NVImageLoader(ctx, queue, cacheL1);
    }

    @Override
    public void start(NVContext ctx, NVImageLoader srv) {
    }

    @Override
    public void resume(NVContext ctx, NVImageLoader srv) {
        srv.getRequestQueue().start();
    }

    @Override
    public void pause(NVContext ctx, NVImageLoader srv) {
        // The cast relies on the loader holding the BitmapLruCache passed in create.
        srv.getRequestQueue().stop();
        ((BitmapLruCache) srv.getImageCache()).evictAll();
    }

    @Override
    public void stop(NVContext ctx, NVImageLoader srv) {

    }

    @Override
    public void destroy(NVContext ctx, NVImageLoader srv) {

    }
}
