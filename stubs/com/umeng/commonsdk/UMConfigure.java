// Stand-in for the Umeng common SDK start-up (com.umeng.commonsdk.UMConfigure), which no registry
// serves: it records the app key and channel in the log instead of starting Umeng's services.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

	public static final int DEVICE_TYPE_PHONE = 1;

	public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
		Log.d("UMConfigure", "init " + appKey + " channel " + channel + " device " + deviceType);
	}
}
