package com.solrovia.mobo.sdk.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.TaskFactory;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.solrovia.mobo.sdk.MoboTestSupport.*;
import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Self-update, run as MainTasks.initSdk runs it at start: check, dialog, download. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

	private String oldData;
	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		UpdateNotifier.setCurrentInfo(null);
		freeSpace();
	}

	@After
	public void restore() throws Exception {
		if (oldData != null) {
			replaceData("update", oldData);
		}
	}

	/** The server offers versionCode (the app's is 130); updateAtOnce "1" is a forced update. */
	private void serverOffers(int versionCode, String updateAtOnce) throws Exception {
		oldData = replaceData("update", "{\"latest\":{\"versionCode\":" + versionCode + ",\"versionName\":\"9.9\","
				+ "\"file\":\"app.apk\",\"size\":2048,\"identifier\":\"" + app.getPackageName() + "\","
				+ "\"updateContent\":\"修复问题\",\"updateAtOnce\":\"" + updateAtOnce + "\",\"updateAtSilent\":0,"
				+ "\"iconUrl\":\"\",\"name\":\"新闻\",\"updateTime\":\"2020-01-01 00:00:00\"}}");
	}

	private Intent runStartupCheck() throws Exception {
		TaskFactory.createUpdateTask(app).run();
		await(() -> true, 1);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void newerVersionOpensTheDialogAndDownloadsThePackage() throws Exception {
		serverOffers(131, "0");
		Intent started = runStartupCheck();
		assertNotNull(started);
		assertEquals(SoftUpdateDialog.class.getName(), started.getComponent().getClassName());

		Activity dialog = Robolectric.buildActivity(SoftUpdateDialog.class, started).setup().get();
		String size = ((TextView) dialog.findViewById(R.id.mobosdk_version_size)).getText().toString();
		assertTrue(size, size.contains("9.9"));
		assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.mobosdk_content)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.mobosdk_btn_self_update_igrone).getVisibility());

		File apk = DownloadFiles.getApkFile(app.getPackageName(), "9.9", 131);
		apk.delete();
		dialog.findViewById(R.id.mobosdk_btn_self_update_download).performClick();
		await(() -> apk.exists() && apk.length() > 0, 30);
		assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("stand-in package"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		await(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 10);
	}

	@Test
	public void forcedUpdateHidesIgnore() throws Exception {
		serverOffers(131, "1");
		Intent started = runStartupCheck();
		Activity dialog = Robolectric.buildActivity(SoftUpdateDialog.class, started).setup().get();
		assertEquals(View.GONE, dialog.findViewById(R.id.mobosdk_btn_self_update_igrone).getVisibility());
	}

	@Test
	public void noUpdateWhenServerVersionIsNotNewer() throws Exception {
		serverOffers(130, "0");
		assertNull(runStartupCheck());
		assertNull(UpdateNotifier.getCurrentInfo());
	}

	/** After the dialog has been shown once, a later check only posts a notification. */
	@Test
	public void secondOfferGoesToTheNotification() throws Exception {
		serverOffers(131, "0");
		PrefsUtil.putInt(app, "key_softupdatedialog_showtimes", 1);
		assertNull(runStartupCheck());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
	}

	/** A check from settings whose answer can't be read (no iconUrl) closes the wait dialog. */
	@Test
	public void failedCheckFromSettingsClosesTheWaitDialog() throws Exception {
		oldData = replaceData("update", "{\"latest\":{\"versionCode\":131,\"versionName\":\"9.9\",\"file\":\"app.apk\","
				+ "\"size\":2048,\"identifier\":\"" + app.getPackageName() + "\",\"updateContent\":\"修复问题\"}}");
		MenumoreActivity more = Robolectric.setupActivity(MenumoreActivity.class);
		ListView list = (ListView) more.findViewById(com.solrovia.account.R.id.menu_more_listview);
		list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);    // 检测新版本
		final Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		await(() -> !wait.isShowing(), 10);
	}
}
