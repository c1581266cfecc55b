package com.solrovia.commonlib.ui;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose subclasses only build page views ({@link #createPageView(int)}). Built pages
 * are kept per adapter (also listed by the pager's view id) and reused when the pager shows a
 * position again, until {@link #releaseViews()} drops them.
 */
public abstract class CustomPagerAdapter extends PagerAdapter {
	private static final SparseArray<SparseArray<View>> pageCache = new SparseArray<SparseArray<View>>();
	private SparseArray<View> pages;
	private int pagerId;

	protected abstract View createPageView(int position);

	/** Drops the pages kept for the pager with the given view id. */
	public static void clearCache(int pagerId) {
		pageCache.remove(pagerId);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (pages == null) {
			pagerId = container.getId();
			pages = new SparseArray<View>();
			pageCache.put(pagerId, pages);
		}
		View view = pages.get(position);
		if (view == null) {
			view = createPageView(position);
			pages.put(position, view);
		}
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** Drops this adapter's kept pages. */
	public void releaseViews() {
		if (pages != null) {
			pages.clear();
			pages = null;
			pageCache.remove(pagerId);
		}
	}
}
