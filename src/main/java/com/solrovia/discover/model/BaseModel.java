/*
 * Base for list items, with shared position, type and index fields and a fromJson that subclasses
 * override.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel implements Serializable {

	public int itemPosition;
	public int itemType;
	public int itemIndex;

	/**
	 * Does nothing here, so a subclass that does not override it keeps its default field values.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		
	}

}
