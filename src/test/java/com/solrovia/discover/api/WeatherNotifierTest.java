package com.solrovia.discover.api;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.receiver.ConstantNotifyReceiver;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.mobonews.receiver.ReceiverRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static com.solrovia.mobonews.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clock tick that the app registers ConstantNotifyReceiver for refreshes the ongoing
 * notification with the located city's weather and the first headline.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherNotifierTest {

	private static final String LAST_TIME = "constant_notification_last_time";
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the notifier keeps the context and manager of an earlier test's application
		for (Field f : WeatherNotifier.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive() && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				f.set(null, null);
			}
		}
		// ReceiverRegistry registers once per process; a later test's application needs it again
		boolean registered = false;
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			registered |= w.getBroadcastReceiver() instanceof ConstantNotifyReceiver;
		}
		if (!registered) {
			Field once = ReceiverRegistry.class.getDeclaredField("registered");
			once.setAccessible(true);
			once.set(null, false);
			ReceiverRegistry.init();
		}
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void clockTickShowsWeatherAndHeadlineOpeningTheArticle() throws Exception {
		WeatherNotifier.cityName = "北京";
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		await(() -> notifications().getNotification(1) != null, 15);

		Notification notification = notifications().getNotification(1);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("今冬首场寒潮来袭 多地气温将创新低", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("北京市", WeatherNotifier.weatherBean.cityName);
		assertEquals("北京市", AppConfig.locationCityName);
		Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
		Intent detail = opened[opened.length - 1];
		assertEquals(NewsDetailPlusActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("fromWeatherNotify", false));
		assertTrue(PrefsUtil.getLong(app, LAST_TIME, 0L) > 0);
	}

	@Test
	public void tickRefreshesOnlyWithACityAndAtMostEveryHalfHour() throws Exception {
		WeatherNotifier.cityName = "";
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		ShadowLooper.idleMainLooper();
		assertEquals(0L, PrefsUtil.getLong(app, LAST_TIME, 0L));

		WeatherNotifier.cityName = "北京";
		long tenMinutesAgo = System.currentTimeMillis() - 10 * 60 * 1000L;
		PrefsUtil.putLong(app, LAST_TIME, tenMinutesAgo);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		settle(3000);
		assertEquals(tenMinutesAgo, PrefsUtil.getLong(app, LAST_TIME, 0L));
		assertNull(WeatherNotifier.weatherBean);
		assertNull(notifications().getNotification(1));
	}
}
