/*
 * Loads a topic's details with an encrypted POST to the detail URL and fills a `Topic` model.
 * `getPostData` sends the session account, the topic id and the device id. It also sends the place
 * and index unless they equal their `NO_` sentinels. `parseResponse` Base64-decodes and decrypts
 * the reply and on code 0 passes its data object to `parseJson`.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.discover.model.Topic;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicRequest extends BaseRequestor {

	/**
	 * Pass `NO_PLACE_ID` or `NO_INDEX` to leave the matching key out of the body.
	 */
	public static final int NO_PLACE_ID = -1;

	public static final int NO_INDEX = -1;

	private int topicId;

	private int placeId;

	private int index;

	/**
	 * Filled in place by `parseJson`. `getTopic` returns this instance, which stays empty until a
	 * successful response.
	 */
	private Topic data = new Topic();

	private String devId;

	private JSONObject result;

	/**
	 * Turns retry and toast on and uses POST, the same setup as `ArticleDetailRequest`.
	 */
	public TopicRequest(Context context, int topicId, int placeId, int index, String devId) {
		super(context, CardUrls.detailUrl());
		retryEnabled = true;
		toastEnabled = true;
		setMethod(RequestOptions.Method.POST);
		this.topicId = topicId;
		this.placeId = placeId;
		this.index = index;
		this.devId = devId;
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {
		data.fromJson(object);
	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

	@Override
	protected byte[] getPostData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		UserInfo user = CurrentAccount.getAccount();
		if (user != null && !TextUtils.isEmpty(user.account)) {
			dataMap.put("account", user.account);
		}
		dataMap.put("topicid", topicId);
		if (placeId != NO_PLACE_ID) {
			dataMap.put("placeid", placeId);
		}
		if (index != NO_INDEX) {
			dataMap.put("index", index);
		}
		dataMap.put("devid", devId);
		// This local `data` shadows the `Topic` field of the same name within this method.
		byte[] data = null;
		try {
			data = JSON.toJSONString(dataMap).getBytes("UTF-8");
			byte[] data_1 = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
			return data_1;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Topic getTopic() {
		return data;
	}

	@Override
	protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
		if (!TextUtils.isEmpty(result)) {
			byte[] bt = Base64.decodeFast(result);
			byte[] btResult = CryptoUtils.decrypt(bt, bt.length, AppContext.AppContext);
			String strDecode = new String(btResult, "UTF-8");
			try {
				JSONObject jo = new JSONObject(strDecode);
				int code = jo.getInt("code");
				setMessage(jo.optString("message"));
				if (code != 0) {
					setErrorCode(code);
				} else {
					// `getJSONObject` throws if data is missing, and that `JSONException` is
					// rethrown unchanged by the catch below.
					parseJson(jo.getJSONObject("data"));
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
}
