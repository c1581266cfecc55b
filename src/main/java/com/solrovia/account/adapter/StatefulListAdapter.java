/*
 * Base for list adapters that switch between a loading view and an empty view next to their
 * ListView. Subclasses must set the list view, context, loader and container before either method
 * is called. setLoading shows the container and adds the loader's view only when the container is
 * empty, or clears and hides it. showEmpty hides loading, inflates the empty view once, sets its
 * text, adds it to the list's parent and sets it as the list's empty view, logging any exception.
 */
package com.solrovia.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.loadingstate.PageStateView;
import com.solrovia.mobo.sdk.util.Logger;

/**
 * 页面加载状态显示
 */
public abstract class StatefulListAdapter extends BaseAdapter {
	protected ListView listView;
	protected Context context;
	protected PageStateView loader;
	protected FrameLayout container;
	protected View emptyView;

	protected void showEmpty(int resId, int emptyStyle) {
		setLoading(false);
		// The empty view is inflated only once and reused by later calls.
		if (emptyView == null)
			emptyView = View.inflate(context, R.layout.download_empty, null);
		try {
			TextView empty_text = (TextView) emptyView
					.findViewById(R.id.empty_text);
			empty_text.setText(resId);
			ViewGroup parent = ((ViewGroup) listView.getParent());
			parent.addView(emptyView);
			listView.setEmptyView(emptyView);
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	protected void setLoading(boolean isLoading) {
		if (isLoading) {
			container.setVisibility(View.VISIBLE);
			// The loader's view is added only into an empty container, so repeated calls never add
			// it twice.
			if(container.getChildCount() == 0)
				container.addView(loader.getContainer());
			loader.showState(container, PageStateView.STATE_LOADING);
		} else {
			container.removeAllViews();
			container.setVisibility(View.GONE);
		}
	}
}
