package com.beltalin.sixtysecond;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltalin.sixtysecond";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.2.1";
  @Deprecated
  public static final String PACKAGE_NAME = "com.beltalin.sixtysecond";
}
