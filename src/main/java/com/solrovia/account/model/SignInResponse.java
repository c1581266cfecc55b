package com.solrovia.account.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The day-data reply: its "data" array holds the records of that day.
 */
public class SignInResponse {

	private Context context;
	public List<SignInDay> days = new ArrayList<SignInDay>();

	public SignInResponse(Context context) {
		this.context = context;
	}

	/**
	 * A reply without a "data" array leaves days empty.
	 */
	public void parse(JSONObject jsonObject) throws JSONException {
		days.clear();
		JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				days.add(new SignInDay(jsonArray.getJSONObject(i)));
			}
		}
	}
}
