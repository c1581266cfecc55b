/*
 * Posts a signed, encrypted comment action for an article to the search URL and keeps the decoded
 * reply. `getPostData` serialises the session account, the article, comment and user ids, the type
 * and the device id, plus the place when it is set and the index. `parseResponse` lets
 * `ResponseUtils` check and decrypt the reply, then on code 0 stores the whole object for
 * `getResult`.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentRequest extends BaseCardRequest {

	private int placeId = -1;

	private int index = -1;

	private String devId;

	private int type;

	private String articleId;

	private String commentId;

	private int userId;

	/**
	 * Stays null until a successful reply, so `getResult` returns null before then.
	 */
	private JSONObject result = null;

	public CommentRequest(Context context, String articleId, int placeId,
			int index, String commentId, int userId, int type, String devId) {
		super(context, CardUrls.searchUrl());
		isSigned = true;
		this.articleId = articleId;
		this.commentId = commentId;
		this.userId = userId;
		this.type = type;
		this.placeId = placeId;
		this.index = index;
		this.devId = devId;
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {
		if (object != null) {
			result = object;
		}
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
		dataMap.put("articleid", articleId);
		dataMap.put("commentid", commentId);
		dataMap.put("userid", userId);
		dataMap.put("type", type);
		dataMap.put("devid", devId);
		// Only placeid is dropped at -1. Index is sent even when it is -1.
		if (placeId != -1) {
			dataMap.put("placeid", placeId);
		}
		dataMap.put("index", index);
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
	protected synchronized boolean parseResponse(String result) throws JSONException,
			Exception {
		boolean isSuccess = ResponseUtils.checkResponse(this, result);
		if (isSuccess) {
			result = ResponseUtils.decrypt(result);
			if (TextUtils.isEmpty(result))
				return false;
			JSONObject jo = new JSONObject(result);
			// `optInt` reads a missing code as 0, so a reply without a code counts as success,
			// whereas the `getInt` used elsewhere here would throw.
			int code = jo.optInt("code");
			setMessage(jo.optString("message"));
			if (code != 0) {
				setErrorCode(code);
				return false;
			}
			// Runs only for code 0, so `result` keeps the last successful reply.
			parseJson(jo);
		}
		return isSuccess;
	}

	public JSONObject getResult() {
		return result;
	}
}
