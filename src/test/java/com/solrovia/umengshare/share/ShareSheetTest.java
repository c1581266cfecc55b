package com.solrovia.umengshare.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.solrovia.account.business.WxinCashBackJSObject;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.my.branch.ShareManager;
import com.solrovia.umengshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

/** U6 share sheet, opened as the invite page's script opens it (inviteFriend). */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

	private Dialog openInviteSheet() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new WxinCashBackJSObject(activity, new ShareManager()).inviteFriend("http://example.com/invite?b=7", "邀请好友", "7");
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void copyLinkPutsTheInviteUrlOnTheClipboard() {
		Dialog dialog = openInviteSheet();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_share_weixin).getVisibility());
		dialog.findViewById(R.id.view_copyurl).performClick();

		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://example.com/invite?b=7", clipboard.getText().toString());
		assertFalse(dialog.isShowing());
	}

	/** The night-mode item switches the mode and keeps it across restarts. */
	@Test
	public void nightModeItemSwitchesAndSavesTheMode() {
		boolean before = ThemeUtils.isNightMode();
		openInviteSheet().findViewById(R.id.view_night_mode).performClick();
		assertEquals(!before, ThemeUtils.isNightMode());
		ThemeUtils.setNightMode(before);
		assertEquals(!before, com.solrovia.commonlib.utils.PreferenceUtils.getInt(RuntimeEnvironment.getApplication(),
				com.solrovia.commonlib.utils.PreferenceUtils.KEY_CURRENT_MODE, ThemeUtils.MODE_DAY) == ThemeUtils.MODE_NIGHT);
	}
}
