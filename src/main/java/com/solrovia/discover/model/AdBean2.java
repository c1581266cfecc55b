/*
 * Holds one ad slot's id, account, source, type, index and placement, read from a JSON object with
 * lowercase keys. Missing keys give "" for strings and 0 for ints.
 */
package com.solrovia.discover.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBean2 extends BaseModel {
	public String adId;
	public String adAccount;
	public int index;
	public int adSource;
	public int adType;
	public int showPlace;

	@Override
	public String toString() {
		// Prints only type, index, source and id; adAccount and showPlace are left out.
		return "AdBean{" +
				"adtype=" + adType +
				", index=" + index +
				", adsource=" + adSource +
				", adid='" + adId + '\'' +
				'}';
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		adId = json.optString("adid");
		adSource = json.optInt("adsource");
		adType = json.optInt("adtype");
		index = json.optInt("index");
		adAccount = json.optString("adaccount");
		// The JSON key is "adshowplace", not "showplace".
		showPlace = json.optInt("adshowplace");
	}

}
