/*
 * Wraps one push message: the constructor parses the JSON into a PushMessage, start() subscribes
 * to badge-clear events, and showPushAlert presents the message. It is shown either as a themed
 * dialog over the topmost activity in ActivityStack or as a system notification whose tap is
 * delivered to PushMessageReceiver. Dialogs are throttled through a static timestamp shared by all
 * instances, and a dialog that cannot be built falls back to a notification. Each notification
 * sets the badge count to 1, and the SET_DESKTOP_ICON_NUM_OFF event sets it back to 0.
 */
package com.solrovia.mobonews.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.push.badge.PushBadgeStore;
import com.solrovia.mobonews.push.model.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifier implements EventListener {
	public PushMessage message = new PushMessage();
	
	/**
	 * Because this starts at 0, the first dialog of the process always passes the interval check.
	 */
	private static long lastDialogTime = 0;
	private static final long dialogInterval = 10*TimeConstants.TIME_UNIT;

	/**
	 * Throws JSONException on malformed input, so no notifier exists for a bad payload.
	 */
	public PushNotifier(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		message.parseJson(jsonObject);
	}
	
	public void start() {
		addEvent();
	}

	/**
	 * 根据消息状态显示消息窗或发送通知
	 */
	public void showPushAlert(Context context, int aPreviousActivityHash) {

		// With no positive hash the dialog path is skipped. With one, the last entry of
		// ActivityStack is treated as the top; if the stack is empty or that entry is null,
		// nothing is shown at all.
		if (aPreviousActivityHash > 0) {
			int lastIndexPos = ActivityStack.activities.size();
			// fetch activity from stack
			if (lastIndexPos > 0) {
				Activity activity = ActivityStack.activities.get(lastIndexPos - 1);
				if (activity != null) {
					// Within dialogInterval of the previous dialog, the message becomes a
					// notification instead.
					if (System.currentTimeMillis() - lastDialogTime > dialogInterval) {
						// The time is recorded before the dialog is built, so a dialog that fails
						// and falls back to a notification still starts a new interval.
						lastDialogTime = System.currentTimeMillis();
						// show the push notification as a custom dialog
						showPushDialog(activity);
					}else {
						showNotification();
					}
				}
			}
		} else {
			showNotification();
		}
	}

	/**
	 * 通过通知栏进行消息提醒
	 */
	public void showNotification() {

		NotificationManager manager = (NotificationManager) AppContext
				.context.getSystemService(
						Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = (new NotificationCompat.Builder(
				AppContext.context)).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(message.title).setContentText(message.text);
		builder.setAutoCancel(true);
		Intent intent = new Intent(PushMessageReceiver.ACTION_NAME);
		Bundle bundle = new Bundle();
		bundle.putSerializable("newspush", message);
		intent.putExtras(bundle);
		// Each message keeps its own notification; PushManager tells messages apart by articleId.
		int notifyId = message.articleId.hashCode();
		// Setting the package on the intent limits the broadcast to this app's own receivers.
		PendingIntent contentIntent = PendingIntent.getBroadcast(AppContext
				.context, notifyId,
				intent.setPackage(AppContext.context.getPackageName()),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(contentIntent);
		manager.notify(notifyId,
				builder.build());
		// The count is set rather than incremented, so several pending messages still show 1.
		PushBadgeStore.getInstance(AppContext.context).setBadgeCount(1);
	}

	private void showPushDialog(final Activity activity) {

		try {
			LayoutInflater factory = LayoutInflater.from(activity);
			View newsPushDialogView;
			final CenterDialog newsPushDialog;
			// Night mode chooses both the night content layout and the night dialog frame.
			if (ThemeUtils.isNightMode()) {
				newsPushDialogView = factory.inflate(R.layout.night_push_dialog,
						null);
				newsPushDialog = new CenterDialog(activity,
						R.layout.custom_night_center_dialog);
			} else {
				newsPushDialogView = factory.inflate(R.layout.push_dialog, null);
				newsPushDialog = new CenterDialog(activity,
						R.layout.custom_center_dialog);
			}
			TextView messageTextView = (TextView) newsPushDialogView
					.findViewById(R.id.news_content);
			messageTextView.setText(message.ticker);
			newsPushDialog.setTitle(R.string.news_push_dialog_title);
			newsPushDialog.setView(newsPushDialogView);
			newsPushDialog.setPositiveButton(activity
					.getString(R.string.news_push_dialog_open),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							if (message != null) {
								/* 统计推送开启点击量 */
								Analytics.onEvent(AppContext.context,
										"101403");
								StatAnalytics
										.onEvent(
												AppContext.context,
												101403,
												"101403",
												0,
												101403,
												"101403",
												Integer.valueOf(message.articleId),
												AppConstants.ANALYTICS_SOURCE,
												null);
								// Passes 1 as the third argument, where the notification path in
								// PushMessageReceiver passes 0.
								JumpUtil.jumpByType(activity, message.type, 1,
										message.articleId, message.detailUrl,
										message.resourceType, message.message);
							}
							dialog.dismiss();
						}
					});

			newsPushDialog.setNegativeButton(activity
					.getString(R.string.news_push_dialog_close),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							Analytics.onEvent(AppContext.context,
									"101404");
							StatAnalytics
									.onEvent(
											AppContext.context,
											101404,
											"101404",
											0,
											101404,
											"101404",
											Integer.valueOf(message.articleId),
											AppConstants.ANALYTICS_SOURCE,
											null);
							dialog.dismiss();
						}
					});

			
			newsPushDialog.show();
			newsPushDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
						}
					});
		} catch (Exception e) {
			// Any failure while inflating, filling or showing the dialog falls back to a
			// notification.
			e.printStackTrace();
			showNotification();
		}

	}

	@Override
	public void onEvent(EventType type, Intent data) {
		if (type == EventType.SET_DESKTOP_ICON_NUM_OFF) {
			PushBadgeStore.getInstance(AppContext.context).setBadgeCount(0);
		}
	}

	/**
	 * Each call adds this instance as a listener; nothing in this class removes it.
	 */
	public void addEvent() {
		EventBus
				.addListener(
						EventType.SET_DESKTOP_ICON_NUM_OFF,
						this);
	}


}
