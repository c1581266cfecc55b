package com.solrovia.mobonews.push.badge;

import android.content.Context;

import com.solrovia.commonlib.utils.PreferenceUtils;

/** The count of unread pushes that the launcher icon shows. */
public class PushBadgeStore {

	private static PushBadgeStore instance;
	private final Context context;

	private PushBadgeStore(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushBadgeStore getInstance(Context context) {
		if (instance == null)
			instance = new PushBadgeStore(context);
		return instance;
	}

	public void setBadgeCount(int count) {
		PreferenceUtils.putInt(context, "PUSH_BADGE_COUNT", count);
	}
}
