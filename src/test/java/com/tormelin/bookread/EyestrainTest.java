package com.tormelin.bookread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.dravonia.lib.R;
import com.solrovia.mobonews.AppTestSupport;
import com.tormelin.AppGlobals;
import com.tormelin.ReaderSettings;
import com.tormelin.bookread.text.TextViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The eye-strain rest reminder over the reading screen. */
@RunWith(RobolectricTestRunner.class)
public class EyestrainTest {

	/** The interval the reader settings hold (offset into EyestrainManager.intervals). */
	private static void setInterval(int offset) {
		AppGlobals.context.getSharedPreferences("changdu_settings", 0).edit().putInt("eye_strain_offset", offset).commit();
	}

	private static TextViewerActivity read() {
		return Robolectric.buildActivity(TextViewerActivity.class).setup().get();
	}

	@After
	public void stopTimer() {
		EyestrainManager.cancelTimer();
	}

	@Test
	public void afterTheIntervalTheRestScreenComesOverTheReaderAndATapCloses() throws Exception {
		setInterval(1);
		TextViewerActivity reader = read();
		AppTestSupport.await(() -> EyestrainManager.timerActive);

		// What the timer does once the 15 minutes are up.
		EyestrainManager.handler.sendEmptyMessage(0);
		ShadowLooper.idleMainLooper();
		Intent rest = shadowOf(reader).getNextStartedActivity();
		assertEquals(EyestrainActivity.class.getName(), rest.getComponent().getClassName());

		EyestrainActivity screen = Robolectric.buildActivity(EyestrainActivity.class, rest).setup().get();
		screen.findViewById(R.id.eye_layout).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void intervalOffMeansNoReminder() throws Exception {
		setInterval(2);
		read();
		AppTestSupport.await(() -> EyestrainManager.timerActive);

		setInterval(0);
		TextViewerActivity reader = read();
		AppTestSupport.await(() -> !EyestrainManager.timerActive);
		assertNull(EyestrainManager.timer);
		assertNull(shadowOf(reader).getNextStartedActivity());
	}

	@Test
	public void theIntervalPickedOnTheReaderScreenIsKeptAndStartsTheReminder() throws Exception {
		setInterval(0);
		read().findViewById(R.id.eye_strain_2).performClick();
		AppTestSupport.await(() -> EyestrainManager.timerActive);
		assertEquals(1, ReaderSettings.getEyestrainOffset());
		assertEquals(R.id.eye_strain_2, ((RadioGroup) read().findViewById(R.id.panel_eye_strain)).getCheckedRadioButtonId());
	}
}
