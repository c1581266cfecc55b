// Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize), which no registry serves.
// ShareAction reports its result as soon as the share is handed to another app, so no result is
// left to take from onActivityResult.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

	private static UMShareAPI instance;

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
