/*
 * Answers questions about installed apps through the package manager of the context it was built
 * with: this app's display label, and whether a package name is installed.
 */
package com.zalterix.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    private final Context context;

    public PackageUtils(Context context) {
        this.context = context;
    }

    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public boolean isInstalled(String packageName) {
        try {
            // Flags 0 asks for no extra info, because only whether the lookup succeeds matters; an
            // unknown name throws.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
