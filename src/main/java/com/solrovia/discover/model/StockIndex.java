/*
 * Reads three market index blocks, "shdata", "szdata" and "cydata", each with a name, index value,
 * change, rate and detail link kept as strings. Every lookup inside "data" uses a get method, so a
 * missing block or key throws JSONException.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StockIndex implements Serializable {

	public String shName;
	public String shIndex;
	public String shChange;
	public String shRate;
	public String shDetailUrl;
	public String szName;
	public String szIndex;
	public String szChange;
	public String szRate;
	public String szDetailUrl;
	public String cyName;
	public String cyIndex;
	public String cyChange;
	public String cyRate;
	public String cyDetailUrl;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// Without "data", every field keeps its previous value.
			JSONObject dataJson = json.optJSONObject("data");
			if (dataJson != null) {
				JSONObject shData = dataJson.getJSONObject("shdata");
				shName = shData.getString("name");
				shIndex = shData.getString("index");
				shChange = shData.getString("change");
				shRate = shData.getString("rate");
				shDetailUrl = shData.getString("detailurl");

				// Blocks are read in order, so a failure here leaves the sh fields updated and the
				// sz and cy fields unchanged.
				JSONObject szData = dataJson.getJSONObject("szdata");
				szName = szData.getString("name");
				szIndex = szData.getString("index");
				szChange = szData.getString("change");
				szRate = szData.getString("rate");
				szDetailUrl = szData.getString("detailurl");

				JSONObject cyData = dataJson.getJSONObject("cydata");
				cyName = cyData.getString("name");
				cyIndex = cyData.getString("index");
				cyChange = cyData.getString("change");
				cyRate = cyData.getString("rate");
				cyDetailUrl = cyData.getString("detailurl");
			}
		}
	}

}
