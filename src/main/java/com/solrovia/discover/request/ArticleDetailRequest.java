/*
 * Fetches an article's detail by POSTing an encrypted body to the `detailUrl` of either a feed
 * item or a news card. Each constructor copies the article id, place and position from its source.
 * `getPostData` serialises these with the session account and device id, then encrypts the bytes.
 * `parseResponse` reverses the transport encoding and on code 0 fills the `Article` from the data
 * object and keeps the full envelope for `getResult`. A detail with empty content turns caching
 * off.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.FeedItem;
import com.solrovia.discover.model.NewsCard;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ArticleDetailRequest extends BaseRequestor {

	private int placeId = 0;

	private int index = 0;

	private int articleId = 0;

	/**
	 * Filled in place by `parseJson`, so `getDetail` returns this same instance both before and
	 * after a response.
	 */
	private Article detail = new Article();

	private FeedItem source;

	private NewsCard item;

	private JSONObject result;

	private String devId;

	/**
	 * `source` must be non-null, since its `detailUrl` is read for the super call. `placeId` takes
	 * the feed item's `displayMode` here.
	 */
	public ArticleDetailRequest(Context context, FeedItem source, String devId) {
		super(context, source.detailUrl);
		this.source = source;
		this.devId = devId;
		retryEnabled = true;
		toastEnabled = true;
		setMethod(RequestOptions.Method.POST);
		if (this.source != null) {
			placeId = source.displayMode;
			index = source.index;
			articleId = source.id;
		}
	}

	/**
	 * Same setup as the feed-item constructor, but `placeId` comes from the card's own `placeId`.
	 * `item` must be non-null.
	 */
	public ArticleDetailRequest(Context context, NewsCard item, String devId) {
		super(context, item.detailUrl);
		this.item = item;
		this.devId = devId;
		retryEnabled = true;
		toastEnabled = true;
		setMethod(RequestOptions.Method.POST);
		if (this.item != null) {
			placeId = item.placeId;
			index = item.index;
			articleId = item.id;
		}
	}

	@Override
	public void parseJson(JSONObject object) throws Exception {
		if (object != null) {
			detail.fromJson(object);
		}
	}

	/**
	 * A null argument is ignored, so an earlier stored result is kept.
	 */
	protected void storeResult(JSONObject jo) throws Exception {
		if (jo != null)
			result = jo;
	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

	@Override
	protected synchronized boolean parseResponse(String result) throws Exception {
		if (!TextUtils.isEmpty(result)) {
			byte[] bt = Base64.decodeFast(result);
			byte[] btResult = CryptoUtils.decrypt(bt, bt.length, AppContext.AppContext);
			String strDecode = new String(btResult, "UTF-8");
			JSONObject jo = new JSONObject(strDecode);
			int code = jo.getInt("code");
			setMessage(jo.optString("message"));
			if (code != 0) {
				setErrorCode(code);
			} else {
				// Only the data object is parsed into the `Article`, while `storeResult` keeps the
				// whole envelope. `getJSONObject` throws if data is absent.
				parseJson(jo.getJSONObject("data"));
				storeResult(jo);
				// Empty or null content marks the response as not cacheable, while still reporting
				// success.
				if (TextUtils.isEmpty(detail.content))
					setCacheable(false);
				return true;
			}
		}
		return false;
	}

	public Article getDetail() {
		return detail;
	}

	@Override
	protected byte[] getPostData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		UserInfo user = CurrentAccount.getAccount();
		if (user != null && !TextUtils.isEmpty(user.account)) {
			dataMap.put("account", user.account);
		}
		// All three ints are sent even when they are 0, with no sentinel check.
		dataMap.put("articleid", articleId);
		dataMap.put("placeid", placeId);
		dataMap.put("index", index);
		dataMap.put("devid", devId);
		byte[] data = null;
		try {
			data = JSON.toJSONString(dataMap).getBytes("UTF-8");
			byte[] data_1 = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
			return data_1;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public JSONObject getResult() {
		if (this.result != null)
			return this.result;
		return null;
	}
}
