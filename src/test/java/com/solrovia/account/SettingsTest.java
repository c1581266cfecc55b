package com.solrovia.account;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.activity.AppSettingActivity;
import com.solrovia.account.activity.DownloadActivity;
import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.commonlib.WordSizeSettingActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A14 settings rows and switches, A15 the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		AccountTestSupport.freshState();
	}

	@Test
	public void moreMenuRowsReachTheirScreensAndSwitches() {
		MenumoreActivity more = Robolectric.setupActivity(MenumoreActivity.class);
		ListView list = (ListView) more.findViewById(R.id.menu_more_listview);
		ShadowActivity shadow = shadowOf(more);
		assertEquals(AppSettingActivity.class.getName(), clickRow(list, 0, shadow).getComponent().getClassName());
		assertEquals(WordSizeSettingActivity.class.getName(), clickRow(list, 1, shadow).getComponent().getClassName());
		boolean speech = PreferenceUtils.getBoolean(more, "SETTING_BAIDUTTS", false);
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals(!speech, PreferenceUtils.getBoolean(more, "SETTING_BAIDUTTS", false));
	}

	@Test
	public void appSettingSwitchesFlipTheirPreference() {
		AppSettingActivity settings = Robolectric.setupActivity(AppSettingActivity.class);
		assertTrue(PreferenceUtils.getBoolean(settings, "SETTING_NEW", true));
		AccountTestSupport.click(settings, R.id.setting_new);
		assertFalse(PreferenceUtils.getBoolean(settings, "SETTING_NEW", true));
		AccountTestSupport.click(settings, R.id.setting_new);
		assertTrue(PreferenceUtils.getBoolean(settings, "SETTING_NEW", true));
	}

	@Test
	public void downloadsScreenOpensWithEmptyList() {
		DownloadActivity downloads = Robolectric.setupActivity(DownloadActivity.class);
		ListView list = (ListView) downloads.findViewById(R.id.scroll_tab_1);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_manage),
				((TextView) downloads.findViewById(com.solrovia.commonlib.R.id.title_text)).getText().toString());
		assertTrue(list.getAdapter() != null);
	}

	private static Intent clickRow(ListView list, int position, ShadowActivity shadow) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadow.getNextStartedActivity();
	}
}
