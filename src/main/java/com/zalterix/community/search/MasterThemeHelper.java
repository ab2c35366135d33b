package com.zalterix.community.search;

import android.graphics.drawable.Drawable;

import com.zalterix.app.NVContext;

/**
 * The master's dynamic theme background: a screen saves the picture behind it, and the community
 * search it opens draws the same picture.
 */
public class MasterThemeHelper {
    private static Drawable dynamicThemeBg;

    public MasterThemeHelper(NVContext context) {
    }

    public void saveDynamicThemeBg(Drawable bg) {
        dynamicThemeBg = bg;
    }

    public Drawable getDynamicThemeBg() {
        return dynamicThemeBg;
    }
}
