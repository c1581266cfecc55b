package com.solrovia.account;

import android.app.Application;
import android.content.Intent;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.account.discover.VideoTabHelper;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.account.videotab.net.DeviceInfoRequest;
import com.solrovia.account.videotab.net.VideoMenuRequest;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobonews.AppTestSupport;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The discover-tab store and video-tab menus, the session other parts use. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	private Application app;

	@Before
	public void setUp() {
		AccountTestSupport.freshState();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void loginIsStoredAndSilentLoginRestoresIt() throws Exception {
		AccountTestSupport.login(app, "reader01", "secret_01");
		Object stored = new ContextHelper(app).readObject(UserInfoHelper.KEY_SESSION_INFO);
		assertEquals("reader01", ((UserInfo) stored).account);

		CurrentAccount.clearAccount();
		final boolean[] loggedIn = new boolean[1];
		EventBus.register(EventType.ACCOUNT_LOGIN_SUCCESS, new EventListener() {
			@Override
			public void onEvent(EventType type, Intent intent) {
				loggedIn[0] = true;
			}
		});
		AccountBusiness.getInstance().autoLogin(app, AccountBusiness.AUTO_LOGIN_TYPE);
		AppTestSupport.await(() -> loggedIn[0]);
		assertEquals("reader01", CurrentAccount.getAccountId());
	}

	@Test
	public void videoMenusAndDiscoverTabsAreKept() throws Exception {
		AccountTestSupport.Outcome menus = new AccountTestSupport.Outcome();
		VideoTabHelper.requestVideoTabList(app, menus);
		assertEquals(0, menus.await().code);
		VideoMenuRequest request = (VideoMenuRequest) menus.requestor;
		assertEquals(3, request.getVersion());
		VideoTabHelper.saveVideoTabList(new ContextHelper(app), request.getVideoTabList());
		assertEquals("搞笑", VideoTabHelper.loadVideoTabList(app).videoList.get(1).menuName);

		DiscoverTab tab = new DiscoverTab();
		tab.tabId = 11;
		tab.tabName = "科技";
		tab.flag = "0";
		DiscoverTabDb.insertTab(app, tab);
		List<DiscoverTab> tabs = DiscoverTabDb.loadTabsByFlag(app, "0", true);
		assertTrue(tabs.size() == 1 && "科技".equals(tabs.get(0).tabName));
	}

	/**
	 * Discover tabs changed in the custom-tab drawer go to the server for the signed-in account,
	 * and the tab menu fetched at the next login (version "0") brings them back in that order.
	 */
	@Test
	public void changedDiscoverTabsAreSentForTheAccountAndComeBack() throws Exception {
		AccountTestSupport.login(app, "reader01", "secret_01");
		for (int id : new int[] {3, 1}) {    // 财经 before 推荐
			DiscoverTab tab = new DiscoverTab();
			tab.tabId = id;
			tab.tabName = id == 3 ? "财经" : "推荐";
			tab.flag = "0";
			DiscoverTabDb.insertTab(app, tab);
		}
		PreferenceUtils.putBoolean(app, "CUSTOM_TAB_REVISE", true);
		DiscoverTabDb.syncCustomTabs(app);
		AppTestSupport.await(() -> !PreferenceUtils.getBoolean(app, "CUSTOM_TAB_REVISE", true));

		AccountTestSupport.Outcome menu = new AccountTestSupport.Outcome();
		DiscoverTabDb.fetchTabs(app, "0", menu);    // the tab version DiscoverFragment sets at a login
		JSONArray menus = ((DeviceInfoRequest) menu.await().requestor).getResponse().getJSONArray("menus");
		assertEquals(2, menus.length());
		assertEquals("财经", menus.getJSONObject(0).getString("name"));
		assertEquals("推荐", menus.getJSONObject(1).getString("name"));
	}
}
