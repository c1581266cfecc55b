/*
 * Wraps a comment-list reply: header fields come from top-level keys, and each element of the
 * "comments" array becomes a CommentItem appended to comments in order.
 */
package com.solrovia.account.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem2 {

	private Context context ;
	public String callback = null;
	public int count ;
	public String redComment ;
	public String detailUrl ;
	public String recommendUrl ;
	public List<CommentItem> comments = new ArrayList<CommentItem>() ;
	
	public CommentItem2(Context context) {
		this.context = context;
	}
	
	/**
	 * The list is cleared and the header fields are set before getJSONArray runs. A reply without
	 * a "comments" array therefore throws JSONException and leaves the instance with the new
	 * header values and an empty list.
	 */
	public void parse(JSONObject jsonObject) throws JSONException{
		if(comments != null){
			comments.clear();
		}
		callback = jsonObject.optString("callback");
		count = jsonObject.optInt("count");
		redComment = jsonObject.optString("redcomment");
		detailUrl = jsonObject.optString("detailurl");
		recommendUrl = jsonObject.optString("recommendurl");
		JSONArray jsonArray = jsonObject.getJSONArray("comments");
		if(jsonArray != null){
			for (int i = 0; i < jsonArray.length(); i++) {
				CommentItem commentItem = new CommentItem() ;
				commentItem.parse(jsonArray.getJSONObject(i));
				comments.add(commentItem);
			}
		}
		
	}
}
