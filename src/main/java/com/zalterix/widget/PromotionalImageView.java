/*
 * Displays a community's launch image by passing it to the inherited setImageMedia.
 */
package com.zalterix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.model.Community;

/**
 * Shows a community's promotional (launch) image.
 */
public class PromotionalImageView extends NVImageView {
    public PromotionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The community must be non-null, or this throws before any image is set.
     */
    public void setCommunity(Community community) {
        setImageMedia(community.getLaunchImage());
    }
}
