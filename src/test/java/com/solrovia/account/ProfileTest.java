package com.solrovia.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInforActivity;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile: the page shows the account, a new nickname reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestSupport.SignedIn {
	@Test
	public void showsAccountAndChangesNickname() throws Exception {
		final UserInforActivity activity = Robolectric.setupActivity(UserInforActivity.class);
		assertEquals("晨读者", text(activity, R.id.nicknameID));
		AccountTestSupport.click(activity, R.id.nickname_layout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_name)).setText("新昵称");
		dialog.findViewById(com.solrovia.commonlib.R.id.libui_ok).performClick();
		AppTestSupport.await(() -> "新昵称".equals(text(activity, R.id.nicknameID)));
		AccountTestSupport.login(app, "reader01", "secret_01");
		assertEquals("新昵称", CurrentAccount.getAccount().nick);
	}

	@Test
	public void emptyNicknameKeepsTheDialogOpen() {
		UserInforActivity activity = Robolectric.setupActivity(UserInforActivity.class);
		AccountTestSupport.click(activity, R.id.nickname_layout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_name)).setText("");
		dialog.findViewById(com.solrovia.commonlib.R.id.libui_ok).performClick();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void switchingAccountReloadsTheProfile() throws Exception {
		MainActivity main = AppTestSupport.startMain(new Intent());
		((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(3).performClick();
		AppTestSupport.settle(300);
		main.findViewById(R.id.header_img).performClick();
		UserInforActivity profile = Robolectric.buildActivity(UserInforActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		AccountTestSupport.click(profile, R.id.switch_user);
		final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		AccountTestSupport.type(login, R.id.input_user, "reader01");
		AccountTestSupport.type(login, R.id.input_pwd, "secret_01");
		AccountTestSupport.click(login, R.id.user_login);
		AppTestSupport.await(() -> login.isFinishing());
		AccountTestSupport.click(profile, R.id.user_grade_layout);
		assertEquals(SimpleWebViewActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(UserInforActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
