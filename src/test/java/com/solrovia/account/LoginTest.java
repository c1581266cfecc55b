package com.solrovia.account;

import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AccountHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login: the login screen against the stand-in server's users. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		AccountTestSupport.freshState();
	}

	@Test
	public void loginScreenOpensSessionAndCloses() throws Exception {
		final UserLoginActivity activity = Robolectric.setupActivity(UserLoginActivity.class);
		AccountTestSupport.type(activity, R.id.input_user, "reader01");
		AccountTestSupport.type(activity, R.id.input_pwd, "secret_01");
		AccountTestSupport.click(activity, R.id.user_login);
		AppTestSupport.await(() -> activity.isFinishing());
		assertEquals("reader01", CurrentAccount.getAccount().account);
		assertEquals("晨读者", CurrentAccount.getAccount().nick);
	}

	@Test
	public void wrongPasswordIsRefusedAndScreenStays() throws Exception {
		final UserLoginActivity activity = Robolectric.setupActivity(UserLoginActivity.class);
		AccountTestSupport.type(activity, R.id.input_user, "reader01");
		AccountTestSupport.type(activity, R.id.input_pwd, "secret_02");
		AccountTestSupport.click(activity, R.id.user_login);
		AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(CurrentAccount.getAccount());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void loginByBoundPhoneAndEmptyFieldsStayLocal() throws Exception {
		assertEquals(0, AccountTestSupport.login(RuntimeEnvironment.getApplication(), "13800000001", "secret_01").code);
		assertEquals("reader01", CurrentAccount.getAccount().account);
		// a user without a password cannot log in with one
		assertEquals(AccountHandler.ERR_LOGIN, AccountTestSupport.login(RuntimeEnvironment.getApplication(), "reader02", "").code);

		UserLoginActivity activity = Robolectric.setupActivity(UserLoginActivity.class);
		AccountTestSupport.type(activity, R.id.input_user, "");
		AccountTestSupport.click(activity, R.id.user_login);
		assertEquals(activity.getString(R.string.user_name_is_null), ShadowToast.getTextOfLatestToast());
		assertTrue(CurrentAccount.hasAccount());
	}
}
