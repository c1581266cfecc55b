package com.solrovia.commonlib.ui.photoview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrovia.commonlib.ui.photoview.listener.OnPhotoTapListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Zoomable ImageView (PhotoView library). Unless {@link #setIsClickFinish(boolean)} turns it off,
 * a single tap closes the screen that shows it.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    private boolean isClickFinish = true;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (onPhotoTapListener != null) {
                    onPhotoTapListener.onPhotoTap(view, x, y);
                }
                finishOnClick();
            }
        });
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (onPhotoTapListener != null) {
                    onPhotoTapListener.onOutsidePhotoTap();
                }
                finishOnClick();
            }
        });
    }

    public void setIsClickFinish(boolean isClickFinish) {
        this.isClickFinish = isClickFinish;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    private void finishOnClick() {
        if (isClickFinish && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
