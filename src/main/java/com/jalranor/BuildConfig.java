package com.jalranor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.cyvoro.vod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SABCMobileFlavour";
  public static final int VERSION_CODE = 118;
  public static final String VERSION_NAME = "4.0.4";
  public static final String BASE_PATTERN = "YOUR_BASE_PATTERN";
  public static final String BASE_IV = "YOUR_BASE_IV";
  public static final String MANGO_ANALYTICS_DEVICE_ID = "3";
  public static final String MANGO_ANALYTICS_PLATFORM = "Android";
}
