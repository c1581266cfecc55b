package com.solrovia.mobo.sdk.utils;

/**
 * The same helpers as {@link com.solrovia.mobo.sdk.util.PrefsUtil}, under the package name some callers use.
 */
public class PrefsUtil extends com.solrovia.mobo.sdk.util.PrefsUtil {
}
