/*
 * Parses one detail cell of a horizontal card: button state and texts, two summaries, an optional
 * list of ShowTag entries, and a related link, type and image. HorizontalCard creates one of these
 * for each element of its detail list.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetail implements Serializable {

	public int id;
	public int buttonStatus;
	public String buttonBeforeClickText;
	public String buttonAfterClickText;
	public String buttonUrl;
	public String summary1;
	public String summary2;
	public List<ShowTag> showTags;
	public String relateUrl;
	public int relateId;
	public int type;
	public String image;
	public static final int VALUE_ZERO = 0;
	public static final int VALUE_ONE = 1;
	public static final int VALUE_ONE_ALT = 1;

	/**
	 * A null object changes nothing. Other fields read "" or 0 when their keys are absent.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			id = json.optInt("id");
			buttonStatus = json.optInt("buttonstatus");
			buttonBeforeClickText = json.optString("buttonbeforeclicktext");
			buttonAfterClickText = json.optString("buttonafterclicktext");
			buttonUrl = json.optString("buttonurl");
			summary1 = json.optString("summary1");
			summary2 = json.optString("summary2");
			// showTags is replaced only when "showtags" is a non-empty array. With "showtags": []
			// or no key, the previous list is kept, which is null on a fresh object.
			if (json.has("showtags")) {
				JSONArray tagsArray = json.optJSONArray("showtags");
				if (tagsArray != null && tagsArray.length() > VALUE_ZERO) {
					int l = tagsArray.length();
					if (showTags == null) {
						showTags = new ArrayList<ShowTag>();
					}
					// Clearing lets the list be reused on a re-parse, so old tags do not mix with
					// new ones.
					showTags.clear();
					for (int i = 0; i < l; i++) {
						ShowTag show = new ShowTag();
						show.fromJson(tagsArray.optJSONObject(i));
						showTags.add(show);
					}
				}
			}
			relateUrl = json.optString("relateurl");
			relateId = json.optInt("relateid");
			type = json.optInt("type");
			image = json.optString("image");
		}
	}

}
