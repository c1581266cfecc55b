/*
 * Declares one callback, onLoadMore, which takes no arguments and returns nothing.
 */
package com.solrovia.discover.view.recyclerview.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
