package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.account.discover.VideoTabHelper;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.AddSubscriptionActivity;
import com.solrovia.discover.activity.SubscriptionWindowActivity;
import com.solrovia.discover.adapter.SubscriptionAdapter;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.wallpaper.WallpaperFragment;
import com.solrovia.mobonews.AppTestSupport;
import com.tormelin.bridge.ActionParams;
import com.tormelin.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.mobonews.AppTestSupport.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Discover tab fetches its tab menu from the server and opens the page kind each tab names. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

	/**
	 * What a first start of the app finds: nobody signed in, no city located, no tab page chosen.
	 * Tests before this one in the same run may have changed these process-wide values.
	 */
	public static void freshStart() {
		CurrentAccount.clearAccount();
		AppConfig.cityName = "";
		DiscoverTabDb.resetSelection();
		VideoTabHelper.setSelectedIndex(0);
	}

	@Before
	public void setUp() {
		freshStart();
	}

	/** Lists that a test's pages asked for land before it ends, not in the next test's start. */
	@After
	public void letListsArrive() throws Exception {
		settle(500);
	}

	@Test
	public void firstStartFetchesTheTabsAndOpensOnePagePerTabKind() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DiscoverFragment fragment = new DiscoverFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
		FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < pages.getCount(); i++) {
			titles.add(String.valueOf(pages.getPageTitle(i)));
		}
		// "native" (the local tab) is left out while no city is known.
		assertEquals(Arrays.asList("推荐", "财经", "段子", "订阅", "壁纸", "发现"), titles);
		assertTrue(pages.getItem(0) instanceof NewsFragment);
		assertTrue(pages.getItem(3) instanceof SubscriptionFragment);
		assertTrue(pages.getItem(4) instanceof WallpaperFragment);
		assertTrue(pages.getItem(5) instanceof CustomBrowser);
	}

	/** Opens the Discover tab on a screen of its own; its pages come once the tab menu is fetched. */
	private static DiscoverFragment open(FragmentActivity host) {
		DiscoverFragment fragment = new DiscoverFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	private static SmartTabLayout strip(DiscoverFragment fragment) throws Exception {
		final ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
		return (SmartTabLayout) fragment.getView().findViewById(R.id.discovertab);
	}

	@Test
	public void nightModeRecoloursTheTabTextsAlsoOnAScreenWhosePagesAreStillToCome() throws Exception {
		// the reader's night button (action 10004); the app registers its handler at start
		await(() -> Router.INSTANCE.handleAction(10001, new ActionParams(null, null)) == -1);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SmartTabLayout strip = strip(open(host));
		Router.INSTANCE.handleAction(10004, new ActionParams(host, false));
		TextView text = (TextView) strip.getTabAt(0).findViewById(R.id.custom_text);
		assertEquals(host.getResources().getColor(R.color.discover_tab_text_night), text.getCurrentTextColor());

		// Offline, a new login empties the tab menu and cannot fetch it: a Discover screen opened
		// then has no pages, while the menu shown before is still known.
		settle(1000);    // the menu's background refresh lands first
		shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		EventBus.fireEvent(EventType.ACCOUNT_LOGIN_SUCCESS, new Intent().putExtra("login", true));
		FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SmartTabLayout empty = (SmartTabLayout) open(again).getView().findViewById(R.id.discovertab);
		Router.INSTANCE.handleAction(10004, new ActionParams(again, true));
		assertNull(empty.getTabAt(0));
	}

	@Test
	public void tappingAStripTabSelectsThatTabWhileTheLocalTabIsHidden() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SmartTabLayout strip = strip(open(host));
		strip.getTabAt(3).performClick();
		assertEquals("订阅", DiscoverTabDb.currentTab.tabName);
		strip.getTabAt(2).performClick();
		assertEquals(1300, DiscoverFragment.getCurrentPlaceId());
	}

	private static List<String> titles(SmartTabLayout strip) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; strip.getTabAt(i) != null; i++) {
			titles.add(((TextView) strip.getTabAt(i).findViewById(R.id.custom_text)).getText().toString());
		}
		return titles;
	}

	@Test
	public void aPickedCityRenamesTheLocalTabOnlyWhenItIsOnTheStrip() throws Exception {
		ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
		SmartTabLayout hidden = strip(open(first.get()));
		// what SwitchCityActivity sends when 杭州市 is picked
		EventBus.fireEvent(EventType.SWITCH_CITY, new Intent().putExtra("cityName", "杭州"));
		assertEquals(Arrays.asList("推荐", "财经", "段子", "订阅", "壁纸", "发现"), titles(hidden));
		first.pause().stop().destroy();    // the two lists of place 1200 would share one cached row list

		AppConfig.cityName = "上海";    // a located city puts the local tab on the strip
		SmartTabLayout shown = strip(open(Robolectric.buildActivity(FragmentActivity.class).setup().get()));
		EventBus.fireEvent(EventType.SWITCH_CITY, new Intent().putExtra("cityName", "杭州"));
		assertEquals(Arrays.asList("推荐", "杭州", "财经", "段子", "订阅", "壁纸", "发现"), titles(shown));
	}

	@Test
	public void nightModeAndANewLoginKeepTheTabShownWhileTheLocalTabIsHidden() throws Exception {
		await(() -> Router.INSTANCE.handleAction(10001, new ActionParams(null, null)) == -1);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DiscoverFragment fragment = open(host);
		SmartTabLayout strip = strip(fragment);
		final ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
		strip.getTabAt(2).performClick();    // 段子
		Router.INSTANCE.handleAction(10004, new ActionParams(host, false));    // the night button
		assertEquals(2, pager.getCurrentItem());
		// a new login fetches the tab menu again and builds the pages anew
		final android.support.v4.view.PagerAdapter before = pager.getAdapter();
		EventBus.fireEvent(EventType.ACCOUNT_LOGIN_SUCCESS, new Intent().putExtra("login", true));
		await(() -> pager.getAdapter() != before);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void aChannelLinkAndASecondTapReachTheTabMeantWhileTheLocalTabIsHidden() throws Exception {
		DiscoverFragment fragment = open(Robolectric.buildActivity(FragmentActivity.class).setup().get());
		SmartTabLayout strip = strip(fragment);
		final ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
		// a card's link to the wallpaper channel (JumpUtil)
		EventBus.fireEvent(EventType.DISCOVER_TAB_CHANGE, new Intent().putExtra("tabPlaceId", 1400));
		assertEquals(4, pager.getCurrentItem());
		// on 发现, a second tap on the home tab refreshes its web page
		strip.getTabAt(5).performClick();
		final FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
		await(() -> pages.getPage(5) != null && ((CustomBrowser) pages.getPage(5)).getWebView() != null);
		final boolean[] over = {false};
		EventBus.addListener(EventType.DISCOVER_REFRESH_OVER, (type, intent) -> over[0] = true);
		fragment.refreshCurrentPage();
		await(() -> over[0]);
	}

	@Test
	public void theSubscriptionAddButtonOpensTheListOfAccountsToFollow() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
		DiscoverFragment fragment = open(host);
		strip(fragment).getTabAt(3).performClick();
		final FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) fragment.getView().findViewById(R.id.viewpager)).getAdapter();
		await(() -> pages.getPage(3) != null && pages.getPage(3).getView() != null);
		AppTestSupport.tap(pages.getPage(3).getView().findViewById(R.id.subscription_add));
		Intent add;
		do add = shadowOf(host).getNextStartedActivity();    // a first-run prompt may have opened, before or after the tap
		while (SubscriptionWindowActivity.class.getName().equals(add.getComponent().getClassName()));
		assertEquals(AddSubscriptionActivity.class.getName(), add.getComponent().getClassName());

		// the page lists the accounts not yet followed; one that no test follows is followed from it
		AddSubscriptionActivity page = Robolectric.buildActivity(AddSubscriptionActivity.class, add).setup().get();
		final ListView list = (ListView) page.findViewById(R.id.list);
		final SubscriptionAdapter accounts = (SubscriptionAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		await(() -> accounts.getCount() > 0);
		int row = 0;
		while (row < accounts.getCount() && !"每日段子".equals(((PublicAccount) accounts.getItem(row)).name)) row++;
		final PublicAccount jokes = (PublicAccount) accounts.getItem(row);
		accounts.getView(row, null, list).findViewById(R.id.sub_btn).performClick();
		await(() -> jokes.isFollow == 1);
	}
}
