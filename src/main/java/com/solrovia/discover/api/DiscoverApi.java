package com.solrovia.discover.api;

import android.content.Context;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.request.TopicRequest;

/**
 * Topic page loading: one TopicRequest per call (act 2211).
 */
public class DiscoverApi {

	private static final DiscoverApi instance = new DiscoverApi();

	public static DiscoverApi getInstance() {
		return instance;
	}

	public void requestTopic(Context context, int topicId, int placeId, int index,
			Requestor.RequestCallback callback) {
		new TopicRequest(context, topicId, placeId, index, AppConstants.DEV_ID).execute(callback);
	}
}
