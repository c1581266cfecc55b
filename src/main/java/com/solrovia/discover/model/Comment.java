/*
 * Holds one comment with its votes, author, text, time and replies.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment implements Serializable{
	public int articleId;
	public int commentId;
	public int down;
	public int up;
	public String comment;
	public String nickname;
	public int replyCount;
	public int userId;
	public int upOrDown;
	public String profile;
	public String time;
	public boolean expanded;	
	/**
	 * Starts empty, so callers can iterate it even when no replies were parsed.
	 */
	public List<CommentItem> replies = new ArrayList<CommentItem>();

	/**
	 * Reads only the id, time, article id and nickname. CommentList.fromJson builds its own
	 * Comment and sets the remaining fields from the same kind of object.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		commentId = json.optInt("commentid");
		time= json.optString("time");
		articleId = json.optInt("articleid");
		nickname = json.optString("nickname");
	}

}
