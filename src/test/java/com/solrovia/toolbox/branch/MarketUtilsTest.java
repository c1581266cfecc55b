package com.solrovia.toolbox.branch;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Rating in the market (settings menu row 7) and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

	private static final Uri LISTING = Uri.parse("market://details?id=com.solrovia.mobonews");

	@Test
	public void ratingOpensThisAppsMarketListing() {
		ResolveInfo market = new ResolveInfo();
		market.activityInfo = new ActivityInfo();
		market.activityInfo.packageName = "com.example.market";
		market.activityInfo.name = "com.example.market.Details";
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, LISTING), market);
		MenumoreActivity menu = Robolectric.buildActivity(MenumoreActivity.class).setup().get();
		android.widget.ListView list = (android.widget.ListView) menu.findViewById(com.solrovia.account.R.id.menu_more_listview);
		list.performItemClick(null, 7, 7);

		Intent sent = shadowOf(context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(LISTING, sent.getData());
	}

	@Test
	public void withoutAMarketAToastSaysSo() {
		shadowOf(context()).checkActivities(true);
		MarketUtils.openMarketListing();
		assertEquals(context().getString(R.string.fivestart_nosoft), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackOpensTheFeedbackScreen() {
		MenumoreActivity menu = Robolectric.buildActivity(MenumoreActivity.class).setup().get();
		MarketUtils.openFeedback(menu);
		Intent sent = shadowOf(menu).getNextStartedActivity();
		assertEquals("com.solrovia.account.activity.FeedbackFragmentActivity", sent.getComponent().getClassName());
	}
}
