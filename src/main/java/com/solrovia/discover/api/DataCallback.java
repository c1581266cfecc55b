package com.solrovia.discover.api;

import com.solrovia.discover.model.NewsCard;

/**
 * Called with a card the user marked as disliked (DISLIKE_NEWS), so the list can drop it.
 */
public interface DataCallback {
	public void onCardDisliked(NewsCard card);
}
