package com.solrovia.toolbox.activity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.cardsmodule.presenter.DownloadButtonHelper;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.trash2.TrashScanPrefs;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.solrovia.mobonews.AppTestSupport.*;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One-key clean and deep clean, opened the way the settings menu and the clean end view open them. */
@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

	@Before
	public void setUp() throws Exception {
		resetSingletons();
	}

	private CleanActivity openFromMenu() {
		MenumoreActivity menu = Robolectric.buildActivity(MenumoreActivity.class).setup().get();
		menu.openCleanActivity();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(CleanActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(CleanActivity.class, started).setup().get();
	}

	private static void scanDone(final CleanBaseActivity a) throws Exception {
		await(() -> !a.scanning, 60);
	}

	/**
	 * The scan preselects the old .apk of an installed app, the clean deletes it and keeps the
	 * newest .apk of an app that is not installed. The end view shows the after-clean cards (place
	 * 6020, from the stand-in server: two groups, one under the other) with their title and apps,
	 * whose button downloads the app, and leads to deep clean.
	 */
	@Test
	public void oneKeyCleanDeletesThePreselectedTrash() throws Exception {
		installApp("com.example.notes", "Notes", 5);
		File oldApk = apkFile("notes_v3.apk", "com.example.notes", 3, 2 * 1024 * 1024);
		File newApk = apkFile("game_v2.apk", "com.example.game", 2, 3 * 1024 * 1024);
		runningProcesses();
		resetSingletons();

		final CleanActivity a = openFromMenu();
		scanDone(a);
		settle(1500);
		assertTrue("selected " + a.selectedSize, a.selectedSize >= oldApk.length());

		a.findViewById(R.id.clean_main_bottom_btn).performClick();
		await(() -> a.cleanFinished, 60);

		assertFalse(oldApk.exists());
		assertTrue(newApk.exists());
		assertTrue(a.cleanedSize >= oldApk.length());
		assertEquals(View.VISIBLE, a.findViewById(R.id.headercontainer_cleanend).getVisibility());
		final android.view.ViewGroup cards = (android.view.ViewGroup) a.endView.findViewById(R.id.ad_layout);
		await(() -> cards.getVisibility() == View.VISIBLE && cards.getChildCount() == 2, 20);
		// the second group follows the first, not drawn on top of it
		cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		cards.layout(0, 0, 720, cards.getMeasuredHeight());
		assertTrue(cards.getChildAt(1).getTop() >= cards.getChildAt(0).getBottom());
		final TextView app = (TextView) cards.findViewById(R.id.app_name1);
		assertEquals("清理后推荐", ((TextView) cards.findViewById(R.id.title)).getText().toString());
		assertEquals("天气日历", app.getText().toString());
		// its button downloads the app
		com.solrovia.mobo.sdk.MoboTestSupport.freeSpace();
		cards.findViewById(R.id.state1).performClick();
		await(() -> DownloadButtonHelper.getDownloadStatus(context(), (CardApp) app.getTag()) == 3, 30);

		a.endView.findViewById(R.id.clean_end_item1).performClick();
		Intent deep = shadowOf(a).getNextStartedActivity();
		assertEquals(CleanDeepActivity.class.getName(), deep.getComponent().getClassName());
	}

	/**
	 * QQ's image cache is cleaned of its files over three days old only: a fresh image in a folder
	 * of that cache stays.
	 */
	@Test
	public void oneKeyCleanKeepsTheRecentFilesOfAnAgedCache() throws Exception {
		installApp("com.tencent.mobileqq", "QQ", 1);
		File old = file("tencent/mobileqq/diskcache/a1.jpg", 300000);
		old.setLastModified(System.currentTimeMillis() - 10 * 24 * 3600 * 1000L);
		File fresh = file("tencent/mobileqq/diskcache/thumbs/b2.jpg", 200000);
		runningProcesses();
		resetSingletons();

		final CleanActivity a = openFromMenu();
		scanDone(a);
		settle(1500);
		a.findViewById(R.id.clean_main_bottom_btn).performClick();
		await(() -> a.cleanFinished, 60);

		assertFalse(old.exists());
		assertTrue(fresh.exists());
	}

	/** The activity manager as a phone has it: every process uses 10 MB (Robolectric reports none). */
	@Implements(ActivityManager.class)
	public static class ProcessMemory extends ShadowActivityManager {
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
			for (int i = 0; i < pids.length; i++) {
				infos[i] = new Debug.MemoryInfo();
				infos[i].dalvikPss = 10240;
			}
			return infos;
		}
	}

	/**
	 * Tapping a running app's row opens its dialog, whose 加速白名单 box puts the app on the
	 * process whitelist.
	 */
	@Test
	@Config(shadows = ProcessMemory.class)
	public void processDialogPutsTheAppOnTheWhitelist() throws Exception {
		installApp("com.example.music", "Music", 1);
		runningProcesses("com.example.music");
		resetSingletons();

		final CleanActivity a = openFromMenu();
		scanDone(a);
		settle(1500);
		tapFirstEntry(a, 0);

		View box = ShadowDialog.getLatestDialog().findViewById(R.id.checkbox);
		assertEquals(View.VISIBLE, box.getVisibility());
		box.performClick();
		await(() -> ProcessListManager.getInstance(context()).getState("com.example.music")
				== ProcessListManager.TYPE_PROTECTED);
	}

	/** WeChat's 500,000-byte cache cleaned from its dialog leaves the header at the size that is left. */
	@Test
	public void cacheCleanedFromItsDialogLeavesTheHeaderAtWhatIsLeft() throws Exception {
		installApp("com.tencent.mm", "微信", 1);
		file("Android/data/com.tencent.mm/cache/img", 500000);
		installApp("com.example.maps", "Maps", 1);
		file("Android/data/com.example.maps/cache/tiles", 1400000);
		runningProcesses();
		resetSingletons();

		final CleanActivity a = openFromMenu();
		scanDone(a);
		settle(1500);
		final long before = a.scannedSize;
		int flat = tapFirstEntry(a, 6);    // 系统缓存 opens its entries
		settle(300);
		ExpandableListView row = (ExpandableListView) a.listView.getChildAt(flat - a.listView.getFirstVisiblePosition());
		View wechat = null;
		for (int i = 0; i < row.getChildCount(); i++)
			if (texts(row.getChildAt(i)).contains("微信"))
				wechat = row.getChildAt(i);
		row.performItemClick(wechat, row.getPositionForView(wechat), 0);
		ShadowDialog.getLatestDialog().findViewById(com.solrovia.commonlib.R.id.libui_ok).performClick();
		await(() -> a.scannedSize == before - 500000, 10);
		settle(1000);

		String[] left = com.solrovia.commonlib.utils.AppInfoUtils.formatSize(before - 500000, true);
		assertEquals(left[0] + left[1], ((TextView) a.findViewById(R.id.headerView_size)).getText().toString()
				+ ((TextView) a.findViewById(R.id.headerView_size2)).getText());
	}

	/** Expands the group of that trash type and taps its first entry; gives the group's flat position. */
	private static int tapFirstEntry(CleanActivity a, int type) throws Exception {
		int group = 0;
		while (!a.trashGroups.get(group).typeStr.equals(CleanBaseActivity.getTypeStr(type)))
			group++;
		a.listView.expandGroup(group);
		int flat = a.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
		a.listView.setSelection(flat);
		settle(300);
		ExpandableListView row = (ExpandableListView) a.listView.getChildAt(flat - a.listView.getFirstVisiblePosition());
		row.performItemClick(row.getChildAt(0), 0, 0);
		return flat;
	}

	private static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String text = "";
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
			text += texts(((android.view.ViewGroup) view).getChildAt(i));
		return text;
	}

	/**
	 * The one-key clean opened from the clean reminder lists what the screen-off scan
	 * stored and preselects it as a fresh scan does (the older copy of an .apk).
	 */
	@Test
	public void reminderOpensTheCleanWithTheStoredTrashPreselected() throws Exception {
		File older = apkFile("reader_1.apk", "com.example.reader", 1, 600L * 1024 * 1024);
		apkFile("reader_2.apk", "com.example.reader", 2, 4 * 1024 * 1024);
		runningProcesses();
		com.solrovia.toolbox.manage.AppManager.getInstance(context());
		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		await(() -> TrashScanPrefs.isScanFinished(context()) && AppConfig.getTrashSize(context()) > 0, 60);
		AppConfig.setLastCleanTime(context(), System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
		context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		settle(200);

		NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(manager).getNotification(TrashCleaner.NOTIFY_ID);
		final CleanActivity a = Robolectric.buildActivity(CleanActivity.class,
				shadowOf(reminder.contentIntent).getSavedIntent()).setup().get();
		scanDone(a);
		settle(1500);
		assertEquals(older.length(), a.selectedSize);
	}

	/** An empty phone: every group stays at zero, nothing is preselected and the button closes the screen. */
	@Test
	public void emptyScanSelectsNothingAndTheButtonCloses() throws Exception {
		runningProcesses();
		File kept = file("Download/readme.txt", 1024);

		final CleanActivity a = openFromMenu();
		scanDone(a);
		settle(1500);

		assertEquals(0, a.selectedSize);
		for (GroupInfo g : a.trashGroups) {
			assertEquals(0, g.size);
		}
		assertEquals(context().getString(R.string.clean_onekey_end),
				((TextView) a.findViewById(R.id.clean_main_bottom_btn)).getText().toString());
		a.findViewById(R.id.clean_main_bottom_btn).performClick();
		assertTrue(a.isFinishing());
		assertTrue(kept.exists());
	}

	/** A clean less than 8 minutes ago skips the scan and shows the cleaned state at once. */
	@Test
	public void recentCleanSkipsTheScan() throws Exception {
		AppConfig.setLastCleanTime(context(), System.currentTimeMillis() - 60 * 1000);
		File apk = apkFile("old.apk", "com.example.gone", 1, 4096);
		apkFile("old2.apk", "com.example.gone", 2, 4096);

		CleanActivity a = openFromMenu();
		settle(500);

		assertFalse(a.scanning);
		assertEquals(context().getString(R.string.clean_have_cleaned),
				((TextView) a.findViewById(R.id.clean_selected_trash_size)).getText().toString());
		assertTrue(a.trashGroups.isEmpty());
		assertTrue(apk.exists());
	}

	/**
	 * The deep scan (opened by the end view's entry) lists files over 10 MB, but as files the
	 * user may want they are not preselected, so they stay.
	 */
	@Test
	public void deepCleanListsLargeFilesWithoutPreselectingThem() throws Exception {
		runningProcesses();
		File big = file("Movies/trip.mp4", 12L * 1024 * 1024);

		Intent deep = new Intent(context(), CleanDeepActivity.class).setPackage(context().getPackageName());
		final CleanDeepActivity d = Robolectric.buildActivity(CleanDeepActivity.class, deep).setup().get();
		scanDone(d);
		settle(1500);

		assertEquals(1, d.getScanMode());
		boolean listed = false;
		for (GroupInfo g : d.trashGroups) {
			listed |= g.size >= big.length();
		}
		assertTrue(listed);
		assertEquals(0, d.selectedSize);
		assertTrue(big.exists());
	}
}
