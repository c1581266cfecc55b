/*
 * Posts an encrypted JSON body holding the current account, the device id and an activity id, and
 * keeps the decrypted reply object for getResult. The constructor selects POST_ENCRYPT and sets
 * both encryption flags. getPostData builds and encrypts the body. parseResponse checks and
 * decrypts the reply, records its code and message, and passes a code-0 object to parseJson, which
 * stores it.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.RequestOptions.Method;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ActivityRequest extends AccountBaseRequestor {
	private String deviceId;
	private int activityId;

	/**
	 * Null until a reply with code 0 has been parsed.
	 */
	private JSONObject result;

	public ActivityRequest(Context context, int activityId, String deviceId) {
		super(context, AccountConfig.getActivityUrl());
		this.requiresAccount = true;
		this.deviceId = deviceId;
		this.activityId = activityId;
		this.encryptResponse = true;
		this.encrypted = true;
		this.setMethod(Method.POST_ENCRYPT);
	}

	@Override
	public void parseJson(JSONObject result) throws Exception {
		if (null != result) {
			this.result = result;
		}
	}

	@Override
	protected byte[] getPostData() {

		byte[] content = null;
		// Without a current account no body is built, and null is returned.
		if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("account", CurrentAccount.getAccount().account);
			params.put("devid", deviceId);
			params.put("activityid", activityId);
			// fastjson writes the map as a JSON object. activityId is boxed as an Integer, so an
			// id of 7 goes out as "activityid":7, a number, not a string.
			String json = JSON.toJSONString(params);
			try {
				content = json.getBytes("UTF-8");
				content = CryptoUtils.encrypt(content, content.length,
						AppContext.AppContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	@Override
	protected List<NameValuePair> getParams() {
		// No form parameters; all data travels in the encrypted body.
		return null;
	}

	@Override
	protected synchronized boolean parseResponse(String response)
			throws Exception {
		// Decryption runs only when checkResponse passes; otherwise its false is returned
		// unchanged. The local boolean result hides the JSONObject field of the same name, which
		// only parseJson sets.
		boolean result = ResponseUtils.checkResponse(this, response);
		if (result) {
			String resultJson = ResponseUtils.decrypt(response);
			// An empty decrypted text fails without setting an error code.
			if (TextUtils.isEmpty(resultJson)) {
				return false;
			}
			JSONObject obj = new JSONObject(resultJson);
			// org.json's getInt throws when "code" is missing, and the exception leaves this
			// method. The message is stored on both success and failure, and optString gives an
			// empty string when it is absent.
			int code = obj.getInt("code");
			this.setMessage(obj.optString("message"));
			// A non-zero code records the error and skips parseJson, so getResult keeps its
			// earlier value, which is null for a new request.
			if (code != 0) {
				setErrorCode(code);
				result = false;
			} else {
				parseJson(obj);
				result = true;
			}
		}
		return result;
	}

	public JSONObject getResult() {
		return result;
	}

}
