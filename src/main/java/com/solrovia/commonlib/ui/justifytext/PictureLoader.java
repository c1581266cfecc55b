package com.solrovia.commonlib.ui.justifytext;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.HttpConnectionFactory;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.commonlib.utils.DensityUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Loads an article's GIF into a GifImageView: the file is downloaded once into the cache file
 * that JustifyLayout.isGifCached looks for, then shown at the body's width (or the declared small
 * width), keeping its ratio. While the view is on screen, CHANGE_FLEXIBLE_IMAGE loads it unless
 * the load was already requested.
 */
public class PictureLoader implements EventListener {
	public boolean loadRequested = false;
	private final Context context;
	private final GifImageView imageView;
	private final String url;
	private final int width;

	public PictureLoader(Context context, GifImageView imageView, String url, int width) {
		this.context = context;
		this.imageView = imageView;
		this.url = url;
		this.width = width;
		imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				EventBus.register(EventType.CHANGE_FLEXIBLE_IMAGE, PictureLoader.this);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				EventBus.unregister(EventType.CHANGE_FLEXIBLE_IMAGE, PictureLoader.this);
			}
		});
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		if (type == EventType.CHANGE_FLEXIBLE_IMAGE && !loadRequested) {
			loadRequested = true;
			load();
		}
	}

	public void load() {
		new BaseAsyncTask<Void, Void, GifDrawable>() {
			@Override
			protected GifDrawable doInBackground(Void... params) {
				try {
					File file = getCacheFile();
					if (!file.exists()) {
						download(file);
					}
					return new GifDrawable(file);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(GifDrawable drawable) {
				if (drawable == null || drawable.getIntrinsicWidth() == 0) {
					return;
				}
				int showWidth = DensityUtil2.getScreenWidth(context) - DensityUtil2.dp2px(context, 30f);
				if (width > 0 && width < 200) {
					showWidth = DensityUtil2.dp2px(width);
				}
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				if (params != null) {
					params.width = showWidth;
					params.height = showWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
					imageView.setLayoutParams(params);
				}
				imageView.setImageDrawable(drawable);
			}
		}.execute();
	}

	/** The same path JustifyLayout.isGifCached checks: the url without its slashes. */
	private File getCacheFile() {
		return new File(context.getCacheDir() + "newDetailData_gif" + url.replace("/", ""));
	}

	private void download(File file) throws IOException {
		HttpURLConnection connection = HttpConnectionFactory.openConnection(new URL(url));
		File part = new File(file.getPath() + ".part");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = connection.getInputStream();
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
			connection.disconnect();
		}
		part.renameTo(file);
	}
}
