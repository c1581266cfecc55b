// Obfuscated name for Universal Image Loader 1.9.5's ImageLoaderConfiguration and its Builder.
package com.f.a.b;

import android.content.Context;

import com.f.a.b.a.g;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class e_2 {

	final ImageLoaderConfiguration configuration;

	e_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	public static class a_2 {

		private final ImageLoaderConfiguration.Builder builder;

		public a_2(Context context) {
			builder = new ImageLoaderConfiguration.Builder(context);
		}

		/** threadPoolSize(size) */
		public a_2 a(int size) {
			builder.threadPoolSize(size);
			return this;
		}

		/** threadPriority(priority) */
		public a_2 b(int priority) {
			builder.threadPriority(priority);
			return this;
		}

		/** denyCacheImageMultipleSizesInMemory() */
		public a_2 a() {
			builder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		/** diskCacheFileNameGenerator(generator) */
		public a_2 a(FileNameGenerator generator) {
			builder.diskCacheFileNameGenerator(generator);
			return this;
		}

		/** tasksProcessingOrder(type) */
		public a_2 a(g type) {
			builder.tasksProcessingOrder(QueueProcessingType.valueOf(type.name()));
			return this;
		}

		/** defaultDisplayImageOptions(options) */
		public a_2 a(c_2 options) {
			builder.defaultDisplayImageOptions(options.options);
			return this;
		}

		/** memoryCache(cache) */
		public a_2 a(MemoryCache cache) {
			builder.memoryCache(cache);
			return this;
		}

		/** build() */
		public e_2 c() {
			return new e_2(builder.build());
		}
	}
}
