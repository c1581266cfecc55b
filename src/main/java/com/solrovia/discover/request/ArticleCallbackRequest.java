/*
 * Sends an article card callback as an encrypted POST and keeps the decoded reply for `getResult`.
 * `getPostData` collects the optional fields into a map and serialises it with fastjson. It then
 * UTF-8 encodes and encrypts the text with `CryptoUtils`. `parseResponse` Base64-decodes and
 * decrypts the reply, records its message, and on code 0 passes the whole object to `parseJson`,
 * which stores it.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.business.AccountBaseRequestor;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title:ArticleCallbackRequest.java
 * </p>
 * <p>
 * Description:文章卡片回调接口
 * </p>
 */
public class ArticleCallbackRequest extends AccountBaseRequestor {

	private JSONObject result;
	public static final String NO_ACCOUNT = "no_account";

	private int articleId;

	private String account = NO_ACCOUNT;

	/**
	 * A value of -1 means placeid is left out of the request body.
	 */
	private int placeId = -1;

	private String callback = null;

	private int getType = -1;

	private String devId;

	public ArticleCallbackRequest(Context context, String callback,
			int getType, int articleId, String account, String devId) {
		super(context, CardUrls.rankListUrl());
		this.callback = callback;
		this.getType = getType;
		this.account = account;
		this.devId = devId;
		this.articleId = articleId;
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {
		if (object != null) {
			result = object;
		}
	}

	@Override
	protected byte[] getPostData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		UserInfo user = CurrentAccount.getAccount();
		// The account key comes from the signed-in session, not from the `account` field. It is
		// sent only when a user exists and the name is non-empty.
		if (user != null && !TextUtils.isEmpty(user.account)) {
			dataMap.put("account", user.account);
		}
		// -1 marks each optional int as absent, so a real value of -1 can never be sent.
		if (articleId != -1) {
			dataMap.put("articleid", articleId);
		}
		if (placeId != -1) {
			dataMap.put("placeid", placeId);
		}
		if (callback != null) {
			dataMap.put("callback", callback);
		}
		if (getType != -1) {
			dataMap.put("gettype", getType);
		}
		dataMap.put("devid", devId);
		String dataStr = JSON.toJSONString(dataMap);
		byte[] data = null;
		try {
			data = dataStr.getBytes("UTF-8");
			data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

	@Override
	protected synchronized boolean parseResponse(String result) throws JSONException,
			Exception {
		// A null or empty reply returns false without setting an error code.
		if (!TextUtils.isEmpty(result)) {
			byte[] bt = Base64.decodeFast(result);
			byte[] btResult = CryptoUtils.decrypt(bt, bt.length, AppContext.AppContext);
			String strDecode = new String(btResult, "UTF-8");
			try {
				JSONObject jo = new JSONObject(strDecode);
				// `getInt` throws when code is missing, and the catch blocks below rethrow that
				// unchanged to the caller.
				int code = jo.getInt("code");
				setMessage(jo.optString("message"));
				if (code != 0) {
					setErrorCode(code);
				} else {
					// On success the whole envelope, including code and message, becomes the
					// result rather than only a data part.
					parseJson(jo);
					return true;
				}
			} catch (JSONException e) {
				throw e;
			} catch (Exception e) {
				throw e;
			}
		}
		return false;
	}
	
	public JSONObject getResult(){
		return result;
	}
}
