/*
 * Binds or unbinds WeChat ids for a device through an encrypted JSON POST, then mirrors the
 * outcome in local settings. The reply is Base64-decoded, decrypted and checked for code 0. On
 * success the whole object is kept for getResult, and each id's bound flag is set with
 * AppConfig.setWeChatBound, true for type 1 and false for any other type.
 */
package com.solrovia.discover.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.business.AccountBaseRequestor;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 微信绑定/删除绑定接口
 */
public class WeChatBindRequest extends AccountBaseRequestor {

	private JSONObject result;
	/** 设备ID */
	private String devId;

	private String weChatId;
	/**
	 * 1 binds; any other value unbinds.
	 */
	private int type;

	public WeChatBindRequest(Context context, String devId, String weChatId,
			int type) {
		super(context, ApiUrls.getWeChatAct2232Url());
		this.devId = devId;
		this.weChatId = weChatId;
		this.type = type;
	}

	@Override
	public void parseJson(JSONObject data) throws Exception {
		if (data != null) {
			result = data;
		}
	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

	@Override
	protected synchronized boolean parseResponse(String str) throws JSONException,
			Exception {
		boolean flag = false;
		if (!StringUtils.isEmpty(str)) {
			byte[] bytes = Base64.decodeFast(str);
			String jsonStr = new String(CryptoUtils.decrypt(bytes, bytes.length,
					AppContext.AppContext), "UTF-8");
			JSONObject orgData = new JSONObject(jsonStr);
			int status = orgData.getInt("code");
			String errorMsg = orgData.optString("message");
			this.setMessage(errorMsg);
			if (status != 0) {
				setErrorCode(status);
			} else {
				parseJson(orgData);
				// The ids are parsed only after parseJson has run, so each id must be a decimal
				// integer; otherwise Integer.parseInt throws out of this method with result
				// already stored.
				if (type == 1) {
					// 多个ID以逗号分隔
					if (weChatId.contains(",")) {
						String[] weChatids = weChatId.split(",");
						for (int i = 0; i < weChatids.length; i++) {
							AppConfig.setWeChatBound(
									AppContext.AppContext,
									Integer.parseInt(weChatids[i]), true);
						}
					} else {
						AppConfig
								.setWeChatBound(AppContext.AppContext,
										Integer.parseInt(weChatId), true);
					}
				} else {
					// This branch does not split, so it expects a single id; a comma-separated
					// value here makes parseInt throw NumberFormatException.
					AppConfig.setWeChatBound(AppContext.AppContext,
							Integer.parseInt(weChatId), false);
				}
				flag = true;
			}
		}
		return flag;
	}

	@Override
	protected byte[] getPostData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// If devId or weChatId is empty, nothing is put, and the encrypted body is the JSON of an
		// empty map.
		if (!StringUtils.isEmpty(devId) && !StringUtils.isEmpty(weChatId)) {
			map.put("devid", devId);
			// The account is added only when someone is logged in.
			if (CurrentAccount.getAccount() != null) {
				map.put("account", CurrentAccount.getAccount().account);
			}
			map.put("weChatid", weChatId);
			map.put("type", type);
		}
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

	public JSONObject getResult() {
		return result;
	}
}
