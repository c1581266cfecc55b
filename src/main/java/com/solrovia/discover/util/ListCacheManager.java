package com.solrovia.discover.util;

import android.util.SparseArray;

/**
 * In-memory copy of the first cards of each channel list (at most maxCount), kept while the app
 * runs so a channel page shows its latest cards before its file cache or the server answers.
 */
public class ListCacheManager {

	public static final int maxCount = 20;

	private static final ListCacheManager instance = new ListCacheManager();

	private final SparseArray<KeyedItemList> lists = new SparseArray<KeyedItemList>();

	public static ListCacheManager getInstance() {
		return instance;
	}

	public synchronized KeyedItemList get(int placeId) {
		return lists.get(String.valueOf(placeId).hashCode());
	}

	public synchronized void save(KeyedItemList list) {
		lists.put(list.getKeyHash(), list);
	}

	/**
	 * Stores the longer list after a load-more; with replace false an existing list of the place
	 * is kept.
	 */
	public synchronized void saveAppend(KeyedItemList list, boolean replace) {
		if (replace || lists.get(list.getKeyHash()) == null) {
			lists.put(list.getKeyHash(), list);
		}
	}
}
