/*
 * Builds rows from the common_item_empty layout with a holder that keeps no views, so binding
 * ignores the content, image loader and context and leaves the row as inflated.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.view.View;

import com.solrovia.discover.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ContentCreator extends NewsCardCreator {

    private static final String TAG = "CreatorEmpty";

    public ContentCreator() {
        super(R.layout.common_item_empty);
    }

    @Override
    protected ViewHolder createViewHolder(Context context, View rootView) {
        return new EmptyViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, Object content, ImageLoader imageLoader, final Context context) {
    }

    /**
     * Marker holder, since the empty layout needs no view references.
     */
    public static class EmptyViewHolder implements ViewHolder{

    }
}
