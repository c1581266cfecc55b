package com.solrovia.account;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInforActivity;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** A5 profile: the page shows the account, a new nickname reaches the server. */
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

	private static String text(UserInforActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
