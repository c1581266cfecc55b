package com.solrovia.account.model;

import org.json.JSONObject;

/**
 * One entry of a day's sign-in record, for example the daily sign-in itself.
 */
public class SignInDay {

	public String title;

	public SignInDay(JSONObject jsonObject) {
		title = jsonObject.optString("title");
	}
}
