package com.zalterix.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.github.mmin18.widget.RealtimeBlurView;
import com.zalterix.amino.R;

/** Full-screen dialog whose content lies over a blur of the screen behind it. */
public class RealtimeBlurDialog extends Dialog {
    private final RealtimeBlurView blurView;
    private final ViewGroup container;

    public RealtimeBlurDialog(Context context) {
        super(context, R.style.CustomDialog);
        super.setContentView(R.layout.dialog_realtime_blur_layout);
        blurView = (RealtimeBlurView) findViewById(R.id.nv_realtime_blur);
        container = (ViewGroup) findViewById(R.id.container);
    }

    public RealtimeBlurView getRealtimeBlurView() {
        return blurView;
    }

    /** The layout goes into the container over the blur. */
    @Override
    public void setContentView(int layoutResID) {
        container.removeAllViews();
        getLayoutInflater().inflate(layoutResID, container);
    }
}
