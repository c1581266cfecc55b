package com.solrovia.mobo.sdk.utils.datetime;

/**
 * {@link com.solrovia.mobo.sdk.util.date.DateUtils} under the name UserInfoHelper uses.
 */
public class DateUtils extends com.solrovia.mobo.sdk.util.date.DateUtils {
}
