/*
 * Holds a tag's image and text read from JSON. A null object leaves both fields unchanged, and
 * nothing is thrown.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ShowTag implements Serializable {
	public static final String TIME_TAG = "time_tag";
	public String image;
	public String text;

	public void fromJson(JSONObject json) {
		if (json != null) {
			image = json.optString("image");
			text = json.optString("text");
		}
	}

}
