/*
 * Queries by record type with an encrypted POST and exposes the whole decoded reply through
 * `getResult`. The body holds only recordtype, plus the session account when one is signed in.
 * `parseResponse` Base64-decodes and decrypts the reply, and on code 0 hands the complete object,
 * envelope included, to `parseJson`.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordTypeRequest extends BaseCardRequest {

	/**
	 * The same two values as the constants in `ReadRecordRequest`.
	 */
	public final static int TYPE_FIRST = 1;
	public final static int TYPE_SECOND = 2;

	private int recordType;
	private JSONObject result;

	public RecordTypeRequest(Context context, int recordType) {
		super(context, ApiUrls.getServiceAction2247Url());
		this.recordType = recordType;
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {
		// Stores the argument as given. `parseResponse` only ever passes a freshly built object
		// here.
		result = object;
	}

	@Override
	protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
		if (!TextUtils.isEmpty(result)) {
			byte[] bt = Base64.decodeFast(result);
			byte[] btResult = CryptoUtils.decrypt(bt, bt.length, AppContext.AppContext);
			String strDecode = new String(btResult, "UTF-8");
			JSONObject jo = new JSONObject(strDecode);
			int code = jo.getInt("code");
			setMessage(jo.optString("message"));
			// A nonzero code sets the error and falls through to return false. `result` keeps any
			// earlier value.
			if (code != 0) {
				setErrorCode(code);
			} else {
				parseJson(jo);
				return true;
			}
		}
		return false;
	}

	@Override
	protected byte[] getPostData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		UserInfo user = CurrentAccount.getAccount();
		if (user != null && !TextUtils.isEmpty(user.account)) {
			dataMap.put("account", user.account);
		}
		dataMap.put("recordtype", recordType);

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

	public JSONObject getResult() {
		return result;
	}

}
