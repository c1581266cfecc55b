/*
 * Hosts one web page in an X5 web view under a title bar whose right button shares the page. The
 * URL, title, account and flags come from intent extras, which are read again on each new intent
 * and after each word-size change. Links are first offered to NdActionDispatcher, which may open
 * another screen instead. An activity request fills in the share image, summary and title, and
 * enables the share button when it succeeds. EventBus events switch night colours, rebuild the
 * views after a text-size change, reload the page when the network returns and reopen sharing
 * after the share dialog.
 */
package com.solrovia.discover.web.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.ActivityRequest;
import com.solrovia.account.model.ActivityInfo;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.NobackActivity;
import com.solrovia.commonlib.requestor.RequestUrlBuilder;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.discover.R;
import com.solrovia.discover.web.protocol.action.NdActionDispatcher;
import com.solrovia.my.branch.ShareManager;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.analytics.StatAnalytics;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewActivity extends NobackActivity implements OnClickListener, EventListener,
		DownloadListener {
	private String url;
	private String title;
	private int type;
	private X5WebView webView;
	private ProgressBar progressBar;
	private LinearLayout webContainer;
	private ImageView rightButton;
	View titleBar = null;
	protected Context context;
	public final static int TYPE_FIRST = 1;
	public final static int TYPE_SECOND = 2;
	private String account;
	/**
	 * -1 means there was no SOURCE extra; any other value shows the right button, and 1 also
	 * rebuilds the URL with the account.
	 */
	private int sourceType = -1;
	private ShareManager shareManager;
	/**
	 * Blocks a second share from starting while one is open; it is cleared when a share starts and
	 * set again only by a SHARE_DIALOG event.
	 */
	private Boolean shareEnabled = true;
	private int activityId;
	private String shareImageUrl;
	private String shareSummary;
	private TextView nightScreenView;
	private RelativeLayout headBackground;
	private TextView titleView;
	private ImageView backButton;
	private String sourceFlag;

	private StatusBarTint navigationHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		navigationHelper = new StatusBarTint(this);
		setContentView(R.layout.activity_common_webview);
		context = this;
		shareManager = new ShareManager();
		// Extras must be read before initViews, which calls equals on sourceFlag and rebuilds the
		// URL, and before loadShareInfo, which sends activityId.
		readIntentExtras();
		initViews();
		loadShareInfo();
		addEvent();
		ActivityHelper.applyTheme(this, true);
		loadPage();
	}

	private void initViews() {
		headBackground = (RelativeLayout) findViewById(R.id.head_background);
		titleView = (TextView) findViewById(R.id.titleTV);
		backButton = (ImageView) findViewById(R.id.back);
		webContainer = (LinearLayout) findViewById(R.id.web_main);
		titleView.setText(title);
		rightButton = (ImageView) findViewById(R.id.rightBtn);
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The button is shown but not clickable until loadShareInfo succeeds.
		if (sourceType != -1) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setClickable(false);
			if (sourceType == 1) {
				UrlHelper helper = new UrlHelper();
				helper.setUrl(url);
				url = RequestUrlBuilder.buildUrl(helper, account);
			}
		}
		findViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
		titleBar = findViewById(R.id.titlebar);
		nightScreenView = (TextView) findViewById(R.id.night_srceen);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setMax(100);
		progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
		webView = (X5WebView) findViewById(R.id.webview);
		webView.setDownloadListener(this);
		WebSettings webSetings = webView.getSettings();
		// readIntentExtras turns a missing flag into GETSOURCE, so the text size is forced to
		// normal unless the caller passes another value.
		if (sourceFlag.equals("GETSOURCE")) {
			webSetings.setTextSize(WebSettings.TextSize.NORMAL);
		}
		webSetings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
		webSetings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
		webSetings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The page's own title appears only when no title came from the intent (a missing
				// one becomes an empty string) and loadShareInfo has not yet set one.
				if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(CommonWebViewActivity.this.title)) {
					titleView.setText(title);
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				if (progressBar != null && newProgress != 100) {
					progressBar.setVisibility(View.VISIBLE);
				} else if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
			}

		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A URL the dispatcher handled has opened another screen, so returning true keeps
				// this web view from loading it.
				return shouldOpenUrl(url) ? true : super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
	}

	private boolean shouldOpenUrl(String url) {
		// Null or empty URLs are never passed to the dispatcher, so they get the default handling.
		if (!TextUtils.isEmpty(url)) {
			if (NdActionDispatcher.openAction(context, url)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so readIntentExtras sees the new extras, not the launching ones;
		// the views are not bound again, and only the page reloads.
		setIntent(intent);
		readIntentExtras();
		// This repeats the rebuild from initViews, because readIntentExtras has just put the raw
		// extra back into url.
		if (sourceType == 1) {
			UrlHelper helper = new UrlHelper();
			helper.setUrl(url);
			url = RequestUrlBuilder.buildUrl(helper, account);
		}
		loadPage();
	}

	private void loadPage() {
		webView.loadUrl(url);
	}

	private void addEvent() {
		EventBus.register(EventType.SHARE_DIALOG, this);
		EventBus.register(EventType.WORD_SIZE_CHANGE, this);
		EventBus.register(EventType.NIGHT_MODE, this);
		EventBus.register(EventType.NETWORK_AVAILABLE, this);
	}

	private void removeEvent() {
		EventBus.unregister(EventType.SHARE_DIALOG, this);
		EventBus.unregister(EventType.WORD_SIZE_CHANGE, this);
		EventBus.unregister(EventType.NIGHT_MODE, this);
		EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
	}

	/**
	 * A missing SOURCE gives -1, a missing type or activity id gives 0, and a missing title
	 * becomes an empty string.
	 */
	private void readIntentExtras() {
		url = getIntent().getStringExtra(URL_EXTRA);
		title = getIntent().getStringExtra(TITLE_EXTRA);
		type = getIntent().getIntExtra(TYPE_EXTRA, 0);
		account = getIntent().getStringExtra(ACCOUNT_EXTRA);
		sourceType = getIntent().getIntExtra(SOURCE_EXTRA, -1);
		activityId = getIntent().getIntExtra(ACTIVITY_ID_EXTRA, 0);
		sourceFlag = getIntent().getStringExtra(GET_SOURCE_EXTRA);
		if (StringUtils.isEmpty(sourceFlag)) {
			sourceFlag = "GETSOURCE";
		}
		if (title == null) {
			title = "";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeEvent();
		if (webView != null) {
			webView.destroy();
			webView = null;
		}

		// After a push launch, closing this screen starts the app's launch activity in a new task,
		// or resets the existing one.
		if (getIntent().getBooleanExtra("frompush", false)) {
			PackageManager packageManager = context.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage(AppInfoUtils.getPackageName(context));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			this.startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (shareManager != null) {
			shareManager.resume();
		}

	}

	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the back key is consumed; every other key returns false.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				if (getIntent().getBooleanExtra("frompush", false)) {
					PackageManager packageManager = context.getPackageManager();
					Intent intent = packageManager.getLaunchIntentForPackage(AppInfoUtils.getPackageName(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					this.startActivity(intent);
					// The extra is removed after the launch so that onDestroy, which checks the
					// same extra, does not start the launch activity a second time.
					getIntent().removeExtra("frompush");
				}
				finish();
				flag = true;
				break;
		}
		return flag;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// The web view's history goes into the bundle so that onRestoreInstanceState can bring
			// it back.
			webView.saveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (webView != null) {
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public void finish() {
		((ViewGroup) getWindow().getDecorView()).removeAllViews();
		super.finish();
	}

	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.rightBtn) {
			// Without a network only a toast is shown, and shareEnabled stays as it was.
			if (NetworkUtils.isNetworkAvailable(context)) {
				Analytics.onEvent(context, "100210");
				StatAnalytics.onEvent(context, 100210, "100210", 0, 100210, "100210", 0, AppConstants.EVENT_SOURCE, null);
				if (shareEnabled) {
					shareEnabled = false;
					// Shares the page URL, which may have been rebuilt with the account, together
					// with the title as last set by loadShareInfo.
					shareManager.share(this, 0, shareImageUrl, url, shareSummary, title, 2, activityId, account,
							null, 0, new ShareManager.ShareCallback() {

								@Override
								public void onShareFinished(int type) {
									// A finished share is sent on as SHARE_SUCCESS for other
									// listeners.
									EventBus.fireEvent(EventType.SHARE_SUCCESS);
								}
							});
				}
			} else {
				Toast.makeText(context, context.getString(R.string.connect_wif_network_unavailable), Toast.LENGTH_SHORT)
						.show();
			}
		} else if (viewId == R.id.back) {
			finish();
		}
	}

	@Override
	public void onEvent(EventType eventType, Intent data) {
		if (eventType == EventType.SHARE_DIALOG) {
			// A missing extra counts as true, so sharing is allowed again.
			shareEnabled = data.getBooleanExtra(DIALOG_KEY_EXTRA, true);
		} else if (eventType == EventType.WORD_SIZE_CHANGE) {
			// Rebuilds the content from videoweb_layout, destroying the old web view, then rereads
			// extras, binds the new views, reloads share info, registers for events again and loads
			// the page into the new web view.
			View rootView = resetRootView();
			View contentView = View.inflate(this, R.layout.videoweb_layout, null);
			if (null != rootView) {
				((ViewGroup) rootView).addView(contentView, getNavigationBarHeight(navigationHelper));
			}
			webView.destroy();
			readIntentExtras();
			initViews();
			loadShareInfo();
			addEvent();
			loadPage();
		} else if (eventType == EventType.NIGHT_MODE) {
			ActivityHelper.applyTheme(this, true);
			if (data != null) {
				// MODE_NIGHT applies night colours, and any other value, including a missing extra,
				// applies day colours. Without data, only the theme is reapplied.
				int mode = data.getIntExtra("currentMode", ThemeUtils.MODE_DAY);
				if (mode == ThemeUtils.MODE_NIGHT) {
					nightScreenView.setBackgroundColor(getResources().getColor(R.color.common_night_screen));
					titleView.setTextColor(getResources().getColor(R.color.new_common_text_night));
					headBackground.setBackgroundColor(getResources().getColor(R.color.night_center_dialog_bg));
					backButton.setImageResource(R.drawable.new_back_btn_bg_night);
					rightButton.setImageResource(R.drawable.new_discover_morefunction_night);
				} else {
					nightScreenView.setBackgroundColor(getResources().getColor(R.color.view_bg));
					titleView.setTextColor(getResources().getColor(R.color.new_common_text));
					headBackground.setBackgroundColor(getResources().getColor(R.color.android_white));
					backButton.setImageResource(R.drawable.new_back_btn_bg);
					rightButton.setImageResource(R.drawable.new_discover_morefunction);
				}
			}
		} else if (eventType == EventType.NETWORK_AVAILABLE) {
			// Reloads the current URL once the network is back.
			loadPage();
		}
	}

	private void loadShareInfo() {
		// The request is sent with activityId, which is 0 when the extra is missing; on failure
		// nothing changes, so the share button stays unclickable.
		AccountBusiness.getInstance().requestActivity(context, activityId, new Requestor.RequestCallback() {

			@Override
			public void onFailure(Requestor requestor, int errorCode, String message) {

			}

			@Override
			public void onSuccess(Requestor requestor, String result) {
				// The button is enabled before parsing, so a JSON failure still allows sharing
				// with the earlier image, summary and title.
				rightButton.setClickable(true);
				JSONObject json = ((ActivityRequest) requestor).getResult();
				ActivityInfo info = new ActivityInfo();
				try {
					info.parse(json);
					shareImageUrl = info.popImgUrl;
					shareSummary = info.summary;
					// Once this title is non-empty, onReceivedTitle no longer changes the title
					// bar.
					title = info.title;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// The download is handed to whatever app can view its URL; if there is none, the exception
		// is dropped and nothing happens.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException anf) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Keys of the intent extras read by readIntentExtras and onEvent.
	 */
	public final static String TYPE_EXTRA = "TYPE";
	public final static String DIALOG_KEY_EXTRA = "DIALOG_KEY";
	public final static String ACCOUNT_EXTRA = "account";
	public final static String URL_EXTRA = "URL";
	public final static String TITLE_EXTRA = "TITLE";
	public final static String SUMMARY_EXTRA = "SUMMARY";
	public final static String ACTIVITY_IMG_URL_EXTRA = "ACTIVITYIMGURL";
	public final static String ACTIVITY_ID_EXTRA = "ACTIVITY_ID";
	public final static String SOURCE_EXTRA = "SOURCE";
	public final static String GET_SOURCE_EXTRA = "GETSOURCE";
}
