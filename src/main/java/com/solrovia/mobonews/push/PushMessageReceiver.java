/*
 * Handles the broadcast sent when a push notification is tapped: it reads the PushMessage stored
 * under "newspush", clears the launcher badge, and opens the content. Messages with openType 1
 * open inside the app while push is enabled in PushSettings. All other messages open detailUrl in
 * an external viewer that the user picks from a chooser.
 */
package com.solrovia.mobonews.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.push.model.PushMessage;

public class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_NAME = "com.solrovia.mobonews.umengpush.PushMessageReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null)
			return;
		PushMessage pushMessage = (PushMessage) intent
				.getSerializableExtra("newspush");
		if (pushMessage != null) {
			EventBus.fireEvent(EventType.SET_DESKTOP_ICON_NUM_OFF);
			boolean isChecked = PushSettings
					.isEnabled(AppContext.context, PushSettings.KEY);
			// If push is disabled, even an openType 1 message falls through to the external
			// viewer.
			if (pushMessage.openType == 1 && isChecked) {
				JumpUtil.jumpByType(context, pushMessage.type, 0,
						pushMessage.articleId, pushMessage.detailUrl,
						pushMessage.resourceType, pushMessage.message);
			} else {
				String url = pushMessage.detailUrl;
				Intent intent_web = new Intent();
				intent_web.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				// A receiver context is not an Activity, so both the view intent and the chooser
				// need FLAG_ACTIVITY_NEW_TASK to be started.
				intent_web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_web.setData(content_url);

				Intent chooser = Intent.createChooser(intent_web,
						AppContext.context.getString(R.string.webclient_chooser));
				chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(chooser);

			}
		}
	}
}
