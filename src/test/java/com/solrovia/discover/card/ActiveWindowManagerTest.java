package com.solrovia.discover.card;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.mobonews.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solrovia.mobonews.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After the start's device login the floating active card shows on the discover page; a tap opens its target. */
@RunWith(RobolectricTestRunner.class)
public class ActiveWindowManagerTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// a fresh manager on this test's application
		ActiveWindowManager.getInstance().dismiss();
	}

	@Test
	public void theStartsDeviceLoginShowsTheCardAndATapOpensItsRedPaperPage() throws Exception {
		MainActivity activity = startMain(new Intent());
		// the discover tab (DiscoverFragment) holds the card's place
		final FrameLayout box = (FrameLayout) activity.findViewById(R.id.fl_active_window);
		await(() -> box.getVisibility() == View.VISIBLE && box.getChildCount() == 1, 15);

		box.findViewById(R.id.ll_active).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(SimpleWebViewActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getStringExtra("URL").endsWith("/Rebate/index.html"));
		assertFalse(PreferenceUtils.getBoolean(app, "RED_PAPER_ENTRANCE", true));
	}

	@Test
	public void cardShowsOnlyOnItsTabAndAnExpiredOneGoesOnResume() {
		FrameLayout box = new FrameLayout(app);
		box.setVisibility(View.GONE);
		ActiveWindowManager manager = ActiveWindowManager.getInstance();
		manager.setContainer(box);
		manager.setVisible(true);
		assertEquals(View.VISIBLE, box.getVisibility());
		manager.setVisible(false);
		assertEquals(View.GONE, box.getVisibility());

		CardInfo card = new CardInfo();
		card.imageUrl = "";
		card.relateUrl = "";
		card.expireTime = System.currentTimeMillis() - 1000;
		manager.show(card);
		assertEquals(1, box.getChildCount());
		manager.refresh();
		assertEquals(0, box.getChildCount());
		assertNotSame(manager, ActiveWindowManager.getInstance());
	}
}
