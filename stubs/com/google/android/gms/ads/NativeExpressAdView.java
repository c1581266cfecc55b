// Stand-in for the Google Mobile Ads native express view
// (com.google.android.gms.ads.NativeExpressAdView): no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
	public NativeExpressAdView(Context context) {
		super(context);
	}
}
