/*
 * Parses a place's channel list into ChannelBean entries and records the count in a static field
 * that all instances share.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceGroup implements Serializable {

	public int placeId;
	public String name;
	public String callback;
	public static int totalCount = 0;
	public List<ChannelBean> list;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			placeId = json.optInt("placeid");
			name = json.optString("name");
			callback = json.optString("callback");
			// getJSONArray throws JSONException when "list" is missing or not an array, which ends
			// parsing after name and callback are set.
			JSONArray array = json.getJSONArray("list");
			if (array != null) {
				if (list == null) {
					list = new ArrayList<ChannelBean>();
				}
				// The list is reused and cleared, so a re-parse replaces its entries.
				list.clear();
				for (int i = 0; i < array.length(); i++) {
					ChannelBean channel = new ChannelBean();
					channel.readJson(array.getJSONObject(i));
					list.add(channel);
				}
				// Set only after the loop completes, so a throw inside the loop leaves the
				// previous count.
				totalCount = list.size();
			}
		}
	}

}
