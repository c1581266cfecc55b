/*
 * Asks a service endpoint whether a configuration version newer than ver exists, sending Ver and a
 * fixed AppVer of "1" as encrypted JSON. The reply is JSON whose ResponseObject string is
 * Base64-decoded and decrypted into a second JSON object with Code and Ver fields. Only when that
 * Ver is greater than the current one and Code is 0 is the object parsed into a UrlConfig,
 * returned by getVersionInfo.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.discover.model.UrlConfig;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/***
 * 获取版本号
 *
 */
public class VersionRequest extends BaseRequestor {
	private static final String APP_VERSION = "1";
	private String ver;
	/**
	 * Null until a newer version is parsed; each parse replaces it with a new object.
	 */
	private UrlConfig versionInfo;

	/**
	 * ver must be a decimal integer string, because parseResponse reads it with Integer.parseInt.
	 */
	public VersionRequest(Context context, String ver) {
		super(context, ApiUrls.getServiceAct9905Url());
		this.setMethod(RequestOptions.Method.POST_ENCRYPT);
		encrypted = true;
		encryptResponse = true;
		needPost = true;
		this.ver = ver;
	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

	@Override
	protected byte[] getPostData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// These keys are capitalized, unlike the lowercase keys used by the other requests.
		map.put("Ver", ver);
		map.put("AppVer", APP_VERSION);
		String data = JSON.toJSONString(map);
		byte[] post = null;
		try {
			post = data.getBytes("UTF-8");
			post = CryptoUtils.encrypt(post, post.length,
					AppContext.AppContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return post;
	}

	@Override
	protected synchronized boolean parseResponse(String str) throws Exception {
		boolean result = false;
		if (!TextUtils.isEmpty(str)) {
			JSONObject jsonObject = new JSONObject(str);
			byte[] bytes = Base64.decodeFast(jsonObject
					.optString("ResponseObject"));
			str = new String(CryptoUtils.decrypt(bytes, bytes.length,
					AppContext.AppContext), "UTF-8");
			JSONObject orgData = new JSONObject(str);
			int status = orgData.optInt("Code");
			int ver = orgData.optInt("Ver");
			//只当ver大于当前版本时才处理
			if (ver > Integer.parseInt(this.ver)) {
				if (status != 0) {
					setErrorCode(status);
				} else {
					parseJson(orgData);
					result = true;
				}
			}
		}

		return result;
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {
		versionInfo = new UrlConfig();
		versionInfo.fromJson(object);
	}

	public UrlConfig getVersionInfo() {
		return versionInfo;
	}
}
