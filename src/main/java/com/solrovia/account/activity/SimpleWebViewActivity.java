/*
 * Shows one web page in an X5 WebView, with a title bar whose right button shares a campaign that
 * is fetched from the server by its id. onCreate reads the intent extras, and initViews builds the
 * page from them. When the source extra is 1, initViews first rewrites the URL with the account.
 * loadActivityInfo then fills the share fields and makes the share button clickable. Links with
 * the alipays and weixin schemes go to the installed apps, and all other non-HTTP links are
 * swallowed. Event-bus callbacks restyle the page for night mode, rebuild it on font-size change,
 * and call page JavaScript after binding events. When the activity was opened from a push, leaving
 * it relaunches the app's launcher screen.
 */
package com.solrovia.account.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmetix.util.PackageUtils;
import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.ActivityRequest;
import com.solrovia.account.business.WxinCashBackJSObject;
import com.solrovia.account.model.ActivityInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.NobackActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.RequestUrlBuilder;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.my.branch.ShareManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself for six event types in addEvent and unregisters them in onDestroy, so the two
 * lists must stay in step.
 */
public class SimpleWebViewActivity extends NobackActivity implements
		View.OnClickListener, EventListener, DownloadListener {

	/**
	 * Values meant for the EXTRA_TYPE extra; onCreate reads that extra with a default of 0.
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_SPECIAL = 2;

	public static final String EXTRA_TYPE = "TYPE";
	public static final String EXTRA_DIALOG_KEY = "DIALOG_KEY";
	public static final String EXTRA_ACCOUNT = "account";
	public static final String EXTRA_URL = "URL";
	public static final String EXTRA_TITLE = "TITLE";
	public static final String EXTRA_SUMMARY = "SUMMARY";
	public static final String EXTRA_ACTIVITY_IMG_URL = "ACTIVITYIMGURL";
	public static final String EXTRA_ACTIVITY_ID = "ACTIVITY_ID";
	public static final String EXTRA_SOURCE = "SOURCE";
	public static final String EXTRA_GET_SOURCE = "GETSOURCE";

	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleView;
	private String url;
	private String title;
	private ProgressBar progressBar;
	private X5WebView webView;
	private LinearLayout webMainLayout;
	private int activityId;
	private String shareSummary;
	private String shareUrl;
	private String shareImageUrl;
	private ShareManager shareHelper;
	/**
	 * -1 means no source was given; any other value shows the share button, and 1 also adds the
	 * account to the URL.
	 */
	private int source = -1;
	private String account;
	private int type;
	private LoadingDialog wxBindDialog;

	/**
	 * 来源标识，为默认值时页面文字大小设为中等
	 */
	private String getSource;

	/**
	 * Cleared when a share starts and set again only through a SHARE_DIALOG event, so a second tap
	 * cannot open a second share while one is pending.
	 */
	private boolean shareEnabled = true;
	protected Context activityContext;
	View titleBar = null;
	private IWXAPI wxApi;
	private StatusBarTint navBarHelper;

	private TextView nightScreenView;
	private RelativeLayout headBackground;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		navBarHelper = new StatusBarTint(this);
		setContentView(R.layout.videoweb_layout);
		activityContext = this;
		shareHelper = new ShareManager();
		wxBindDialog = new LoadingDialog(this);

		url = getIntent().getStringExtra(EXTRA_URL);
		title = getIntent().getStringExtra(EXTRA_TITLE);
		// The type is stored but nothing in this class branches on it.
		type = getIntent().getIntExtra(EXTRA_TYPE, 0);
		account = getIntent().getStringExtra(EXTRA_ACCOUNT);
		source = getIntent().getIntExtra(EXTRA_SOURCE, -1);
		activityId = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, 0);

		getSource = getIntent().getStringExtra(EXTRA_GET_SOURCE);
		// An absent or empty extra becomes the constant itself, which initViews treats as the
		// default source and uses to force normal text size.
		if (StringUtils.isEmpty(getSource))
			getSource = EXTRA_GET_SOURCE;
		// A null title becomes "", so onReceivedTitle can later use the page's own title.
		if (title == null) {
			title = "";
		}

		// initViews needs url, title, source and account already read, because it may rewrite url
		// and loads it at the end.
		initViews();

		// Runs after initViews because its success callback touches rightButton.
		loadActivityInfo();

		addEvent();

		ActivityHelper.applyTheme(this, true);

		// The null second argument registers no app id; the client is only used to check whether
		// WeChat is installed.
		wxApi = WXAPIFactory.createWXAPI(activityContext, null);

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void addEvent() {
		EventBus.register(EventType.SHARE_DIALOG, this);
		EventBus.register(EventType.WORD_SIZE_CHANGE, this);
		EventBus.register(EventType.NIGHT_MODE, this);
		EventBus.register(EventType.ACCOUNT_MOBILE_BOUND, this);
		EventBus.register(EventType.WXIN_ACCOUNT_INFO, this);
		EventBus.register(EventType.WEB_BIND_WXIN_SUCCESS, this);
	}

	private void removeEvent() {
		EventBus.unregister(EventType.SHARE_DIALOG, this);
		EventBus.unregister(EventType.WORD_SIZE_CHANGE, this);
		EventBus.unregister(EventType.NIGHT_MODE, this);
		EventBus.unregister(EventType.ACCOUNT_MOBILE_BOUND, this);
		EventBus.unregister(EventType.WXIN_ACCOUNT_INFO, this);
		EventBus.unregister(EventType.WEB_BIND_WXIN_SUCCESS, this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		headBackground = (RelativeLayout) this
				.findViewById(R.id.head_background);
		titleView = (TextView) findViewById(R.id.titleTV);
		titleView.setText(title);
		backButton = (ImageView) this.findViewById(R.id.back);
		webMainLayout = (LinearLayout) this.findViewById(R.id.web_main);
		rightButton = (ImageView) this.findViewById(R.id.rightBtn);
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The share button shows but stays disabled until loadActivityInfo succeeds and fills the
		// share fields.
		if (source != -1) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setClickable(false);
			if (source == 1) {
				UrlHelper urlHelper = new UrlHelper();
				urlHelper.setUrl(url);
				// A missing account extra falls back to the logged-in account; when nobody is
				// logged in, account stays empty.
				if (StringUtils.isEmpty(account)) {
					if (CurrentAccount.getAccount() != null)
						account = CurrentAccount.getAccount().account;
				}
				url = RequestUrlBuilder.buildUrl(urlHelper, account);
			}
		}
		View nonVideoLayout = findViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);

		titleBar = findViewById(R.id.titlebar);

		nightScreenView = (TextView) findViewById(R.id.night_srceen);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setMax(100);
		progressBar.setProgressDrawable(this.getResources().getDrawable(
				R.drawable.color_progressbar));
		webView = (X5WebView) this.findViewById(R.id.webview);
		webView.setDownloadListener(this);
		WebSettings webSettings = webView.getSettings();

		// 默认来源时文字大小设置为中等
		if (getSource.equals(EXTRA_GET_SOURCE)) {
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		}

		// WEB页面缓存相关
		webSettings.setAppCachePath(getDir("appcache", MODE_PRIVATE).getPath());
		webSettings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
		webSettings.setGeolocationDatabasePath(getDir("geolocation",
				MODE_PRIVATE).getPath());
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// Page scripts can call methods of this object through the global name "android", which
		// shares shareHelper with the title-bar button.
		webView.addJavascriptInterface(new WxinCashBackJSObject(this,
				shareHelper), "android");

		webView.setWebChromeClient(new WebChromeClient() {

			public void onReceivedTitle(WebView view, String titlelocal) {

				// The page title is used only when no title extra was given, for example an empty
				// extra with a page title of "Prize" shows "Prize".
				if (!TextUtils.isEmpty(titlelocal)
						&& TextUtils.isEmpty(title)) {
					titleView.setText(titlelocal);
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				progressBar.setProgress(newProgress);
				// The bar hides once progress reaches 100 and shows again for any later load below
				// 100.
				if (progressBar != null && newProgress != 100) {

					progressBar.setVisibility(View.VISIBLE);
				} else {
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// http或者//https开头的url 在当前webview中打开
				boolean isHttp = url.startsWith("http:")
						|| url.startsWith("https:");
				// Returning false lets the WebView load http and https links itself. Every other
				// scheme returns true and so never loads in the page, including schemes other than
				// alipays and weixin, which are dropped without notice.
				if (!isHttp) {
					Uri uri = Uri.parse(url);
					if ("alipays".equals(uri.getScheme())) {
						if (NetworkUtils.isNetworkAvailable(activityContext)) {
							if (PackageUtils.isPackageInstalled(activityContext,
									"com.eg.android.AlipayGphone")) {
								// An installed package may still have no activity for the URI;
								// that failure is ignored.
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									startActivity(intent);
								} catch (ActivityNotFoundException anf) {
								}
							} else {
								ToastUtils
										.showToast(
												activityContext,
												R.string.ipay_alipay_not_installed);
							}
						} else {
							ToastUtils
									.showToast(
											activityContext,
											activityContext
													.getString(R.string.connect_wif_network_unavailable));
						}
					} else if ("weixin".equals(uri.getScheme())) {
						if (NetworkUtils.isNetworkAvailable(activityContext)) {
							// WeChat is detected through the SDK client made in onCreate, while
							// Alipay is detected through a package-name check.
							if ((wxApi.isWXAppInstalled())) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									startActivity(intent);
								} catch (ActivityNotFoundException anf) {
								}
							} else {
								ToastUtils.showToast(activityContext,
										R.string.pay_wechat_install);
							}
						} else {
							ToastUtils
									.showToast(
											activityContext,
											activityContext
													.getString(R.string.connect_wif_network_unavailable));
						}
					}
					return true;
				}
				return false;
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the bus before the WebView is destroyed, so later event callbacks do
		// not reach it.
		removeEvent();
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		// A page opened from a push has no app screen under it, so the launcher activity is
		// started when it closes.
		if (getIntent().getBooleanExtra("frompush", false)) {
			Intent i = activityContext.getPackageManager()
					.getLaunchIntentForPackage(
							AppInfoUtils.getPackageName(activityContext));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(i);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (shareHelper != null) {
			shareHelper.dismissShareDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back steps through the page history first and closes the screen only when there is none.
		// Every back press is consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Relaunching the app here only happens when back is about to close the screen.
			if (getIntent().getBooleanExtra("frompush", false)
					&& (webView == null || !webView.canGoBack())) {
				Intent i = activityContext.getPackageManager()
						.getLaunchIntentForPackage(
								AppInfoUtils.getPackageName(activityContext));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity(i);
			}
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} else {
			// Non-back keys return false without calling super, so this method does not handle
			// them at all.
			ret = false;
		}

		return ret;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the WebView state keeps its history across recreation, and onRestoreInstanceState
		// feeds it back.
		if (webView != null)
			webView.saveState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (webView != null)
			webView.restoreState(savedInstanceState);
	}

	@Override
	public void finish() {
		((ViewGroup) getWindow().getDecorView()).removeAllViews();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rightBtn) {
			if (NetworkUtils.isNetworkAvailable(activityContext)) {
				Analytics.onEvent(activityContext, "100210");
				StatAnalytics.onEvent(activityContext, 100210,
						"100210", 0, 100210, "100210", 0,
						AppConstants.DEFAULT_PLACE_ID, null);
				// The share uses whatever title, shareUrl, shareImageUrl and shareSummary hold
				// right now; before loadActivityInfo succeeds, the three share fields may still be
				// null.
				if (shareEnabled) {

					shareEnabled = false;
					shareHelper.share(this, 0,
							title, shareUrl, shareImageUrl, shareSummary,
							2, activityId,
							account, null, 0,
							new ShareManager.ShareCallback() {
								@Override
								public void onShareFinished(int code) {
									// Any finished share, whatever its code, is broadcast as
									// SHARE_SUCCESS.
									EventBus.fireEvent(EventType.SHARE_SUCCESS);
								}
							});
				}
			} else {
				Toast.makeText(activityContext,
						activityContext
								.getString(R.string.connect_wif_network_unavailable),
						Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.back) {
			finish();
		}
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		if (type == EventType.SHARE_DIALOG) {
			// A SHARE_DIALOG event without the extra re-enables sharing, because the default is
			// true.
			shareEnabled = intent.getBooleanExtra(EXTRA_DIALOG_KEY, true);
		} else if (type == EventType.WORD_SIZE_CHANGE) {
			// On a font-size change, the layout is inflated again and added to the root view. Then
			// views, activity info and event registrations are all set up again.
			View rootView = resetRootView();
			@SuppressWarnings("static-access")
			View mainView = View.inflate(this, R.layout.videoweb_layout, null);
			if (rootView != null) {
				((ViewGroup) rootView).addView(mainView,
						getNavigationBarHeight(navBarHelper));
			}
			initViews();
			loadActivityInfo();
			addEvent();
		} else if (type == EventType.NIGHT_MODE) {
			ActivityHelper.applyTheme(this, true);
			if (intent != null) {
				int mode = intent.getIntExtra("currentMode", 1);
				// Only mode 2 is night; any other value, including a missing extra that defaults
				// to 1, restores day colors.
				if (mode == 2) {
					nightScreenView
							.setBackgroundColor(getResources().getColor(
									R.color.common_night_screen));
					titleView.setTextColor(getResources().getColor(
							R.color.new_common_text_night));
					headBackground.setBackgroundColor(getResources().getColor(
							R.color.night_center_dialog_bg));
					backButton.setImageResource(R.drawable.new_back_btn_bg_night);
					rightButton.setImageResource(R.drawable.new_discover_morefunction_night);
				} else {
					nightScreenView.setBackgroundColor(getResources().getColor(
							R.color.view_bg));
					titleView.setTextColor(getResources().getColor(
							R.color.new_common_text));
					headBackground.setBackgroundColor(getResources().getColor(
							R.color.android_white));
					backButton.setImageResource(R.drawable.new_back_btn_bg);
					rightButton.setImageResource(R.drawable.new_discover_morefunction);
				}
			}
		} else if (type == EventType.ACCOUNT_MOBILE_BOUND) {
			if (intent != null) {
				// This local value shadows the activity's source field. The page's ReceiveBag
				// script runs only when both extras equal 1, so a missing source, which defaults
				// to 0, never triggers it.
				int source = intent.getIntExtra("source", 0);
				int mobile_type = intent.getIntExtra("type", 1);
				if (source == 1 && mobile_type == 1) {
					webView.loadUrl("javascript:ReceiveBag()");
				}
			}
		} else if (type == EventType.WXIN_ACCOUNT_INFO) {
			if (intent != null) {
				boolean show = intent.getBooleanExtra("showDialog", false);
				if (show) {
					wxBindDialog.show();
				} else {
					wxBindDialog.dismiss();
				}
			}
		} else if (type == EventType.WEB_BIND_WXIN_SUCCESS) {
			// After WeChat binding succeeds, the page's ActWithdrawals script is called to go on
			// with the withdrawal.
			webView.loadUrl("javascript:ActWithdrawals()");
		}
	}

	/**
	 * 加载title，shareUrl，summary，pic
	 */
	private void loadActivityInfo() {
		AccountBusiness.getInstance().requestActivity(activityContext,
				activityId, new Requestor.RequestCallback() {

					@Override
					public void onSuccess(Requestor req, String responseBody) {
						// The request object is cast to ActivityRequest to read its parsed JSON.
						// The title from the server replaces the intent title for later shares,
						// but the title view is not updated.
						JSONObject json = ((ActivityRequest) req).getResult();
						ActivityInfo info = new ActivityInfo();
						try {
							info.parse(json);

							// Share fields and clickability change only when parsing succeeds; on
							// a parse error or request failure the button stays disabled.
							shareSummary = info.summary;
							shareImageUrl = info.popImgUrl;
							title = info.title;
							shareUrl = info.detailUrl;
							rightButton.setClickable(true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Requestor req, int errorCode,
							String description) {

					}
				});
	}

	@Override
	public void onDownloadStart(String downloadUrl, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		// Downloads are handed to whatever app handles the URL; when none does, the download is
		// dropped without notice.
		Uri uri = Uri.parse(downloadUrl);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(i);
		} catch (ActivityNotFoundException anf) {
		}
	}


}
