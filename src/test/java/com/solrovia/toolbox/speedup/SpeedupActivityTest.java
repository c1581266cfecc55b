package com.solrovia.toolbox.speedup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.manage.ShortcutHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** T6: the desktop speed-up shortcut and the popup it opens. */
@RunWith(RobolectricTestRunner.class)
public class SpeedupActivityTest {

	@Before
	public void setUp() throws Exception {
		resetSingletons();
	}

	private Intent shortcutTarget() {
		ShortcutHelper.getInstance(context()).createShortcut(true);
		List<Intent> sent = shadowOf(context()).getBroadcastIntents();
		Intent install = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals(context().getString(R.string.desktop_speedup_label), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		return install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
	}

	@Test
	public void shortcutOpensThePopupWhichSpeedsUpAndCloses() throws Exception {
		runningProcesses("com.example.music");
		Intent target = shortcutTarget();
		assertEquals(SpeedupActivity.class.getName(), target.getComponent().getClassName());

		final SpeedupActivity a = Robolectric.buildActivity(SpeedupActivity.class, target).setup().get();
		final View result = a.findViewById(R.id.cleansuccess_layout);
		await(() -> result.getVisibility() == View.VISIBLE, 20);
		assertEquals(context().getString(R.string.one_speed_toast_title),
				((TextView) result.findViewById(R.id.one_speed_toast_title)).getText().toString());
		assertTrue(PreferenceUtils.getLong(context(), "onekeyspeeduptime", 0) > 0);
		await(a::isFinishing, 5);
	}

	/** Within a minute of the last speed-up the popup only says it is already fast. */
	@Test
	public void aSecondSpeedUpWithinAMinuteIsSkipped() throws Exception {
		PreferenceUtils.putLong(context(), "onekeyspeeduptime", System.currentTimeMillis() - 10 * 1000);
		final SpeedupActivity a = Robolectric.buildActivity(SpeedupActivity.class, shortcutTarget()).setup().get();
		final View result = a.findViewById(R.id.cleansuccess_layout);
		await(() -> result.getVisibility() == View.VISIBLE, 10);
		assertEquals(context().getString(R.string.one_key_already),
				((TextView) result.findViewById(R.id.one_speed_toast_title)).getText().toString());
		assertEquals("", ((TextView) result.findViewById(R.id.clean_memory)).getText().toString());
	}
}
