package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;

import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.discover.model.NewsCard;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.fail;

/** What the detail-screen tests share: a card as the lists hand it over, a login, waiting for replies. */
final class DetailTestSupport {

	private DetailTestSupport() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The card of an article of stubs/server/data/detail.json, as the feed lists pass it on. */
	static NewsCard card(int id, int type, int placeId) {
		NewsCard card = new NewsCard();
		card.id = id;
		card.type = type;
		card.placeId = placeId;
		card.detailUrlType = 2;
		String feed = StubServer.baseUrl() + "/feed/service";
		card.detailUrl = feed + "?act=2211";
		card.recommendUrl = feed + "?act=2212&articleid=" + id;
		return card;
	}

	static Intent open(Class<?> screen, NewsCard card) {
		return new Intent(context(), screen).putExtra("extra_newsbean", card);
	}

	/**
	 * Logs a reader in. The screens send the account under several fields (account, accountId,
	 * userId), so all of them get the same number.
	 */
	static void login(int id) throws Exception {
		UserInfo user = new UserInfo();
		user.account = String.valueOf(id);
		user.nick = "读者" + id;
		for (String name : new String[] {"accountId", "userId"}) {
			try {
				java.lang.reflect.Field f = UserInfo.class.getField(name);
				f.set(user, f.getType() == int.class ? (Object) id : String.valueOf(id));
			} catch (NoSuchFieldException e) {
				// not every build of UserInfo has both
			}
		}
		CurrentAccount.setAccount(user);
	}

	/** The list's own adapter, under any header/footer wrapper. */
	static android.widget.ListAdapter adapterOf(android.widget.ListView list) {
		android.widget.ListAdapter adapter = list.getAdapter();
		return adapter instanceof android.widget.HeaderViewListAdapter
				? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** Runs the main looper until the condition holds (the request layer answers on it). */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
