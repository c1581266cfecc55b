package com.solrovia.toolbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the header of the group at the top pinned over the rows; a tap on
 * the pinned header toggles that group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	/** Supplies the pinned header view and fills it for a group. */
	public interface HeaderAdapter {
		View createPlaceholderView();

		void configurePinnedHeader(View header, int groupPosition);
	}

	private HeaderAdapter headerAdapter;
	private View header;
	private int headerWidth;
	private int headerHeight;
	private int headerGroup = -1;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnHeaderUpdateListener(HeaderAdapter adapter) {
		headerAdapter = adapter;
		header = adapter != null ? adapter.createPlaceholderView() : null;
		requestLayout();
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	/** Expands a group and brings it to the top. */
	public void scrollToGroup(int groupPosition) {
		expandGroup(groupPosition);
		setSelectedGroup(groupPosition);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (header != null) {
			measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			headerWidth = header.getMeasuredWidth();
			headerHeight = header.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (header != null) {
			header.layout(0, 0, headerWidth, headerHeight);
			updateHeader();
		}
	}

	private void updateHeader() {
		if (header == null || getCount() == 0) {
			return;
		}
		int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
		if (group < 0) {
			return;
		}
		headerAdapter.configurePinnedHeader(header, group);
		headerGroup = group;
		// The next group's header pushes the pinned one up.
		int offset = 0;
		int nextPos = getFlatListPosition(getPackedPositionForGroup(group + 1));
		View next = getChildAt(nextPos - getFirstVisiblePosition());
		if (next != null && next.getTop() < headerHeight) {
			offset = next.getTop() - headerHeight;
		}
		header.layout(0, offset, headerWidth, headerHeight + offset);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (header != null && headerGroup >= 0 && isGroupExpanded(headerGroup)) {
			drawChild(canvas, header, getDrawingTime());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (header != null && headerGroup >= 0 && isGroupExpanded(headerGroup) && header.isEnabled()
				&& ev.getY() <= header.getBottom() && ev.getAction() == MotionEvent.ACTION_UP) {
			collapseGroup(headerGroup);
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		updateHeader();
		invalidate();
	}
}
