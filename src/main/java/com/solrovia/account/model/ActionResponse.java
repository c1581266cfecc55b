/*
 * Reads a list reply. The scalar fields come from top-level keys, and each object in the "data"
 * array is handed to ActionItem.parse and appended to items in array order.
 */
package com.solrovia.account.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionResponse implements Serializable{

	public static final int TYPE_FIRST = 0;
	public static final int TYPE_SECOND = 1 ;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>() ;
	public String callback = null;
	public String redDigg = null;
	public int count = 0;
	public int actNum = 0;

	/**
	 * items is cleared first, so parsing again on the same instance replaces the list rather than
	 * appending to it. If "data" is absent or not an array, the list stays empty.
	 */
	public void parse(JSONObject jsonObject) throws JSONException {
		if(items != null){
			items.clear();
		}
		callback = jsonObject.optString("callback");
		count = jsonObject.optInt("count");
		redDigg = jsonObject.optString("reddigg");
		actNum = jsonObject.optInt("actnum");
		if(jsonObject != null){
			JSONArray jsonArray  = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					ActionItem actionItem = new ActionItem();
					// getJSONObject throws JSONException when an element is not an object, which
					// stops parsing with the earlier items already added.
					actionItem.parse(jsonArray.getJSONObject(i));
					items.add(actionItem);
				}
			}
		}
	}
}
