package com.zalterix.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A custom button of the share dialog: its text with its icon above.
 */
public class ShareDialogButton extends TextView {
    public ShareDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
}
