/*
 * Sorts largest first: compareSize returns -1 when this file's size is bigger.
 */
package com.solrovia.toolbox.clean;

public class CacheFile extends TrashItem implements Comparable{
	public int refId;
	public int compareTo(Object obj) {
		return compareSize((CacheFile) obj);
	}

	public CacheFile() {
		super(1);
	}

	public int compareSize(CacheFile cacheFile) {
		long sub = size - cacheFile.size;
		return sub > 0 ? -1 : (sub == 0 ? 0 : 1);
	}
}
