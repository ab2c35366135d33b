package com.zalterix.util.gif;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;
import com.zalterix.app.NVContext;
import com.zalterix.util.http.ProxyStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

/**
 * The GIF loader service: downloads GIFs into files under its directory, which is its cache.
 */
public class GifLoader {
    public interface Listener {
        void onGifLoaded(String url, File file);

        void onGifError(String url, VolleyError error);
    }

    final File dir;
    final RequestQueue queue;

    public GifLoader(NVContext ctx, File dir) {
        this.dir = dir;
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new ProxyStack(ctx)), 2);
        queue.start();
    }

    public File getFile(String url) {
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes()) + ".gif");
    }

    /**
     * Calls back at once with a cached file (marking it recently used), else after the download.
     */
    public void load(final String url, final Listener listener) {
        final File file = getFile(url);
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            listener.onGifLoaded(url, file);
            return;
        }
        queue.add(new Request<File>(Request.Method.GET, url, error -> listener.onGifError(url, error)) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                File tmp = new File(dir, file.getName() + ".tmp");
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    out.write(response.data);
                } catch (IOException e) {
                    return Response.error(new VolleyError(e));
                }
                tmp.renameTo(file);
                return Response.success(file, null);
            }

            @Override
            protected void deliverResponse(File response) {
                listener.onGifLoaded(url, response);
            }
        });
    }

    /** Cancels every pending load; their listeners are not called. */
    public void abortAll() {
        queue.cancelAll(request -> true);
    }

    /**
     * Deletes the files last used before expireTime, then the least recently used ones until the
     * rest fit in maxSize bytes.
     */
    public void trimAndFlush(long maxSize, long expireTime) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long total = 0;
        for (File f : files) {
            total += f.length();
            if (f.lastModified() < expireTime || total > maxSize) {
                total -= f.length();
                f.delete();
            }
        }
    }
}
