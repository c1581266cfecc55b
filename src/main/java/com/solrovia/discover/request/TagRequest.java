/*
 * Sends an encrypted tag request to the topic URL and keeps the decoded reply. It uses the account
 * passed in by the caller rather than the session account. `getPostData` serialises the callback,
 * device id and the tag id, name and type. `parseResponse` Base64-decodes and decrypts the answer
 * and on code 0 stores the whole object.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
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
 * Title:TagRequest.java
 * </p>
 * <p>
 * Description:标签接口
 * </p>
 */
public class TagRequest extends BaseCardRequest {

	/**
	 * A sentinel compared with `equals` in `getPostData` to leave the account key out.
	 */
	public static final String NO_ACCOUNT = "no_account";

	private String account = NO_ACCOUNT;

	private String devId;
	
	private JSONObject result;

	private String callback = null;

	private int tagId;

	private String tagName;

	private int tagType;

	/**
	 * `account` must be non-null, since `getPostData` calls `equals` on it. The argument replaces
	 * the `NO_ACCOUNT` default.
	 */
	public TagRequest(Context context, String callback, String account, String devId,
			int tagId, String tagName, int tagType) {
		super(context, CardUrls.topicUrl());
		this.account = account;
		this.devId = devId;
		this.tagId = tagId;
		this.tagName = tagName;
		this.tagType = tagType;
		this.callback = callback;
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
		// The account is omitted only when it equals `NO_ACCOUNT`. An empty string is still sent.
		if (!account.equals(NO_ACCOUNT))
			dataMap.put("account", account);
		// The callback, device id and tag fields are put unconditionally, even when null.
		dataMap.put("callback", callback);
		dataMap.put("devid", devId);
		dataMap.put("tagid", tagId);
		dataMap.put("tagname", tagName);
		dataMap.put("tagtype", tagType);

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
		// A null or empty reply returns false with no error code set.
		if (!TextUtils.isEmpty(result)) {
			byte[] bt = Base64.decodeFast(result);
			byte[] btResult = CryptoUtils.decrypt(bt, bt.length, AppContext.AppContext);
			String strDecode = new String(btResult, "UTF-8");
			try {
				JSONObject jo = new JSONObject(strDecode);
				int code = jo.getInt("code");
				setMessage(jo.optString("message"));
				if (code != 0) {
					// A nonzero code records the error, `result` keeps its earlier value, and
					// false is returned.
					setErrorCode(code);
				} else {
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
