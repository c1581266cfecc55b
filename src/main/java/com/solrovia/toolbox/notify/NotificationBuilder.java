/*
 * Builds and shows the app's custom notifications from a NotificationData, choosing the layout and
 * the click intent by its type. build() cancels any notification with the same id, then creates
 * the Notification with ticker, flags, click intent and content view. The base-class hooks
 * getRemoteViews, getIntent and getCustomContentView all cast the data to this package's
 * NotificationData and go to createIntent or buildRemoteViews. show() posts through the base class
 * and then records the id in the scheduler's daily record.
 */
package com.solrovia.toolbox.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.mobo.sdk.notification.BaseNotification;
import com.solrovia.mobo.sdk.notification.BaseNotificationData;
import com.solrovia.mobo.sdk.util.BitmapUtils;
import com.solrovia.mobo.sdk.util.DrawableLoader;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.activity.CleanActivity;
import com.solrovia.toolbox.activity.OneKeySpeedUpResultActivity;

import java.io.File;

public class NotificationBuilder extends BaseNotification {
	/**
	 * Each override casts to this package's NotificationData, so any other BaseNotificationData
	 * subclass fails here with a ClassCastException.
	 */
	@Override
	public RemoteViews getRemoteViews(Context context, BaseNotificationData data) {
		return createRemoteViews(context, (com.solrovia.toolbox.notify.NotificationData) data);
	}

	@Override
	public Intent getIntent(Context context, BaseNotificationData data) {
		return createIntent(context, (com.solrovia.toolbox.notify.NotificationData) data);
	}

	@Override
	public RemoteViews getCustomContentView(Context context, BaseNotificationData data) {
		return buildRemoteViews(context, (com.solrovia.toolbox.notify.NotificationData) data);
	}

	public NotificationBuilder(Context context, com.solrovia.toolbox.notify.NotificationData data) {
		super(context, data);
	}

	@Override
	public void build(Context context) {
		// Nothing is built when data is null, so the notification and remoteViews fields keep
		// whatever they held before.
		BaseNotificationData data = this.data;
		try {
			if (data != null) {
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Cancelling by id first makes a repost replace the earlier notification rather
				// than sit beside it.
				notificationManager.cancel(((com.solrovia.toolbox.notify.NotificationData) this.data).id);
				String tickerText;
				// The ticker falls back to the title when the ticker is null or empty, and
				// nullToEmpty keeps both paths non-null.
				if (StringUtils.isEmpty(((com.solrovia.toolbox.notify.NotificationData) this.data).tickerText)) {
					tickerText = StringUtils.nullToEmpty(((com.solrovia.toolbox.notify.NotificationData) this.data).contentTitle);
				} else {
					tickerText = StringUtils.nullToEmpty(((com.solrovia.toolbox.notify.NotificationData) this.data).tickerText);
				}
				notification = new Notification(((com.solrovia.toolbox.notify.NotificationData) this.data).icon,
						tickerText, System.currentTimeMillis());
				notification.tickerText = tickerText;
				// Auto-cancel removes the notification once it is tapped; both LED times are set
				// to zero.
				notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
				notification.ledOffMS = 0;
				notification.ledOnMS = 0;
				// The click intent is assigned before the content view is created, because
				// buildRemoteViews reads the contentIntent field for its button.
				contentIntent = createContentIntent(context, this.data);
				remoteViews = createContentView(context, this.data);
				notification.contentView = remoteViews;
				notification.contentIntent = contentIntent;
			}
		} catch (Exception e1) {
			// Failures are only printed, so the notification may be left half-configured, for
			// example with no content view.
			e1.printStackTrace();
		}
	}

	@Override
	public void show(Context context) {
		// The day's record is written after the base show() returns, whether or not the item
		// actually appeared.
		super.show(context);

		/*记录当天已通知的项目*/
		NotifyScheduler scheduler = new NotifyScheduler();
		// The scheduler records only ids listed in its notifyIds and skips ids already recorded
		// today.
		scheduler.notifyIfNeeded(context, ((com.solrovia.toolbox.notify.NotificationData) data).id);
	}

	public RemoteViews createRemoteViews(Context context, com.solrovia.toolbox.notify.NotificationData mdata) {
		RemoteViews remoteViews = buildRemoteViews(context, mdata);
		return remoteViews;
	}

	public Intent createIntent(Context context, com.solrovia.toolbox.notify.NotificationData mdata) {
		Intent intent = null;
		// A null type throws here, because a switch on an enum dereferences it.
		switch (mdata.type) {
			case NOTIFY_TYPE_ONE_CLEANUP:
				intent = new Intent(this.context, CleanActivity.class);
				intent.setPackage(this.context.getPackageName());
				intent.putExtra("cleanFROM", "cleannotify");
				intent.putExtra("cleannotifyid", mdata.id);
				break;
			case NOTIFY_TYPE_ONE_SPEED:
				intent = new Intent(this.context, OneKeySpeedUpResultActivity.class);
				intent.setPackage(this.context.getPackageName());
				intent.putExtra("FROM", "speedupnotify");
				intent.putExtra("speedupnotifyid", mdata.id);
				break;
			case NOTIFY_TYPE_ONE_COMMANDCONNECTION:
				// The four app-launch cases differ only in their extras: CommandConnection is 100,
				// 1100 or 0 or is absent, and NOTIFYCATION_ACTION_KEY is 0, 1 or 3 or is absent.
				intent = AppContext.context.getPackageManager().getLaunchIntentForPackage(AppContext.context.getPackageName());
				intent.setPackage(this.context.getPackageName());
				intent.putExtra("CommandConnection", 100);
				intent.putExtra("MainFROM", "Mainnotify");
				intent.putExtra("NOTIFYCATION_ACTION_KEY", 0);
				intent.putExtra("Mainnotifyid", mdata.id);
				break;
			case NOTIFY_TYPE_ONE_AUTOCONNECTION:
				intent = AppContext.context.getPackageManager().getLaunchIntentForPackage(AppContext.context.getPackageName());
				intent.setPackage(this.context.getPackageName());
				intent.putExtra("MainFROM", "Mainnotify");
				intent.putExtra("NOTIFYCATION_ACTION_KEY", 1);
				intent.putExtra("Mainnotifyid", mdata.id);
				break;
			case NET_CHANGED:
				intent = AppContext.context.getPackageManager().getLaunchIntentForPackage(AppContext.context.getPackageName());
				intent.setPackage(this.context.getPackageName());
				intent.putExtra("CommandConnection", 1100);
				intent.putExtra("MainFROM", "Mainnotify");
				intent.putExtra("Mainnotifyid", mdata.id);
				break;
			case NET_LOGIN:
				intent = AppContext.context.getPackageManager().getLaunchIntentForPackage(AppContext.context.getPackageName());
				intent.setPackage(this.context.getPackageName());
				intent.putExtra("CommandConnection", 1100);
				intent.putExtra("MainFROM", "Mainnotify");
				intent.putExtra("Mainnotifyid", mdata.id);
				break;
			case NOTIFY_TYPE_REMIND_SIGN:
				intent = AppContext.context.getPackageManager().getLaunchIntentForPackage(AppContext.context.getPackageName());
				intent.setPackage(this.context.getPackageName());
				intent.putExtra("CommandConnection", 0);
				intent.putExtra("MainFROM", "Mainnotify");
				intent.putExtra("Mainnotifyid", mdata.id);
				intent.putExtra("NOTIFYCATION_ACTION_KEY", 3);
				break;
			// NOTIFY_TYPE_NEWS_PUSH and any other unlisted type return a null intent.
			default:
				break;
		}
		return intent;
	}

	public RemoteViews buildRemoteViews(Context context, com.solrovia.toolbox.notify.NotificationData mdata) {
		RemoteViews contentView = null;
		// Six types have their own layout; the rest, such as the speed and cleanup types, use the
		// common layout.
		if (mdata.type == NotificationData.NotifyType.NET_CHANGED) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notification_common_message);
		} else if (mdata.type == NotificationData.NotifyType.NET_LOGIN) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notification_common_login);
		} else if (mdata.type == NotificationData.NotifyType.NOTIFY_TYPE_ONE_COMMANDCONNECTION) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notification_connection);
		} else if (mdata.type == NotificationData.NotifyType.NOTIFY_TYPE_ONE_AUTOCONNECTION) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notification_auto);
		} else if (mdata.type == NotificationData.NotifyType.NOTIFY_TYPE_REMIND_SIGN) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notification_remind_sign);
		} else if (mdata.type == NotificationData.NotifyType.NOTIFY_TYPE_NEWS_PUSH) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notification_news_push);
		} else {
			// The MIUI 8-and-above check only picks a variant of the common layout.
			if (AppInfoUtils.isMiui8() || AppInfoUtils.isMiuiAbove8()) {
				contentView = new RemoteViews(context.getPackageName(), R.layout.notification_common_miui8);
			} else {
				contentView = new RemoteViews(context.getPackageName(), R.layout.notification_common);
			}
		}
		// A ready bitmap takes precedence over iconPath. A path is used only if the file exists,
		// and any load failure leaves the layout's default icon.
		if (mdata.iconBitmap != null) {
			contentView.setImageViewBitmap(R.id.content_view_icon, mdata.iconBitmap);
		} else if (!TextUtils.isEmpty(mdata.iconPath)) {
			try {
				File file = new File(mdata.iconPath);
				if (file.exists()) {
					Drawable d = DrawableLoader.loadDrawable(this.context, file.getAbsolutePath());
					Bitmap bitmap = BitmapUtils.drawableToBitmap(d);
					contentView.setImageViewBitmap(R.id.content_view_icon, bitmap);
				}
			} catch (Exception e) {
				// 图标加载失败时忽略
			}
		}
		// Title and text are parsed as HTML so markup in them renders, and nullToEmpty stops null
		// from reaching Html.fromHtml.
		contentView.setTextViewText(R.id.content_view_title, Html.fromHtml(StringUtils.nullToEmpty(mdata.contentTitle)));
		contentView.setTextViewText(R.id.content_view_text, Html.fromHtml(StringUtils.nullToEmpty(mdata.contentText)));

		// This uses whatever contentIntent holds now; before build() has assigned it, the button
		// has no intent from this builder.
		contentView.setOnClickPendingIntent(R.id.notify_common_btn, contentIntent);
		return contentView;
	}

}
