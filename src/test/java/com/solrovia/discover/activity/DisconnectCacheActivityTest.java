package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.MoboTestSupport;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static com.solrovia.discover.activity.DetailTestSupport.adapterOf;
import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline download screen stores the chosen tabs' articles for reading without a network. */
@RunWith(RobolectricTestRunner.class)
public class DisconnectCacheActivityTest {

	/** Downloads the 推荐 tab for offline reading, from the download screen; returns that screen. */
	private static DisconnectCacheActivity download() throws Exception {
		MoboTestSupport.freeSpace();
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		// A tab offered for offline reading, as the tab menu stores it.
		DiscoverTab tab = new DiscoverTab();
		tab.tabName = "推荐";
		tab.url = StubServer.baseUrl() + "/act/wifi/soft.ashx?act=2102&placeid=1200";
		tab.flag = "0";
		tab.offline = DiscoverTab.FLAG_ON;
		DiscoverTabDb.insertTab(context(), tab);

		DisconnectCacheActivity activity = Robolectric.buildActivity(DisconnectCacheActivity.class).setup().get();
		activity.findViewById(R.id.rightBtn).performClick();
		await(activity::isFinishing);
		return activity;
	}

	@Test
	public void aSuccessfulDownloadIsNotFollowedByAFailureTip() throws Exception {
		DisconnectCacheActivity activity = download();
		assertTrue(DisconnectCache.hasDetailRecords());
		ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
		assertNotEquals(activity.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
	}

	/** The offline list of a tab ends with its saved articles, not with a row that loads for ever. */
	@Test
	public void aTabReadOfflineLoadsNoFurtherPage() throws Exception {
		download();
		ReadDisconnectNewsActivity shelf = Robolectric.buildActivity(ReadDisconnectNewsActivity.class).setup().get();
		AppTestSupport.tap(((ListView) shelf.findViewById(R.id.read_disconnect_listview)).getChildAt(0));    // 推荐
		AppTestSupport.settle(300);
		DisconnectNewsDetailActivity tab = Robolectric.buildActivity(DisconnectNewsDetailActivity.class,
				shadowOf(shelf).getNextStartedActivity()).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.list);
		list.setSelection(list.getCount() - 2);    // read down to the last article
		AppTestSupport.settle(500);
		TextView footer = (TextView) tab.findViewById(R.id.loading_text);
		assertNotEquals(tab.getString(R.string.discover_loading), footer.getText().toString());
	}

	/** The download screen, once closed, leaves its channel list out of a later theme switch. */
	@Test
	public void aClosedDownloadScreenTakesNoThemeSwitch() {
		EventBus.clear();    // listeners of the screens of earlier tests
		ActivityController<DisconnectCacheActivity> screen = Robolectric.buildActivity(DisconnectCacheActivity.class).setup();
		final int[] redraws = {0};
		adapterOf((ListView) screen.get().findViewById(R.id.tab_download_listview)).registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				redraws[0]++;
			}
		});
		screen.pause().stop().destroy();

		EventBus.fireEvent(EventType.NIGHT_MODE, new Intent().putExtra("currentMode", ThemeUtils.MODE_NIGHT));
		assertEquals(0, redraws[0]);
	}
}
