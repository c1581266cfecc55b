// Obfuscated name for Universal Image Loader 1.9.5's ImageLoader: hands every call on to
// com.nostra13.universalimageloader.core.ImageLoader.getInstance(). It is an ImageLoader itself,
// set up with the same configuration (and so the same caches), for the code that takes it as one.
package com.f.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.f.a.a.a.a;
import com.f.a.b.a.b_2;
import com.f.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 extends ImageLoader {

	private static final d_2 instance = new d_2();

	private final ImageLoader loader = ImageLoader.getInstance();

	/** getInstance() */
	public static d_2 a() {
		return instance;
	}

	/** init(configuration) */
	public void a(e_2 config) {
		loader.init(config.configuration);
		init(config.configuration);
	}

	/** displayImage(uri, imageView) */
	public void a(String uri, ImageView imageView) {
		loader.displayImage(uri, imageView);
	}

	/** displayImage(uri, imageView, options) */
	public void a(String uri, ImageView imageView, c_2 options) {
		loader.displayImage(uri, imageView, options.options);
	}

	/** displayImage(uri, imageView, listener) */
	public void a(String uri, ImageView imageView, a_2 listener) {
		loader.displayImage(uri, imageView, wrap(listener));
	}

	/** displayImage(uri, imageView, options, listener) */
	public void a(String uri, ImageView imageView, c_2 options, a_2 listener) {
		loader.displayImage(uri, imageView, options.options, wrap(listener));
	}

	/** loadImage(uri, listener) */
	public void a(String uri, a_2 listener) {
		loader.loadImage(uri, wrap(listener));
	}

	/** getDiskCache() */
	public a f() {
		return new a(loader.getDiskCache());
	}

	/** stop(): cancels the running and waiting display tasks. */
	public void k() {
		loader.stop();
	}

	private static ImageLoadingListener wrap(final a_2 listener) {
		return new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.a(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.a(imageUri, view, new b_2(failReason));
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(imageUri, view, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.b(imageUri, view);
			}
		};
	}
}
