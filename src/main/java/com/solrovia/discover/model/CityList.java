/*
 * Turns the "data" array of a response into a list of City objects.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityList implements Serializable {

	public List<City> cities;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			JSONArray dataArray = json.optJSONArray("data");
			// Without "data" the previous list is kept. With it, the list is created if needed and
			// cleared before it is refilled.
			if (dataArray != null) {
				if (cities == null) {
					cities = new ArrayList<City>();
				}
				cities.clear();
				for (int i = 0; i < dataArray.length(); i++) {
					City city = new City();
					// getJSONObject throws JSONException when an element is not an object, which
					// leaves the list partly filled.
					city.fromJson(dataArray.getJSONObject(i));
					cities.add(city);
				}
			}
		}
	}

}
