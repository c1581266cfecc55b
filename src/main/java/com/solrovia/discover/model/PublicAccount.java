/*
 * Parses a public account: its profile, counts, follow and remind flags, and its recent articles
 * as ArticleBean entries. While parsing, it may record in the shared
 * SubscriptionRequests.placeIdByArticleType map the place under which its article type was first
 * seen. PlaceAccountList calls fromJsonWithPlace with its own place id.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solrovia.discover.api.SubscriptionRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicAccount implements Serializable {

	public int accountId;
	public String callback;
	public String name;
	public int articleType;
	public long followersNum;
	public String iconUrl;
	public String detailUrl;
	public String lastUpdate;
	public long viewNum;
	public String qrCodeUrl;
	public String mainAccount;
	public String summary;
	public int isFollow;
	public int isRemind;
	public String time;
	public List<ArticleBean> articleList = new ArrayList<ArticleBean>();
	public boolean selected = false;
	public boolean enabled = false;
	public String extra = null;

	/**
	 * Uses place 0, which never records anything in placeIdByArticleType.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		this.fromJsonWithPlace(json, 0);
	}

	public void fromJsonWithPlace(JSONObject json, int place)
			throws JSONException {
		// Cleared even for a null object, so a null object empties the articles and leaves all
		// other fields unchanged.
		articleList.clear();
		if (json != null) {
			callback = json.optString("callback");
			accountId = json.optInt("id");
			name = json.optString("name");
			articleType = json.optInt("articleType");
			// Both counts are read as int and widened into the long fields.
			followersNum = json.optInt("followersnum");
			iconUrl = json.optString("iconurl");
			detailUrl = json.optString("detailurl");
			lastUpdate = json.optString("lastupdate");
			viewNum = json.optInt("viewnum");
			qrCodeUrl = json.optString("qrcodeurl");
			mainAccount = json.optString("mainaccount");
			summary = json.optString("summary");
			time = json.optString("time");
			isFollow = json.optInt("isfollow");
			isRemind = json.optInt("isremind");

			// remember the first place seen for each article type
			if (place != 0) {
				// The first place wins. If type 5 is seen at place 1203 and later at 1204, the map
				// keeps 1203. Place 1101 never records, so a type first seen there can still be
				// recorded by a later place.
				if (!SubscriptionRequests.placeIdByArticleType.containsKey(articleType)) {
					if (place != 1101) {
						SubscriptionRequests.placeIdByArticleType.put(articleType, place);
					}
				}
			}

			JSONArray array = json.optJSONArray("articlelist");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					ArticleBean bean = new ArticleBean();
					// getJSONObject throws for a non-object element, which leaves the article list
					// partly filled.
					bean.readJson(array.getJSONObject(i));
					articleList.add(bean);
				}

			}
		}
	}

}
