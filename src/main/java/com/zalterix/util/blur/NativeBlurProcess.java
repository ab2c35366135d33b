/*
 * Blurs a bitmap in plain Java. blur copies its pixels into an int array, runs three
 * horizontal-then-vertical box-blur pairs through a second buffer, and writes the result into a
 * new ARGB_8888 bitmap. boxBlur keeps a running per-channel sum along each line, and clamp repeats
 * the edge pixels past the borders.
 */
package com.zalterix.util.blur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: three box blur passes each way, which come close to a gaussian of the radius.
 */
public class NativeBlurProcess {

    public Bitmap blur(Bitmap original, float radius) {
        // The radius is truncated and held at least 1; e.g. 0.5 gives r = 1, which is a 3-pixel
        // window.
        int w = original.getWidth(), h = original.getHeight(), r = Math.max(1, (int) radius);
        int[] px = new int[w * h];
        int[] tmp = new int[w * h];
        original.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, w, h, r, true);
            boxBlur(tmp, px, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h, step = horizontal ? 1 : w, n = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = horizontal ? l * w : l;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[base + clamp(i, len) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                // Each channel is the window sum divided by n. The window then slides one pixel:
                // the entering pixel is added and the leaving one subtracted.
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[base + clamp(i + r + 1, len) * step], 1);
                add(sum, in[base + clamp(i - r, len) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 0xff);
        sum[2] += sign * ((c >> 8) & 0xff);
        sum[3] += sign * (c & 0xff);
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : i >= len ? len - 1 : i;
    }
}
