package com.solrovia.umengshare.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.mobonews.AppTestSupport;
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

/** The share sheet in the style the article page opens (2: share targets, copy link, night mode). */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

	private Dialog openSheet() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ShareManager().share(activity, 1, "邀请好友", "http://example.com/invite?b=7", null, "7", 2, 0, null, null, 0, code -> { });
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void copyLinkPutsTheInviteUrlOnTheClipboard() {
		Dialog dialog = openSheet();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_share_weixin).getVisibility());
		AppTestSupport.tap(dialog.findViewById(R.id.view_copyurl));

		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://example.com/invite?b=7", clipboard.getText().toString());
		assertFalse(dialog.isShowing());
	}

	/** The night-mode item switches the mode and keeps it across restarts. */
	@Test
	public void nightModeItemSwitchesAndSavesTheMode() {
		boolean before = ThemeUtils.isNightMode();
		AppTestSupport.tap(openSheet().findViewById(R.id.view_night_mode));
		assertEquals(!before, ThemeUtils.isNightMode());
		ThemeUtils.setNightMode(before);
		assertEquals(!before, com.solrovia.commonlib.utils.PreferenceUtils.getInt(RuntimeEnvironment.getApplication(),
				com.solrovia.commonlib.utils.PreferenceUtils.KEY_CURRENT_MODE, ThemeUtils.MODE_DAY) == ThemeUtils.MODE_NIGHT);
	}
}
