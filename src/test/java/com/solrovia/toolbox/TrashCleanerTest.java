package com.solrovia.toolbox;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.toolbox.activity.CleanActivity;
import com.solrovia.toolbox.files.ScanPrefs;
import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.trash2.TrashScanPrefs;
import com.solrovia.toolbox.trash3.CacheMonitor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.solrovia.mobonews.AppTestSupport.*;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screen-off trash scan and the screen-on clean reminder, reached through the screen broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class TrashCleanerTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Before
	public void setUp() throws Exception {
		resetSingletons();
		AppManager.getInstance(context());
	}

	private NotificationManager notifications() {
		return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Screen off: a background scan finds the older copy of a twice-downloaded .apk and stores the trash size. */
	@Test
	public void screenOffScanStoresTheTrashFound() throws Exception {
		File older = apkFile("reader_1.apk", "com.example.reader", 1, 3 * 1024 * 1024);
		apkFile("reader_2.apk", "com.example.reader", 2, 4 * 1024 * 1024);

		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		await(() -> TrashScanPrefs.isScanFinished(context()) && AppConfig.getTrashSize(context()) > 0, 60);

		assertEquals(older.length(), AppConfig.getTrashSize(context()));
		assertTrue(TrashCleaner.getInstance(context()).canClean());
		assertTrue(older.exists());
	}

	/**
	 * With Weibo, the newest app of the trash rules, installed, the screen-off rule caching still
	 * gets past it, so the rules end up ready.
	 */
	@Test
	public void screenOffRuleCachingGetsPastTheNewestInstalledApp() throws Exception {
		installApp("com.sina.weibo", "微博", 1);
		resetSingletons();
		AppManager.getInstance(context());
		final CacheMonitor monitor = CacheMonitor.getInstance(context());

		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		await(() -> ScanPrefs.getLastScanTime(context()) >= 2, 60);
		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		await(() -> monitor.isReady(), 30);
	}

	/** Screen on after three quiet days with 600 MB of trash: the reminder opens the one-key clean. */
	@Test
	public void screenOnRemindsToCleanWhenMuchTrashWaits() throws Exception {
		TrashScanPrefs.setScanFinished(context(), true);
		AppConfig.setTrashSize(context(), 600L * 1024 * 1024);
		AppConfig.setLastCleanTime(context(), System.currentTimeMillis() - 4 * DAY);

		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		settle(200);

		Notification n = shadowOf(notifications()).getNotification(TrashCleaner.NOTIFY_ID);
		assertNotNull(n);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(CleanActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("cleannotify", open.getStringExtra("cleanFROM"));
		assertFalse(TrashCleaner.getInstance(context()).isCleanNeeded());
	}

	/** Below 500 MB, or cleaned within three days, no reminder is posted. */
	@Test
	public void noReminderForLittleTrashOrARecentClean() throws Exception {
		TrashScanPrefs.setScanFinished(context(), true);
		AppConfig.setTrashSize(context(), 100L * 1024 * 1024);
		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		settle(200);
		assertNull(shadowOf(notifications()).getNotification(TrashCleaner.NOTIFY_ID));

		AppConfig.setTrashSize(context(), 600L * 1024 * 1024);
		AppConfig.setLastCleanTime(context(), System.currentTimeMillis() - DAY);
		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		settle(200);
		assertNull(shadowOf(notifications()).getNotification(TrashCleaner.NOTIFY_ID));
	}
}
