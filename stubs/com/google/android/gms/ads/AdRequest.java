// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

public class AdRequest {

	/** No ad is served here for any request. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
