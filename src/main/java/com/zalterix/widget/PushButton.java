package com.zalterix.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalterix.amino.R;

/**
 * A rounded button filled with one colour; its label is a child view.
 */
public class PushButton extends FrameLayout {
    public PushButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setColor(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(getResources().getDimension(R.dimen.push_button_corner_radius));
        d.setColor(color);
        setBackgroundDrawable(d);
    }
}
