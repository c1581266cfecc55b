package com.solrovia.mobo.sdk.stats;

/**
 * The name some files import for com.solrovia.mobo.sdk.analytics.Analytics.
 */
public class Analytics extends com.solrovia.mobo.sdk.analytics.Analytics {
}
