/*
 * Parses a place's detail page: its name, id and callback, an optional banner, and a list of
 * NewsCard entries filtered and adjusted for display. Any exception is printed and swallowed, so
 * callers see partly filled fields instead of an error.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solrovia.discover.creator.ContentCreator;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.discover.util.ClickGuard;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceDetail implements Serializable {

	public int placeId;
	public String callback;
	public String name;
	public List<NewsCard> cards;
	public BannerGroup banner;
	public String bannerJson = "";
	/**
	 * This field is static, so all instances share it. It holds the raw array length from the last
	 * parse that had a "list".
	 */
	public static int totalCount = 0;

	public void fromJson(JSONObject json) {

		if (json != null) {
			try {
				name = json.optString("name");
				placeId = json.optInt("placeid");
				callback = json.optString("callback");

				JSONObject bannerJsonObject = json.optJSONObject("banner");
				if (bannerJsonObject != null) {
					banner = new BannerGroup();
					banner.fromJson(bannerJsonObject);
					// The banner's raw JSON text is kept next to the parsed BannerGroup.
					bannerJson = bannerJsonObject.toString();
				}

				JSONArray array = json.optJSONArray("list");
				if (array != null) {
					if (cards == null) {
						cards = new ArrayList<NewsCard>();
					}
					cards.clear();
					// Counts every element, including the cards skipped below.
					totalCount = array.length();
					for (int i = 0; i < array.length(); i++) {
						NewsCard bean = new NewsCard();
						bean.fromJson(array.getJSONObject(i));
						bean.placeId = placeId;
						bean.extraInfo = name;
						bean.darkMode = AppUtil.isDarkMode();
						bean.selected = false;
						// Type 9 cards get a show type of at least 5: 3 becomes 5, and 7 stays 7.
						if (bean.type == 9) {
							if (bean.showType < 5) {
								bean.showType = 5;
							}
						}
						// Cards whose type maps to a ContentCreator are skipped, after they have
						// been parsed and adjusted.
						if(ClickGuard.getCreator(bean.type,true) instanceof ContentCreator){
							continue;
						}
						cards.add(bean);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
