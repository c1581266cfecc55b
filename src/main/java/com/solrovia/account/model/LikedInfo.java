/*
 * Same reply shape as the comment list, but parsed into LikedItem entries: header fields from
 * top-level keys, then each object of the "comments" array appended to items.
 */
package com.solrovia.account.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikedInfo {

	public  String callback = null;
	public  int count ;
	public  String redDigg ;
	public  String detailUrl ;
	public  String recommendUrl ;
	public List<LikedItem> items = new ArrayList<LikedItem>() ;
	public void parse(JSONObject jsonObject) throws JSONException{
		if(items != null){
			items.clear();
		}
		callback = jsonObject.optString("callback");
		count = jsonObject.optInt("count");
		redDigg = jsonObject.optString("reddigg");
		detailUrl = jsonObject.optString("detailurl");
		recommendUrl = jsonObject.optString("recommendurl");
		// getJSONArray throws JSONException when "comments" is absent, by which point items has
		// been cleared and the header fields already overwritten.
		JSONArray jsonArray = jsonObject.getJSONArray("comments");
		if(jsonArray != null){
			for (int i = 0; i < jsonArray.length(); i++) {
				LikedItem likedItem = new LikedItem() ;
				likedItem.parse(jsonArray.getJSONObject(i));
				items.add(likedItem);
			}
		}
		
	}
	
}
