package com.solrovia.mobo.sdk.utils;

/**
 * The same helpers as {@link com.solrovia.mobo.sdk.util.NetworkUtils}, under the package name some callers use.
 */
public class NetworkUtils extends com.solrovia.mobo.sdk.util.NetworkUtils {
}
