// Stand-in for Tencent X5's WebSettings (com.tencent.smtt.sdk): hands on to the settings of the
// system web view inside com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebSettings {

	public enum TextSize {
		NORMAL
	}

	private final android.webkit.WebSettings settings;

	WebSettings(android.webkit.WebSettings settings) {
		this.settings = settings;
	}

	public void setTextSize(TextSize size) {
		settings.setTextSize(android.webkit.WebSettings.TextSize.valueOf(size.name()));
	}

	public void setAppCachePath(String path) {
		settings.setAppCachePath(path);
	}

	public void setDatabasePath(String path) {
		settings.setDatabasePath(path);
	}

	public void setGeolocationDatabasePath(String path) {
		settings.setGeolocationDatabasePath(path);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		settings.setJavaScriptEnabled(enabled);
	}

	public void setDefaultTextEncodingName(String encoding) {
		settings.setDefaultTextEncodingName(encoding);
	}
}
