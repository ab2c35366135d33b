/*
 * Creates one error TextView on the first non-empty setError and appends it as the last child.
 * Later calls reuse it, hiding it for null or empty text.
 */
package com.zalterix.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around an input that shows an error text under it.
 */
public class TextInputLayout extends LinearLayout {
    private TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setError(CharSequence error) {
        if (errorView == null) {
            // Clearing an error that was never shown creates nothing.
            if (TextUtils.isEmpty(error)) {
                return;
            }
            errorView = new TextView(getContext());
            errorView.setTextColor(0xffff6e6e);
            addView(errorView);
        }
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }

    public CharSequence getError() {
        // A hidden error reads back as null, so setError with null or empty text makes this return
        // null.
        return errorView == null || errorView.getVisibility() != VISIBLE ? null : errorView.getText();
    }
}
