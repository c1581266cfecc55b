package com.solrovia.account.location;

import android.content.Context;

import com.solrovia.commonlib.utils.PreferenceUtils;

/**
 * Keeps the last located city in preferences.
 */
public class LocationStore {

    public static final String KEY_LOCATION_CITY = "LOCATION_CITY";

    public static void saveCity(Context context, String city) {
        PreferenceUtils.putString(context, KEY_LOCATION_CITY, city);
    }
}
