/*
 * Holds one joke post with author, image, content and timing fields. They are read from a JSON
 * object whose keys start with a capital letter, such as "JokeContent".
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JokeItem implements Serializable {

	public int id;
	public int articleId;
	public int flag;
	public int userId;
	public String downTime;
	public String imgUrl;
	public String userIcon;
	public String jokeContent;
	public String userNick;

	/**
	 * There is no null check, so a null object throws NullPointerException. Absent keys give "" or
	 * 0.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		id = json.optInt("Id");
		articleId = json.optInt("ArticleId");
		flag = json.optInt("Flag");
		userId = json.optInt("UserId");
		downTime = json.optString("DownTime");
		imgUrl = json.optString("ImgUrl");
		userIcon = json.optString("UserIcon");
		jokeContent = json.optString("JokeContent");
		userNick = json.optString("UserNick");
	}

}
