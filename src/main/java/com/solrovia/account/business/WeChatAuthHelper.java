/*
 * Static helpers for WeChat sign-in. login opens the WeChat app's authorization screen. The OAuth
 * code WeChat returns is not received here; a caller passes it to requestAccessToken. The URL
 * builders and request methods then swap that code for a token, check or refresh it, and fetch
 * user info, each through a WeChatRequest of the matching type. Tokens are saved and loaded as one
 * serialized object under a fixed ContextHelper path. The last helpers start requestors for a
 * nickname, a QR code and a first-open invitation.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.solrovia.StaticParameter;
import com.solrovia.account.R;
import com.solrovia.account.model.WeChatToken;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.resmodule.ApiUrls;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatAuthHelper {

	/**
	 * These have the same values as WeChatRequest's constants, but the request methods below pass
	 * WeChatRequest's own.
	 */
	public static final int TYPE_TOKEN = 1;
	public static final int TYPE_AUTH_CHECK = 2;

	public static void login(Context context) {
		// The app id is registered only after the installed check passes.
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		if (api.isWXAppInstalled()) {
			api.registerApp(StaticParameter.getWxAppId());
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
			// Set as soon as the request is sent, before WeChat answers.
			PreferenceUtils.putBoolean(context, "ISWXINLOGIN", true);
		} else {
			// When WeChat is missing, no flag is set and only the toast appears.
			ToastUtils.showToast(context, context
					.getString(R.string.weixin_not_install));
		}

	}

	/**
	 * The query carries appid, secret, the code from the login step and grant_type
	 * authorization_code. The base URL comes from ApiUrls.
	 */
	public static String buildTokenUrl(String code) {
		UrlHelper helper = new UrlHelper();
		helper.setBaseUrl(ApiUrls.getWeixinAccessTokenUrl());
		helper.addParam("appid", StaticParameter.getWxAppId());
		helper.addParam("secret", StaticParameter.getWxAppKey());
		helper.addParam("code", code);
		helper.addParam("grant_type", "authorization_code");
		return helper.toString();
	}

	public static String buildAuthCheckUrl(String token, String openId) {
		UrlHelper helper = new UrlHelper();
		helper.setBaseUrl(ApiUrls.getWeixinAuthUrl());
		helper.addParam("access_token", token);
		helper.addParam("openid", openId);
		return helper.toString();
	}

	/**
	 * Only the app id and the refresh token are sent, without the secret used by buildTokenUrl.
	 */
	public static String buildRefreshUrl(String refreshToken) {
		UrlHelper helper = new UrlHelper();
		helper.setBaseUrl(ApiUrls.getWeixinRefreshTokenUrl());
		helper.addParam("appid", StaticParameter.getWxAppId());
		helper.addParam("grant_type", "refresh_token");
		helper.addParam("refresh_token", refreshToken);
		return helper.toString();
	}

	public static String buildUserInfoUrl(String token, String openId) {
		UrlHelper helper = new UrlHelper();
		helper.setBaseUrl(ApiUrls.getWeixinUserInfoUrl());
		helper.addParam("access_token", token);
		helper.addParam("openid", openId);
		return helper.toString();
	}

	/**
	 * The parsed token is not returned. A callback reads it from the WeChatRequest passed to
	 * onSuccess, through getToken.
	 */
	public static void requestAccessToken(Context context, String code,
			RequestCallback callback) {
		String url = buildTokenUrl(code);
		WeChatRequest request = new WeChatRequest(context, url,
				WeChatRequest.TYPE_TOKEN);
		request.execute(callback);
	}

	/**
	 * A TYPE_AUTH_CHECK reply is not parsed, so success only means its errcode was 0 or absent.
	 */
	public static void checkAuth(Context context, String token, String openId,
			RequestCallback callback) {
		String url = buildAuthCheckUrl(token, openId);
		WeChatRequest request = new WeChatRequest(context, url,
				WeChatRequest.TYPE_AUTH_CHECK);
		request.execute(callback);
	}

	/**
	 * A refresh reply is parsed into a new WeChatToken just like the first token, and it is read
	 * back the same way.
	 */
	public static void refreshAccessToken(Context context,
			String refreshToken, RequestCallback callback) {
		String url = buildRefreshUrl(refreshToken);
		WeChatRequest request = new WeChatRequest(context, url,
				WeChatRequest.TYPE_REFRESH);
		request.execute(callback);
	}

	/**
	 * The parsed WeChatUserInfo is read from the request through getUserInfo.
	 */
	public static void fetchUserInfo(Context context, String token, String openId,
			RequestCallback callback) {
		String url = buildUserInfoUrl(token, openId);
		WeChatRequest request = new WeChatRequest(context, url,
				WeChatRequest.TYPE_USERINFO);
		request.execute(callback);
	}

	public static void saveWeChatToken(WeChatToken token) {
		// A null token is ignored, and any saved token is left as it was.
		if (token != null) {
			ContextHelper helper = new ContextHelper(AppContext.AppContext);
			// loadWeChatToken reads from this same path; both strings must match.
			helper.saveObject("/wxin_token_file/", token);
		}
	}

	public static WeChatToken loadWeChatToken() {
		ContextHelper helper = new ContextHelper(AppContext.AppContext);
		Object object = helper.readObject("/wxin_token_file/");
		// The instanceof check returns null both when nothing was read and when the stored object
		// is of another type.
		if (object instanceof WeChatToken) {
			return (WeChatToken) object;
		}
		return null;
	}

	public static void fetchNickname(Context context, RequestCallback callback) {
		NicknameRequestor requestor = new NicknameRequestor(context);
		requestor.execute(callback);
	}

	public static void fetchQrCode(Context context, String openId,
			String wxUserName, RequestCallback callback) {
		WeixinQrCodeRequestor qrCodeRequestor = new WeixinQrCodeRequestor(
				context, openId, wxUserName);
		qrCodeRequestor.execute(callback);
	}

	public static void requestInvitationOnFirstOpen(Context context,
			RequestCallback callback) {
		// The flag defaults to true, so a flag never written counts as a first open. This method
		// never writes it, so each call sends again while it stays true.
		boolean isFirstOpen = PreferenceUtils.getBoolean(context,
				"KEY_IS_FIRST_OPEN", true);
		if (isFirstOpen) {
			InvitationRequest request = new InvitationRequest(context);
			request.execute(callback);
		}
	}

}
