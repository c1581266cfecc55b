package com.solrovia.discover.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solrovia.discover.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.mobonews.AppTestSupport.whileRouteFails;
import static org.junit.Assert.*;

/** The Video tab takes its tabs from the server's video menu; each tab is a list of its place's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

	@Before
	public void setUp() {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
	}

	@Test
	public void videoTabsComeFromTheMenuAndTheFirstListsItsVideos() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		VideoFragment fragment = new VideoFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
		final FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
		assertEquals(2, pages.getCount());
		assertEquals("推荐", pages.getPageTitle(0));
		assertEquals("搞笑", pages.getPageTitle(1));

		await(() -> {
			NewsFragment first = (NewsFragment) pages.getPage(0);
			return first != null && first.adapter != null && first.adapter.getCount() > 0;
		});
		NewsFragment first = (NewsFragment) pages.getPage(0);
		assertEquals(StubServer.baseUrl() + "/act/wifi/soft.ashx?act=2102&placeid=2001", first.getArguments().getString("URL"));
		assertEquals(1005, first.adapter.getItem(0).id);
		assertTrue(first.adapter.getItem(0).videoUrl.endsWith("/www/video/1005.mp4"));
		ListView list = (ListView) first.getView().findViewById(R.id.list);
		assertNotNull(first.adapter.getView(0, null, list));
	}

	/** A failed menu request leaves the loading view for the error page with its retry button. */
	@Test
	public void aFailedMenuRequestShowsTheErrorPage() throws Exception {
		whileRouteFails("feed", "/service", "9901", () -> {
			FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			VideoFragment fragment = new VideoFragment();
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
			await(() -> fragment.getView().findViewById(R.id.retry_button) != null);
			return null;
		});
	}
}
