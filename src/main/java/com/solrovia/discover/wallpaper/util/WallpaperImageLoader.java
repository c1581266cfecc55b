/*
 * Static helpers for wallpaper image files. They derive a local path for an item from its name and
 * order, download the image to that path with xUtils, check whether the file exists, set a file as
 * the system wallpaper, and bind thumbnails into ImageViews. download and checkCached both go
 * through getFilePath, so a file saved by one is found by the other. Download progress and outcome
 * go to an optional ImageLoadCallback.
 */
package com.solrovia.discover.wallpaper.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solrovia.discover.R;
import com.solrovia.discover.wallpaper.bean.WallpaperItem;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WallpaperImageLoader {

	public static final int STATE_ERROR = -1;
	public static final int STATE_CACHED = 1;
	public static final int STATE_DOWNLOADED = 2;

	/** 图片文件的后缀*/
	private static String IMAGE_SUFFIX = ".img";

	/**
	 * 过滤掉windows和linux下不能用作文件名的特殊字符
	 */
	public static String buildFileName(String bytheme, int order) {

		// A null or blank name gives an empty result, and order 0 adds no suffix. For example,
		// name "a/b" with order 2 builds "a/b_2", which becomes "a b_2".
		StringBuffer buf = new StringBuffer();

		if (bytheme != null && !bytheme.trim().equals("")) {
			buf.append(bytheme);
			buf.append(order == 0 ? "" : "_" + order);
		}

		return buf.toString().replace('/', ' ').replace('\\', ' ')
				.replace(':', ' ').replace('*', ' ').replace('?', ' ')
				.replace('\"', ' ').replace('<', ' ').replace('>', ' ')
				.replace('|', ' ');
	}

	public static String getFilePath(WallpaperItem item) {

		// IMAGE_DIR plus the cleaned name plus .img; every item with a blank name maps to the same
		// IMAGE_DIR + ".img".
		return new StringBuffer().append(SystemConst.IMAGE_DIR)
				.append(buildFileName(item.name, item.order))
				.append(IMAGE_SUFFIX).toString();
	}

	public static void download(final WallpaperItem item,
			final ImageLoadCallback callback) {

		RequestParams params = new RequestParams(item.downloadUrl);
		// With auto-rename off, the file lands at exactly the getFilePath path, which is the path
		// checkCached looks for.
		params.setAutoRename(false);
		params.setSaveFilePath(WallpaperImageLoader.getFilePath(item));

		// 30-second connect timeout, in milliseconds.
		params.setConnectTimeout(30 * 1000);
		x.http().get(params, new Callback.ProgressCallback<File>() {

			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {
				if (callback != null) {
					callback.onStart();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				if (callback != null) {
					callback.onProgress(total, current, isDownloading);
				}
			}

			// xUtils also calls onFinished after success, error and cancel, so onFinished only
			// reports when none of those has reported already.
			private boolean reported;

			@Override
			public void onSuccess(File result) {
				reported = true;
				if (callback != null) {
					callback.onFinish();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				reported = true;
				if (callback != null) {
					callback.onError2();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// A cancel reaches the callback as onFinish, not as an error.
				reported = true;
				if (callback != null) {
					callback.onFinish();
				}
			}

			@Override
			public void onFinished() {
				if (callback != null && !reported) {
					callback.onFinish();
				}
			}
		});

	}

	/**
	 * Returns STATE_CACHED and marks the item when its file exists. Otherwise it returns
	 * STATE_ERROR and leaves item.cacheState unchanged.
	 */
	public static int checkCached(WallpaperItem item) {
		int result = STATE_ERROR;
		if (item != null) {
			String filePath = WallpaperImageLoader.getFilePath(item);
			if (!TextUtils.isEmpty(filePath)) {
				File file = new File(filePath);
				if (file.exists()) {
					result = STATE_CACHED;
					item.cacheState = STATE_CACHED;
				}
			}
		}
		return result;
	}

	public static int setAsWallpaper(Context context, String filePath) {
		// 1 after the stream is set and the success toast is shown. 0 for an empty path or any
		// IOException, including a missing file, which shows the failure toast.
		int result = 0;

		if (!TextUtils.isEmpty(filePath)) {
			InputStream is = null;
			try {
				File file = new File(filePath);
				is = new FileInputStream(file);
				WallpaperManager.getInstance(context).setStream(is);
				is.close();
				result = 1;
				ToastUtils.show(context,
						R.string.picture_setwallperTip);
			} catch (IOException e) {
				ToastUtils.show(
						context, R.string.picture_setwallperTip_fail);
				try {
					if (is != null)
						is.close();
				} catch (Exception e2) {

				}
			}
		}
		return result;
	}

	public interface ImageLoadCallback {

		void onStart();

		void onProgress(long total, long current, boolean isDownloading);

		void onFinish();

		void onError2();
	}

	public static void display(ImageView imageView, String url) {

		x.image().bind(imageView, url, defaultOptions());
		imageView.setAdjustViewBounds(true);
	}

	/**
	 * Shows the news_default drawable while loading and on failure, crops, uses the memory cache
	 * and stretches the image with FIT_XY.
	 */
	private static ImageOptions defaultOptions() {
		return new ImageOptions.Builder()
				.setCrop(true)
				.setUseMemCache(true)
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawableId(R.drawable.news_default)
				.setFailureDrawableId(R.drawable.news_default)
				.build();
	}

}
