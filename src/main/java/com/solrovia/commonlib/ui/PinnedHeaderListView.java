package com.solrovia.commonlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the section at its top pinned in place; the next section's
 * header pushes it up. The adapter says per position how the header shows.
 */
public class PinnedHeaderListView extends ListView {
	private static final int MAX_ALPHA = 255;

	private PinnedHeaderAdapter adapter;
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;

	public interface PinnedHeaderAdapter {
		/** 0 hides the pinned header, 1 shows it, 2 lets the next section's header push it up. */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/** Places the pinned header for the given first visible position. */
	public void configureHeaderView(int position) {
		if (headerView == null || adapter == null) {
			return;
		}
		// The adapter counts its own rows, without the list's header views.
		int dataPosition = position - getHeaderViewsCount();
		switch (adapter.getPinnedHeaderState(dataPosition)) {
		case 1:
			adapter.configurePinnedHeader(headerView, dataPosition, MAX_ALPHA);
			if (headerView.getTop() != 0) {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
			headerVisible = true;
			break;
		case 2:
			View firstView = getChildAt(0);
			int bottom = firstView == null ? headerHeight : firstView.getBottom();
			int y = bottom < headerHeight ? bottom - headerHeight : 0;
			int alpha = bottom < headerHeight ? MAX_ALPHA * (headerHeight + y) / headerHeight : MAX_ALPHA;
			adapter.configurePinnedHeader(headerView, dataPosition, alpha);
			if (headerView.getTop() != y) {
				headerView.layout(0, y, headerWidth, headerHeight + y);
			}
			headerVisible = true;
			break;
		default:
			headerVisible = false;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible && headerView != null) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
