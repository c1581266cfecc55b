/*
 * Reads a city id, name and source from the nested "city" object.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CityRef implements Serializable {

	public long cityId;
	public String cityName;
	public String source;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// getJSONObject throws JSONException when "city" is missing, so no field is set.
			JSONObject city = json.getJSONObject("city");
			cityId = city.optLong("id");
			cityName = city.optString("name");
			// source comes from the key "from".
			source = city.optString("from");
		}
	}

}
