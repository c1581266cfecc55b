package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solrovia.account.activity.PersonPropertyActivity;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.ReadDetailActivity;
import com.tormelin.bridge.ActionParams;
import com.tormelin.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.mobonews.AppTestSupport.whileRouteFails;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Pandora tab shows the book store (ReaderFragment) and the games page; store links open the reading page. */
@RunWith(RobolectricTestRunner.class)
public class PandoraFragmentTest {

	/** What the book store needs of the main screen: its bottom tab bar and the back handling. */
	public static class MainScreen extends FragmentActivity implements ReaderFragment.BackHandlerInterface {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			RelativeLayout bottomBar = new RelativeLayout(this);
			bottomBar.setId(R.id.mainactivity_tab_layout);
			addContentView(bottomBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
		}

		@Override
		public void setSelectedFragment(ReaderFragment readerFragment) {
		}
	}

	@Before
	public void setUp() {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
	}

	@Test
	public void bookStoreTabRoutesItsLinks() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(MainScreen.class).setup().get();
		PandoraFragment fragment = new PandoraFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0 && ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0) != null && ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0).getView() != null);
		FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
		assertEquals("书城", pages.getPageTitle(0));
		assertEquals("游戏", pages.getPageTitle(1));
		ReaderFragment store = (ReaderFragment) pages.getPage(0);
		assertEquals(StubServer.baseUrl() + "/share/H5BookStore/index.html", store.getArguments().getString("URL"));

		WebView page = (WebView) ((ViewGroup) store.getView().findViewById(R.id.myweb)).getChildAt(0);
		android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
		String chapter = StubServer.baseUrl() + "/share/book/4001/12.html";
		assertTrue(client.shouldOverrideUrlLoading(page, chapter));
		Intent read = shadowOf(host).getNextStartedActivity();
		assertEquals(ReadDetailActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(chapter, read.getStringExtra("readurl"));

		assertTrue(client.shouldOverrideUrlLoading(page, StubServer.baseUrl() + "/pay/money.aspx"));
		assertEquals(PersonPropertyActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	/** A failed menu request leaves the loading view for the error page with its retry button. */
	@Test
	public void aFailedMenuRequestShowsTheErrorPage() throws Exception {
		whileRouteFails("feed", "/service", "9901", () -> {
			FragmentActivity host = Robolectric.buildActivity(MainScreen.class).setup().get();
			PandoraFragment fragment = new PandoraFragment();
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
			await(() -> fragment.getView().findViewById(R.id.retry_button) != null);
			return null;
		});
	}

	@Test
	public void nightModeReachesAPandoraTabWithoutPagesWhenTheVideoTabGotTheTabList() throws Exception {
		// the reader's night button (action 10004); the app registers its handler at start
		await(() -> Router.INSTANCE.handleAction(10001, new ActionParams(null, null)) == -1);
		FragmentActivity host = Robolectric.buildActivity(MainScreen.class).setup().get();
		ShadowConnectivityManager net = shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo online = ((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		net.setActiveNetworkInfo(null);    // offline, the Video and the Pandora tab show their error page
		VideoFragment video = new VideoFragment();
		Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
		PandoraFragment pandora = new PandoraFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pandora).commitNow();
		net.setActiveNetworkInfo(online);
		video.getView().findViewById(R.id.retry_button).performClick();
		final ViewPager videoPages = (ViewPager) video.getView().findViewById(R.id.viewpager);
		await(() -> videoPages.getAdapter() != null);
		Router.INSTANCE.handleAction(10004, new ActionParams(host, false));
		assertEquals(host.getResources().getColor(R.color.new_common_tab_bg_night),
				((ColorDrawable) pandora.getView().findViewById(R.id.tab).getBackground()).getColor());
	}
}
