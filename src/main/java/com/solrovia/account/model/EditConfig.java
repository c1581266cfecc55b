/*
 * Reads an edit setting: three int flags or values from top-level keys, plus a list of name/value
 * choices from the "data" array, each parsed by EditOption.
 */
package com.solrovia.account.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditConfig implements Serializable {

	public int enableEdit;
	public int defaultValue;
	public int enableCustom ;
	public List<EditOption>options = new ArrayList<EditOption>() ;
	/**
	 * options is not cleared here, so calling parse twice on one instance appends the second
	 * reply's choices after the first.
	 */
	public void parse(JSONObject jsonObject) throws JSONException{
		enableEdit = jsonObject.optInt("enableedit");
		defaultValue = jsonObject.optInt("defaultvalue");
		enableCustom = jsonObject.optInt("enablecustom");
		JSONArray jsonArray = jsonObject.optJSONArray("data");
		if(jsonArray != null){
			for (int i = 0; i < jsonArray.length(); i++) {
				EditOption editOption = new EditOption();
				editOption.parse(jsonArray.optJSONObject(i));
				options.add(editOption);
			}
		}
	}
}
