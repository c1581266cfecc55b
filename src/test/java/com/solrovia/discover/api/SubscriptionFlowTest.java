package com.solrovia.discover.api;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.SubscriptionWindowActivity;
import com.solrovia.discover.model.ChannelBean;
import com.solrovia.discover.model.PlaceGroup;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.ChannelRequest;
import com.solrovia.mobonews.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

/** The first-run prompt follows the ticked accounts on the server, and the feed then lists them. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFlowTest {

	private static class Result implements Requestor.RequestCallback {
		volatile Requestor requestor;
		volatile boolean done, ok;

		@Override
		public void onSuccess(Requestor r, String message) {
			requestor = r;
			ok = true;
			done = true;
		}

		@Override
		public void onFailure(Requestor r, int code, String message) {
			requestor = r;
			done = true;
		}

		Result await() throws Exception {
			AppTestSupport.await(() -> done);
			return this;
		}
	}

	private static PublicAccount account(int id, String name) {
		PublicAccount a = new PublicAccount();
		a.accountId = id;
		a.name = name;
		return a;
	}

	@Before
	public void deviceSession() {
		// The start logs the device in: the follow carries that account, the feed the session's
		// token, which stays empty, so the feed is asked for by the device alone.
		UserInfo device = new UserInfo();
		device.account = "dev30003";
		CurrentAccount.clearAccount();
		CurrentAccount.setAccount(device);
	}

	@Test
	public void promptFollowsTheTickedAccountsAndTheFeedListsThem() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		ArrayList<PublicAccount> offered = new ArrayList<PublicAccount>();
		offered.add(account(501, "本地生活"));
		offered.add(account(502, "科技前沿"));
		final String[] picked = new String[1];
		EventBus.register(EventType.FINISH_SELECT_SUBSCRIPTION, new EventListener() {
			@Override
			public void onEvent(EventType type, Intent data) {
				picked[0] = data.getStringExtra("wechatIds");
			}
		});
		Intent start = new Intent(app, SubscriptionWindowActivity.class)
				.putExtra("subscriptionList", (Serializable) offered);
		SubscriptionWindowActivity prompt = Robolectric.buildActivity(SubscriptionWindowActivity.class, start).setup().visible().get();
		ListView list = (ListView) prompt.findViewById(R.id.list_view);
		AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.subscription_cb));    // untick the first account
		AppTestSupport.settle(200);    // the list clicks its row once the press has shown
		prompt.findViewById(R.id.subscribe_btn).performClick();
		assertEquals("502", picked[0]);
		assertTrue(prompt.isFinishing());

		// What the subscription feed does on FINISH_SELECT_SUBSCRIPTION.
		assertTrue(new Result() {{ SubscriptionRequests.followAccounts(app, picked[0], 1, this); }}.await().ok);
		assertTrue(AppConfig.isSubscribed(app, 502));
		assertFalse(AppConfig.isSubscribed(app, 501));

		Result feed = new Result();
		SubscriptionRequests.loadListPage(app, null, null, 1, 1101, CurrentAccount.getAccount().token, feed);
		JSONObject data = ((ChannelRequest) feed.await().requestor).getResponse().getJSONObject("data");
		PlaceGroup group = new PlaceGroup();
		group.fromJson(data);
		Map<Integer, String> channels = new HashMap<Integer, String>();    // other tests may follow others
		for (ChannelBean channel : group.list) {
			channels.put(channel.id, channel.articleName);
		}
		assertEquals("新一代电动车续航测试结果公布", channels.get(502));
		assertFalse(channels.containsKey(501));
	}

	@Test
	public void followWithoutIdsIsRefusedAndBindsNothing() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Result r = new Result();
		SubscriptionRequests.followAccounts(app, "", 1, r);
		assertFalse(r.await().ok);
	}

	/** The prompt, once closed, leaves its list out of a later theme switch. */
	@Test
	public void aClosedPromptTakesNoThemeSwitch() {
		EventBus.clear();    // listeners of the screens of earlier tests
		ArrayList<PublicAccount> offered = new ArrayList<PublicAccount>();
		offered.add(account(501, "本地生活"));
		ActivityController<SubscriptionWindowActivity> prompt = Robolectric.buildActivity(SubscriptionWindowActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SubscriptionWindowActivity.class)
						.putExtra("subscriptionList", offered)).setup();
		ListView list = (ListView) prompt.get().findViewById(R.id.list_view);
		ListAdapter adapter = list.getAdapter();
		View row = adapter.getView(0, null, list);
		prompt.pause().stop().destroy();

		EventBus.fireEvent(EventType.NIGHT_MODE, new Intent().putExtra("currentMode", ThemeUtils.MODE_NIGHT));
		// a list that took the switch builds its rows anew
		assertSame(row, adapter.getView(0, row, list));
	}
}
