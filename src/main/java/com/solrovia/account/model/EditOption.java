/*
 * One name/value choice inside an edit setting. A missing "name" gives an empty string and a
 * missing "value" gives 0.
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EditOption implements Serializable {

	public  String name ;
	public int value ;

	public void parse(JSONObject jsonObject) throws JSONException{
		name = jsonObject.optString("name");
		value = jsonObject.optInt("value");
	}
}
