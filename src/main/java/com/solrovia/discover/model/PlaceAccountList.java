/*
 * Parses a place's account list and sorts each PublicAccount into featuredAccounts or accounts
 * according to the place id.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceAccountList implements Serializable {

	public int placeId;
	public String callback;
	public String name;
	public List<PublicAccount> featuredAccounts = new ArrayList<PublicAccount>();
	public List<PublicAccount> accounts = new ArrayList<PublicAccount>();

	public void fromJson(JSONObject json) throws JSONException {
		// Both lists are emptied first, so a null object leaves them empty.
		featuredAccounts.clear();
		accounts.clear();
		if (json != null) {
			placeId = json.optInt("placeid");
			name = json.optString("name");
			callback = json.optString("callback");
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					PublicAccount bean = new PublicAccount();
					// Each account may record this placeId in the shared placeIdByArticleType.
					bean.fromJsonWithPlace(array.getJSONObject(i), placeId);
					// Places 1101 and 0 keep every account as featured. Any other place keeps only
					// accounts whose isFollow is not 1. For example, at place 1203 an account with
					// isfollow 1 is skipped, and one with 0 goes into accounts.
					if (placeId == 1101 || placeId == 0) {
						featuredAccounts.add(bean);
					} else {
						if (bean.isFollow != 1)
							accounts.add(bean);
					}
				}

			}
		}
	}

}
