package com.solrovia.discover.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.MoboTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D19: the offline download screen stores the chosen tabs' articles for reading without a network. */
@RunWith(RobolectricTestRunner.class)
public class DisconnectCacheActivityTest {

	@Test
	public void aSuccessfulDownloadIsNotFollowedByAFailureTip() throws Exception {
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
		assertTrue(DisconnectCache.hasDetailRecords());
		ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
		assertNotEquals(activity.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
	}
}
