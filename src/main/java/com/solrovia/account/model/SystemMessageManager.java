/*
 * Reads a page of system messages: header fields from top-level keys, then each object of the
 * "comments" array parsed by SystemMessage and appended in order.
 */
package com.solrovia.account.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageManager {
	/**
	 * 第一个消息
	 */
	public static final int TYPE_FIRST = 0;
	/**
	 * 第二个消息
	 */
	public static final int TYPE_SECOND = 1;
	private Context context;
	public  String redDigg ;
	public  String callback = null;
	public  int count ;
	public  String nowTime ;
	public  int flag;
	public List<SystemMessage> messages = new ArrayList<SystemMessage>();
	
	public SystemMessageManager(Context context) {
		this.context = context;
	}
	
	/**
	 * messages is cleared before anything else, so each call replaces the list. getJSONArray
	 * throws JSONException when "comments" is missing, leaving the list empty with the header
	 * fields already updated. flag is not assigned here.
	 */
	public void parse(JSONObject jsonObject) throws JSONException {
		if(messages != null){
			messages.clear();
		}
		redDigg = jsonObject.optString("reddigg");
		callback = jsonObject.optString("callback");

		count = jsonObject.optInt("count");
		nowTime = jsonObject.optString("nowTime");
		JSONArray jsonArray = jsonObject.getJSONArray("comments");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				SystemMessage sysMessage = new SystemMessage();
				sysMessage.parse(jsonArray.getJSONObject(i));
				messages.add(sysMessage);
			}
		}
		
	}
	
}
