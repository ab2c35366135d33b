package com.zalterix.transition;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose child changes animate with the given transition, or at once when it is null.
 */
public class TransitionLayout extends FrameLayout {
    public TransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionManager(LayoutTransition transition) {
        setLayoutTransition(transition);
    }
}
