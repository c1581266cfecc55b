/*
 * Flat model of one comment and the comment it replies to, filled from a single JSON object. Every
 * text field is read as a string and only the resource type as an int.
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem implements Serializable {

	public String articleId ;
	public String replyCommentId ;
	public String replyUserId ;
	public String replyNickname ;
	public String replyAvatar ;
	public String replyComment ;
	public String replyTime ;
	public String commentId ;
	public String comment ;
	public String time ;
	public String userId ;
	public String nickname ;
	public int resourceType ;
	
	/**
	 * optString returns an empty string for an absent key, so callers should test for "" rather
	 * than null. The avatar key is read as "replyavator" exactly. resourceType becomes 0 when
	 * "resourcetype" is absent or not numeric.
	 */
	public void parse(JSONObject jsonObject) throws JSONException{
		articleId = jsonObject.optString("articleid");
		replyCommentId = jsonObject.optString("replycommentid");
		replyUserId = jsonObject.optString("replyuserid");
		replyNickname = jsonObject.optString("replynickname");
		replyAvatar = jsonObject.optString("replyavator");
		replyComment = jsonObject.optString("replycomment");
		replyTime = jsonObject.optString("replytime");
		commentId = jsonObject.optString("commentid");
		comment = jsonObject.optString("comment");
		time = jsonObject.optString("time");
		userId = jsonObject.optString("userid");
		nickname = jsonObject.optString("nickname");
		resourceType = jsonObject.optInt("resourcetype");
		
	}
}
