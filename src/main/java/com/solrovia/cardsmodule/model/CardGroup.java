/*
 * One titled group of apps and ads parsed from a JSON object, ordered against other groups by
 * placeId.
 */
package com.solrovia.cardsmodule.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solrovia.monetize.ad.AdBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardGroup implements Serializable, Comparable
{
	public String title;
	public int showType;
	public int placeId;
	public int index;
	private List<CardApp> apps = new ArrayList<CardApp>();
	private List<AdBean> ads = new ArrayList<AdBean>();

	@Override
	public int compareTo(Object o)
	{
		// Raw Comparable: an argument that is not a CardGroup throws ClassCastException.
		return this.compareByPlace((CardGroup) o);
	}

	public void parseJson(JSONObject data) throws JSONException
	{
		title = data.optString("name");
		showType = data.optInt("showtype");
		placeId = data.optInt("placeid");
		index = data.optInt("index");
		// Items are appended, so parsing twice into one group doubles the lists. Each app then
		// takes the group's placeId and showType.
		JSONArray appJSONArray = data.optJSONArray("applist");
		if (appJSONArray != null)
		{
			for (int i = 0; i < appJSONArray.length(); i++)
			{
				JSONObject json = appJSONArray.getJSONObject(i);
				CardApp item = new CardApp();
				item.parseJson(json);
				item.placeId = placeId;
				item.showType = showType;
				apps.add(item);
			}
		}
		JSONArray adJSONArray = data.optJSONArray("adlist");
		if (adJSONArray != null)
		{
			for (int i = 0; i < adJSONArray.length(); i++)
			{
				JSONObject json = adJSONArray.getJSONObject(i);
				AdBean item = new AdBean();
				item.parseAd(json);
				item.showType = showType;
				ads.add(item);
			}
		}
	}

	public int compareByPlace(CardGroup o)
	{
		// Returns -1, 0 or 1: placeId 3 against 7 gives -1, and equal placeIds compare equal
		// whatever the titles.
		if (this.placeId > o.placeId)
		{
			return 1;
		} else if (this.placeId == o.placeId)
		{
			return 0;
		} else
		{
			return -1;
		}
	}

	public List<CardApp> getApps()
	{
		// Returns the live list, not a copy.
		return apps;
	}

	public List<AdBean> getAds()
	{
		return ads;
	}
}
