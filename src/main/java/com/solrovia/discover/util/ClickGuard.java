package com.solrovia.discover.util;

import android.view.View;
import android.widget.AbsListView;

import com.solrovia.discover.creator.AdItemCreator;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ContentCreator;
import com.solrovia.discover.creator.DiscoverTitleItemCreator;
import com.solrovia.discover.creator.HeaderImageCreator;
import com.solrovia.discover.creator.HorizonListCreator;
import com.solrovia.discover.creator.JokeItemCreator;
import com.solrovia.discover.creator.JokeLargeImageCreator;
import com.solrovia.discover.creator.MultiImageNewsCreator;
import com.solrovia.discover.creator.NewsTopicCreator;
import com.solrovia.discover.creator.SingleImageCreator;
import com.solrovia.discover.creator.SingleLeftImageCreator;
import com.solrovia.discover.creator.SubscriptionAdapter;
import com.solrovia.discover.creator.SubscriptionNewsCreator;
import com.solrovia.discover.creator.VideoCardCreator;

/**
 * Card type table (server card type / showtype → row creator) and the tap throttle of the lists.
 * Types without a creator get a ContentCreator, which the parsers use to drop such cards.
 */
public class ClickGuard {

	/** Text news or joke text. */
	public static final int TYPE_TEXT = 1;
	/** Joke or news with one big image. */
	public static final int TYPE_LARGE_IMAGE = 2;
	public static final int TYPE_LEFT_IMAGE = 3;
	public static final int TYPE_THREE_IMAGES = 4;
	public static final int TYPE_SINGLE_IMAGE = 5;
	public static final int TYPE_AD_SMALL = 6;
	public static final int TYPE_AD_BIG = 7;
	public static final int TYPE_TOPIC = 8;
	public static final int TYPE_VIDEO = 9;
	/** Offline (downloaded) rows. */
	public static final int TYPE_OFFLINE = 10;
	/** Default row of the topic page. */
	public static final int TYPE_TOPIC_DEFAULT = 11;
	public static final int TYPE_SUBSCRIPTION_NEWS = 12;
	/** 13 to 16: horizontal strips. */
	public static final int TYPE_HORIZON_FIRST = 13;
	public static final int TYPE_HORIZON_LAST = 16;
	public static final int TYPE_HEADER_IMAGE = 17;
	public static final int TYPE_PUBLIC_ACCOUNT = 99;

	private static final long FAST_CLICK_INTERVAL = 800;

	private static long lastClickTime;

	public static CardCreator createCreator(int type, boolean isAnimation) {
		switch (type) {
		case TYPE_TEXT:
			return new DiscoverTitleItemCreator(isAnimation);
		case TYPE_LARGE_IMAGE:
			return new JokeLargeImageCreator(isAnimation);
		case TYPE_LEFT_IMAGE:
		case TYPE_TOPIC_DEFAULT:
			return new SingleLeftImageCreator(isAnimation);
		case TYPE_THREE_IMAGES:
			return new MultiImageNewsCreator(isAnimation);
		case TYPE_SINGLE_IMAGE:
			return new SingleImageCreator(isAnimation);
		case TYPE_AD_SMALL:
		case TYPE_AD_BIG:
			return new AdItemCreator();
		case TYPE_TOPIC:
			return new NewsTopicCreator(isAnimation);
		case TYPE_VIDEO:
			return new VideoCardCreator();
		case TYPE_OFFLINE:
			return new JokeItemCreator(true);
		case TYPE_SUBSCRIPTION_NEWS:
			return new SubscriptionNewsCreator(isAnimation);
		case TYPE_HEADER_IMAGE:
			return new HeaderImageCreator();
		case TYPE_PUBLIC_ACCOUNT:
			return new SubscriptionAdapter(isAnimation);
		default:
			if (type >= TYPE_HORIZON_FIRST && type <= TYPE_HORIZON_LAST) {
				return new HorizonListCreator();
			}
			return new ContentCreator();
		}
	}

	public static CardCreator getCreator(int type, boolean isAnimation) {
		return createCreator(type, isAnimation);
	}

	/** True when this tap follows the previous one too closely. */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < FAST_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** True when the list shows its first row from the top (or is empty). */
	public static boolean isAtTop(AbsListView listView) {
		if (listView.getChildCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
	}
}
