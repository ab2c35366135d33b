package com.zalterix.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PaletteUtils {
    /**
     * True when the mean luminance of the bitmap, sampled on a grid of about 32x32 pixels, is
     * above the middle of the range.
     */
    public static boolean isLightTone(Bitmap bmp) {
        int stepX = Math.max(1, bmp.getWidth() / 32);
        int stepY = Math.max(1, bmp.getHeight() / 32);
        long sum = 0;
        int n = 0;
        for (int y = 0; y < bmp.getHeight(); y += stepY) {
            for (int x = 0; x < bmp.getWidth(); x += stepX) {
                int c = bmp.getPixel(x, y);
                sum += (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                n++;
            }
        }
        return n > 0 && sum / n > 128;
    }
}
