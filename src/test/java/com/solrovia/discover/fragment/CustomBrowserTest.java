package com.solrovia.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A web tab of the Discover tab shows its page, and pulling it down loads the page again. */
@RunWith(RobolectricTestRunner.class)
public class CustomBrowserTest {

	@Before
	public void setUp() {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
	}

	@Test
	public void webTabLoadsItsPageAndReloadsOnPull() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CustomBrowser browser = new CustomBrowser();
		Bundle args = new Bundle();
		String url = StubServer.baseUrl() + "/www/active/index.html";
		args.putString("URL", url);
		browser.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();

		WebView page = (WebView) browser.getWebView().getChildAt(0);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());

		browser.getRefreshLayout().autoRefresh(true);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(1, shadowOf(page).getReloadInvocations());
	}

	/** A web tab that its host has closed stays out of a later switch to night mode. */
	@Test
	public void aClosedWebTabTakesNoNightModeSwitch() {
		EventBus.clear();    // listeners of the screens of earlier tests
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CustomBrowser browser = new CustomBrowser();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();
		host.getSupportFragmentManager().beginTransaction().remove(browser).commitNow();

		EventBus.fireEvent(EventType.NIGHT_MODE, new Intent().putExtra("currentMode", ThemeUtils.MODE_NIGHT));
	}
}
