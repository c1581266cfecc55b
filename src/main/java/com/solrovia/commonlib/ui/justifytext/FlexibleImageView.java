package com.solrovia.commonlib.ui.justifytext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.DensityUtil2;

/**
 * Picture of an article body that may first show a thumbnail. While it is on screen it waits for
 * CHANGE_FLEXIBLE_IMAGE (the reader asked for full pictures) and then loads its full picture,
 * unless that load was already requested.
 */
public class FlexibleImageView extends ImageView implements EventListener {
	public boolean loadRequested = false;
	private final TextElement element;

	public FlexibleImageView(Context context, TextElement element) {
		super(context);
		this.element = element;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.register(EventType.CHANGE_FLEXIBLE_IMAGE, this);
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.unregister(EventType.CHANGE_FLEXIBLE_IMAGE, this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		if (type == EventType.CHANGE_FLEXIBLE_IMAGE && !loadRequested) {
			loadRequested = true;
			loadFullImage();
		}
	}

	/** Loads the picture at the body's width (or its declared small width), keeping its ratio. */
	private void loadFullImage() {
		ImageLoader.getInstance().displayImage(element.text.toString(), this, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage == null || loadedImage.getWidth() == 0) {
					return;
				}
				int width = DensityUtil2.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 30f);
				if (element.width > 0 && element.width < 200) {
					width = DensityUtil2.dp2px(element.width);
				}
				if (loadedImage.getWidth() < 200) {
					width = DensityUtil2.dp2px(loadedImage.getWidth());
				}
				ViewGroup.LayoutParams params = getLayoutParams();
				params.width = width;
				params.height = (int) ((double) width / loadedImage.getWidth() * loadedImage.getHeight());
				setLayoutParams(params);
			}
		});
	}
}
