// Obfuscated name for Universal Image Loader 1.9.5's DisplayImageOptions and its Builder.
package com.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import com.f.a.b.a.d;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {

	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	public static class a_2 {

		private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		/** showImageOnLoading(resId) */
		public a_2 b(int resId) {
			builder.showImageOnLoading(resId);
			return this;
		}

		/** showImageForEmptyUri(resId) */
		public a_2 c(int resId) {
			builder.showImageForEmptyUri(resId);
			return this;
		}

		/** showImageOnFail(resId) */
		public a_2 d(int resId) {
			builder.showImageOnFail(resId);
			return this;
		}

		/** delayBeforeLoading(millis) */
		public a_2 e(int millis) {
			builder.delayBeforeLoading(millis);
			return this;
		}

		/** cacheInMemory(cache) */
		public a_2 b(boolean cache) {
			builder.cacheInMemory(cache);
			return this;
		}

		/** cacheOnDisk(cache) */
		public a_2 d(boolean cache) {
			builder.cacheOnDisk(cache);
			return this;
		}

		/** considerExifParams(consider) */
		public a_2 a(boolean consider) {
			builder.considerExifParams(consider);
			return this;
		}

		/** imageScaleType(type) */
		public a_2 a(d scaleType) {
			builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
			return this;
		}

		/** bitmapConfig(config) */
		public a_2 a(Bitmap.Config config) {
			builder.bitmapConfig(config);
			return this;
		}

		/** handler(handler) */
		public a_2 a(Handler handler) {
			builder.handler(handler);
			return this;
		}

		/** displayer(displayer) */
		public a_2 a(BitmapDisplayer displayer) {
			builder.displayer(displayer);
			return this;
		}

		/** build() */
		public c_2 d() {
			return new c_2(builder.build());
		}
	}
}
