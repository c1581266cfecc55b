package com.solrovia.discover.fragment;

import android.content.Intent;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** D4: the Pandora tab shows the book store (ReaderFragment) and the games page; store links open the reading page. */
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
}
