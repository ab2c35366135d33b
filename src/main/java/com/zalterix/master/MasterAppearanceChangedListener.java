package com.zalterix.master;

/** Told when the master's theme colour changes; the colour is the tab indicator's. */
public interface MasterAppearanceChangedListener {
    void onMasterAppearanceChanged(int indicatorColor);
}
