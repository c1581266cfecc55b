package com.solrovia.discover.view.recyclerview.listener;

import android.view.View;

/**
 * The footer a LRecyclerView shows under its items while paging.
 */
public interface LoadMoreView {
    void reset();

    void showLoading();

    void showNormal();

    void showNoMore();

    View getFootView();
}
