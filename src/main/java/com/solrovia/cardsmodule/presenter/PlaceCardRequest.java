/*
 * Requests the card data of one placeId. getPostData encrypts {"placeid": n} with ENCRYPT_KEY and
 * parseResponse decrypts the reply. On code 0 the whole JSON object is kept for getResponse.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单一api请求，根据给定的placeId执行
 */
public class PlaceCardRequest extends BaseCardRequest
{
	private JSONObject response;
	/**
	 * -1 means no placeid is sent, so the body is the encrypted "{}".
	 */
	private int placeId = -1;

	public PlaceCardRequest(Context context, String requestUrl, int placeid)
	{
		super(context, CardUrls.orDetailUrl(requestUrl));
		this.placeId = placeid;
	}

	@Override
	public void parseJson(JSONObject paramJson) throws Exception
	{
		if (paramJson != null)
		{
			this.response = paramJson;
		}
	}

	@Override
	protected List<NameValuePair> getParams()
	{
		// No form parameters; everything travels in the POST body.
		return null;
	}

	@Override
	protected byte[] getPostData()
	{
		Map<String, Object> map = new HashMap<String, Object>();
		if (placeId != -1)
		{
			map.put("placeid", placeId);
		}
		String json = JSON.toJSONString(map);
		byte[] bytes = null;
		try
		{
			bytes = json.getBytes("UTF-8");
			// If encrypt throws, bytes still holds the plain UTF-8 JSON, and that is what gets
			// returned.
			bytes = CryptoUtils.encrypt(bytes, bytes.length, AppContext.ENCRYPT_KEY);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * This replaces the base parsing. It always Base64-decodes and decrypts with ENCRYPT_KEY, with
	 * no check of encryptResponse and no checkResponse call.
	 */
	@Override
	protected synchronized boolean parseResponse(String paramString)
			throws JSONException, Exception
	{
		boolean isSuc = false;
		// An empty reply returns false without setting a message or an error code.
		if (!TextUtils.isEmpty(paramString))
		{
			byte[] bytes = Base64.decodeFast(paramString);
			paramString = new String(CryptoUtils.decrypt(bytes, bytes.length,
					AppContext.ENCRYPT_KEY), "UTF-8");
			JSONObject json = new JSONObject(paramString);
			int code = json.getInt("code");
			setMessage(json.optString("message"));
			if (code != 0)
			{
				setErrorCode(code);
			} else
			{
				parseJson(json);
				isSuc = true;
			}
		}
		return isSuc;
	}

	public JSONObject getResponse()
	{
		// Null until a reply with code 0 has been parsed.
		return response;
	}

}
