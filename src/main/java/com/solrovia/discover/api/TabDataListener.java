/*
 * Single callback, onTabsLoaded, that hands its implementer a WeatherInfo.
 */
package com.solrovia.discover.api;

import com.solrovia.discover.model.WeatherInfo;

public interface TabDataListener {
	void onTabsLoaded(WeatherInfo weatherInfo);

}
