// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView): no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
	public AdView(Context context) {
		super(context);
	}
}
