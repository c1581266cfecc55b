/*
 * Holds the access token, refresh token and open id read from the snake_case keys "access_token",
 * "refresh_token" and "openid". An absent key gives an empty string.
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatToken implements Serializable{
	
	public String accessToken;
	public String refreshToken;
	public String openId;
	
	public void parse(JSONObject jsonObject) throws JSONException {
		accessToken = jsonObject.optString("access_token");
		refreshToken = jsonObject.optString("refresh_token");
		openId = jsonObject.optString("openid");
	}
}
