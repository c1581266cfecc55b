package com.solrovia.toolbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that keeps several section headers pinned: at its top, at its bottom, or fading as the
 * next section pushes them out. The adapter places the headers in configurePinnedHeaders on every
 * scroll and layout.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

	public interface PinnedHeaderAdapter {
		int getPinnedHeaderCount();

		View getHeaderView(int headerIndex, View convertView, ViewGroup parent);

		void configurePinnedHeaders(PinnedHeaderListView listView);

		int getPinnedHeaderState(int position);
	}

	private static final int TOP = 0, BOTTOM = 1, FADING = 2, INVISIBLE = 3;

	private static final class Header {
		View view;
		int state = INVISIBLE;
		int y;
		int alpha = 255;
	}

	private PinnedHeaderAdapter adapter;
	private Header[] headers = new Header[0];

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter a) {
		adapter = a instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) a : null;
		super.setAdapter(a);
	}

	private void configureHeaders() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getPinnedHeaderCount();
		if (count != headers.length) {
			Header[] next = new Header[count];
			for (int i = 0; i < count; i++) {
				next[i] = i < headers.length ? headers[i] : new Header();
			}
			headers = next;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		for (int i = 0; i < count; i++) {
			Header h = headers[i];
			h.view = adapter.getHeaderView(i, h.view, this);
			if (h.view != null) {
				h.view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				h.view.layout(0, 0, h.view.getMeasuredWidth(), h.view.getMeasuredHeight());
			}
		}
		adapter.configurePinnedHeaders(this);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		configureHeaders();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		configureHeaders();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public int getPinnedHeaderHeight(int viewIndex) {
		View v = headers[viewIndex].view;
		return v == null ? 0 : v.getMeasuredHeight();
	}

	public void setHeaderPinnedAtTop(int viewIndex, int y, boolean animate) {
		Header h = headers[viewIndex];
		h.state = TOP;
		h.y = y;
		h.alpha = 255;
	}

	public void setHeaderPinnedAtBottom(int viewIndex, int y, boolean animate) {
		Header h = headers[viewIndex];
		h.state = BOTTOM;
		h.y = y;
		h.alpha = 255;
	}

	/** Shows the header at the top, sliding and fading out as the row at position nears it. */
	public void setFadingHeader(int viewIndex, int position, boolean fade) {
		Header h = headers[viewIndex];
		View child = getChildAt(position - getFirstVisiblePosition());
		if (child == null || h.view == null) {
			return;
		}
		int height = h.view.getMeasuredHeight();
		h.state = FADING;
		h.y = Math.min(0, child.getBottom() - height);
		h.alpha = fade && height > 0 ? Math.max(0, Math.min(255, 255 * (height + h.y) / height)) : 255;
	}

	public void setHeaderInvisible(int viewIndex, boolean animate) {
		headers[viewIndex].state = INVISIBLE;
	}

	/** The height of the headers pinned at the top. */
	public int getTotalTopPinnedHeaderHeight() {
		int total = 0;
		for (int i = 0; i < headers.length; i++) {
			if (headers[i].state == TOP) {
				total = Math.max(total, headers[i].y + getPinnedHeaderHeight(i));
			}
		}
		return total;
	}

	/**
	 * The list position of the row at y; where y falls between rows, the next row down (direction
	 * 1) or up (-1).
	 */
	public int getPositionAt(int y, int direction) {
		int position = pointToPosition(getPaddingLeft() + 1, y);
		if (position != INVALID_POSITION) {
			return position;
		}
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (direction >= 0 && child.getTop() >= y) {
				return first + i;
			}
			if (direction < 0 && child.getBottom() <= y
					&& (i + 1 == getChildCount() || getChildAt(i + 1).getTop() > y)) {
				return first + i;
			}
		}
		return direction >= 0 ? getLastVisiblePosition() : first;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (Header h : headers) {
			if (h.view == null || h.state == INVISIBLE) {
				continue;
			}
			int save = canvas.save();
			canvas.translate(getPaddingLeft(), h.y);
			if (h.alpha < 255) {
				canvas.saveLayerAlpha(0, 0, h.view.getWidth(), h.view.getHeight(), h.alpha);
			}
			h.view.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}
