/*
 * Callback for a view to report its new width and height.
 */
package com.zalterix.widget;

public interface OnSizeChangedListener {
    void onSizeChanged(int w, int h);
}
