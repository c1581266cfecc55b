/*
 * Holds current weather for a city: its name, publish date, humidity, air quality, warning,
 * climate, icon and three temperatures, plus the local time the data was parsed. toString joins
 * these values with "||".
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherInfo implements Serializable {
	public String cityName;
	public String pubDate;
	public int humidity;
	public String pm;
	public String warning;
	public String climate;
	public String icon;
	public int highTemp;
	public int lowTemp;
	public int nowTemp;
	public String updateTime;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// getJSONObject throws JSONException when "content" or "weather" is missing.
			JSONObject contentObj = json.getJSONObject("content");
			cityName = contentObj.optString("cityName");
			// The key read here is "pudDate".
			pubDate = contentObj.optString("pudDate");
			humidity = contentObj.optInt("humidity");
			pm = contentObj.optString("pm");
			warning = contentObj.optString("warning");
			JSONObject weatherObj = contentObj.getJSONObject("weather");
			if (weatherObj != null) {
				climate = weatherObj.optString("climate");
				icon = weatherObj.optString("icon");
				highTemp = weatherObj.optInt("highTemp");
				lowTemp = weatherObj.optInt("lowTemp");
				nowTemp = weatherObj.optInt("nowTemp");
			}
			// updateTime comes from the device clock at parse time in 24-hour form, such as
			// "14:05", not from the JSON.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
			Date  date = new Date();  
			updateTime =  sdf.format(date);
		}
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Null fields print as "null", and updateTime is not included.
		builder.append(cityName).append("||").append(pubDate).append("||").append(humidity)
				.append("||").append(pm).append("||").append(warning).append("||")
				.append(climate).append("||").append(icon).append("||").append(highTemp)
				.append("||").append(lowTemp).append("||").append(nowTemp);
		return builder.toString();
	}

}
