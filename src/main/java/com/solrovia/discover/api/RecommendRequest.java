/*
 * Requests the recommendation shown on the reading page's banner, posting the account name as
 * encrypted, compressed JSON. parseResponse decodes the Base64, decrypted reply, and on code 0,
 * parseJson reads it into a GameBean returned by getRecommendData. RecommendPageView's callback
 * then branches on that bean's type.
 */
package com.solrovia.discover.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.discover.model.GameBean;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/** 获取推荐数据接口 */
public class RecommendRequest extends BaseRequestor {
	private GameBean recommendData;

	public RecommendRequest(Context context) {
		super(context, ApiUrls.getServiceAct2249Url());
		setMethod(RequestOptions.Method.POST_ENCRYPT);
		encrypted = true;
		isCompressed = true;
	}

	@Override
	protected byte[] getPostData() {
		Map<String, Object> mapParams = new HashMap<String, Object>();
		// Without a signed-in account, the body is the empty JSON object {}.
		if (CurrentAccount.getAccount() != null)
			mapParams.put("account", CurrentAccount.getAccount().name);
		String strParams = JSON.toJSONString(mapParams);
		byte[] data = null;
		try {
			// If getBytes throws, null is sent. If encrypt throws, the unencrypted bytes are sent.
			data = strParams.getBytes("UTF-8");
			data = CryptoUtils.encrypt(data, data.length,
					AppContext.appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	@Override
	protected synchronized boolean parseResponse(String response) throws Exception {
		boolean handled = false;
		// An empty reply returns false without setting an error code.
		if (!TextUtils.isEmpty(response)) {
			byte[] src = Base64.decodeFast(response);
			byte[] data = CryptoUtils.decrypt(src, src.length,
					AppContext.appContext);
			String decodeStr = new String(data, "UTF-8");
			JSONObject json = new JSONObject(decodeStr);
			int status = json.getInt("code");
			// A non-zero code is passed to setErrorCode, and recommendData keeps its old value.
			if (status != 0) {
				setErrorCode(status);
				handled = false;
			} else {
				parseJson(json);
				handled = true;
			}

}
		return handled;
	}

	@Override
	public void parseJson(JSONObject json) throws Exception {
		// A new GameBean is made on each success, so getRecommendData returns null until then;
		// loadRecommend checks for that null.
		recommendData = new GameBean();
		recommendData.readJson(json);
	}

	public GameBean getRecommendData() {
		return recommendData;
	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

}
