package com.solrovia.discover.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.account.discover.VideoTabHelper;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.discover.R;
import com.solrovia.discover.wallpaper.WallpaperFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;

/** D1: the Discover tab fetches its tab menu from the server and opens the page kind each tab names. */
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
}
