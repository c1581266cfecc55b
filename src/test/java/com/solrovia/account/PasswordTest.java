package com.solrovia.account;

import android.app.Application;
import android.content.Intent;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.login.FindPasswordActivity;
import com.solrovia.account.login.ResetPasswardActivity;
import com.solrovia.account.login.SetNewPasswardActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** Password recovery by verify code, and password change; the verify-code and password rules. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	private static final String PHONE = "13800000001";
	private Application app;

	@Before
	public void setUp() throws Exception {
		AccountTestSupport.freshState();
		app = RuntimeEnvironment.getApplication();
		AccountTestSupport.deviceLogin(app);
	}

	@Test
	public void recoverPasswordWithSmsCodeThenLoginWithNewOne() throws Exception {
		FindPasswordActivity find = Robolectric.setupActivity(FindPasswordActivity.class);
		AccountTestSupport.type(find, R.id.input_text, PHONE);
		AccountTestSupport.click(find, R.id.send_code);
		AppTestSupport.await(() -> AccountHandler.lastCode(PHONE) != null);
		String code = AccountHandler.lastCode(PHONE);
		AccountTestSupport.type(find, R.id.pin_number, code);
		AccountTestSupport.click(find, R.id.common_ok);
		final org.robolectric.shadows.ShadowActivity shadow = shadowOf(find);
		AppTestSupport.await(() -> shadow.peekNextStartedActivity() != null);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(SetNewPasswardActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PHONE, next.getStringExtra("bindaccount"));
		assertEquals(code, next.getStringExtra("captcha"));

		final SetNewPasswardActivity set = Robolectric.buildActivity(SetNewPasswardActivity.class, next).setup().get();
		AccountTestSupport.type(set, R.id.first_passward, "newpass_1");
		AccountTestSupport.type(set, R.id.second_passward, "newpass_1");
		AccountTestSupport.click(set, R.id.register);
		AppTestSupport.await(() -> set.isFinishing());
		assertEquals(AccountHandler.ERR_LOGIN, AccountTestSupport.login(app, "reader01", "secret_01").code);
		assertEquals(0, AccountTestSupport.login(app, "reader01", "newpass_1").code);
	}

	@Test
	public void verifyCodeMustMatchAndStayFresh() throws Exception {
		AccountTestSupport.Outcome sent = new AccountTestSupport.Outcome();
		AccountBusiness.getInstance().bindAccountSecondary(app, PHONE, sent);
		assertEquals(0, sent.await().code);
		String code = AccountHandler.lastCode(PHONE);

		AccountTestSupport.Outcome wrong = new AccountTestSupport.Outcome();
		AccountBusiness.getInstance().bindAccount(app, PHONE, code + "9", 1, null, wrong);
		assertEquals(AccountHandler.ERR_CODE_WRONG, wrong.await().code);

		AccountHandler.clockOffsetMillis = AccountHandler.CODE_LIFETIME_MS + 1000;
		AccountTestSupport.Outcome late = new AccountTestSupport.Outcome();
		AccountBusiness.getInstance().bindAccount(app, PHONE, code, 2, "newpass_1", late);
		assertEquals(AccountHandler.ERR_CODE_EXPIRED, late.await().code);
		assertEquals(0, AccountTestSupport.login(app, "reader01", "secret_01").code);
	}

	@Test
	public void changePasswordNeedsTheOldOneAndTheFormat() throws Exception {
		AccountTestSupport.login(app, "reader01", "secret_01");
		// opened from the profile page, which passes the account and whether it has a password
		Intent open = new Intent(app, ResetPasswardActivity.class).putExtra("account", "reader01")
				.putExtra("haspwd", CurrentAccount.getAccount().hasPws);
		final ResetPasswardActivity reset = Robolectric.buildActivity(ResetPasswardActivity.class, open).setup().get();
		AccountTestSupport.type(reset, R.id.old_passward, "secret_01");
		AccountTestSupport.type(reset, R.id.first_passward, "abc");
		AccountTestSupport.type(reset, R.id.second_passward, "abc");
		AccountTestSupport.click(reset, R.id.register);
		assertEquals(reset.getString(R.string.pwd_min_lengh), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		AccountTestSupport.type(reset, R.id.old_passward, "secret_09");
		AccountTestSupport.type(reset, R.id.first_passward, "better_2");
		AccountTestSupport.type(reset, R.id.second_passward, "better_2");
		AccountTestSupport.click(reset, R.id.register);
		AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(reset.isFinishing());

		AccountTestSupport.type(reset, R.id.old_passward, "secret_01");
		AccountTestSupport.type(reset, R.id.first_passward, "better_2");
		AccountTestSupport.type(reset, R.id.second_passward, "better_2");
		AccountTestSupport.click(reset, R.id.register);
		AppTestSupport.await(() -> reset.isFinishing());
		CurrentAccount.clearAccount();
		assertNull(CurrentAccount.getAccount());
		assertEquals(0, AccountTestSupport.login(app, "reader01", "better_2").code);
	}
}
