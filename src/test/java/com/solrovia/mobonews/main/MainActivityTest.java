package com.solrovia.mobonews.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.view.MultiDirectionSlidingDrawer;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The server config at start, the main tab shell, the custom-tab drawer, notification hand-off, the login-time refresh. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static String tabText(MainActivity activity, int index) {
		SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.viewpagertab);
		return ((android.widget.TextView) tabs.getTabAt(index).findViewById(R.id.tab_text)).getText().toString();
	}

	@Test
	public void fourTabsAfterSplashAndOnlyASecondBackWithinTwoSecondsQuits() throws Exception {
		MainActivity activity = AppTestSupport.startMain(new Intent());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mainactivity_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(activity.getString(R.string.launcher_label_user), tabText(activity, 3));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Thread.sleep(2100); // the quit wait is timed by the wall clock
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theServerConfigAtStartShowsTheMoneyAndHotSaleRowsOnTheMyTab() throws Exception {
		MainActivity activity = AppTestSupport.startMain(new Intent());
		SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.viewpagertab);
		tabs.getTabAt(3).performClick();
		AppTestSupport.await(() -> activity.findViewById(com.solrovia.account.R.id.account_listview) != null);
		ListView menu = (ListView) activity.findViewById(com.solrovia.account.R.id.account_listview);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			rows.add(((TextView) row.findViewById(com.solrovia.account.R.id.action_textview)).getText().toString());
		}
		assertTrue(rows.contains(activity.getString(com.solrovia.account.R.string.title_money)));
		assertTrue(rows.contains(activity.getString(com.solrovia.account.R.string.title_hot_sale)));
	}

	@Test
	public void notificationExtrasOpenTheFirstPageAndCancelTheNotification() throws Exception {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(7, new android.app.Notification());
		Intent intent = new Intent().putExtra(MainActivity.PAGEFROM, MainActivity.FROMNOTIFY)
				.putExtra(MainActivity.FROMNOTIFYID, 7).putExtra("NOTIFYCATION_ACTION_KEY", 0);
		MainActivity activity = AppTestSupport.startMain(intent);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mainactivity_viewpager);
		pager.setCurrentItem(3);
		activity.onPause();
		activity.onResume();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void aTabPickedAfterTheNotificationsPageStaysOnResume() throws Exception {
		Intent intent = new Intent().putExtra(MainActivity.PAGEFROM, MainActivity.FROMNOTIFY).putExtra("NOTIFYCATION_ACTION_KEY", 0);
		MainActivity activity = AppTestSupport.startMain(intent);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mainactivity_viewpager);
		activity.onPause();
		activity.onResume();    // the notification's page is shown
		pager.setCurrentItem(3);
		activity.onPause();
		activity.onResume();
		assertEquals(3, pager.getCurrentItem());
	}

	@Test
	public void drawerOpensAndClosesThroughItsEvents() throws Exception {
		MainActivity activity = AppTestSupport.startMain(new Intent());
		MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) activity.findViewById(R.id.drawer);
		EventBus.fireEvent(EventType.OPEN_CUSTOM_MENU_TAB);
		AppTestSupport.await(() -> drawer.isOpened() && drawer.getVisibility() == View.VISIBLE);
		EventBus.fireEvent(EventType.CLOSE_CUSTOM_MENU_TAB, new Intent().putExtra("click", 0));
		AppTestSupport.await(() -> !drawer.isOpened() && drawer.getVisibility() == View.INVISIBLE);
	}

	private static View cell(GridView grid, String name) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.item_tv)).getText().toString()))
				return grid.getChildAt(i);
		}
		throw new AssertionError("no " + name);
	}

	@Test
	public void aTabPickedInTheDrawerIsStillOnTheStripAtTheNextStarts() throws Exception {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
		MainActivity activity = AppTestSupport.startMain(new Intent());
		SmartTabLayout strip = (SmartTabLayout) activity.findViewById(com.solrovia.discover.R.id.discovertab);
		AppTestSupport.await(() -> strip.getTabAt(0) != null);
		AppTestSupport.tap(activity.findViewById(com.solrovia.discover.R.id.tab_image));
		MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) activity.findViewById(R.id.drawer);
		AppTestSupport.await(() -> drawer.isOpened() && !MultiDirectionSlidingDrawer.isAnimating);
		GridView recommended = (GridView) activity.findViewById(R.id.recoment_list);
		AppTestSupport.tap(cell(recommended, "应用"));
		AppTestSupport.await(() -> recommended.getAdapter().getCount() == 1);    // it has flown to 我的频道
		AppTestSupport.tap(cell((GridView) activity.findViewById(R.id.my_list), "应用"));    // and opens there
		AppTestSupport.await(() -> !drawer.isOpened());

		AppTestSupport.startMain(new Intent());
		AppTestSupport.settle(1000);    // the tab menu's background refresh lands
		MainActivity again = AppTestSupport.startMain(new Intent());
		SmartTabLayout tabs = (SmartTabLayout) again.findViewById(com.solrovia.discover.R.id.discovertab);
		AppTestSupport.await(() -> tabs.getTabAt(0) != null);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; tabs.getTabAt(i) != null; i++)
			titles.add(((TextView) tabs.getTabAt(i).findViewById(com.solrovia.discover.R.id.custom_text)).getText().toString());
		assertTrue(titles.toString(), titles.contains("应用"));
	}

	@Test
	public void loginRefreshCountsUnreadRepliesAndShowsTheAccountBadge() throws Exception {
		MainActivity activity = AppTestSupport.startMain(new Intent());
		SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.viewpagertab);
		View dot = tabs.getTabAt(3).findViewById(R.id.yellowPointIV);
		final boolean[] loggedIn = new boolean[1];
		AccountBusiness.getInstance().loginByPassword(activity, "reader01", "secret_01", new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String message) {
				loggedIn[0] = true;
			}

			@Override
			public void onFailure(Requestor requestor, int code, String message) {
			}
		});
		AppTestSupport.await(() -> loggedIn[0]);
		dot.setVisibility(View.INVISIBLE);
		EventBus.fireEvent(EventType.ACCOUNT_LOGIN_SUCCESS);
		AppTestSupport.await(() -> PreferenceUtils.getInt(activity, "message_comment_read", 0) > 0);
		AppTestSupport.await(() -> dot.getVisibility() == View.VISIBLE);
	}
}
