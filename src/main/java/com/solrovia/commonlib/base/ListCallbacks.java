package com.solrovia.commonlib.base;

/**
 * Callbacks a {@link BaseListAdapter} gives to others.
 */
public interface ListCallbacks {

	/** Told of every scroll of the adapter's list. */
	interface DataItemClickListener {
		void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}
}
