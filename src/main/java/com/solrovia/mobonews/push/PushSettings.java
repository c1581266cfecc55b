package com.solrovia.mobonews.push;

import android.content.Context;

import com.solrovia.commonlib.utils.PreferenceUtils;

/** The news push switch, stored by the settings screen; on until the user turns it off. */
public class PushSettings {

	public static final String KEY = "SETTING_NEW";

	public static boolean isEnabled(Context context, String key) {
		return PreferenceUtils.getBoolean(context, key, true);
	}
}
