package com.solrovia;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

/** Build-time switches and third-party keys (placeholders) of this app. */
public class StaticParameter {

	/** The pay channel id of WeChat pay on the pay server. */
	public static final int wxPayId = 101206;

	public static String getWxAppId() {
		return "YOUR_WECHAT_APP_ID";
	}

	public static String getWxAppKey() {
		return "YOUR_WECHAT_APP_SECRET";
	}

	public static boolean getIsHidePay() {
		return false;
	}

	public static boolean getIsHideShare() {
		return false;
	}

	public static boolean isWXAppInstalled(Context context) {
		return WXAPIFactory.createWXAPI(context, getWxAppId()).isWXAppInstalled();
	}

	public static void initUmengShare(Context context) {
		UMShareAPI.get(context);
	}

	public static void initFeedback(Application application) {
		FeedbackAPI.init(application, "YOUR_FEEDBACK_APP_KEY");
	}
}
