/*
 * Fetches one article's content with an encrypted POST carrying the article id, callback, index,
 * device id and, when set, the place id and account. parseResponse validates the raw reply,
 * decrypts it and reads its code and message. Only a code of 0 stores the whole decoded object,
 * which callers read through getResult after the request succeeds.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.model.UserInfo;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.requestor.RequestUrls;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/***
 * 取得单个文章内容
 */
public class ArticleRequest extends BaseRequestor {

	/**
	 * Holds the full decoded reply, including code and message, not just its data part; null until
	 * a code-0 response arrives.
	 */
	private JSONObject result;
	/** 文章ID */
	private String articleId;
	private String callback;
	/** 场地ID */
	private int placeId;
	/** 场内拉取页数 */
	private int index;
	/** 设备ID */
     private String devId;

	/**
	 * Pass -1 as placeId to leave placeid out of the body. The constructor sets the method to
	 * POST_ENCRYPT and marks both the request and the response as encrypted for the base
	 * requestor.
	 */
	public ArticleRequest(Context context, String articleId, int placeId,
			int index, String callback ,String devId) {
		super(context, RequestUrls.getArticleUrl());
		needPost = true;
		this.articleId = articleId;
		this.callback = callback;
		this.placeId = placeId;
		this.index = index;
		this.devId = devId;
		encrypted = true;
		encryptResponse = true;
		this.setMethod(RequestOptions.Method.POST_ENCRYPT);
	}

	@Override
	public void parseJson(JSONObject data) throws Exception {
		result = data;
	}

	@Override
	protected List<NameValuePair> getParams() { return null; }

	@Override
	protected synchronized boolean parseResponse(String str) throws Exception {
		boolean flag = false;
		boolean isOk = ResponseUtils.checkResponse(this, str);
		if (isOk) {
			String data = ResponseUtils.decrypt(str);
			if (TextUtils.isEmpty(data)) {
				return false;
			}
			JSONObject orgData = new JSONObject(data);
			int status = orgData.getInt("code");
			String errorMsg = orgData.optString("message");
			this.setMessage(errorMsg);
			if (status != 0) {
				setErrorCode(status);
			} else {
				// 解析数据
				parseJson(orgData);
				flag = true;
			}
		}
		return flag;
	}

	@Override
	protected byte[] getPostData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		UserInfo user = CurrentAccount.getAccount();
		if (user != null && !TextUtils.isEmpty(user.account)) {
			map.put("account", user.account);
		}
		map.put("articleid", articleId);
		map.put("callback", callback);
		if (placeId != -1) {
			map.put("placeid", placeId);
		}
		map.put("index", index);
		map.put("devid",devId);
		String data = JSON.toJSONString(map);
		byte[] post = null;
		try {
			post = data.getBytes("UTF-8");
			post = CryptoUtils.encrypt(
					post, post.length, AppContext.AppContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return post;
	}

	public JSONObject getResult() {
		return result;
	}
}
