// Stand-in for Tencent X5's QbSdk (com.tencent.smtt.sdk), which no registry serves. There is no X5
// core here: the web views run on the system web view, which needs no set-up.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

	public interface PreInitCallback {
		void onViewInitFinished(boolean isX5Core);
	}

	public static void initX5Environment(Context context, PreInitCallback callback) {
		if (callback != null) {
			callback.onViewInitFinished(false);
		}
	}
}
