/*
 * Manages a home-screen shortcut that opens the desktop speed-up screen. The singleton's
 * constructor maps known launcher packages to their favorites content-provider authorities,
 * records which of those launchers are installed, and reads the display metrics. createShortcut
 * builds or sends the install-shortcut broadcast. hasFavorites searches the first installed known
 * launcher's favorites table for a row carrying the shortcut label. refreshIcons goes through
 * every installed known launcher, re-encodes matching rows' icons as PNG, and writes them back by
 * row id.
 */
package com.solrovia.toolbox.manage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShortcutHelper {
	private final static String TAG = ShortcutHelper.class.getSimpleName();
	private final static boolean DEBUG = false;
	private static ShortcutHelper instance = null;
	/**
	 * PNG is lossless, so Bitmap.compress ignores this quality value for that format.
	 */
	private final static int ICON_QUALITY = 100;
	private final static int MAX_SHORTCUTS = 12;
	private Context context = null;
	/**
	 * Maps a launcher package name to the authority of its favorites provider.
	 */
	private HashMap<String, String> launcherSettingsProviders = null;
	/**
	 * Holds the known launchers that are installed, in the order the package list returns them;
	 * hasFavorites uses only the first.
	 */
	private ArrayList<String> installedLaunchers = null;
	DisplayMetrics displayMetrics;

	/**
	 * Synchronized, so concurrent first calls build only one instance, and it always holds the
	 * application context.
	 */
	public synchronized static ShortcutHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ShortcutHelper(context.getApplicationContext());
		}

		return instance;
	}

	private ShortcutHelper(Context ctx) {
		this.context = ctx;

		launcherSettingsProviders = new HashMap<String, String>();
		installedLaunchers = new ArrayList<String>();

		// API level 8 and later use the launcher2 authority for this launcher package; earlier
		// levels use the older one.
		launcherSettingsProviders
				.put("com.android.launcher",
						Build.VERSION.SDK_INT >= 8 ? "com.android.launcher2.settings"
								: "com.android.launcher.settings");
		launcherSettingsProviders.put("com.baidu.home2",
				"com.baidu.launcher2.settings");
		launcherSettingsProviders.put("com.baidu.launcher",
				"com.baidu.launcher");
		launcherSettingsProviders.put("com.fede.launcher",
				"com.fede.launcher.settings");
		launcherSettingsProviders.put("com.lge.launcher",
				"com.lge.launcher.settings");
		launcherSettingsProviders.put("com.htc.launcher",
				"com.htc.launcher.settings");
		launcherSettingsProviders.put("org.adw.launcher",
				"org.adw.launcher.settings");
		launcherSettingsProviders.put("org.adwfreak.launcher",
				"org.adwfreak.launcher.settings");
		launcherSettingsProviders.put("com.nd.android.pandahome",
				"com.nd.android.pandahome.home.settings");
		launcherSettingsProviders.put("com.motorola.blur.home",
				"com.android.launcher.settings");
		launcherSettingsProviders.put("net.qihoo.launcher",
				"net.qihoo.launcher.settings");
		launcherSettingsProviders.put("com.qihoo360.launcher",
				"com.qihoo360.launcher.settings");
		launcherSettingsProviders.put("com.sec.android.app.twlauncher",
				"com.sec.android.app.twlauncher.settings");

		List<PackageInfo> installedPackages = AppInfoUtils
				.getInstalledPackages(ctx, 0);

		for (PackageInfo pkgInfo : installedPackages) {
			if (launcherSettingsProviders.containsKey(pkgInfo.packageName)) {
				installedLaunchers.add(pkgInfo.packageName);
			}
		}

		// densityDpi is stamped onto the decoded and rescaled icons so they are treated as
		// screen-density bitmaps.
		displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
	}

	/**
	 * score is passed through unchanged to each launcher's icon refresh.
	 */
	public void refreshIcons(int score) {
		for (String packageName : installedLaunchers) {
			String providerAuthority = launcherSettingsProviders
					.get(packageName);
			refreshProviderIcons(score, providerAuthority);
		}
	}

	// 刷新快捷方式
	private void refreshProviderIcons(int score, String providerAuthority) {
		Cursor cursor = null;

		try {
			Uri uri = Uri.parse("content://" + providerAuthority
					+ "/favorites?notify=true");
			ContentResolver cr = context.getContentResolver();
			// Only rows whose title equals the trimmed shortcut label and whose iconPackage equals
			// the fixed package name are selected.
			cursor = cr
					.query(uri,
							new String[] { "_id",
									"title",
									"iconPackage",
									"icon" },
							"title=? AND iconPackage=?",
							new String[] {
									context.getString(R.string.desktop_speedup_label)
											.trim(),
									"com.baidu.appsearch" }, null);

			if (cursor == null) {
				return;
			}

			final int idIndex = cursor.getColumnIndex("_id");

			while (cursor.moveToNext()) {
				int id = cursor.getInt(idIndex);
				cursor.getString(cursor.getColumnIndexOrThrow("title"));
				cursor.getString(cursor.getColumnIndexOrThrow("iconPackage"));
				byte[] icondata = cursor
						.getBlob(cursor
								.getColumnIndexOrThrow("icon"));

				Bitmap bitmap = BitmapFactory.decodeByteArray(icondata, 0,
						icondata.length);

				// A row whose blob cannot be decoded ends the whole method, so the rows after it
				// are not processed.
				if (bitmap == null) {
					return;
				}

				bitmap.setDensity(displayMetrics.densityDpi);

				Bitmap result = scaleIcon(score, bitmap.getWidth(),
						bitmap.getHeight());

				// The source bitmap is needed only for its size, so it is recycled before the new
				// icon is written.
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}

				if (result == null) {
					return;
				}

				result.setDensity(displayMetrics.densityDpi);

				android.content.ContentValues values = new android.content.ContentValues();
				// The row is switched to a stored icon: the resource reference is cleared and the
				// new PNG bytes go into icon.
				values.put("iconType", "1");
				values.put("iconResource", Integer.valueOf(0));
				values.put("icon", toPngBytes(result));

				// The update reuses the query URI and targets a single row through its _id.
				cr.update(uri, values, "_id=?", new String[] {
						"" + id, });
			}
		} catch (Exception ex) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * A score below 0 or above 60 returns the first string; for example, 61 gives "#6ec705" and 30
	 * gives "#FF8932".
	 */
	public String getColorForScore(int score) {
		return (score < 0 || score > 60) ? "#6ec705" : "#FF8932";
	}

	private Bitmap scaleIcon(int score, int srcWidth, int srcHeight) {
		return null;
	}

	/**
	 * Compresses into memory; an IOException makes the method return null instead of bytes.
	 */
	private byte[] toPngBytes(Bitmap bitmap) {
		byte[] data = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, ICON_QUALITY, out);
			out.flush();
			out.close();
			data = out.toByteArray();
		} catch (IOException e) {
			Log.e("Favorite", "Could not write icon");
			data = null;
		}

		return data;
	}

	/**
	 * 创建快捷方式，sendBroadcast为true时直接发送广播并返回null
	 */
	public Intent createShortcut(boolean sendBroadcast) {
		// 创建快捷图标
		Intent shortcutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// The duplicate=false extra asks the launcher not to add a second copy of an existing
		// shortcut.
		shortcutIntent.putExtra("duplicate", false); // 防止重复
		// The shortcut opens the desktop speed-up popup, which places itself over the icon.
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ImplicitStatic.getSpeedupActivityIntent()
				.putExtra("isFromOutSideDesktop", true));
		shortcutIntent.putExtra(
				Intent.EXTRA_SHORTCUT_NAME,
				context.getResources().getString(
						R.string.desktop_speedup_label));
		// Both an icon resource and a bitmap are supplied, so launchers reading either extra get
		// the same drawable.
		shortcutIntent
				.putExtra(
						Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						Intent.ShortcutIconResource.fromContext(context,
								R.drawable.desktop_shortcut_speed)); // 设置快捷图标

		// The cast works only while desktop_shortcut_speed resolves to a BitmapDrawable.
		Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.desktop_shortcut_speed)).getBitmap();
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);

		// When sent as a broadcast, the intent is not returned, so the caller gets null.
		if (sendBroadcast) {
			context.sendBroadcast(shortcutIntent);
			shortcutIntent = null;
		}

		return shortcutIntent;
	}

	// 判断是否存在快捷方式
	public boolean hasFavorites() {
		// Only the first known launcher found is checked. The result is true when its
		// favorites table has a row titled with the shortcut label. It is false when there is no known
		// launcher, the cursor is null, or any exception occurs.
		String providerAuthority;
		boolean isFavorite = false;

		if (installedLaunchers.size() > 0) {
			String packageName = installedLaunchers.get(0);
			providerAuthority = launcherSettingsProviders.get(packageName);

			Cursor cursor = null;

			try {
				Uri uri = Uri.parse("content://" + providerAuthority
						+ "/favorites?notify=true");
				ContentResolver cr = context.getContentResolver();
				// No selection is given: every row is read and the title is compared in Java, with
				// both sides trimmed, so " label " still matches.
				cursor = cr.query(uri, new String[] { "_id",
						"title",
						"iconPackage" }, null, null,
						null);

				if (cursor == null) {
					return false;
				}

				final int idIndex = cursor.getColumnIndex("_id");

				final String label = context.getString(R.string.desktop_speedup_label).trim();

				while (cursor.moveToNext()) {
					cursor.getInt(idIndex);
					String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
					cursor.getString(cursor.getColumnIndexOrThrow("iconPackage"));
					if (title != null && label.equals(title.trim())) {
						isFavorite = true;
						break;
					}
				}
			} catch (Exception ex) {
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}

		return isFavorite;
	}
}
