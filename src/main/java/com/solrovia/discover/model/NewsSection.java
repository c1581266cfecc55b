/*
 * Parses a news section: its name, show type, place id and callback, then "news" into FeedItem
 * entries and "plist" into CardGroup entries. Both lists grow on each call and are never cleared
 * here.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solrovia.cardsmodule.model.CardGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSection implements Serializable {

	public String name;
	public int showType;
	public int placeId;
	public String callback = null;
	public List<FeedItem> newsList = new ArrayList<FeedItem>();
	public List<CardGroup> cardList = new ArrayList<CardGroup>();

	public void fromJson(JSONObject json) throws JSONException {
		name = json.optString("name");
		showType = json.optInt("showtype");
		placeId = json.optInt("placeid");
		callback = json.optString("callback");
		// placeId and name must be read before this loop, because every FeedItem copies them.
		JSONArray newsArray = json.optJSONArray("news");
		if (newsArray != null) {
			for (int i = 0; i < newsArray.length(); i++) {
				FeedItem item = new FeedItem();
				item.fromJson(newsArray.getJSONObject(i));
				// Each item stores the section's placeId as displayMode and its name as extra. For
				// example, an item from place 1203 carries displayMode 1203.
				item.displayMode = placeId;
				item.extra = name;
				newsList.add(item);
			}
		}

		JSONArray plistArray = json.optJSONArray("plist");
		if (plistArray != null) {
			for (int i = 0; i < plistArray.length(); i++) {
				CardGroup cardGroup = new CardGroup();
				// Card groups use their own parseJson and receive no section fields.
				cardGroup.parseJson(plistArray.getJSONObject(i));
				cardList.add(cardGroup);
			}
		}

	}

}
