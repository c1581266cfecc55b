/*
 * Declares one callback that receives an item's view and its integer position.
 */
package com.solrovia.discover.view.recyclerview.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
