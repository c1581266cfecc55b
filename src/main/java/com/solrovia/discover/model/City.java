/*
 * Describes a city by id, name, pinyin and a Baidu city code. It is built either from a name and
 * pinyin directly or from a JSON object with capitalized keys.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class City implements Serializable {

	private int cityId;
	public String name;
	private String pinYin;
	public String baiduCityCode;

	/**
	 * cityId stays 0 and baiduCityCode stays null.
	 */
	public City(String name, String pinYin) {
		this.name = name;
		this.pinYin = pinYin;
	}

	public City() {
	}

	public String getPinYin() {
		return pinYin;
	}

	public String getName() {
		return name;
	}

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// The keys are "Id", "Name", "BaiduCityCode" and "PinYin", with the case exactly as
			// written.
			this.cityId = json.optInt("Id");
			this.name = json.optString("Name");
			this.baiduCityCode = json.optString("BaiduCityCode");
			this.pinYin = json.optString("PinYin");
		}
	}

}
