/*
 * Saves an image from a URL into a folder named after the app, under the public Pictures
 * directory. save starts a plain thread that calls download. It then posts onSuccess with the
 * file's Uri, or onFail with the exception message, through Utils.post. onSuccess asks the media
 * scanner to index the file and shows a toast, and onFail shows a failure toast. Both callbacks
 * are public, so a subclass can replace them.
 */
package com.zalterix.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.util.Log;
import com.zalterix.util.PackageUtils;
import com.zalterix.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image off the main thread into the pictures folder, then tells onSuccess or onFail
 * on the main thread.
 */
public class SaveImageHelper {
    protected final NVContext context;

    public SaveImageHelper(NVContext context) {
        this.context = context;
    }

    public void save(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = download(url);
                    // The callback is posted instead of called here because it shows a toast and
                    // sends a broadcast, while this code runs on the worker thread.
                    Utils.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(url, Uri.fromFile(file));
                        }
                    });
                } catch (final Exception e) {
                    // Any failure, from a malformed URL to a write error, ends up here. The
                    // message handed to onFail can be null when the exception carries none.
                    Log.e("unable to save " + url, e);
                    Utils.post(new Runnable() {
                        @Override
                        public void run() {
                            onFail(url, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private File download(String url) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new PackageUtils(context.getContext()).getAppName());
        // The result of mkdirs is not checked. If the folder cannot be created, the
        // FileOutputStream below throws and save reports a failure.
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        // The millisecond prefix keeps names apart across saves, for example <millis>_cat.png. A
        // URL with no last path segment gets image.jpg instead.
        File file = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "image.jpg" : name));
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes. try-with-resources closes
            // both streams, even when an error occurs.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    /**
     * Makes the saved image show in the gallery and says so.
     */
    public void onSuccess(String url, Uri uri) {
        context.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        Toast.makeText(context.getContext(), R.string.media_save_success, Toast.LENGTH_SHORT).show();
    }

    public void onFail(String srcImgURL, String msg) {
        Toast.makeText(context.getContext(), R.string.media_save_fail, Toast.LENGTH_SHORT).show();
    }
}
