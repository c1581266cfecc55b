// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which no registry serves.
// Registration gives a local device token (made once and kept in preferences); the push switch
// and tags are kept locally too.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {

	private static PushAgent instance;

	private final Context context;
	private final SharedPreferences prefs;
	private final TagManager tagManager;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		tagManager = new TagManager(this.context);
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
	}

	/** Reports the device token on the main thread. */
	public void register(final IUmengRegisterCallback callback) {
		String token = prefs.getString("device_token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("device_token", token).apply();
		}
		final String deviceToken = token;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(deviceToken);
			}
		});
	}

	public void setMessageHandler(UmengMessageHandler handler) {
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	public void enable(IUmengCallback callback) {
		prefs.edit().putBoolean("enabled", true).apply();
		callback.onSuccess();
	}

	public void disable(IUmengCallback callback) {
		prefs.edit().putBoolean("enabled", false).apply();
		callback.onSuccess();
	}
}
