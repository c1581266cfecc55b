/*
 * Reads a monthly sign-in reply from its "data" object and turns each entry of "activities" into a
 * day item belonging to the given calendar view.
 */
package com.solrovia.account.model;

import android.content.Context;

import com.solrovia.commonlib.ui.timessquare.CalendarPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignCalendarData implements Serializable{

	/**
	 * Marked transient, so it is not serialized and is null after deserialization.
	 */
	private transient Context context ;

	public int days ;
	public int giftInDay ;
	public int giftInMonth ;
	public List<CalendarPickerView.DayItem> activities = new ArrayList<CalendarPickerView.DayItem>() ;
	public String note ;

	public SignCalendarData(Context context) {
		this.context = context;
	}

	/**
	 * cal must be non-null, because DayItem is an inner class created through cal.new. The
	 * arguments go in the order day, close flag, activity id: an entry {day 5, activityid 12,
	 * isclose 1} builds DayItem(5, 1, 12). A missing "data" or "activities" throws JSONException
	 * after the list was cleared.
	 */
	public void parse(JSONObject jsonObject,CalendarPickerView cal) throws JSONException {
		if(activities != null){
			activities.clear();
		}
		JSONObject jsonObj = jsonObject.getJSONObject("data");
		days = jsonObj.optInt("days");
		giftInDay = jsonObj.optInt("giftinday");
		giftInMonth = jsonObj.optInt("giftinmonth");
		JSONArray jsonArray = jsonObj.getJSONArray("activities");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				int day = jsonArray.getJSONObject(i).optInt("day");
				int activityId = jsonArray.getJSONObject(i).optInt("activityid");
				int isclose = jsonArray.getJSONObject(i).optInt("isclose");

				CalendarPickerView.DayItem dayItem = cal.new DayItem(day,isclose,activityId);
				activities.add(dayItem);
			}
		}
	}

}
