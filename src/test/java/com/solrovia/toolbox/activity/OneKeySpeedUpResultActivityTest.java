package com.solrovia.toolbox.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.widget.TextView;

import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.toolbox.R;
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

import static com.solrovia.mobonews.AppTestSupport.*;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One-key speed-up with its score, opened from the settings menu's speed-up row. */
@RunWith(RobolectricTestRunner.class)
public class OneKeySpeedUpResultActivityTest {

	@Before
	public void setUp() throws Exception {
		resetSingletons();
	}

	/**
	 * The speed-up kills the background process but not the whitelisted one, walks its steps to the
	 * end (the close button comes alive) and shows a score within 65..89, then its recommended cards
	 * with their title and apps.
	 */
	@Test
	public void speedUpKillsUnprotectedProcessesAndEndsWithABoundedScore() throws Exception {
		installApp("com.example.music", "Music", 1);
		installApp("com.example.chat", "Chat", 1);
		runningProcesses("com.example.chat", "com.example.music");
		resetSingletons();
		ProcessListManager.getInstance(context()).setState("com.example.chat", ProcessListManager.TYPE_PROTECTED);

		MenumoreActivity menu = Robolectric.buildActivity(MenumoreActivity.class).setup().get();
		menu.openSpeedUpResultActivity();
		Intent started = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(OneKeySpeedUpResultActivity.class.getName(), started.getComponent().getClassName());
		final OneKeySpeedUpResultActivity a = Robolectric.buildActivity(OneKeySpeedUpResultActivity.class, started)
				.setup().get();

		await(() -> a.findViewById(R.id.bottombtn).isEnabled(), 60);
		settle(1500);

		ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
		assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
		int score = Integer.parseInt(((TextView) a.findViewById(R.id.scaning_score)).getText().toString());
		assertTrue("score " + score, score >= 65 && score <= 89);
		int saved = PreferenceUtils.getInt(context(), "optimize_released_score", -1);
		assertTrue("saved " + saved, saved >= 0 && saved <= 100);
		// the first speed-up adds the desktop speed-up shortcut
		boolean shortcut = false;
		for (Intent sent : shadowOf(context()).getBroadcastIntents())
			shortcut |= "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction());
		assertTrue(shortcut);

		// the result view shows the after-speed-up cards (place 5010) and leads to the whitelist
		final android.view.ViewGroup cards = (android.view.ViewGroup) a.findViewById(R.id.ad_layout);
		await(() -> cards.getChildCount() == 1, 20);
		assertEquals("加速后推荐", ((TextView) cards.findViewById(R.id.title)).getText().toString());
		assertEquals("省电助手", ((TextView) cards.findViewById(R.id.recommend_soft_text_app_name)).getText().toString());
		a.findViewById(R.id.finish_end_item1).performClick();
		assertEquals(ProcessWhitelistActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.findViewById(R.id.bottombtn).performClick();
		assertTrue(a.isFinishing());
	}

	/** The activity manager of a phone running a big game: every other process uses 3 GB. */
	@Implements(ActivityManager.class)
	public static class GameMemory extends ShadowActivityManager {
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
			for (int i = 0; i < pids.length; i++) {
				infos[i] = new Debug.MemoryInfo();
				infos[i].dalvikPss = pids[i] == android.os.Process.myPid() ? 10240 : 3 * 1024 * 1024;
			}
			return infos;
		}
	}

	/** Killing a 3 GB background game ends with "3.0G" freed. */
	@Test
	@Config(shadows = GameMemory.class)
	public void speedUpReportsTheThreeGigabytesOfAKilledGame() throws Exception {
		installApp("com.example.game", "Game", 1);
		runningProcesses("com.example.game");
		resetSingletons();

		Intent started = new Intent(context(), OneKeySpeedUpResultActivity.class);
		final OneKeySpeedUpResultActivity a = Robolectric.buildActivity(OneKeySpeedUpResultActivity.class, started)
				.setup().get();
		await(() -> a.findViewById(R.id.bottombtn).isEnabled(), 60);
		settle(1500);

		ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		assertEquals(context().getString(R.string.destspeedup_end_title, "3.0G"),
				((TextView) a.findViewById(R.id.memcleansize)).getText().toString());
	}
}
