package com.solrovia.discover.api;

import com.solrovia.discover.model.NewsCard;

/**
 * Called with each loaded channel as a NewsCard.
 */
public interface DataCallback {
	public void onChannelLoaded(NewsCard channel);
}
