package com.solrovia.discover.model;

import java.io.Serializable;

/**
 * One reply inside a comment's floors (filled by CommentList.parseReplies).
 */
public class CommentItem implements Serializable {
	public int commentId;
	public String time;
	public int articleId;
	public String nickname;
	public int down;
	public String comment;
	public int replyCount;
	public int up;
	public String profile;
	public int index;
}
