package com.zalterix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.zalterix.model.Media;
import com.zalterix.util.Utils;
import com.zalterix.util.image.NVImageLoader;

/**
 * An image view that loads its URL through the "imageLoader" service once it is laid out.
 */
public class NVImageView extends NetworkImageView {
    public NVImageView(Context context) {
        super(context);
    }

    public NVImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NVImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        NVImageLoader loader = Utils.getNVContext(getContext()).getService("imageLoader");
        setImageUrl(url, loader);
    }

    public void setImageMedia(Media media) {
        setImageUrl(media == null ? null : media.url);
    }
}
