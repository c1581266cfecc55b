/*
 * Carries one banner entry's image, title, link targets, sort order and type, read from a JSON
 * object. expanded is never read from JSON; BannerGroup sets it.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem implements Serializable {

	public int relateId;
	public String image;
	public String title;
	public String relateUrl;
	public int sort;
	public int bannerType;
	public String recommendUrl;
	public String commentUrl;
	public int detailUrlType;
	public boolean expanded;

	/**
	 * There is no null check, so a null object throws NullPointerException. Absent keys give "" or
	 * 0 through org.json's opt methods.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		relateId = json.optInt("relateid");
		image = json.optString("image");
		title = json.optString("title");
		relateUrl = json.optString("relateurl");
		sort = json.optInt("sort");
		bannerType = json.optInt("bannertype");
		recommendUrl = json.optString("recommendurl");
		commentUrl = json.optString("commenturl");
		detailUrlType = json.optInt("detailurltype");
	}
}
