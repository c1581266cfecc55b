/*
 * Reads a menu configuration reply, routing each "MenuConfigs" entry to one of three URL fields by
 * its numeric "MenuType".
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class EarningCat implements Serializable {

	/**
	 * 第一个菜单
	 */
	public static final int MENU_TYPE_FIRST = 1 ;
	/**
	 * 第二个菜单
	 */
	public static final int MENU_TYPE_SECOND = 2 ;
	/**
	 * 第三个菜单
	 */
	public static final int MENU_TYPE_THIRD = 3 ;
	public String firstMenuUrl ;
	public String secondMenuUrl ;
	public String thirdMenuUrl ;
	public long timestamp ;
	
	/**
	 * Types other than 1, 2 and 3 are ignored, and a repeated type keeps the last URL: for entries
	 * {MenuType 2, "a"} then {MenuType 2, "b"}, secondMenuUrl ends as "b". Without a "MenuConfigs"
	 * array only timestamp changes, and the URLs keep their earlier values.
	 */
	public void parse(JSONObject jsonObject){
		timestamp = jsonObject.optLong("Timestamp");
		JSONArray jsonArray = jsonObject.optJSONArray("MenuConfigs");
		if (jsonArray == null) {
			return;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.optJSONObject(i);
			int menuType = jsonObj.optInt("MenuType");
			String menuUrl = jsonObj.optString("MenuUrl");
			if(menuType == MENU_TYPE_FIRST){
				firstMenuUrl = menuUrl ;
			}else if(menuType == MENU_TYPE_SECOND){
				secondMenuUrl = menuUrl ;
			}else if(menuType == MENU_TYPE_THIRD){
				thirdMenuUrl = menuUrl ;
			}
			
		}
	}
	
}
