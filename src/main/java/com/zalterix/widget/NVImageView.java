package com.zalterix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalterix.model.Media;
import com.zalterix.util.Utils;
import com.zalterix.util.image.NVImageLoader;

/**
 * An image view that loads its URL through the "imageLoader" service once it is laid out. A
 * picture it shows stays until another one is set.
 */
public class NVImageView extends NetworkImageView {
    private boolean settingUrl;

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

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        settingUrl = true;
        super.setImageUrl(url, imageLoader);
        settingUrl = false;
    }

    /**
     * NetworkImageView also clears the picture (with a null bitmap) when the view leaves the window
     * and when it is laid out without a URL; only a new URL clears it here.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null || settingUrl) {
            super.setImageBitmap(bm);
        }
    }

    public void setImageMedia(Media media) {
        setImageUrl(media == null ? null : media.url);
    }
}
