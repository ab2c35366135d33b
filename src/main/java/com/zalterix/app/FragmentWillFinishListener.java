package com.zalterix.app;

/**
 * A fragment told before its activity finishes.
 */
public interface FragmentWillFinishListener {
    void willFinish(NVActivity activity);
}
