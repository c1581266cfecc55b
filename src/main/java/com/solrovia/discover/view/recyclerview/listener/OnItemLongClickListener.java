/*
 * Declares one callback that receives a long-pressed view and its integer position.
 */
package com.solrovia.discover.view.recyclerview.listener;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
