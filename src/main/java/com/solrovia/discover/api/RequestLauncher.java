/*
 * Starts a PlaceRequest to the place-action URL, which is read once into a static field. It tags
 * the request with the device id and passes the caller's callback through.
 */
package com.solrovia.discover.api;

import android.content.Context;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.resmodule.ApiUrls;

public class RequestLauncher {
	private static String url = ApiUrls.getPlaceActionUrl();

	public static void fetch(Context context, String callback, Requestor.RequestCallback back) {
		PlaceRequest action = new PlaceRequest(context, url, callback, AppConstants.DEVICE_ID);
		action.execute(back);
	}
}
