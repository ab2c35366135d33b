/*
 * Tests NativeBlurProcess on a 21×21 black bitmap with one white pixel at its centre (10, 10). The
 * checks cover the output size, symmetry around the point, fall-off with distance, an untouched
 * corner and full alpha.
 */
package com.zalterix.util.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBlurProcessTest {
    @Test
    public void spreadsALightPointEvenlyAndKeepsTheSize() {
        Bitmap src = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        src.setPixel(10, 10, Color.WHITE);
        // Radius 2 spreads the point over nearby pixels, so the centre must drop below 255 and
        // stay above 0.
        Bitmap out = new NativeBlurProcess().blur(src, 2f);
        assertEquals(21, out.getWidth());
        int center = Color.red(out.getPixel(10, 10));
        assertTrue(center > 0 && center < 255);
        // Pixels two steps away on either side, across and then down, must match each other.
        assertEquals(out.getPixel(8, 10), out.getPixel(12, 10));
        assertEquals(out.getPixel(10, 8), out.getPixel(10, 12));
        assertTrue(Color.red(out.getPixel(9, 10)) > Color.red(out.getPixel(7, 10)));
        // The corner lies ten pixels from the point on each axis, so it stays pure black.
        assertEquals(Color.BLACK, out.getPixel(0, 0));
        assertEquals(255, Color.alpha(out.getPixel(10, 10)));
    }
}
