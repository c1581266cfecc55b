/*
 * Holds one app entry of a card and fills it either from a server JSON object (parseJson) or from
 * a database row (parseCursor). The two sources use different key names for the same fields.
 * CardGroup.parseJson calls parseJson and then overwrites placeId and showType with the group's
 * values.
 */
package com.solrovia.cardsmodule.model;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CardApp implements Serializable
{

	/**
	 * A fixed id keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 550155484549024208L;

	/**
	 * 应用名
	 */
	public String name;
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 版本号
	 */
	public int versionCode;
	/**
	 * 版本名称
	 */
	public String versionName;
	/**
	 * 图标url
	 */
	public String iconUrl;
	/**
	 * 下载地址
	 */
	public String downloadUrl;
	/**
	 * 星级
	 */
	public int star;
	/**
	 * 简介
	 */
	public String summary;
	/**
	 * 应用图片
	 */
	public String imageUrl;
	/**
	 * 评论分数
	 */
	public Double score;

	/**
	 * 应用状态
	 */
	public int status;
	public static final int STATUS_0 = 0;
	public static final int STATUS_1 = 1;
	public static final int STATUS_2 = 2;
	public static final int STATUS_3 = 3;
	public static final int STATUS_4 = 4;
	public static final int STATUS_5 = 5;
	public static final int STATUS_6 = 6;
	public static final int STATUS_7 = 7;
	public static final int STATUS_8 = 8;

	public static final int STATUS_9 = 9;

	public static final int STATUS_10 = 10;

	public static final int STATUS_11 = 11;

	public static final int STATUS_12 = 12;

	public static final int STATUS_15 = 15;

	public static final int STATUS_16 = 16;

	public static final int STATUS_18 = 18;

	public static final int STATUS_19 = 19;

	public static final int STATUS_20 = 20;

	public static final int STATUS_21 = 21;

	/**
	 * 加入时间
	 */
	public String addTime;

	/**
	 * 应用大小
	 */
	public long size;

	/**
	 * 卡片位置标识
	 */
	public int placeId;

	/**
	 * 应用id
	 */
	public int resId;

	/**
	 * 列表样式
	 */
	public int showType;

	/**
	 * 排序
	 */
	public int index;

	/**
	 * 标记
	 */
	public String tag;

	/**
	 * The opt getters return an empty string or 0 for missing keys, so absent fields never throw,
	 * and a null object leaves all fields unchanged. score, placeId, showType and tag are not read
	 * here.
	 */
	public void parseJson(JSONObject data) throws JSONException
	{
		if (data != null)
		{
			name = data.optString("name");
			packageName = data.optString("pname");
			versionCode = data.optInt("vercode");
			versionName = data.optString("vername");
			iconUrl = data.optString("iconurl");
			downloadUrl = data.optString("downloadurl");
			star = data.optInt("star");
			summary = data.optString("summary");
			imageUrl = data.optString("imgurl");

			// status is set to STATUS_20 for every JSON entry, whatever the object holds.
			status = STATUS_20;
			addTime = data.optString("addTime");
			size = data.optLong("size");
			index = data.optInt("index");
			resId = data.optInt("id");
		}
	}

	/**
	 * Every named column must exist in the cursor's projection. summary, score and tag are not
	 * read, and index comes from the "_index_" column.
	 */
	public void parseCursor(Cursor c) throws Exception
	{
		if (c != null)
		{
			name = c.getString(c.getColumnIndex("name"));
			packageName = c.getString(c.getColumnIndex("packageName"));
			versionCode = c.getInt(c.getColumnIndex("versionCode"));
			versionName = c.getString(c.getColumnIndex("versionName"));
			iconUrl = c.getString(c.getColumnIndex("iconUrl"));
			downloadUrl = c.getString(c.getColumnIndex("downloadUrl"));
			star = c.getInt(c.getColumnIndex("star"));
			imageUrl = c.getString(c.getColumnIndex("imageUrl"));
			status = c.getInt(c.getColumnIndex("status"));
			addTime = c.getString(c.getColumnIndex("addTime"));

			size = c.getLong(c.getColumnIndex("size"));

			placeId = c.getInt(c.getColumnIndex("placeid"));
			resId = c.getInt(c.getColumnIndex("resid"));
			showType = c.getInt(c.getColumnIndex("showtype"));
			index = c.getInt(c.getColumnIndex("_index_"));
		}
	}

}
