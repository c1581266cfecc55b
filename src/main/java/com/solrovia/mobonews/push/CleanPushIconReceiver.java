/*
 * Resets the launcher badge: on any broadcast it fires SET_DESKTOP_ICON_NUM_OFF, which
 * PushNotifier instances listen for to set the badge count to zero.
 */
package com.solrovia.mobonews.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;

public class CleanPushIconReceiver extends BroadcastReceiver {
	public static final String ACTION_NAME = "com.solrovia.mobonews.umengpush.CleanPushIconReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		EventBus.fireEvent(EventType.SET_DESKTOP_ICON_NUM_OFF);
	}

}
