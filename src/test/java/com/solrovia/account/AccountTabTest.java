package com.solrovia.account;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.activity.AccountMessageActivity;
import com.solrovia.account.activity.FeedbackFragmentActivity;
import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.account.activity.PersonPropertyActivity;
import com.solrovia.account.activity.TimesSquareActivity;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.userinfo.UserInforActivity;
import com.solrovia.commonlib.ThemeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The My tab (AccountFragment, MainActivity's last page) and its menu; the feedback screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
	private FragmentActivity host;
	private View root;

	@Before
	public void setUp() {
		AccountTestSupport.freshState();
		host = Robolectric.setupActivity(FragmentActivity.class);
	}

	private void showTab() {
		AccountFragment tab = new AccountFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		root = tab.getView();
	}

	@Test
	public void loggedOutHeaderAsksForLogin() {
		showTab();
		assertEquals(host.getString(R.string.user_not_login), ((TextView) root.findViewById(R.id.user_name)).getText().toString());
		assertEquals(UserLoginActivity.class.getName(), clickAndNext(R.id.header_img));
		assertEquals(UserLoginActivity.class.getName(), clickAndNext(R.id.sign_in));
		assertEquals(MenumoreActivity.class.getName(), clickAndNext(R.id.settingsBtn));
	}

	@Test
	public void loggedInHeaderAndMenuRowsOpenTheirScreens() throws Exception {
		AccountTestSupport.login(RuntimeEnvironment.getApplication(), "reader01", "secret_01");
		showTab();
		assertEquals("晨读者", ((TextView) root.findViewById(R.id.user_name)).getText().toString());
		assertEquals(UserInforActivity.class.getName(), clickAndNext(R.id.header_img));
		assertEquals(TimesSquareActivity.class.getName(), clickAndNext(R.id.sign_in));
		assertEquals(PersonPropertyActivity.class.getName(), clickAndNext(R.id.mymoney_layout));
		assertEquals(AccountMessageActivity.class.getName(), clickRow(R.string.my_comments));
		String feedback = clickRow(R.string.my_feedback);
		assertEquals(FeedbackFragmentActivity.class.getName(), feedback);
		Robolectric.setupActivity(FeedbackFragmentActivity.class);
	}

	@Test
	public void nightModeToggleThenResume() {
		ThemeUtils.setNightMode(false);
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		host = controller.get();
		showTab();
		try {
			root.findViewById(R.id.settingsNight).performClick();
			// the tab resumes, and replays its sign state, before its view is rebuilt
			controller.pause().resume();
			assertEquals(host.getString(R.string.day_mode), ((TextView) root.findViewById(R.id.night_mode_text)).getText().toString());
		} finally {
			ThemeUtils.setNightMode(false);
		}
	}

	private String clickAndNext(int id) {
		root.findViewById(id).performClick();
		return next();
	}

	private String next() {
		ShadowActivity shadow = shadowOf(host);
		Intent intent = shadow.getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return intent.getComponent().getClassName();
	}

	/** Taps the menu row whose title is the given text. */
	private String clickRow(int titleId) {
		ListView list = (ListView) root.findViewById(R.id.account_listview);
		String title = host.getString(titleId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (title.equals(((TextView) row.findViewById(R.id.action_textview)).getText().toString())) {
				list.performItemClick(row, i, i);
				return next();
			}
		}
		throw new AssertionError("no row " + title);
	}
}
