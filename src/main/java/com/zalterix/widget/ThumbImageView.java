/*
 * Adds no behaviour of its own; its three constructors forward to NVImageView's, so the view can
 * be built in code, from XML, or with a style.
 */
package com.zalterix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The NVImageView used for avatars and community icons.
 */
public class ThumbImageView extends NVImageView {
    public ThumbImageView(Context context) {
        super(context);
    }

    public ThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
