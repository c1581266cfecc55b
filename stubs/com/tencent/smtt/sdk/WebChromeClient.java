// Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt.sdk); com.tencent.smtt.sdk.WebView
// calls it from the system web view's chrome client. The defaults behave as the system's.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

	public void onProgressChanged(WebView view, int newProgress) {
	}

	public void onReceivedTitle(WebView view, String title) {
	}

	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return false;
	}
}
