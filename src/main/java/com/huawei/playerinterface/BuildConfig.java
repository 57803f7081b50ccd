package com.huawei.playerinterface;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.huawei.playerinterface";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10103304;
  public static final String VERSION_NAME = "1.1.3.304";
  // Fields from build type: debug
  public static final String BUILD_TIME = "2019-01-31 19:17:53";
}
