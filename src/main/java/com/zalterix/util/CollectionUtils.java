package com.zalterix.util;

import java.util.Collection;

public class CollectionUtils {
    /** The size, 0 for null. */
    public static int getSize(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
