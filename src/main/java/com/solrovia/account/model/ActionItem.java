/*
 * Holds one activity entry read from a JSON object, filling each public field with the lenient opt
 * getters, so an absent key yields 0 or an empty string instead of throwing.
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionItem implements Serializable{

	public int id ;
	//活动链接url
	public String detailUrl;
	public String title ;
	public long startTime ;
	public long endTime ;
	public int participateNumber ;
	//活动简介
	public String summary ;
	public int placeId ;
	public String popImgUrl;
	//精彩图片
	public String exciteImgUrl;
	/**
	 * Key lookups are case-sensitive and the styles are mixed: "starttime" is lower case, while
	 * "PopimgUrl" and "ExciteImgUrl" are capitalised. A key spelled differently in the reply gives
	 * the default value.
	 */
	public void parse(JSONObject jsonObject) throws JSONException {

			id = jsonObject.optInt("id");
			detailUrl = jsonObject.optString("detailUrl");
			title = jsonObject.optString("title");
			startTime = jsonObject.optLong("starttime");
			endTime = jsonObject.optLong("endtime");
			participateNumber = jsonObject.optInt("participatenumber");
			summary = jsonObject.optString("summary");
			placeId = jsonObject.optInt("placeid");
			popImgUrl = jsonObject.optString("PopimgUrl");
			exciteImgUrl = jsonObject.optString("ExciteImgUrl");
	}
}
