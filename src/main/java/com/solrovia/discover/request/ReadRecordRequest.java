/*
 * Reports a book reading record as an encrypted POST: book id, chapter name, read URL and record
 * type. It returns only success or failure. `getPostData` adds the session account when present
 * and encrypts the fastjson string. `parseResponse` Base64-decodes and decrypts the reply, records
 * its message, and succeeds on code 0. `parseJson` discards the data.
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

public class ReadRecordRequest extends BaseCardRequest {

	/**
	 * Named values for `recordType`. The constructor accepts any int and sends it unchanged.
	 */
	public final static int TYPE_FIRST = 1;
	public final static int TYPE_SECOND = 2;

	private String bookId;
	private String chapterName;
	private String readUrl;
	private int recordType;

	public ReadRecordRequest(Context context, String bookId, String chapterName,
			String readUrl, int recordType) {
		super(context, ApiUrls.getServiceAction2246Url());
		this.bookId = bookId;
		this.chapterName = chapterName;
		this.readUrl = readUrl;
		this.recordType = recordType;
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {

	}

	@Override
	protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
		// A null or empty reply returns false with no error code set.
		if (!TextUtils.isEmpty(result)) {
			byte[] bt = Base64.decodeFast(result);
			byte[] btResult = CryptoUtils.decrypt(bt, bt.length, AppContext.AppContext);
			String strDecode = new String(btResult, "UTF-8");
			JSONObject jo = new JSONObject(strDecode);
			// `getInt` throws when code is absent, so such a reply surfaces as an exception
			// instead of a false return.
			int code = jo.getInt("code");
			setMessage(jo.optString("message"));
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
		// All four fields are put even when null. Account is the only key that may be left out.
		dataMap.put("bookid", bookId);
		dataMap.put("chaptername", chapterName);
		dataMap.put("readurl", readUrl);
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

}
