/*
 * Runs a full-screen H5 game in an X5 web view. ProgressWebChromeClient shows the load progress,
 * and a helper menu lets the player exit or reload. The orientation and URL come from an NdAction
 * extra that is parsed before the first load. The page reloads when the network becomes available,
 * and the back key asks for confirmation before closing.
 */
package com.solrovia.discover.web.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.NobackActivity;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.discover.R;
import com.solrovia.discover.web.ProgressWebChromeClient;
import com.solrovia.discover.web.protocol.action.NdAction;
import com.solrovia.discover.web.view.H5HelperMenu;
import com.solrovia.mobo.sdk.activity.customdialog.SystemAlertDialog;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GameWebViewActivity extends NobackActivity implements EventListener {

	public static final String ND_ACTION_EXTRA = "ND_ACTION";
	public static final String ORIENTATION_EXTRA = "nduo_orientation";
	private ProgressBar progressBar;
	private X5WebView webView;
	private H5HelperMenu helperMenu;

	private NdAction action;
	private String url;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_web_layout);
		// initViews must run before initListeners, which attaches the clients to the web view, bar
		// and menu it finds; parseAction must run before loadPage so that url is set.
		initViews();
		initListeners();
		parseAction();
		addEvent();
		loadPage();
	}

	private void initViews() {
		helperMenu = (H5HelperMenu) findViewById(R.id.h5_helper_menu);
		webView = (X5WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	}

	private void initListeners() {
		webView.setWebChromeClient(new ProgressWebChromeClient(this, progressBar));
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag;
				// Links starting with weixin go to the system; if no app takes one, a toast
				// appears, and true is returned either way, so the web view never loads them.
				if (url.startsWith("weixin")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showToastRes(context, R.string.unexist_weixin_msg);
					}
					flag = true;
				} else {
					flag = super.shouldOverrideUrlLoading(view, url);
				}
				return flag;
			}
		});

		helperMenu.setOnMenuItemClickListener(new H5HelperMenu.OnMenuItemClickListener() {

			@Override
			public void onExit(View view) {
				finish();
			}

			@Override
			public void onRefresh(View view) {
				loadPage();
			}
		});
	}

	private void loadPage() {
		webView.loadUrl(url);
	}

	private void parseAction() {
		action = (NdAction) getIntent().getSerializableExtra(ND_ACTION_EXTRA);
		// At least two params are needed: a params[0] of "1" gives landscape and any other value
		// portrait, and params[1] is the page; with fewer, url stays null and the orientation is
		// not changed.
		if (action != null && action.params != null && action.params.length > 1) {
			if (TextUtils.equals(action.params[0], "1")) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			url = action.params[1];
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters first, so no NETWORK_AVAILABLE event reaches this activity once its web view
		// is destroyed.
		removeEvent();
		AppInfoUtils.destroyWebView(webView);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The dialog is built once and cached; Cancel clears it so the next back press builds a
		// fresh one, while closing it with the back key keeps the cached one.
		if (exitDialog == null) {
			SystemAlertDialog.Builder builder = new SystemAlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setCanceledOnTouchOutside(false);
			builder.setMessage(R.string.h5_game_exit);
			builder.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					exitDialog = null;
				}
			});
			exitDialog = builder.create();
		}
		exitDialog.show();
	}

	private void addEvent() {
		EventBus.register(EventType.NETWORK_AVAILABLE, this);
	}

	private void removeEvent() {
		EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
	}

	private SystemAlertDialog exitDialog;

	@Override
	public void onEvent(EventType eventType, Intent data) {

		if (eventType == EventType.NETWORK_AVAILABLE) {
			loadPage();
		}
	}

}
