package com.solrovia.monetize.display;

import android.app.Activity;
import android.widget.FrameLayout;

import com.solrovia.monetize.ad.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;

/** U5 ads: with the ad stand-ins every source answers no fill, and the slot stays empty. */
@RunWith(RobolectricTestRunner.class)
public class AdNoFillTest {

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
