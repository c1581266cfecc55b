/*
 * Parses one topic section: its id, its title, and the NewsCard list under "newslist", with each
 * card's showType adjusted and some cards filtered out as they are read.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solrovia.discover.creator.ContentCreator;
import com.solrovia.discover.util.ClickGuard;

public class TopicModule implements Serializable {

	public int moduleId;
	public String moduleTitle;

	public List<NewsCard> items = new ArrayList<NewsCard>();

	public void fromJson(JSONObject object) throws JSONException {
		if (null != object) {
			moduleId = object.optInt("moduleid");
			moduleTitle = object.optString("moduletitle");
			JSONObject jsonObject;
			// Unlike the other keys, "newslist" is required here: getJSONArray throws
			// JSONException when it is missing.
			JSONArray jsonArray = object.getJSONArray("newslist");
			if (null != jsonArray) {
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					NewsCard card = new NewsCard();
					jsonObject = jsonArray.getJSONObject(i);
					card.fromJson(jsonObject);
					// Cards of type 9 have showType raised to at least 5, so showType 2 becomes 5
					// while 7 stays 7.
					if (card.type == NewsCard.CODE_NINE && card.showType < 5) {
						card.showType = 5;
					}

					// 跳过对应ContentCreator的卡片类型
					if (!(ClickGuard.getCreator(card.type, true) instanceof ContentCreator)) {
						items.add(card);
					}
				}
			}
		}
	}
}
