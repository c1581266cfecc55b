package com.solrovia.commonlib.ui.photoview.listener;

import android.view.View;

/**
 * Told of single taps on a zoomable photo: on the picture (x and y as fractions of its width and
 * height), or on the view outside the picture.
 */
public interface OnPhotoTapListener {
	void onPhotoTap(View view, float x, float y);

	void onOutsidePhotoTap();
}
