/*
 * Paging state for one item, kept by InfoCacheManager and serialized inside CachedInfoMap.
 */
package com.solrovia.discover.util.cache;

import java.io.Serializable;

public class CacheInfo implements Serializable {
	public int total = 0;
	public int currentPage = 0;
	public boolean isRefreshed=false;
	public long timestamp=0;
	public boolean isFinished = false;

}
