/*
 * Reads a points summary from the "data" object: today's and daily totals, plus a list of rules,
 * each parsed by ScoreRule and appended in order.
 */
package com.solrovia.account.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreInfo implements Serializable{

	/**
	 * Marked transient, so serialization skips it and a deserialized instance has it null.
	 */
	private transient Context context ;
    public List<ScoreRule> rules = new ArrayList<ScoreRule>();
    public int today;
    public int dayIntegral;
    public String message;

	public ScoreInfo(Context context) {
		this.context = context;
	}

	/**
	 * getJSONObject and getJSONArray throw JSONException when "data" or its "rows" is missing,
	 * after rules has already been cleared. message is not assigned here.
	 */
	public void parse(JSONObject jsonObject) throws JSONException {
		if (rules != null) {
			rules.clear();
		}
		JSONObject jsonObj = jsonObject.getJSONObject("data");
		today = jsonObj.optInt("today");
		dayIntegral = jsonObj.optInt("dayintegral");
		JSONArray jsonArray = jsonObj.getJSONArray("rows");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				ScoreRule dayItem = new ScoreRule();
				dayItem.parse(jsonArray.getJSONObject(i));
				rules.add(dayItem);
			}
		}
	}

}
