package com.calravel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.publicmediaapps.kacu";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "kacu";

  public static final int VERSION_CODE = 336;

  public static final String VERSION_NAME = "4.5.21";
}
