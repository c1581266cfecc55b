/*
 * Builds the notification shown when a pre-downloaded app file is ready. It reuses
 * BaseNotification's default remote views, and tapping it opens DummySkipActivity in install mode
 * with the package, version code, version name and app name from the NotificationData.
 */
package com.solrovia.mobo.sdk.autodownload;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.solrovia.mobo.sdk.activity.base.DummySkipActivity;
import com.solrovia.mobo.sdk.notification.BaseNotification;
import com.solrovia.mobo.sdk.notification.NotificationData;

public class PreDownloadNotification extends BaseNotification<NotificationData> {

	public PreDownloadNotification(Context context,
			NotificationData notification) {
		super(context, notification);
	}

	@Override
	public Intent createIntent(Context context,
			NotificationData notification) {
		Intent intent = new Intent(context, DummySkipActivity.class);
		intent.putExtra("functions", DummySkipActivity.FUNCTION_INSTALL);
		intent.putExtra("packageName", notification.packageName);
		intent.putExtra("versionCode", notification.versionCode);
		// The app name travels under the extra key iconName.
		intent.putExtra("iconName", notification.appName);
		intent.putExtra("versionName", notification.versionName);
		return intent;
	}

	@Override
	public RemoteViews createRemoteViews(Context context,
			NotificationData notification) {
		return buildDefaultRemoteViews(context, notification);
	}
}
