/*
 * One image with its title, summary, URL, width and height; missing keys give "" or 0.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBean implements Serializable {
	public String title;

	public String summary;

	public String url;

	public int width;
	public int height;

	public void readJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			title = jsonObject.optString("title");
			summary = jsonObject.optString("summary");
			url = jsonObject.optString("url");
			width = jsonObject.optInt("width");
			height = jsonObject.optInt("height");
		}
	}
}
