// Stand-in for Huawei HMS push's receiver base (com.huawei.hms.support.api.push.PushReceiver),
// which no registry serves. It sorts the stand-in's broadcasts (token, message, push state, event)
// into the callbacks that the app's receiver overrides; the app's manifest names the actions.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

	public static final String ACTION_TOKEN = "com.huawei.hms.push.action.TOKEN";
	public static final String ACTION_MESSAGE = "com.huawei.hms.push.action.MESSAGE";
	public static final String ACTION_PUSH_STATE = "com.huawei.hms.push.action.PUSH_STATE";
	public static final String ACTION_EVENT = "com.huawei.hms.push.action.EVENT";
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_PUSH_STATE = "pushState";
	public static final String EXTRA_EVENT = "event";

	public enum Event {
		NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
		String action = intent.getAction();
		if (ACTION_TOKEN.equals(action)) {
			onToken(context, extras.getString(EXTRA_TOKEN), extras);
		} else if (ACTION_MESSAGE.equals(action)) {
			byte[] message = extras.getByteArray(EXTRA_MESSAGE);
			onPushMsg(context, message != null ? message : new byte[0], extras);
		} else if (ACTION_PUSH_STATE.equals(action)) {
			onPushState(context, extras.getBoolean(EXTRA_PUSH_STATE));
		} else if (ACTION_EVENT.equals(action) && extras.getString(EXTRA_EVENT) != null) {
			onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
		}
	}

	public void onToken(Context context, String token, Bundle extras) {
	}

	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		return false;
	}

	public void onPushState(Context context, boolean pushState) {
	}

	public void onEvent(Context context, Event event, Bundle extras) {
	}
}
