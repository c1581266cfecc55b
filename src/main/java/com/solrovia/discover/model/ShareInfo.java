/*
 * Holds share data: a title, summary, image URL, target URL and size, read from lowercase JSON
 * keys. Width and height stay as the strings that were sent, and a null object changes nothing.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfo implements Serializable {

	public String title;
	public String summary;
	public String imageUrl;
	public String url;
	public String width;
	public String height;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			title = json.optString("title");
			summary = json.optString("summary");
			imageUrl = json.optString("imageurl");
			url = json.optString("url");
			width = json.optString("width");
			height=json.optString("height");
		}
	}

}
