package com.solrovia.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder that shows one item of type T.
 */
public abstract class AbstractRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
