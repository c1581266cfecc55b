/*
 * Turns a place code into tab-change events sent through EventCenter, from one lazily created
 * shared instance. Codes 100, 200 and 300 select bottom tab 0, 1 and 2. Any other code selects tab
 * 0 and also sends a discover-tab event carrying the raw code.
 */
package com.solrovia.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solrovia.commonlib.event.EventCenter;
import com.solrovia.commonlib.event.EventType;

public class BottomTabNavigator {

	private static BottomTabNavigator instance;

	public static BottomTabNavigator getInstance() {
		if (instance == null) {
			instance = new BottomTabNavigator();
		}
		return instance;
	}

	public void switchTab(Context context, int place) {
		switch (place) {
		case 200:
			Intent intent_strategy = new Intent();
			intent_strategy.putExtra("bottomTabPlace", 1);
			EventCenter.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent_strategy);
			break;
		case 100:
			Intent intent_book = new Intent();
			intent_book.putExtra("bottomTabPlace", 0);
			EventCenter.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent_book);
			break;

		case 300:
			Intent intent = new Intent();
			intent.putExtra("bottomTabPlace", 2);
			EventCenter.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent);
			break;
		// For example, place 405 sends bottomTabPlace 0 and then tabPlaceId 405, in that order.
		default:
			Intent intent_default = new Intent();
			intent_default.putExtra("bottomTabPlace", 0);
			EventCenter.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent_default);
			Intent videoitem = new Intent();
			videoitem.putExtra("tabPlaceId", place);
			EventCenter.fireEvent(EventType.DISCOVER_TAB_CHANGE, videoitem);
			break;
		}

	}

	/**
	 * The context is cast to Activity, so it must be one; the events are fired before the activity
	 * finishes.
	 */
	public void switchTabAndFinish(Context context, int place) {
		switchTab(context, place);
		((Activity) context).finish();
	}

}
