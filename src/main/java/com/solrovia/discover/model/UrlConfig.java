/*
 * Builds a map from URL codes to menu URLs, plus a config version, from a JSON object.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.solrovia.mobo.sdk.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlConfig implements Serializable {

	private Map<String, String> urlMap = new HashMap<String, String>();
	private int version = 0;

	public void fromJson(JSONObject json) throws JSONException {

		if (json != null) {
			// A missing "Ver" gives 0.
			version = json.optInt("Ver");

			JSONArray array = json.optJSONArray("UrlConfig");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					String key = obj.optString("UrlCode");
					String value = obj.optString("MenuUrl");
					// Entries with an empty code or an empty URL are skipped.
					if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
						continue;
					}
					// Entries add to any earlier ones, and a repeated code keeps the URL read
					// last.
					urlMap.put(key, value);
				}
			}

		}
	}

	public Map<String, String> getUrlMap() {
		// Returns the map field itself, so a caller's changes show up in this object.
		return urlMap;
	}

	public int getVersion() {
		return this.version;
	}

}
