/*
 * Holds a named integer value with an integer type code, read from "name", "type" and "value".
 * TYPE_THREE and TYPE_FOUR are two such codes, and a null object changes nothing.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValueItem implements Serializable {

	public String name;
	public int type;
	public int value;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FOUR = 4;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			name = json.optString("name");
			type = json.optInt("type");
			value = json.optInt("value");

		}
	}

}
