package com.solrovia.discover.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.solrovia.discover.view.recyclerview.listener.OnLoadMoreListener;
import com.solrovia.discover.view.recyclerview.view.MoreFooter;

/**
 * A RecyclerView that pages: when scrolling stops at the last row it shows the loading footer and
 * asks its OnLoadMoreListener for more, until setNoMore. It has no pull-to-refresh header.
 */
public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int dx, int dy);

        void onScrollStateChanged(int newState);
    }

    private final MoreFooter footer;
    private LScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean noMore;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new MoreFooter(context);
    }

    /** There is no refresh header, so pulling never refreshes; kept for the callers' setting. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerAdapter) {
            ((LRecyclerAdapter) adapter).setFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /** A page has arrived; more may follow. */
    public void loadMoreComplete() {
        loading = false;
        footer.showNormal();
    }

    /** noMore stops paging; showFooter says whether the "no more" row is shown. */
    public void setNoMore(boolean noMore, boolean showFooter) {
        loading = false;
        this.noMore = noMore;
        footer.setState(noMore ? MoreFooter.LoadState.NoMore : MoreFooter.LoadState.Normal, showFooter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            if (dy > 0) {
                scrollListener.onScrollDown();
            } else if (dy < 0) {
                scrollListener.onScrollUp();
            }
            scrollListener.onScrolled(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && loadMoreListener != null && !loading && !noMore
                && getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            loading = true;
            footer.showLoading();
            loadMoreListener.onLoadMore();
        }
    }
}
