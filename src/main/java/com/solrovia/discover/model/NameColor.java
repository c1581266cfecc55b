/*
 * Pairs a display text from "name" with a value from "color".
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NameColor implements Serializable {

	public String text;
	public String value;

	public void fromJson(JSONObject json) throws JSONException {
		// A null object leaves both fields unchanged.
		if (json != null) {
			text = json.optString("name");
			value = json.optString("color");
		}
	}

}
