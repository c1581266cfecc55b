package com.solrovia.account;

import android.content.Intent;

import com.solrovia.account.business.WeixinAccountBinder;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat binding: the SDK's auth code becomes token, WeChat user and a binding on the account server. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindTest extends AccountTestSupport.SignedIn {
	@Test
	public void authCodeBindsWeChatUser() throws Exception {
		final boolean[] updated = new boolean[1];
		EventBus.register(EventType.ACCOUNT_USERINFO_UPDATE, new EventListener() {
			@Override
			public void onEvent(EventType type, Intent intent) {
				updated[0] = intent != null && intent.getBooleanExtra("isWxinName", false);
			}
		});
		WeixinAccountBinder.getInstance().setBindSource(2);
		// what the binder does on GET_WEIXIN_ACCOUNT_INFO from the WeChat callback activity
		WeixinAccountBinder.getInstance().bindWithCode("c42");
		AppTestSupport.await(() -> updated[0]);
		assertEquals("微信用户_c42", CurrentAccount.getAccount().wx);
		AccountTestSupport.login(app, "reader01", "secret_01");
		assertEquals("微信用户_c42", CurrentAccount.getAccount().wx);
		assertTrue(CurrentAccount.getAccount().boundWx == 1);
	}
}
