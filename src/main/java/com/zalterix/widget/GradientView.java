/*
 * Custom view whose colours and radius come only from the setters and are zero until set; each
 * setter invalidates, and onDraw rebuilds the gradient shader from the current size and colours.
 */
package com.zalterix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints a top-to-bottom gradient between two colours in a rectangle with rounded corners.
 */
public class GradientView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int radius;
    private int startColor;
    private int endColor;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new shader on every draw keeps the gradient matched to the current height after a
        // resize.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        rect.set(0, 0, getWidth(), getHeight());
        // The radius is used for both corner axes; with radius 0 the corners are square.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
