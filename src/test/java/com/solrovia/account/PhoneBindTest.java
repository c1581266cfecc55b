package com.solrovia.account;

import android.app.Application;
import android.app.Dialog;

import com.solrovia.account.login.PhoneBoundActivity;
import com.solrovia.account.login.PhoneSwitchActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AccountHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone binding and the number shown by the switch screen; a number another account holds is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AccountTestSupport.freshState();
		app = RuntimeEnvironment.getApplication();
		AccountTestSupport.deviceLogin(app);
	}

	@Test
	public void bindNewNumberWithSmsCode() throws Exception {
		final String phone = "13900000009";
		final PhoneBoundActivity bound = Robolectric.setupActivity(PhoneBoundActivity.class);
		AccountTestSupport.bindPhone(bound, phone);
		assertEquals(phone, CurrentAccount.getAccount().mobile);
		// the server keeps it: a new device login reads it back
		AccountTestSupport.deviceLogin(app);
		assertEquals(phone, CurrentAccount.getAccount().mobile);

		PhoneSwitchActivity switcher = Robolectric.buildActivity(PhoneSwitchActivity.class,
				new android.content.Intent(app, PhoneSwitchActivity.class).putExtra("phone", CurrentAccount.getAccount().mobile)).setup().get();
		String shown = ((android.widget.TextView) switcher.findViewById(R.id.cur_phone)).getText().toString();
		assertTrue(shown, shown.contains("0009"));
	}

	@Test
	public void numberOfAnotherAccountGetsNoCode() throws Exception {
		final PhoneBoundActivity bound = Robolectric.setupActivity(PhoneBoundActivity.class);
		AccountTestSupport.type(bound, R.id.new_phone, "13800000002");
		AccountTestSupport.click(bound, R.id.send_code);
		AppTestSupport.await(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.bind_phone_text) != null;
		});
		assertNull(AccountHandler.lastCode("13800000002"));
	}
}
