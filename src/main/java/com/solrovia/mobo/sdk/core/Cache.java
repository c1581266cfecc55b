package com.solrovia.mobo.sdk.core;

/**
 * {@link com.solrovia.mobo.sdk.config.CacheCleaner} under the name SplashBusiness uses.
 */
public class Cache extends com.solrovia.mobo.sdk.config.CacheCleaner {
}
