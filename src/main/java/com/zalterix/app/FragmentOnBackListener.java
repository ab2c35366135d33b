package com.zalterix.app;

/**
 * A fragment that gets the first chance at back; true when it consumed the event.
 */
public interface FragmentOnBackListener {
    boolean onBackPressed(NVActivity activity);
}
