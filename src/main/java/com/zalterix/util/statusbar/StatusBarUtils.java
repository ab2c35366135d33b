package com.zalterix.util.statusbar;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    /**
     * Windows can draw under a translucent status bar from KitKat on.
     */
    public static final boolean STATUS_BAR_ENABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public static void addTranslucentFlags(Window window) {
        if (STATUS_BAR_ENABLE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
