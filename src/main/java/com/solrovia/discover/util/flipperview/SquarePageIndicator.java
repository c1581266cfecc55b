package com.solrovia.discover.util.flipperview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of small squares under a looping banner pager: one per real page, the current one lit.
 * It listens to the pager itself and hands every page event on to the listener set on it.
 */
public class SquarePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float size;
	private final float gap;
	private ViewPager.OnPageChangeListener listener;
	private boolean snap;
	private int totalPage;
	private int currentPage;
	private float pageOffset;

	public SquarePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		size = 6 * density;
		gap = 4 * density;
	}

	/** With snap the lit square jumps at page change; without it follows the swipe. */
	public void setSnap(boolean snap) {
		this.snap = snap;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
		requestLayout();
		invalidate();
	}

	public void setViewPager(ViewPager viewPager, int initialPage) {
		viewPager.addOnPageChangeListener(this);
		currentPage = initialPage;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) (getPaddingLeft() + getPaddingRight() + totalPage * size + Math.max(0, totalPage - 1) * gap);
		int h = (int) (getPaddingTop() + getPaddingBottom() + size);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (totalPage <= 0) {
			return;
		}
		float left = getPaddingLeft();
		float top = getPaddingTop();
		paint.setColor(0x80FFFFFF);
		for (int i = 0; i < totalPage; i++) {
			float x = left + i * (size + gap);
			canvas.drawRect(x, top, x + size, top + size, paint);
		}
		float lit = currentPage + (snap ? 0 : pageOffset);
		float x = left + (lit % totalPage) * (size + gap);
		paint.setColor(Color.WHITE);
		canvas.drawRect(x, top, x + size, top + size, paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (totalPage > 0) {
			currentPage = position % totalPage;
			pageOffset = positionOffset;
			invalidate();
		}
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (totalPage > 0) {
			currentPage = position % totalPage;
			invalidate();
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
