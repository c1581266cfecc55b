/*
 * Holds a user profile and fills its public fields through parse from a JSON object keyed openid,
 * nickname, headimgurl, sex and unionid.
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatUserInfo implements Serializable{
	
	public static final int SEX_MALE = 1;
	public static final int SEX_FEMALE = 2;
	
	public String openId;
	public String unionId;
	public String headImgUrl;
	public String nickname;
	public int sex;
	
	/**
	 * sex is compared with SEX_MALE and SEX_FEMALE. A missing value gives 0, which matches
	 * neither.
	 */
	public void parse(JSONObject jsonObject) throws JSONException {
		// optString gives an empty string, not null, for a missing key, so absent fields read as
		// empty.
		openId = jsonObject.optString("openid");
		nickname = jsonObject.optString("nickname");
		headImgUrl = jsonObject.optString("headimgurl");
		sex = jsonObject.optInt("sex");
		unionId = jsonObject.optString("unionid");
	}
}
