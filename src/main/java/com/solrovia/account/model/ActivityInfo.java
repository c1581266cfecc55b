/*
 * Holds one activity's details unwrapped from the "data" object of a reply, using the same field
 * keys as ActionItem plus "linkdetailUrl".
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo implements Serializable{


	public int id ;
	public String detailUrl ;
	public String extra ;
	public String title ;
	public long startTime ;
	public long endTime ;
	public int participateNumber ;
	public String summary ;
	public int placeId ;
	public String popImgUrl;
	public String exciteImgUrl ;
	public String linkDetailUrl ;

	/**
	 * getJSONObject throws JSONException if "data" is missing or not an object, so the caller must
	 * handle that case. The extra field is never assigned here and keeps its prior value, null on
	 * a new instance.
	 */
	public void parse(JSONObject jsonObject) throws JSONException {
		JSONObject jsonObj = jsonObject.getJSONObject("data");
		if(jsonObj != null){
			id = jsonObj.optInt("id");
			detailUrl = jsonObj.optString("detailUrl");
			title = jsonObj.optString("title");
			startTime = jsonObj.optLong("starttime");
			endTime = jsonObj.optLong("endtime");
			participateNumber = jsonObj.optInt("participatenumber");
			summary = jsonObj.optString("summary");
			placeId = jsonObj.optInt("placeid");
			popImgUrl = jsonObj.optString("PopimgUrl");
			exciteImgUrl = jsonObj.optString("ExciteImgUrl");
			linkDetailUrl = jsonObj.optString("linkdetailUrl");
		}
	}
}
