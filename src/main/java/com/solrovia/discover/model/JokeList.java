/*
 * Parses the "Contents" array of a joke response into JokeItem objects, along with the response's
 * callback and time strings.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JokeList implements Serializable {

	public String callback;
	public String nowTime;
	public List<JokeItem> jokes = new ArrayList<JokeItem>();

	public void fromJson(JSONObject json) throws JSONException {
		// Because clearing runs before the null check, a null object empties jokes but keeps the
		// old callback and nowTime.
		jokes.clear();
		if (json != null) {
			callback = json.optString("Callback");
			nowTime = json.optString("nowTime");
			JSONArray array = json.optJSONArray("Contents");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JokeItem jokeItem = new JokeItem();
					// getJSONObject throws for a non-object element, which leaves the list partly
					// filled.
					jokeItem.fromJson(array.getJSONObject(i));
					jokes.add(jokeItem);
				}
			}
		}
	}

}
