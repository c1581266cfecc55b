package com.solrovia.commonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that reports each scroll of its rows to an {@link OnScrollChangeListener}.
 */
public class CustomListView extends ListView {
	private OnScrollChangeListener onScrollChangeListener;

	public interface OnScrollChangeListener {
		void onScrollChanged(View v, int l, int t, int oldl, int oldt);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
		this.onScrollChangeListener = onScrollChangeListener;
	}

	/** AbsListView calls this on every scroll of its rows. */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangeListener != null) {
			onScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
