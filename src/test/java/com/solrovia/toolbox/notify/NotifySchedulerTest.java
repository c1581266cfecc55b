package com.solrovia.toolbox.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.activity.OneKeySpeedUpResultActivity;
import com.solrovia.toolbox.manage.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solrovia.mobonews.AppTestSupport.settle;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Unlocking the phone while memory is full brings the speed-up reminder, at most once a day. */
@RunWith(RobolectricTestRunner.class)
public class NotifySchedulerTest {

	@Before
	public void setUp() throws Exception {
		resetSingletons();
		AppManager.getInstance(context());
	}

	/** The memory-use threshold the server config sets (config id 1000, percent). */
	private static void threshold(int percent) {
		context().getSharedPreferences("mobo_config", Context.MODE_PRIVATE).edit()
				.putString("1000", String.valueOf(percent)).commit();
		CacheCleaner.clear(context());
	}

	private Notification speedUpNotice() {
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(R.string.notify_one_speed);
	}

	@Test
	public void unlockWithFullMemoryShowsTheSpeedUpReminderOnce() throws Exception {
		threshold(1);
		context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		settle(200);

		Notification n = speedUpNotice();
		assertNotNull(n);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(OneKeySpeedUpResultActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(OneKeySpeedUpResultActivity.VALUE_SPEEDUP_NOTIFY, open.getStringExtra(OneKeySpeedUpResultActivity.EXTRA_FROM));

		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		settle(200);
		assertNull(speedUpNotice());
	}

	@Test
	public void noReminderBelowTheThreshold() throws Exception {
		threshold(101);
		context().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		settle(200);
		assertNull(speedUpNotice());
	}
}
