/*
 * Represents one feed entry sent by the server: fromJson fills it from a JSON object, and
 * markTitleRead records a read flag through PrefsUtil. Most values come from opt getters, so
 * missing keys give 0 or an empty string, while imgs and detailUrlType are overwritten only when
 * their keys exist.
 */
package com.solrovia.discover.model;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.mobo.sdk.util.PrefsUtil;

/**
 * 服务器下发的信息流数据
 */
public class FeedItem implements Serializable {

	public static final int TYPE_IMAGE = 0;
	public static final int TYPE_VIDEO = 1;
	public static final int TYPE_GIF = 2;
	public static final int TYPE_LINK = 3;
	public static final int TYPE_TOPIC = 4;

	public static final int STYLE_LARGE = 1;
	public static final int STYLE_SMALL = 2;

	public static final Boolean ENABLED = true;

	/**
	 * 新闻id
	 */
	public int id;

	/**
	 * 新闻标题
	 */
	public String title;

	/**
	 * 新闻概述
	 */
	public String summary;

	/**
	 * 新闻作者
	 */
	public String author;

	/**
	 * 新闻发布时间，字符串
	 */
	public String time;

	/**
	 * 新闻类型
	 */
	public int type;

	/**
	 * 新闻缩略图地址
	 */
	public String[] imgs;

	public int index;

	/**
	 * 新闻评论数
	 */
	public String comments;

	/**
	 * 详情地址类型
	 */
	public int detailUrlType;

	/**
	 * 显示模式
	 */
	public int displayMode;

	/**
	 * 详情页面的url
	 */
	public String detailUrl;

	/**
	 * fromJson never sets this field, nor extra or displayMode, so they stay null or 0 unless
	 * assigned elsewhere.
	 */
	public CardGroup shareInfo;

	public String extra;

	/**
	 * The title is the only value from this item passed to PrefsUtil, so items with equal titles
	 * cannot be told apart here. Call this after fromJson so that title is set.
	 */
	public void markTitleRead(Context activity) {
		PrefsUtil.putBoolean(activity, title, ENABLED);
	}

	/**
	 * 从json对象读取本条新闻的数据
	 * 
	 * @param object
	 */
	public void fromJson(JSONObject object) throws JSONException {
		if (null != object) {
			id = object.optInt("id");
			title = object.optString("title");
			summary = object.optString("summary");
			author = object.optString("author");
			time = object.optString("time");
			type = object.optInt("type");
			comments = object.optString("comments");
			// has() stops the strict getJSONArray from throwing on a missing key, but a present
			// value that is not an array still throws JSONException. Without the key, any earlier
			// imgs array survives.
			if (object.has("imgs")) {
				JSONArray jsonArray = object.getJSONArray("imgs");
				if (null != jsonArray) {
					int length = jsonArray.length();
					imgs = new String[length];
					for (int i = 0; i < length; i++) {
						imgs[i] = jsonArray.getString(i);
					}
				}
			}
			index = object.optInt("index");
			detailUrl = object.optString("detailurl");
			// Without the key, detailUrlType keeps its previous value (0 on a new object). The key
			// is spelled "detailurlType", mixed case unlike "detailurl".
			if (object.has("detailurlType")) {
				detailUrlType = object.optInt("detailurlType");// 详情地址类型
			}

		}
	}
}
