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
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper tab lists the wallpapers two a row, page by page, a tap opens the preview on
 * that one, and the preview's 设为壁纸 fetches it to set it.
 */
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

		final WallpaperPreviewActivity screen = Robolectric.buildActivity(WallpaperPreviewActivity.class, preview).setup().visible().get();
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
		await(() -> pager.getAdapter() != null);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(3, pager.getCurrentItem());

		// 设为壁纸 first fetches the shown wallpaper to the image folder (Robolectric has no
		// wallpaper service to see it set).
		AppTestSupport.tap(screen.findViewById(R.id.btn_main));
		await(() -> new File(SystemConst.IMAGE_DIR).list((dir, name) -> name.endsWith(".img")).length == 1);
	}
}
