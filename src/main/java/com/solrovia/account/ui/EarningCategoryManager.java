/*
 * Opens a web page for one of three earning categories. setCategory stores the category in static
 * state and starts the flow: log in if no account exists, then use the cached EarningCat if it is
 * fresh enough, otherwise fetch it from the server, save it and open the page. All state is static
 * and shared by every caller, and getInstance must run before setCategory so appContext and
 * dataClient are set.
 */
package com.solrovia.account.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrovia.account.R;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.discover.EarningCatHelper;
import com.solrovia.account.videotab.net.EarningCatUrlRequest;
import com.solrovia.account.model.EarningCat;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class EarningCategoryManager {
	private static Context appContext;
	private static ContextHelper dataClient;
	/**
	 * Values 1, 2 and 3 pick the first, second or third menu URL; any other value leads to the
	 * error toast.
	 */
	private static int category;

	public void setCategory(int category) {
		EarningCategoryManager.category = category;
		// The flow may finish asynchronously, and openCategoryPage reads category only when it
		// runs, so a later setCategory before a response arrives changes which page opens.
		loadCategories();
	}

	private EarningCategoryManager() {

	}

	private static EarningCategoryManager instance;

	/**
	 * Only the application context of the first context is kept, and it is used for all later calls and activity starts.
	 */
	public static EarningCategoryManager getInstance(Context context) {
		if (appContext == null) {
			appContext = context.getApplicationContext();
		}
		if (dataClient == null) {
			dataClient = new ContextHelper(appContext);
		}
		if (instance == null) {
			instance = new EarningCategoryManager();
		}
		return instance;
	}

	private static void loadCategories() {
		if (CurrentAccount.hasAccount()) {
			loadCachedCategory();
		} else {
			// After a successful login the cached path is tried; a failed login ends the flow
			// without feedback.
			AccountBusiness.getInstance().login(appContext, 1,
					new Requestor.RequestCallback() {

						@Override
						public void onSuccess(Requestor request,
								String responseString) {
							loadCachedCategory();
						}

						@Override
						public void onFailure(Requestor request, int errorCode,
								String errorMessage) {

						}
					});
		}
	}

	private static void loadCachedCategory() {
		EarningCat cat = EarningCatHelper.loadEarningCat(appContext);
		if (cat != null) {
			// cached entry is refreshed after five minutes
			if (System.currentTimeMillis() - cat.timestamp > 300000L) {
				fetchCategoryFromServer();
			} else {
				openCategoryPage(cat);
			}
		} else {
			fetchCategoryFromServer();
		}
	}

	private static void fetchCategoryFromServer() {
		EarningCatHelper.requestEarningCat(appContext,
				new Requestor.RequestCallback() {

					@Override
					public void onFailure(Requestor request, int errorCode,
							String errorMessage) {
					}

					@Override
					public void onSuccess(Requestor request,
							String responseString) {
						// Only an EarningCatUrlRequest result is read; a null info ends the flow
						// without opening anything.
						if (request instanceof EarningCatUrlRequest) {
							EarningCat info = ((EarningCatUrlRequest) request)
									.getInfo();
							if (info != null) {
								// Saving first means a call within the next five minutes reads the
								// cache instead of the server.
								EarningCatHelper.saveEarningCat(dataClient,
										info);
								openCategoryPage(info);
							}
						}
					}
				});
	}

	private static void openCategoryPage(EarningCat info) {
		String url = null;
		switch (category) {
		// Each case sends its event to both analytics services before the URL is checked, so the
		// event is logged even when the URL turns out empty.
		case 1:
			url = info.firstMenuUrl;
			Analytics.onEvent(appContext, "200032");
			StatAnalytics.onEvent(appContext, 200032, "200032", 0, 200032, "200032", 0, AppConstants.STAT_TEST_VERSION, null);
			break;
		case 2:
			url = info.secondMenuUrl;
			Analytics.onEvent(appContext, "200031");
			StatAnalytics.onEvent(appContext, 200031, "200031", 0, 200031, "200031", 0, AppConstants.STAT_TEST_VERSION, null);
			break;
		case 3:
			url = info.thirdMenuUrl;
			Analytics.onEvent(appContext, "200033");
			StatAnalytics.onEvent(appContext, 200033, "200033", 0, 200033, "200033", 0, AppConstants.STAT_TEST_VERSION, null);
			break;
		default:
			break;
		}
		if (TextUtils.isEmpty(url)) {
			ToastUtils.show(appContext, R.string.earning_cat_error_msg);
		} else {
			Intent intent = new Intent(appContext, SimpleWebViewActivity.class);
			// The activity is started from the application context, which is not an activity, so
			// it needs FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("URL", url);
			appContext.startActivity(intent);
		}
	}
}
