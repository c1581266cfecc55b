package com.solrovia.mobo.sdk.utils;

/**
 * The same helpers as {@link com.solrovia.mobo.sdk.util.BitmapUtils}, under the package name some callers use.
 */
public class BitmapUtils extends com.solrovia.mobo.sdk.util.BitmapUtils {
}
