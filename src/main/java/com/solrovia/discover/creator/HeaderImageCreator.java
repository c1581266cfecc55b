/*
 * Binds the discover list header row. The constructor hands the header layout to NewsCardCreator,
 * createViewHolder finds the recent-text strip, and bindViewHolder, only for NewsCard data, makes
 * a tap on that strip fire HEADER_REFRESH_CLICK on the EventBus. No card field is shown in this
 * row.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;
import com.solrovia.discover.model.NewsCard;

public class HeaderImageCreator extends NewsCardCreator {

	public HeaderImageCreator() {
		super(R.layout.discover_list_header_image_item);
	}

	@Override
	protected ViewHolder createViewHolder(Context context, View convertView) {
		HeaderViewHolder holder = new HeaderViewHolder();
		holder.recentTextLayout = (RelativeLayout) convertView.findViewById(R.id.rly_recent_text);
		return holder;
	}

	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Object data,
								  ImageLoader imageLoader, final Context context) {
		// The cast expects a holder built by createViewHolder above; any other holder type throws
		// ClassCastException.
		HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

		if (!(data instanceof NewsCard)) {
			return;
		}

		// Same event the ad row's refresh strip fires, so both rows lead to one refresh handler.
		holder.recentTextLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventBus.fireEvent(EventType.HEADER_REFRESH_CLICK);
			}
		});


	}

	public static class HeaderViewHolder implements ViewHolder {

		public RelativeLayout recentTextLayout ;
	}
}
