package com.solrovia.commonlib.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.PullDownListView;
import com.solrovia.commonlib.ui.PullToRefreshListView;
import com.solrovia.mobo.sdk.request.RequestBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Adapter of a paged list. Subclasses request a page in {@link #loadData(String)} and hand it to
 * {@link #appendData}, or report {@link #onLoadFailed()}. The base loads the next page when the
 * list is scrolled near its end, refreshes on a pull of the list's pull-to-refresh view, shows the
 * load state in a footer under the list and reports it to {@link #onRefreshState(int)}. Rows are
 * built through the four view hooks unless a subclass overrides getView. Subclasses register
 * their events in {@link #addSystemEvent()}; that runs while the list is on screen.
 */
public abstract class BaseListAdapter<T, E> extends BaseAdapter implements EventListener, AbsListView.OnScrollListener {
	public static final int STATE_LOADING = 0;
	public static final int STATE_EMPTY = 1;
	public static final int STATE_LOADED = 2;
	public static final int STATE_NO_MORE = 3;
	public static final int STATE_ERROR = 4;

	protected Context context;
	protected ListView listView;
	/** The list itself when it is a PullToRefreshListView, else null. */
	protected PullToRefreshListView pullListView;
	/** Address of the first page. */
	protected String url;
	protected List<T> dataList = new ArrayList<T>();
	protected LoadingFooter loadingFooter;
	private ListCallbacks.DataItemClickListener dataItemClickListener;
	private int loadThreshold = 2;
	private boolean loading;
	private boolean hasMore = true;
	/** The rows are local only (no address to load from): no further page is loaded. */
	private boolean localMode;
	private int pageIndex;
	/** Set by refresh() until its load ends: a page that it brings goes on top of the rows shown. */
	private boolean refreshing;

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public BaseListAdapter(Context context, ListView listView, String url) {
		this.context = context;
		this.listView = listView;
		this.url = url;
		PullDownListView.RefreshListener refreshListener = new PullDownListView.RefreshListener() {
			@Override
			public void refresh() {
				BaseListAdapter.this.refresh();
			}
		};
		if (listView instanceof PullToRefreshListView) {
			pullListView = (PullToRefreshListView) listView;
			pullListView.setOnRefreshListener(refreshListener);
		} else if (listView.getParent() instanceof PullDownListView) {
			((PullDownListView) listView.getParent()).setRefreshListioner(refreshListener);
		}
		loadingFooter = new LoadingFooter(context);
		listView.addFooterView(loadingFooter.view, null, false);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int dataPosition = position - BaseListAdapter.this.listView.getHeaderViewsCount();
				if (dataPosition >= 0 && dataPosition < dataList.size()) {
					onDataItemClick(view, dataPosition);
				}
			}
		});
		listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				addSystemEvent();
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				removeSystemEvent();
			}
		});
		if (listView.getWindowToken() != null) {
			addSystemEvent();
		}
		// The adapter shows itself in the list; hosts need not set it.
		listView.setAdapter(this);
	}

	// ---- view hooks, used by the default getView ----

	/** A view of its own for this position (a header or placeholder row), or null for a data row. */
	protected abstract View createItemView(int position);

	/** A new view for a data row showing the item. */
	protected abstract View getHolderView(Object item);

	/** The holder kept in the row view's tag. */
	protected abstract Object createHolder(View itemView);

	protected abstract void bindView(Object holder, T item, int position);

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T item = getItem(position);
		View view = createItemView(position);
		if (view == null) {
			view = convertView;
			if (view == null || view.getTag() == null) {
				view = getHolderView(item);
				view.setTag(createHolder(view));
			}
		}
		bindView(view.getTag(), item, position);
		return view;
	}

	// ---- loading ----

	/** Loads the first page. */
	public void loadData() {
		loadData(url);
	}

	/**
	 * Requests a page: the first page's address, or for a paged address the next page's. Overrides
	 * call this first, then send their request.
	 */
	protected void loadData(String param) {
		loading = true;
		setState(STATE_LOADING);
	}

	/** Starts over from the first page; overrides reset their own paging first. */
	public void refresh() {
		hasMore = true;
		pageIndex = 0;
		refreshing = true;
		loadData(url);
	}

	/** Shows the list's top before a refresh that the list view starts. */
	public void prepareRefresh() {
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	public void onLoadMore() {
		loadData(pageIndex > 0 ? RequestBuilder.buildPageUrl(url, pageIndex + 1) : url);
	}

	/** What tells rows apart: the rows shown that a new page holds again leave their old place. */
	protected Object rowKey(T item) {
		return item;
	}

	/**
	 * Adds a loaded page: under the rows shown, or on top of them when a refresh asked for it.
	 *
	 * @param items the page's rows
	 * @param lastPage no page follows this one
	 * @param pageIndex the page's number for paged addresses, 0 when the subclass pages by itself
	 * @param clear the page starts over (a refresh), so the rows shown so far are dropped
	 */
	protected void appendData(List<T> items, boolean lastPage, int pageIndex, boolean clear) {
		loading = false;
		if (clear) {
			dataList.clear();
		}
		if (items != null) {
			Set<Object> keys = new HashSet<Object>();
			for (T item : items) {
				keys.add(rowKey(item));
			}
			for (Iterator<T> it = dataList.iterator(); it.hasNext(); ) {
				if (keys.contains(rowKey(it.next()))) {
					it.remove();
				}
			}
			dataList.addAll(refreshing ? 0 : dataList.size(), items);
		}
		hasMore = !lastPage;
		this.pageIndex = pageIndex;
		notifyDataSetChanged();
		endPullRefresh();
		setState(dataList.isEmpty() ? STATE_EMPTY : lastPage ? STATE_NO_MORE : STATE_LOADED);
	}

	protected void onLoadFailed() {
		loading = false;
		endPullRefresh();
		setState(STATE_ERROR);
	}

	public void setLoadThreshold(int loadThreshold) {
		this.loadThreshold = loadThreshold;
	}

	/** Marks the rows as a placeholder for "no data": no further page is loaded. */
	public void setNoData(boolean noData) {
		if (noData) {
			hasMore = false;
		}
	}

	public void setLocalMode(boolean localMode) {
		this.localMode = localMode;
	}

	public void clearData() {
		dataList.clear();
		notifyDataSetChanged();
	}

	/** Replaces the rows. */
	public void setDataList(List<T> items) {
		dataList.clear();
		dataList.addAll(items);
		notifyDataSetChanged();
	}

	public void showError() {
		setState(STATE_ERROR);
	}

	public void showNoData() {
		setState(STATE_EMPTY);
	}

	/** Told of the load state (STATE_*) each time it changes. */
	protected void onRefreshState(int state) {
	}

	private void setState(int state) {
		if (state != STATE_LOADING) {
			refreshing = false;
		}
		if (loadingFooter != null) {
			loadingFooter.setState(state);
		}
		onRefreshState(state);
	}

	private void endPullRefresh() {
		if (pullListView != null) {
			pullListView.onRefreshComplete();
		} else if (listView != null && listView.getParent() instanceof PullDownListView) {
			((PullDownListView) listView.getParent()).onRefreshComplete();
		}
	}

	// ---- list callbacks ----

	/** A data row (not a header or footer) was tapped. */
	protected void onDataItemClick(View view, int position) {
	}

	public void setDataItemClickListener(ListCallbacks.DataItemClickListener listener) {
		this.dataItemClickListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (dataItemClickListener != null) {
			dataItemClickListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (!loading && hasMore && !localMode && !dataList.isEmpty()
				&& firstVisibleItem + visibleItemCount >= totalItemCount - loadThreshold) {
			onLoadMore();
		}
	}

	// ---- events ----

	/** Registers the adapter's events; runs when the list comes on screen. */
	protected void addSystemEvent() {
	}

	/** Undoes {@link #addSystemEvent()}; runs when the list leaves the screen. */
	protected void removeSystemEvent() {
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
	}

	/**
	 * The row under the list showing the load state (layout footer_wait): a spinner while loading,
	 * a text otherwise. After an error a tap on it loads again.
	 */
	public class LoadingFooter {
		public final View view;
		private final ProgressBar progressBar;
		private final TextView textView;

		LoadingFooter(Context context) {
			view = View.inflate(context, R.layout.footer_wait, null);
			progressBar = (ProgressBar) view.findViewById(R.id.foot_progress);
			textView = (TextView) view.findViewById(R.id.loading_text);
		}

		public void setState(final int state) {
			view.setVisibility(state == STATE_LOADED ? View.GONE : View.VISIBLE);
			progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
			if (state == STATE_LOADING) {
				textView.setText(R.string.discover_loading);
			} else if (state == STATE_EMPTY) {
				textView.setText(R.string.common_empty_tip);
			} else if (state == STATE_NO_MORE) {
				textView.setText(R.string.common_listview_end_no_more);
			} else if (state == STATE_ERROR) {
				textView.setText(R.string.common_network_refresh);
			}
			view.setOnClickListener(state != STATE_ERROR ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onLoadMore();
				}
			});
		}

		/** Shows a text in place of the state's own. */
		public void showMessage(String message) {
			view.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			textView.setText(message);
		}

		public void hide() {
			view.setVisibility(View.GONE);
		}
	}
}
