/*
 * Wraps a single NewsCard and passes the whole JSON object to it for parsing.
 */
package com.solrovia.discover.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleItem extends BaseModel {
	public NewsCard article = new NewsCard();

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// A null object leaves the eagerly created article untouched.
		if (json != null) {
			article.fromJson(json);
		}
	}

}
