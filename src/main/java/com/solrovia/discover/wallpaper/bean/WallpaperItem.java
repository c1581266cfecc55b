package com.solrovia.discover.wallpaper.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One wallpaper of a list page: name, thumbnail, full image and its order within its theme.
 */
public class WallpaperItem implements Serializable {

	public String name;
	public String thumbUrl;
	public String downloadUrl;
	public int order;
	/** WallpaperImageLoader state of the full image file. */
	public int cacheState;
	/** Where the list came from (set by the requestor). */
	public int sourceType;

	public void parseJson(JSONObject json) {
		name = json.optString("name");
		thumbUrl = json.optString("thumburl");
		downloadUrl = json.optString("downloadurl");
		order = json.optInt("order");
	}
}
