/*
 * One system message read from a JSON object whose keys mix capitalisations, such as "SIName",
 * "Syspicurl" and "openurltype". Lookups are case-sensitive.
 */
package com.solrovia.account.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessage {

	public String sysPicUrl;
	public String siName;
	public String textContent;
	public int siId;
	public String url;
	public String downTime;
	public int openUrlType;
	public boolean read;
	public String linkText;
	public int placeId;
	public int articleId;
	public String detailUrl;
	public int resourceType ;
	/**
	 * Checked before a message may be picked for deletion. The reply carries no such flag, so it stays false.
	 */
	public boolean undeletable;

	/**
	 * read is reset to false on every call, so reparsing a message marks it unread again. Absent
	 * string keys give "" and absent int keys give 0.
	 */
	public void parse(JSONObject jsonObject) throws JSONException{
		sysPicUrl = jsonObject.optString("Syspicurl");
		siName = jsonObject.optString("SIName");
		textContent = jsonObject.optString("Textcontent");
		siId = jsonObject.optInt("SIId");
		url = jsonObject.optString("url");
		downTime = jsonObject.optString("DownTime");
		openUrlType = jsonObject.optInt("openurltype");
		linkText = jsonObject.optString("LinkText");
		placeId = jsonObject.optInt("placeid");
		articleId = jsonObject.optInt("articleid");
		detailUrl = jsonObject.optString("detailurl");
		resourceType = jsonObject.optInt("resourcetype");
		read = false ;
	}
	
}
