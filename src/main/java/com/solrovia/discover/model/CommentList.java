/*
 * Builds Comment objects from JSON and collects them in comments. Each fromJson call adds at most
 * one comment, made from the object passed in, so the caller loops over an array itself.
 * parseReplies turns each comment's replies into CommentItem entries.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentList implements Serializable {
	public List<Comment> comments = new ArrayList<Comment>();
	public String title;
	
	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// Every key is read with getInt or getString, so a missing or mistyped key throws
			// JSONException. Because add runs last, a failed parse appends nothing.
			Comment comment = new Comment();
			comment.commentId = json.getInt("commentid");
			comment.time = json.getString("time");
			comment.articleId = json.getInt("articleid");
			comment.nickname = json.getString("nickname");
			// Without "replies", the comment keeps the empty list it was created with.
			if(json.has("replies"))
			{
				
				JSONArray  replyArray = json.getJSONArray("replies");
				comment.replies=parseReplies(replyArray);
				
			}
			comment.userId = json.getInt("userid");
			comment.down =json.getInt("down");
			comment.upOrDown = json.getInt("upordown");
			comment.comment = json.getString("comment");
			comment.replyCount = json.getInt("replycount");
			comment.up = json.getInt("up");
			comment.profile = json.getString("profile");
			// New comments always start collapsed.
			comment.expanded = false;
			comments.add(comment);
		}

	}

	/**
	 * Returns a new list, which is empty for a null array. A missing key in any reply throws
	 * JSONException and discards the partial list.
	 */
	public List<CommentItem> parseReplies(JSONArray json) throws JSONException {
		List<CommentItem> items = new ArrayList<CommentItem>();
		if (json != null) {

			for (int i = 0; i < json.length(); i++) {
				CommentItem comment = new CommentItem();
				JSONObject replyJson=json.getJSONObject(i);
				// Replies read the same keys as a top-level comment except "userid" and
				// "upordown".
				comment.commentId = replyJson.getInt("commentid");
				comment.time = replyJson.getString("time");
				comment.articleId = replyJson.getInt("articleid");
				comment.nickname = replyJson.getString("nickname");
				comment.down =replyJson.getInt("down");
				comment.comment = replyJson.getString("comment");
				comment.replyCount = replyJson.getInt("replycount");
				comment.up = replyJson.getInt("up");
				comment.profile = replyJson.getString("profile");
				// index is 1-based: the first reply gets 1 and the third gets 3.
				comment.index = i + 1;
				items.add(comment);
			}
		}
		return items;
	}

}
