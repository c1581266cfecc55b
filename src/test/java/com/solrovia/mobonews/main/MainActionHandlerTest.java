package com.solrovia.mobonews.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solrovia.account.activity.PayActivity;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.mobonews.AppTestSupport;
import com.tormelin.bookread.text.ReadProgress;
import com.tormelin.bridge.ActionParams;
import com.tormelin.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The reader's actions reach MainActionHandler through the Router that the app's start fills. */
@RunWith(RobolectricTestRunner.class)
public class MainActionHandlerTest {

	@Test
	public void readerActionsReachTheApp() throws Exception {
		// the app registers its handler in the background at start; action 10001 without a screen answers -1
		AppTestSupport.await(() -> Router.INSTANCE.handleAction(10001, new ActionParams(null, null)) == -1);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		assertEquals(0, Router.INSTANCE.handleAction(10001, new ActionParams(activity, null)));
		assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		final List<Intent> progress = new ArrayList<Intent>();
		EventBus.addListener(EventType.POST_READ_PROGRESS, new EventListener() {
			@Override
			public void onEvent(EventType type, Intent intent) {
				progress.add(intent);
			}
		});
		Router.INSTANCE.handleAction(10002, new ActionParams(activity, new ReadProgress("7", "1", "")));
		AppTestSupport.await(() -> progress.size() == 1);
		assertEquals("7", progress.get(0).getStringExtra("bookId"));

		boolean night = ThemeUtils.isNightMode();
		Router.INSTANCE.handleAction(10004, new ActionParams(activity, night));
		assertNotEquals(night, ThemeUtils.isNightMode());

		assertEquals(Router.UNHANDLED, Router.INSTANCE.handleAction(10999, new ActionParams(activity, null)));
	}
}
