package com.solrovia.mobo.sdk.utils;

/**
 * The same helpers as {@link com.solrovia.mobo.sdk.util.StringUtils}, under the package name some callers use.
 */
public class StringUtils extends com.solrovia.mobo.sdk.util.StringUtils {
}
