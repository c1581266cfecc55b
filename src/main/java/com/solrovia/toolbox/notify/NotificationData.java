/*
 * Holds one notification's id, texts, icon and NotifyType; NotificationBuilder uses the type to
 * pick the layout and click intent.
 */
package com.solrovia.toolbox.notify;

import com.solrovia.mobo.sdk.notification.BaseNotificationData;

public class NotificationData extends BaseNotificationData {
	public enum NotifyType {
		NOTIFY_TYPE_ONE_SPEED, // 一键加速
		NOTIFY_TYPE_ONE_CLEANUP, // 一键清理
		NOTIFY_TYPE_ONE_COMMANDCONNECTION, //命令连接
		NOTIFY_TYPE_ONE_AUTOCONNECTION, //自动连接
		NET_CHANGED, // 网络环境改变提示
		NET_LOGIN,   //网络登录提示
		NOTIFY_TYPE_REMIND_SIGN,//签到提醒
		NOTIFY_TYPE_NEWS_PUSH, //新闻推送
	}

	/**
	 * This has to be set before building, because NotificationBuilder switches on it and a null
	 * value throws there.
	 */
	public NotifyType type;

	public NotificationData() {

	}

	/**
	 * The id also keys cancellation and the scheduler's daily record.
	 */
	public NotificationData(int id, String tickerText, String content_title, String content_text, int icon,
			NotifyType type) {
		this.id = id;
		this.tickerText = tickerText;
		this.contentTitle = content_title;
		this.contentText = content_text;
		this.icon = icon;
		this.type = type;
	}
}
