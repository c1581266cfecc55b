package com.solrovia.toolbox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.solrovia.mobonews.AppTestSupport.*;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** T1 one-key clean and T2 deep clean, opened the way the settings menu and the clean end view open them. */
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
	 * T1: the scan preselects the old .apk of an installed app, the clean deletes it and keeps the
	 * newest .apk of an app that is not installed. The end view shows the after-clean cards (place
	 * 6020, from the stand-in server) and leads to deep clean.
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
		await(() -> a.endView.findViewById(R.id.ad_layout).getVisibility() == View.VISIBLE, 20);

		a.endView.findViewById(R.id.clean_end_item1).performClick();
		Intent deep = shadowOf(a).getNextStartedActivity();
		assertEquals(CleanDeepActivity.class.getName(), deep.getComponent().getClassName());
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
	 * T2: the deep scan (opened by the end view's entry) lists files over 10 MB, but as files the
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
