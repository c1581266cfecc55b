// Stand-in for the Google Mobile Ads view base (com.google.android.gms.ads), which is not used in
// the form the app needs: there is no ad service here, so every load answers no fill, on the main
// thread, and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;

	BaseAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		adListener = null;
		removeAllViews();
	}
}
