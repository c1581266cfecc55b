package com.solrovia.commonlib.ui;

/**
 * Told of the scrolling of an {@link ObservableScrollView}.
 */
public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);

	/** The view reached its top (toTop true) or its bottom. */
	void onScrollEdge(boolean toTop);
}
