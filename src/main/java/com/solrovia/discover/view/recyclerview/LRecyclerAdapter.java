package com.solrovia.discover.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter: the header views first, then the inner adapter's items, then the footer
 * that the LRecyclerView hands in.
 */
public class LRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 10000;
    private static final int TYPE_HEADER_BASE = 10001;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<View>();
    private View footerView;

    public LRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    void setFooterView(View view) {
        footerView = view;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + (innerAdapter == null ? 0 : innerAdapter.getItemCount()) + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int inner = position - headerViews.size();
        if (innerAdapter != null && inner < innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType == TYPE_FOOTER) {
            fixed = footerView;
        } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            fixed = headerViews.get(viewType - TYPE_HEADER_BASE);
        }
        if (fixed == null) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (fixed.getLayoutParams() == null) {
            fixed.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(fixed) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - headerViews.size();
        if (position >= headerViews.size() && innerAdapter != null && inner < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, inner);
        }
    }
}
