package com.solrovia.mobonews;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  private static final String APPLICATION_ID = "com.tormelin_yy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "anzhimarket";
  public static final int VERSION_CODE = 10300;
  public static final String VERSION_NAME = "1.3.0";
}
