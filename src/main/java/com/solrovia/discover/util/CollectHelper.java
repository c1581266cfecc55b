package com.solrovia.discover.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.util.cache.CacheInfo;
import com.solrovia.discover.util.cache.InfoCacheManager;

/**
 * Collects (6) or un-collects (7) one article on the server (action request, actionid 2208).
 * On success the new state goes to the local counter cache and to every screen through
 * COLLECTION_CLICK; the button the caller disabled is enabled again either way.
 */
public class CollectHelper {

	public static final int COLLECT = 6;
	public static final int UNCOLLECT = 7;

	private final Context context;
	private final View button;
	private final String articleId;

	public CollectHelper(Context context, View button, String articleId, int collectionType) {
		this.context = context;
		this.button = button;
		this.articleId = articleId;
	}

	public void setClickEvent(final int type) {
		DiscoverDataManager.requestArticleAction(context, "", articleId, type,
				new Requestor.RequestCallback() {
					@Override
					public void onSuccess(Requestor requestor, String message) {
						saveCollectionState(context, articleId, type);
						Intent intent = new Intent();
						intent.putExtra("articleId", articleId);
						intent.putExtra("collectionType", type);
						EventBus.fireEvent(EventType.COLLECTION_CLICK, intent);
						done(message);
					}

					@Override
					public void onFailure(Requestor requestor, int errorCode, String message) {
						done(message);
					}
				});
	}

	private void done(String message) {
		if (button != null) {
			button.setClickable(true);
		}
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/** Stores the collection state (6 collected, 7 not) in the article's cached counters. */
	public static void saveCollectionState(Context context, String articleId, int type) {
		InfoCacheManager cache = InfoCacheManager.getInstance();
		CacheInfo info = cache.getInfo(articleId);
		if (info != null) {
			cache.saveInfo(articleId, info.total, info.currentPage, type, info.timestamp,
					info.isFinished ? 1 : 0);
		}
	}
}
