/*
 * Shows page load progress in an optional progress bar and turns JavaScript alerts into toasts for
 * an X5 web view; with the one-argument constructor no bar is set and only alerts are handled.
 */
package com.solrovia.discover.web;

import android.content.Context;
import android.widget.ProgressBar;

import com.solrovia.mobo.sdk.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

	private Context context;
	private ProgressBar progressBar;

	public ProgressWebChromeClient(Context context) {
		this.context = context;
	}

	public ProgressWebChromeClient(Context context, ProgressBar progressBar) {
		this.context = context;
		this.progressBar = progressBar;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Confirming the result lets the page script continue; true is returned only if confirm
		// and the toast both succeed, and false leaves the alert to the web view's own handling.
		boolean flag = false;
		try {
			result.confirm();
			ToastUtils.showToast(context, message);
			flag = true;
		} catch (Exception e) {
		}
		return flag;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		try {
			if (progressBar != null) {
				// At 100 the bar is hidden; a lower value shows a hidden bar again and sets its
				// progress.
				if (newProgress == 100) {
					progressBar.setVisibility(android.view.View.GONE);
				} else {
					if (progressBar.getVisibility() == android.view.View.GONE)
						progressBar.setVisibility(android.view.View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
			}

		} catch (Exception e) {
		}

		super.onProgressChanged(view, newProgress);
	}

}
