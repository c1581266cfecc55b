package com.solrovia.mobo.sdk.autodownload;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.solrovia.mobo.sdk.bean.AppInfo;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static com.solrovia.mobo.sdk.MoboTestSupport.*;
import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pre-download: the charger plugged in makes ScreenChargeReceiver sync the server's list. */
@RunWith(RobolectricTestRunner.class)
public class PreDownloadTest {

	private String oldData;

	@After
	public void restore() throws Exception {
		if (oldData != null) {
			replaceData("update", oldData);
		}
	}

	private static Set<String> stored(Context context) {
		Set<String> ids = new HashSet<String>();
		for (AppInfo info : PreDownloadManager.getAllPreDownloads(context)) {
			ids.add(info.identifier);
		}
		return ids;
	}

	/** The database outlives a test, so each starts with no stored pre-downloads. */
	@Before
	public void clearStored() {
		freeSpace();
		Context context = RuntimeEnvironment.getApplication();
		for (String id : stored(context)) {
			PreDownloadManager.removePreDownload(context, id);
		}
	}

	private static void plugCharger(Context context) {
		new ScreenChargeReceiver().onReceive(context, new Intent(Intent.ACTION_POWER_CONNECTED));
	}

	/** The list is stored without the apps already installed. */
	@Test
	public void chargingSyncsTheListLessInstalledApps() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		PackageInfo gallery = new PackageInfo();
		gallery.packageName = "com.example.gallery";
		shadowOf(context.getPackageManager()).installPackage(gallery);
		PrefsUtil.putLong(context, "MAIN_REUEST_PRE_DOWNLAOD", 0L);

		plugCharger(context);
		await(() -> !stored(context).isEmpty(), 15);

		assertEquals(java.util.Collections.singleton("com.example.weathercal"), stored(context));
		assertTrue(PrefsUtil.getBoolean(context, "ISCHARGING", false));
	}

	/**
	 * An app of the list to notify about (actType 2) whose download is on the phone: unlocking the
	 * phone posts its "ready to install" notice.
	 */
	@Test
	public void unlockPostsTheReadyToInstallNotice() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		String text = new String(java.nio.file.Files.readAllBytes(dataFile("update").toPath()), "UTF-8");
		oldData = replaceData("update", text.replace("\"actType\": 1", "\"actType\": 2"));
		PrefsUtil.putLong(context, "MAIN_REUEST_PRE_DOWNLAOD", 0L);
		plugCharger(context);
		await(() -> stored(context).size() == 2, 15);
		File apk = DownloadFiles.getApkFile("com.example.gallery", "3.0", 30);
		apk.getParentFile().mkdirs();
		apk.createNewFile();

		context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		await(() -> shadowOf(manager).size() == 1);
		assertEquals(1, PreDownloadManager.getPreDownloadById("com.example.gallery").flags);
	}

	/** Within seven days of a sync the list is not fetched again, even when the server's changed. */
	@Test
	public void noSecondSyncWithinTheInterval() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		PrefsUtil.putLong(context, "MAIN_REUEST_PRE_DOWNLAOD", 0L);
		plugCharger(context);
		await(() -> stored(context).size() == 2, 15);

		String text = new String(java.nio.file.Files.readAllBytes(dataFile("update").toPath()), "UTF-8");
		oldData = replaceData("update", text.replace("com.example.gallery", "com.example.maps"));
		plugCharger(context);
		Thread.sleep(500);
		await(() -> true, 1);
		assertFalse(stored(context).contains("com.example.maps"));
	}
}
