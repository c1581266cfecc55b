package com.solrovia.discover.api;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.model.CityRef;
import com.solrovia.discover.model.WeatherInfo;
import com.solrovia.discover.request.DeviceRequest;
import com.solrovia.resmodule.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Weather of one city from the weather host, handed to the listener; and the city list that
 * MainActivity stores through CityUtils.saveCityCache.
 */
public class CityWeatherApi {
	private static CityWeatherApi instance;
	private TabDataListener listener;

	public static synchronized CityWeatherApi getInstance() {
		if (instance == null) {
			instance = new CityWeatherApi();
		}
		return instance;
	}

	public void setListener(TabDataListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads the weather of cityRef, or of the located city (WeatherNotifier.cityName) when cityRef
	 * is null. The answered city becomes AppConfig's current city, and with located also the
	 * location city that SwitchCityActivity offers first.
	 */
	public void refreshCity(CityRef cityRef, final boolean located) {
		String name = cityRef != null ? cityRef.cityName : WeatherNotifier.cityName;
		long id = cityRef != null ? cityRef.cityId : 0;
		new WeatherRequest(AppContext.AppContext, id, name).execute(new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String message) {
				WeatherRequest request = (WeatherRequest) requestor;
				AppConfig.cityId = String.valueOf(request.city.cityId);
				AppConfig.cityName = request.city.cityName;
				if (located) {
					AppConfig.locationCityId = AppConfig.cityId;
					AppConfig.locationCityName = AppConfig.cityName;
				}
				if (listener != null) {
					listener.onTabsLoaded(request.weather);
				}
			}

			@Override
			public void onFailure(Requestor requestor, int errorCode, String message) {
			}
		});
	}

	/** The city list; the reply is read from the DeviceRequest. */
	public static void loadConfig(Context context, Requestor.RequestCallback callback) {
		new DeviceRequest(context, AppConstants.DEVICE_ID).execute(callback);
	}

	/** GET of the weather API with cityid and city; the reply holds "city" and "content". */
	private static class WeatherRequest extends BaseRequestor {
		private final long cityId;
		private final String cityName;
		CityRef city = new CityRef();
		WeatherInfo weather = new WeatherInfo();

		WeatherRequest(Context context, long cityId, String cityName) {
			super(context, ApiUrls.getApiRootUrl());
			this.cityId = cityId;
			this.cityName = cityName;
		}

		@Override
		protected List<NameValuePair> getParams() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cityid", String.valueOf(cityId)));
			params.add(new BasicNameValuePair("city", cityName == null ? "" : cityName));
			return params;
		}

		@Override
		protected boolean parseResponse(String response) throws Exception {
			if (TextUtils.isEmpty(response)) {
				return false;
			}
			JSONObject json = new JSONObject(response);
			setMessage(json.optString("message"));
			if (json.optInt("code", -1) != 0) {
				setErrorCode(json.optInt("code", -1));
				return false;
			}
			parseJson(json);
			return true;
		}

		@Override
		public void parseJson(JSONObject json) throws Exception {
			city.fromJson(json);
			weather.fromJson(json);
		}
	}
}
