// Stand-in for Huawei HMS push (com.huawei.hms.support.api.push.HuaweiPush), which no registry
// serves. The token is a local one, made once and kept in preferences; like the real service it
// reaches the app's PushReceiver as a broadcast.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiClient;

import java.util.UUID;

public class HuaweiPush {

	public static final String PUSH_API = "HuaweiPush.API";

	public static class HuaweiPushApi {

		/** The pending token request of a connected client; await() sends it to the receiver. */
		public static PendingToken getToken(HuaweiApiClient client) {
			return new PendingToken(client);
		}

		/** Broadcasts whether the client is connected to the app's PushReceiver. */
		public static void getPushState(HuaweiApiClient client) {
			Context context = client.getContext();
			context.sendBroadcast(new Intent(PushReceiver.ACTION_PUSH_STATE)
					.setPackage(context.getPackageName())
					.putExtra(PushReceiver.EXTRA_PUSH_STATE, client.isConnected()));
		}
	}

	public static class PendingToken {
		private final HuaweiApiClient client;

		PendingToken(HuaweiApiClient client) {
			this.client = client;
		}

		/** Returns the token, or null when the client lacks the push API or is not connected. */
		public String await() {
			if (!client.hasApi(PUSH_API) || !client.isConnected()) {
				return null;
			}
			Context context = client.getContext();
			SharedPreferences prefs = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
			String token = prefs.getString("token", null);
			if (token == null) {
				token = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("token", token).apply();
			}
			context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN)
					.setPackage(context.getPackageName())
					.putExtra(PushReceiver.EXTRA_TOKEN, token)
					.putExtra("belongId", context.getPackageName()));
			return token;
		}
	}
}
