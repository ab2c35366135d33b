package com.zalterix.util.image;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for images the app renders and hands to other apps.
 */
public class Screenshot {
    /**
     * A new file PREFIX_yyyyMMdd_HHmmss_SSS.EXT under the shared Pictures/Screenshots directory,
     * which is created when missing.
     */
    public static File getNewScreenshotFile(String prefix, String ext) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + "_" + time + "." + ext);
    }
}
