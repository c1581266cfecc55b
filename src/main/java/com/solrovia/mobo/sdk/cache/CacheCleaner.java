package com.solrovia.mobo.sdk.cache;

/**
 * {@link com.solrovia.mobo.sdk.config.CacheCleaner} under the name some callers use.
 */
public class CacheCleaner extends com.solrovia.mobo.sdk.config.CacheCleaner {
}
