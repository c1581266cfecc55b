package com.solrovia.monetize.display;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.solrovia.discover.wallapps.WallAppsFragment;
import com.solrovia.monetize.ad.AdListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.solrovia.mobo.sdk.MoboTestSupport.*;
import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;

/** Ads: with the ad stand-ins every source answers no fill, and the slot stays empty. */
@RunWith(RobolectricTestRunner.class)
public class AdNoFillTest {

	private String oldCards;

	@After
	public void restore() throws Exception {
		if (oldCards != null) {
			replaceData("place_cards", oldCards);
		}
	}

	/**
	 * An ad in a card of the app wall (a Google ad in the soft list of place 4000) is requested;
	 * the stand-in answers no fill, which the card's listener hears and the ad reports (200059).
	 */
	@Test
	public void cardAdIsRequestedAndReportsNoFill() throws Exception {
		String text = new String(java.nio.file.Files.readAllBytes(dataFile("place_cards").toPath()), "UTF-8");
		oldCards = replaceData("place_cards", text.replace("\"showtype\": 4,",
				"\"showtype\": 4, \"adlist\": [{\"adsource\": 2, \"adid\": \"card-unit\", \"index\": 1}],"));
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WallAppsFragment fragment = new WallAppsFragment();
		fragment.setArguments(new Bundle());
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		await(() -> {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
				if (item.msg.equals("event 200059"))
					return true;
			return false;
		}, 15);
	}

	@Test
	public void googleAndNativeSlotsReportNoFillAndStayEmpty() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> failed = new ArrayList<Integer>();
		final List<Integer> loaded = new ArrayList<Integer>();
		AdListener listener = new AdListener() {
			public void onAdLoaded(int adtype) {
				loaded.add(adtype);
			}

			public void onAdFailed(int adtype, int errorcode) {
				failed.add(adtype);
			}

			public void onAdClicked(int adtype) {
			}

			public void onAdClosed(int adtype) {
			}
		};
		FrameLayout googleSlot = new FrameLayout(activity);
		FrameLayout nativeSlot = new FrameLayout(activity);
		AdHelper.showAd(activity, 2, 7, "acct", 1, "google-unit", 0, 0, googleSlot, listener);
		AdHelper.showAd(activity, 4, 21, "acct", 1, "native-unit", 0, 0, nativeSlot, listener);

		await(() -> failed.size() == 2, 10);
		assertTrue(failed.contains(2));
		assertTrue(failed.contains(4));
		assertTrue(loaded.isEmpty());
		assertEquals(0, nativeSlot.getChildCount());
	}
}
