package com.solrovia.toolbox.speedup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The desktop speed-up shortcut and the popup it opens. */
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

	/** The favourites table of the phone's launcher (com.android.launcher), one row an icon. */
	public static class LauncherFavorites extends ContentProvider {
		final List<Object[]> rows = new ArrayList<Object[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "iconPackage"});
			for (Object[] row : rows)
				c.addRow(row);
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A launcher holding other icons has no speed-up shortcut yet (the speed-up then adds one); its own row counts. */
	@Test
	public void aLauncherWithOtherIconsHasNoShortcutUntilItsRowIsThere() throws Exception {
		installApp("com.android.launcher", "Launcher", 1);
		LauncherFavorites favorites = new LauncherFavorites();
		favorites.rows.add(new Object[]{1, "Camera", "com.android.camera"});
		ShadowContentResolver.registerProviderInternal("com.android.launcher2.settings", favorites);
		resetSingletons();

		assertFalse(ShortcutHelper.getInstance(context()).hasFavorites());
		favorites.rows.add(new Object[]{2, context().getString(R.string.desktop_speedup_label), context().getPackageName()});
		assertTrue(ShortcutHelper.getInstance(context()).hasFavorites());
	}
}
