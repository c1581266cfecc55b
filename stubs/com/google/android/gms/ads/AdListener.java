// Stand-in for the Google Mobile Ads listener in the old obfuscated form the app uses
// (com.google.android.gms.ads.AdListener): f loaded, g opened (clicked), h closed, i left the app.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void f() {
	}

	public void g() {
	}

	public void h() {
	}

	public void i() {
	}
}
