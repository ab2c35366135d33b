package com.digits.sdk.android.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalterix.amino.R;

/**
 * Stand-in for the Digits SDK's state button: a text, a progress spinner and a success mark
 * (dgts__state_button, dgts__state_progress, dgts__state_success), one shown at a time.
 */
public class StateButton extends FrameLayout {
    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dgts__state_button, this);
    }

    public void showProgress() {
        show(false, true);
    }

    /** Back to the text, ready to try again. */
    public void showError() {
        show(true, false);
    }

    private void show(boolean text, boolean progress) {
        findViewById(R.id.dgts__state_button).setVisibility(text ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.dgts__state_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
    }
}
