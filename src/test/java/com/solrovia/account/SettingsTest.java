package com.solrovia.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solrovia.account.activity.AppSettingActivity;
import com.solrovia.account.activity.DownloadActivity;
import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.commonlib.WordSizeSettingActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings rows and switches, the downloads screen. */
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
	public void pictureModeRowSavesTheChosenMode() throws Exception {
		MainActivity main = myTab();
		main.findViewById(R.id.settingsBtn).performClick();
		MenumoreActivity more = Robolectric.buildActivity(MenumoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) more.findViewById(R.id.menu_more_listview);
		View row = list.getAdapter().getView(3, null, list);
		list.performItemClick(row, 3, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.picturemode_none).performClick();
		assertEquals(3, PreferenceUtils.getInt(more, "show_picture_mode", 2));
		assertEquals(more.getString(R.string.picturemode_none), ((TextView) row.findViewById(R.id.menu_new_up)).getText().toString());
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
	public void downloadsRowOfTheMyTabOpensTheDownloadsScreen() throws Exception {
		MainActivity main = myTab();
		ListView menu = (ListView) main.findViewById(R.id.account_listview);
		String title = main.getString(R.string.download_manage);
		int row = 0;
		while (!title.equals(((TextView) menu.getAdapter().getView(row, null, menu).findViewById(R.id.action_textview)).getText().toString()))
			row++;
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) downloads.findViewById(R.id.scroll_tab_1);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_manage),
				((TextView) downloads.findViewById(com.solrovia.commonlib.R.id.title_text)).getText().toString());
		assertTrue(list.getAdapter() != null);
	}

	/** Starts the app and opens its last tab, 我的. */
	private static MainActivity myTab() throws Exception {
		MainActivity main = AppTestSupport.startMain(new Intent());
		((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(3).performClick();
		AppTestSupport.settle(300);
		return main;
	}

	private static Intent clickRow(ListView list, int position, ShadowActivity shadow) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadow.getNextStartedActivity();
	}
}
