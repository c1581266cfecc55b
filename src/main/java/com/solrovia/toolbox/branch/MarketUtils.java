/*
 * Sends the user to other screens: the feedback screen through an implicit-intent helper, and this
 * app's own store listing through a market URI, with a short toast when nothing can open it.
 */
package com.solrovia.toolbox.branch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.toolbox.R;

public class MarketUtils {

	public static final String FEEDBACK_ACTIVITY = "com.solrovia.account.activity.FeedBackActivity";

	/**
	 * 打开意见反馈界面
	 * 
	 * @param context
	 */
	public static void openFeedback(Context context) {
		ImplicitStatic.startImplicitActivity(context, ImplicitStatic.feedbackFramentActivity);
	}

	/**
	 * 打开app的市场界面
	 */
	public static void openMarketListing() {
		try {
			Intent i = new Intent("android.intent.action.VIEW");
			Uri systemuri = Uri.parse("market://details?id="
					+ AppContext.context.getPackageName());
			i.setData(systemuri);
			// Needed because the activity is started from the application context, not from an
			// Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.context.startActivity(i);
		} catch (Exception e) {
			String tip = AppContext.context.getString(R.string.fivestart_nosoft);
			Toast.makeText(AppContext.context.getApplicationContext(), tip,
					Toast.LENGTH_SHORT).show();
		}
	}
}
