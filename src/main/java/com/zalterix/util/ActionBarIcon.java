/*
 * Draws one glyph of an icon font as a square drawable, centered in its bounds. The font is loaded
 * from assets once and shared by all instances through a static field. Each icon keeps its own
 * paint, so alpha and color filter changes affect only that icon.
 */
package com.zalterix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * An action bar icon drawn from an icon-font glyph string (R.string.fa_*), white, 24dp.
 */
public class ActionBarIcon extends Drawable {
    static Typeface iconFont;

    final String glyph;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int size;

    public ActionBarIcon(Context context, int glyphRes) {
        glyph = context.getString(glyphRes);
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
        }
        size = (int) Utils.dpToPx(context, 24);
        paint.setTypeface(iconFont);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is 80% of the square's side, leaving a margin; a 48px square gets 38.4px text.
        paint.setTextSize(size * 0.8f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down to center the glyph vertically; an ascent of -30 and a descent of 8 shift it down
        // by 11.
        canvas.drawText(glyph, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
