package com.solrovia.commonlib.ui.photoview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solrovia.commonlib.ui.photoview.listener.OnPhotoTapListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Makes a plain ImageView zoomable (pinch, double tap, drag) through the PhotoView library.
 */
public class PhotoAttacher {
    private final PhotoViewAttacher attacher;

    public PhotoAttacher(Context context, ImageView imageView) {
        attacher = new PhotoViewAttacher(imageView);
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTap(view, x, y);
            }
        });
        // The library reports a tap outside the picture as a tap on the view.
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onOutsidePhotoTap();
            }
        });
    }
}
