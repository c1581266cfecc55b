// Stand-in for the Google Mobile Ads size (com.google.android.gms.ads.AdSize); a width of -1 means
// the full width. BANNER is the 320x50 banner.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
