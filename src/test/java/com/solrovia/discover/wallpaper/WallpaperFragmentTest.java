package com.solrovia.discover.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.solrovia.discover.R;
import com.solrovia.discover.wallpaper.adapter.WallpaperListAdapter;
import com.solrovia.discover.wallpaper.preview.WallpaperPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** D7: the wallpaper tab lists the wallpapers two a row, page by page, and a tap opens the preview on that one. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {

	@Before
	public void setUp() {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
	}

	@Test
	public void wallpapersPageInTwoColumnsAndATapPreviewsThatWallpaper() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WallpaperFragment fragment = new WallpaperFragment();
		Bundle args = new Bundle();
		args.putString("URL", StubServer.baseUrl() + "/feed/wallpaper?placeid=1400");
		fragment.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ListView list = (ListView) fragment.getView().findViewById(R.id.scroll_tab_1);
		final WallpaperListAdapter adapter =
				(WallpaperListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// 5 wallpapers in pages of 4: the second page follows as the list's end is on screen.
		await(() -> adapter.getCount() == 3);

		// Row 1 holds wallpapers 3 and 4; a tap on the right one previews it on its page.
		adapter.getView(1, null, list).findViewById(R.id.layout2).performClick();
		Intent preview = shadowOf(host).getNextStartedActivity();
		assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(3, preview.getIntExtra("POSITION", -1));
		assertTrue(preview.getStringExtra("ORIGINAL_URL").contains("pi=1"));

		final WallpaperPreviewActivity screen = Robolectric.buildActivity(WallpaperPreviewActivity.class, preview).setup().get();
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
		await(() -> pager.getAdapter() != null);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(3, pager.getCurrentItem());
	}
}
