/*
 * Flat model of one liked entry and the reply it points to, read with lenient getters so absent
 * keys give "" or 0.
 */
package com.solrovia.account.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LikedItem {

	public  String articleId ;
	public  String replyUserId ;
	public  String replyNickname ;
	public  String replyAvatar ;
	public  String replyTime ;
	public  String commentId ;
	public  String comment ;
	public  String time ;
	public  String userId ;
	public  int resourceType ;
	
	/**
	 * Unlike CommentItem, this reads no reply comment id, reply text or own nickname. The avatar
	 * key is spelled "replyavator" and must match the reply exactly.
	 */
	public void parse(JSONObject jsonObject) throws JSONException{
		articleId = jsonObject.optString("articleid");
		replyUserId = jsonObject.optString("replyuserid");
		replyNickname = jsonObject.optString("replynickname");
		replyAvatar = jsonObject.optString("replyavator");
		replyTime = jsonObject.optString("replytime");
		commentId = jsonObject.optString("commentid");
		comment = jsonObject.optString("comment");
		time = jsonObject.optString("time");
		userId = jsonObject.optString("userid");
		resourceType = jsonObject.optInt("resourcetype");
	}
}
