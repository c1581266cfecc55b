/*
 * Sends a GET request to a prebuilt WeChat API URL and reads a plain JSON reply with no
 * decryption. parseResponse treats a missing or zero errcode as success. parseJson then fills
 * token or userInfo depending on the type given at construction. Callers read the result through
 * getToken or getUserInfo on the requestor passed to their callback.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.account.model.WeChatToken;
import com.solrovia.account.model.WeChatUserInfo;
import com.solrovia.commonlib.requestor.RequestOptions.Method;
import com.solrovia.commonlib.requestor.HttpRequestor;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class WeChatRequest extends HttpRequestor {

	public static final int TYPE_TOKEN = 1;
	public static final int TYPE_AUTH_CHECK = 2;
	public static final int TYPE_REFRESH = 3;
	public static final int TYPE_USERINFO = 4;
	/**
	 * Chooses what parseJson stores. 0 or any value outside the four constants stores nothing.
	 */
	private int type = 0;
	private WeChatToken token;
	private WeChatUserInfo userInfo;

	public WeChatRequest(Context context, String requestUrl, int type) {
		super(context, requestUrl);
		// The reply is read as plain JSON; parseResponse never decrypts it.
		this.encryptResponse = false;
		this.type = type;
		this.setMethod(Method.GET);
	}

	@Override
	public void parseJson(JSONObject result) throws Exception {
		if (type == 0) {
			return;
		}

		switch (type) {
		// TYPE_TOKEN and TYPE_REFRESH both parse into a fresh WeChatToken, replacing any earlier
		// one.
		case TYPE_TOKEN:
			token = new WeChatToken();
			token.parse(result);
			break;

		case TYPE_AUTH_CHECK:
			break;

		case TYPE_REFRESH:
			token = new WeChatToken();
			token.parse(result);
			break;

		case TYPE_USERINFO:
			userInfo = new WeChatUserInfo();
			userInfo.parse(result);
			break;

		}
	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

	@Override
	protected synchronized boolean parseResponse(String response)
			throws Exception {
		boolean result = false;
		if (!TextUtils.isEmpty(response)) {
			JSONObject resultJSON = new JSONObject(response);
			// optInt gives 0 when errcode is absent, so token replies without the key succeed. A
			// reply such as {"errcode":1} fails without setting an error code or message.
			int errCode = resultJSON.optInt("errcode");
			if (errCode == 0) {
				parseJson(resultJSON);
				result = true;
			}
		}
		return result;
	}

	public WeChatUserInfo getUserInfo() {
		return userInfo;
	}

	public WeChatToken getToken() {
		return token;
	}

}
