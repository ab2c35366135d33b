package com.zalterix.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.share.elements.BaseElement;

/**
 * One cell of the share dialog's grid: a target's icon over its label.
 */
public class ShareTargetCellLayout extends LinearLayout {
    public ShareTargetCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShareTarget(BaseElement element) {
        ((ImageView) findViewById(android.R.id.icon)).setImageResource(element.icon);
        ((TextView) findViewById(android.R.id.text1)).setText(element.label);
    }
}
