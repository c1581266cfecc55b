/*
 * Parses a banner block: its id, type and top flag, then each entry of "bannerdataillist" into a
 * BannerItem added to items.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solrovia.discover.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerGroup implements Serializable {

	public int bannerId;
	public int typeId;
	public List<BannerItem> items = new ArrayList<BannerItem>();
	public static final int TYPE_ZERO = 0;
	public static final int TYPE_ONE = 1;
	public int isTop;

	public void fromJson(JSONObject json) throws JSONException {
		bannerId = json.optInt("bannerid");
		typeId = json.optInt("typeid");
		isTop = json.optInt("istop");

		// Entries are appended, not replaced, so parsing twice into one instance doubles the list.
		// A missing array leaves items unchanged.
		JSONArray itemArray = json.optJSONArray("bannerdataillist");
		if (itemArray != null) {
			for (int k = 0; k < itemArray.length(); k++) {
				BannerItem item = new BannerItem();
				item.fromJson(itemArray.optJSONObject(k));
				// expanded comes from the dark-mode setting at parse time, not from the JSON.
				item.expanded = AppUtil.isDarkMode();
				items.add(item);
			}
		}
	}

}
