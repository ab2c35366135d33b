package com.zalterix.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.zalterix.app.NVContext;
import com.zalterix.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The "imageLoader" service: Volley's ImageLoader over the app's request queue and memory cache,
 * plus decoding of local ("assets://" or file) images.
 */
public class NVImageLoader extends ImageLoader {
    static final String ASSETS = "assets://";

    final NVContext context;
    final RequestQueue queue;
    final BitmapLruCache cache;

    public NVImageLoader(NVContext context, RequestQueue queue, BitmapLruCache cache) {
        super(queue, cache);
        this.context = context;
        this.queue = queue;
        this.cache = cache;
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    public ImageCache getImageCache() {
        return cache;
    }

    /**
     * Decodes a local image subsampled to no less than maxWidth x maxHeight; null if it can't be
     * read. With useCache the bitmap is kept in (and taken from) the memory cache.
     */
    public Bitmap getLocal(String url, int maxWidth, int maxHeight, boolean useCache) {
        String key = url + "#" + maxWidth + "x" + maxHeight;
        Bitmap bmp = useCache ? cache.get(key) : null;
        if (bmp != null) {
            return bmp;
        }
        byte[] data;
        try (InputStream in = url.startsWith(ASSETS)
                ? context.getContext().getAssets().open(url.substring(ASSETS.length()))
                : new FileInputStream(url.startsWith("file://") ? url.substring(7) : url)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            Log.w("image", "cannot read " + url);
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (opts.outWidth / (opts.inSampleSize * 2) >= maxWidth && opts.outHeight / (opts.inSampleSize * 2) >= maxHeight) {
            opts.inSampleSize *= 2;
        }
        bmp = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (bmp != null && useCache) {
            cache.put(key, bmp);
        }
        return bmp;
    }
}
