// Stand-in for the Umeng push SDK's TagManager (com.umeng.message.tag): the device's tags are kept
// in local preferences.
package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.HashSet;

public class TagManager {

	public interface TCallBack {
		void onMessage(boolean isSuccess, ITagManager.Result result);
	}

	private final SharedPreferences prefs;

	public TagManager(Context context) {
		prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	/** Replaces the device's tags with the given ones. */
	public void update(TCallBack callBack, String... tags) {
		prefs.edit().putStringSet("tags", new HashSet<String>(Arrays.asList(tags))).apply();
		callBack.onMessage(true, new ITagManager.Result());
	}
}
