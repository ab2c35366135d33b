/*
 * Null, empty and whitespace-only strings all count as empty here.
 */
package com.zalterix.util;

public class StringUtils {
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
