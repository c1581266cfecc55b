package com.solrovia.discover.api;

import android.content.Context;

import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.AccountDeviceRequest;
import com.solrovia.discover.request.ChannelRequest;
import com.solrovia.discover.request.WeChatBindRequest;
import com.solrovia.discover.request.WeChatLoginRequest;
import com.solrovia.discover.request.WechatRequest;
import com.solrovia.resmodule.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The subscription (public account) calls on newsHost/WeChat: follow and unfollow, the
 * recommended accounts of the first-run prompt, the account lists and feeds, one account's home
 * page and its push switch.
 */
public class SubscriptionRequests {

	/** Article type of an account → the channel (place) that shows that type; 1101 is left out. */
	public static HashMap<Integer, Integer> placeIdByArticleType = new HashMap<Integer, Integer>();

	/** The push token that the subscription push switch sends (set by the push channel). */
	public static String pushToken;

	/** Follows (status 1) or unfollows (0) the accounts of a comma-separated id list (act 2232). */
	public static void followAccounts(Context context, String ids, int status,
			Requestor.RequestCallback callback) {
		new WeChatBindRequest(context, AppConstants.DEV_ID, ids, status).execute(callback);
	}

	/** Subscribes (like 1) or unsubscribes (0) the account behind a strip item. */
	public static void updateSubscription(Context context, String id, int like,
			Requestor.RequestCallback callback) {
		followAccounts(context, id, like, callback);
	}

	/** Recommended accounts for the first-run prompt (act 2234). */
	public static void loadRecommendedAccounts(Context context, String account,
			Requestor.RequestCallback callback) {
		new AccountDeviceRequest(context, account, AppConstants.DEV_ID).execute(callback);
	}

	/**
	 * A page of a subscription list (act 2236 unless the list names its own URL): the channels
	 * of the feed, or the accounts of a category.
	 */
	public static void loadListPage(Context context, String cursor, String url, int type,
			int placeId, String account, Requestor.RequestCallback callback) {
		String listUrl = url == null || url.length() == 0 ? ApiUrls.getWeChatAct2236Url() : url;
		new ChannelRequest(context, cursor, listUrl, type, placeId, account, AppConstants.DEV_ID)
				.execute(callback);
	}

	/** A page of one account's home page (act 2231). */
	public static void loadAccountHomePage(Context context, String cursor, int type,
			String account, int accountId, Requestor.RequestCallback callback) {
		new WechatRequest(context, cursor, type, account, AppConstants.DEV_ID, accountId)
				.execute(callback);
	}

	/** Turns the push of one account on (1) or off (0) for this device's push token (act 2241). */
	public static void setAccountPush(Context context, String accountId, int type, String pushToken,
			Requestor.RequestCallback callback) {
		new WeChatLoginRequest(context, AppConstants.DEV_ID, accountId, type, pushToken)
				.execute(callback);
	}

	/** The tabs of both lists, each tab once (by tab id), the first list first. */
	public static List<DiscoverTab> mergeTabs(Context context, List<DiscoverTab> first,
			List<DiscoverTab> second) {
		List<DiscoverTab> merged = new ArrayList<DiscoverTab>();
		for (List<DiscoverTab> list : new List[] { first, second }) {
			if (list == null) {
				continue;
			}
			for (DiscoverTab tab : list) {
				boolean seen = false;
				for (DiscoverTab m : merged) {
					if (m.tabId == tab.tabId) {
						seen = true;
						break;
					}
				}
				if (!seen) {
					merged.add(tab);
				}
			}
		}
		return merged;
	}

	/** True when the list holds an account with the same id. */
	public static boolean containsItem(List<?> list, PublicAccount account) {
		if (list == null || account == null) {
			return false;
		}
		for (Object o : list) {
			if (o instanceof PublicAccount && ((PublicAccount) o).accountId == account.accountId) {
				return true;
			}
		}
		return false;
	}
}
