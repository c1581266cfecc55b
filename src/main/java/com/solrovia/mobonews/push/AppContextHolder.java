package com.solrovia.mobonews.push;

import android.app.Application;
import android.content.Context;

import com.solrovia.mobonews.push.db.PushMessageDao;

/**
 * Holds the application for the push code and starts it: the push channels, the clean-up of
 * old messages and the user's push switch.
 */
public class AppContextHolder {

	public static Application application;
	public static Context context;

	public static void init(Application app) {
		application = app;
		context = app.getApplicationContext();
		PushManager.getInstance().initChannels();
		PushMessageDao.deleteExpired(context);
		PushManager.setPushEnabled(PushSettings.isEnabled(context, PushSettings.KEY));
	}

	/** Tags the push channels with the user's city and district. */
	public static void updateLocation(String city, String district) {
		if (context != null)
			PushManager.setLocationTag(city, district);
	}

	/** Follows the news push switch of the settings screen. */
	public static void setNewSetting(boolean enabled) {
		if (context != null)
			PushManager.setPushEnabled(enabled);
	}
}
