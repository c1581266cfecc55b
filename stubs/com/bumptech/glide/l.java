// Obfuscated name for Glide 3.7.0's request entry: l.c(context) = Glide.with(context), then
// load(url), diskCacheStrategy, placeholder and into, handed on to the served Glide.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.b.c_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class l {

	private final RequestManager manager;

	private l(RequestManager manager) {
		this.manager = manager;
	}

	/** Glide.with(context) */
	public static l c(Context context) {
		return new l(Glide.with(context));
	}

	/** load(url) */
	public a_2 a(String url) {
		return new a_2(manager.load(url));
	}

	/** The request of one URL (DrawableRequestBuilder). */
	public static class a_2 {

		private DrawableRequestBuilder<String> request;

		a_2(DrawableRequestBuilder<String> request) {
			this.request = request;
		}

		/** diskCacheStrategy(strategy) */
		public a_2 a(c_2 strategy) {
			request = request.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
			return this;
		}

		/** placeholder(resId) */
		public a_2 d(int resId) {
			request = request.placeholder(resId);
			return this;
		}

		/** into(view) */
		public void a(ImageView view) {
			request.into(view);
		}
	}
}
