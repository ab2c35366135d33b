package com.zalterix.util.crashlytics;

import com.zalterix.util.Log;

public class OomHelper {
    /**
     * Reports an OutOfMemoryError with the heap it ran out of; other errors are not its concern.
     */
    public static void test(Throwable e) {
        if (e instanceof OutOfMemoryError) {
            Runtime rt = Runtime.getRuntime();
            Log.e("out of memory: max " + rt.maxMemory() / 1024 + "K, used " + (rt.totalMemory() - rt.freeMemory()) / 1024 + "K", e);
        }
    }
}
