package com.solrovia.mobo.sdk.utils;

/**
 * The same helpers as {@link com.solrovia.mobo.sdk.util.ToastUtils}, under the package name some callers use.
 */
public class ToastUtils extends com.solrovia.mobo.sdk.util.ToastUtils {
}
