/*
 * Fetches a page of list and card data from a URL chosen by listKey, sending an encrypted JSON
 * body. The reply string is Base64-decoded, decrypted to UTF-8 JSON and checked for code 0. The
 * data object is then parsed into the PlaceDetail held in cardList, and the whole reply is also
 * kept for getResult. An empty card page switches off further paging through setHasMore(false).
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.discover.model.PlaceDetail;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取列表和卡片数据
 */
public class CardListRequest extends BaseCardRequest {
	/**
	 * Sentinel compared with equals in getPostData, so the account argument must not be null;
	 * passing this value leaves the account out of the body.
	 */
	public static final String NO_ACCOUNT = "no_account";

	private JSONObject result;
	/**
	 * Created once in the constructor and filled in place by fromJson, so getCardList never
	 * returns null, though the list stays empty until a successful reply.
	 */
	private PlaceDetail cardList; // 列表数据


	/** 场地ID */
	private int placeId = -1;
	private String callback = null;
	/** 获得方式 */
	private int getType = -1;

	private String account = NO_ACCOUNT;

	private String devId;

	/**
	 * 获取列表和卡片数据
	 * @param context
	 * @param listKey url key
	 * @param placeId
	 * @param callback
	 * @param getType
	 * @param account
	 * @param devId
	 */
	public CardListRequest(Context context, String listKey, int placeId,
			String callback, int getType, String account, String devId) {
		super(context, CardUrls.orListUrl(listKey));
		this.placeId = placeId;
		this.callback = callback;
		this.getType = getType;
		// Only a page from the list's top (no cursor, or a refresh) is kept as the list's cache,
		// which the cached-first start shows before asking again from the top.
		setCacheable(TextUtils.isEmpty(callback) || getType == 1);
		this.account = account;
		this.devId = devId;
        this.cardList = new PlaceDetail();
	}

    @Override
	protected List<NameValuePair> getParams() { return null; }

	@Override
	public void parseJson(JSONObject data) throws Exception {
		if (data != null) {
			result = data;
		}
	}

	@Override
	protected byte[] getPostData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// placeid and gettype are sent only when they are not -1, while callback and devid are
		// always put, even when null.
		if (placeId != -1) {
			map.put("placeid", placeId);
		}
		map.put("callback", callback);
		if (getType != -1) {
			map.put("gettype", getType);
		}
		if (!account.equals(NO_ACCOUNT)) {
			map.put("account", account);
		}
		map.put("devid", devId);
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
	protected synchronized boolean parseResponse(String str) throws JSONException,
			Exception {
		// This local flag shadows the result field; the field itself is set by parseJson.
		boolean result = false;
		// An empty reply returns false without recording an error code.
		if (!TextUtils.isEmpty(str)) {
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
                // 解析列表结果
                cardList.fromJson(orgData.getJSONObject("data"));
				// Example: a data object whose cards list is null or has size 0 still makes the
				// method return true, but marks that no more pages follow.
				if (cardList.cards == null
						|| cardList.cards.size() <= 0) {
					setHasMore(false);
				}
				parseJson(orgData);
				result = true;
			}
		}
		return result;
	}

	public JSONObject getResult() {
		return result;
	}

	public PlaceDetail getCardList() {
		return cardList;
	}

}
