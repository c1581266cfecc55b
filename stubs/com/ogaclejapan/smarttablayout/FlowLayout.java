// Stand-in for the FlowLayout that the app's SmartTabLayout build bundles
// (com.ogaclejapan.smarttablayout.FlowLayout); the served SmartTabLayout has none. It lays its
// children out left to right and starts a new row when one does not fit.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

	private int horizontalSpacing;
	private int verticalSpacing;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpacing(int spacing) {
		horizontalSpacing = spacing;
		requestLayout();
	}

	public void setVerticalSpacing(int spacing) {
		verticalSpacing = spacing;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int maxRight = getPaddingLeft() + getPaddingRight();
		int height = layoutRows(bounded ? widthSize : Integer.MAX_VALUE, widthMeasureSpec, heightMeasureSpec, false);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				maxRight = Math.max(maxRight, child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight());
			}
		}
		int width = bounded ? widthSize : maxRight;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutRows(r - l, 0, 0, true);
	}

	/** Places (or, when measuring, measures) the children in rows; returns the height taken. */
	private int layoutRows(int width, int widthMeasureSpec, int heightMeasureSpec, boolean place) {
		int right = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (!place) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += rowHeight + verticalSpacing;
				rowHeight = 0;
			}
			if (place) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + horizontalSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
		return y + rowHeight + getPaddingBottom();
	}
}
