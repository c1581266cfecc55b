/*
 * Fetches a place's content with an encrypted JSON POST holding the callback, device id, account
 * and, when not -1, the place id and get type. The reply goes through ResponseUtils.checkResponse
 * and ResponseUtils.decrypt. A code of 0 stores the whole decoded object for getResult, and other
 * codes are recorded with setErrorCode.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.business.AccountBaseRequestor;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.RequestUrls;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 取得会场内容
 */
public class PlaceRequest extends AccountBaseRequestor {

	/**
	 * The complete decoded reply; parseJson ignores null, so an earlier value is never cleared by
	 * it.
	 */
	private JSONObject result;
	/** 场地ID */
	private int placeId = -1;
	private String callback = null;
	/** 获得方式 */
	private int getType = -1;

	private String devId;
	
	private String account;

	/**
	 * Pass -1 for placeId or getType to omit them from the body. The account is sent exactly as
	 * given, unlike requests that read the current account themselves.
	 */
	public PlaceRequest(Context context, int placeId, String callback,
			int getType, String account , String devId) {
		super(context, RequestUrls.getPlaceUrl());
		needPost = true;
		this.placeId = placeId;
		this.callback = callback;
		this.getType = getType;
		this.account = account;
		this.devId = devId;
	}

	@Override
	public void parseJson(JSONObject data) throws Exception {
		if (data != null) {
			result = data;
		}
	}

	@Override
	protected List<NameValuePair> getParams() { return null; }

	@Override
	protected byte[] getPostData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("callback", callback);
		if(placeId != -1){
			map.put("placeid", placeId);
		}
		if(getType != -1){
			map.put("gettype", getType);
		}
		map.put("devid", devId);
		map.put("account", account);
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

	@Override
	protected synchronized boolean parseResponse(String str) throws JSONException,
			Exception {
		// Returns false on a rejected or empty reply or on a non-zero code. The message is stored
		// whenever the reply decodes, and a missing integer code throws JSONException.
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

	public JSONObject getResult() {
		return result;
	}
}
