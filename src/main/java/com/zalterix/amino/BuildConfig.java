package com.zalterix.amino;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zalterix.amino.xx";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xx";
    public static final int VERSION_CODE = 10526;
    public static final String VERSION_NAME = "1.8.10526";
    public static final boolean MULTI_DEX = false;
}
