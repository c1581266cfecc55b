// Stand-in for Tencent X5's WebView (com.tencent.smtt.sdk), which no registry serves. Like X5's,
// it is a frame around the page view; here the page view is the system android.webkit.WebView,
// and the X5 clients, settings and listeners are handed on to it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebView extends FrameLayout {

	private final android.webkit.WebView webView;
	private WebSettings settings;

	public WebView(Context context) {
		this(context, null);
	}

	public WebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		webView = new android.webkit.WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public WebSettings getSettings() {
		if (settings == null) {
			settings = new WebSettings(webView.getSettings());
		}
		return settings;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void reload() {
		webView.reload();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}

	public void addJavascriptInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	public void saveState(Bundle outState) {
		webView.saveState(outState);
	}

	public void restoreState(Bundle inState) {
		webView.restoreState(inState);
	}

	public void destroy() {
		removeView(webView);
		webView.destroy();
	}

	/** Scrolls the page, not the frame. */
	@Override
	public void scrollTo(int x, int y) {
		if (webView != null) {
			webView.scrollTo(x, y);
		}
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return webView.canScrollVertically(direction);
	}

	@Override
	public void setHorizontalScrollBarEnabled(boolean enabled) {
		if (webView != null) {
			webView.setHorizontalScrollBarEnabled(enabled);
		}
	}

	@Override
	public void setVerticalScrollBarEnabled(boolean enabled) {
		if (webView != null) {
			webView.setVerticalScrollBarEnabled(enabled);
		}
	}

	@Override
	public void setScrollBarStyle(int style) {
		if (webView != null) {
			webView.setScrollBarStyle(style);
		}
	}

	public void setDownloadListener(DownloadListener listener) {
		webView.setDownloadListener(listener);
	}

	public void setWebViewClient(final WebViewClient client) {
		webView.setWebViewClient(new android.webkit.WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
				return client.shouldOverrideUrlLoading(WebView.this, url);
			}

			@Override
			public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
					android.webkit.WebResourceRequest request) {
				return client.shouldInterceptRequest(WebView.this, new WebResourceRequest() {
				});
			}

			@Override
			public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
				client.onPageStarted(WebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				client.onPageFinished(WebView.this, url);
			}

			@Override
			public void onLoadResource(android.webkit.WebView view, String url) {
				client.onLoadResource(WebView.this, url);
			}

			@Override
			public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
					String failingUrl) {
				client.onReceivedError(WebView.this, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
					android.net.http.SslError error) {
				client.onReceivedSslError(WebView.this, new SslErrorHandler() {
					@Override
					public void cancel() {
						handler.cancel();
					}
				}, new SslError() {
				});
			}
		});
	}

	public void setWebChromeClient(final WebChromeClient client) {
		webView.setWebChromeClient(new android.webkit.WebChromeClient() {
			@Override
			public void onProgressChanged(android.webkit.WebView view, int newProgress) {
				client.onProgressChanged(WebView.this, newProgress);
			}

			@Override
			public void onReceivedTitle(android.webkit.WebView view, String title) {
				client.onReceivedTitle(WebView.this, title);
			}

			@Override
			public boolean onJsAlert(android.webkit.WebView view, String url, String message,
					final android.webkit.JsResult result) {
				return client.onJsAlert(WebView.this, url, message, new JsResult() {
					@Override
					public void confirm() {
						result.confirm();
					}
				});
			}
		});
	}
}
