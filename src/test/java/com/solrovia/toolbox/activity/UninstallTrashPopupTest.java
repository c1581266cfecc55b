package com.solrovia.toolbox.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.solrovia.toolbox.R;
import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.trash.TrashDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.*;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** An uninstall whose rule lists a leftover folder brings up the leftover popup. */
@RunWith(RobolectricTestRunner.class)
public class UninstallTrashPopupTest {

	private File leftover;

	@Before
	public void setUp() throws Exception {
		resetSingletons();
		leftover = file("gamebox/cache/level1.dat", 64 * 1024);
		SQLiteDatabase db = TrashDbHelper.getInstance(context()).getWritableDatabase();
		ContentValues pkg = new ContentValues();
		pkg.put(TrashDbHelper.COL_PKGID, 1);
		pkg.put(TrashDbHelper.COL_PNAME, "com.example.gamebox");
		pkg.put(TrashDbHelper.COL_SNAME, "GameBox");
		pkg.put(TrashDbHelper.COL_DIRIDS, "7");
		pkg.put(TrashDbHelper.COL_SCANTIME, System.currentTimeMillis());
		db.insert(TrashDbHelper.TABLE_PKGINFO, null, pkg);
		ContentValues dir = new ContentValues();
		dir.put(TrashDbHelper.COL_DIRID, 7);
		dir.put(TrashDbHelper.COL_FULLDIR, "gamebox/cache");
		dir.put(TrashDbHelper.COL_CLEANTIME, 0);
		dir.put(TrashDbHelper.COL_DESC, "游戏缓存");
		dir.put(TrashDbHelper.COL_UNCLEANTIME, 0);
		db.insert(TrashDbHelper.TABLE_DIRINFO, null, dir);
		AppManager.getInstance(context());
	}

	private List<View> windows() {
		WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
	}

	private void uninstall() throws Exception {
		context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gamebox")));
		await(() -> !windows().isEmpty(), 20);
	}

	@Test
	public void uninstallShowsThePopupAndOkDeletesTheLeftovers() throws Exception {
		uninstall();
		View popup = windows().get(0);
		assertTrue(popup.findViewById(R.id.messagedetail).toString(),
				((android.widget.TextView) popup.findViewById(R.id.messagedetail)).getText().toString().contains("GameBox"));
		popup.findViewById(R.id.ok).performClick();
		assertFalse(leftover.exists());
		assertTrue(windows().isEmpty());
	}

	@Test
	public void anIncomingCallClosesThePopupAndKeepsTheFiles() throws Exception {
		uninstall();
		TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		settle(200);
		assertTrue(windows().isEmpty());
		assertTrue(leftover.exists());
	}
}
