package com.solrovia.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralmetix.protocol.request.RequestSender;
import com.ralmetix.util.ContextUtils;
import com.solrovia.account.activity.PayActivity;
import com.solrovia.account.activity.PersonPropertyActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.BookPageRequest;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.AccountHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The money page and pay records; recharge on the pay stand-in stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends AccountTestSupport.SignedIn {
	@Test
	public void moneyPageShowsBalanceAndRecords() throws Exception {
		PersonPropertyActivity activity = Robolectric.setupActivity(PersonPropertyActivity.class);
		ListsTest.awaitCount((ListView) activity.findViewById(R.id.list), 2);
		assertEquals("50", PreferenceUtils.getString(app, "balance"));
		assertEquals("12", PreferenceUtils.getString(app, "voucher"));
	}

	/** A load that failed and is retried leaves the money page with one title bar. */
	@Test
	public void retriedMoneyPageKeepsOneTitleBar() throws Exception {
		final PersonPropertyActivity[] opened = new PersonPropertyActivity[1];
		AppTestSupport.whileRouteFails("pay", "/pay.ashx", "bookpage", () -> {
			opened[0] = Robolectric.setupActivity(PersonPropertyActivity.class);
			AppTestSupport.await(() -> opened[0].findViewById(R.id.retry_button) != null);
			return null;
		});
		PersonPropertyActivity activity = opened[0];
		AccountTestSupport.click(activity, R.id.retry_button);
		ListsTest.awaitCount((ListView) activity.findViewById(R.id.list), 2);
		ViewGroup tool = (ViewGroup) activity.findViewById(R.id.property_tool);
		int titleBars = 0;
		for (int i = 0; i < tool.getChildCount(); i++) {
			if (tool.getChildAt(i).getId() == R.id.titlebar)
				titleBars++;
		}
		assertEquals(1, titleBars);
	}

	/** After a payment the money page that said there are no records shows the new record. */
	@Test
	public void paymentBringsFirstRecordInPlaceOfNoRecords() throws Exception {
		AccountTestSupport.freshState();
		AccountTestSupport.deviceLogin(app); // a new account: no pay records yet
		ActivityController<PersonPropertyActivity> page = Robolectric.buildActivity(PersonPropertyActivity.class).setup();
		PersonPropertyActivity activity = page.get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		ListsTest.awaitCount(list, 1);
		AppTestSupport.settle(300);
		// A touch on the no-records row lays the list out again, so it keeps that row for reuse.
		AppTestSupport.tap(list.getChildAt(list.getHeaderViewsCount()));

		AppTestSupport.tap(activity.findViewById(R.id.person_recharge));
		Intent pay = shadowOf(activity).getNextStartedActivity();
		page.pause().stop();
		paidOrder(CurrentAccount.getAccount().account, "充值");
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra(PayActivity.PAY_SUCCESS_KEY, true));
		page.restart().resume(); // restart() starts it too
		ListsTest.awaitCount(list, 1);
		AppTestSupport.settle(300);
		assertEquals("充值", ((TextView) list.findViewById(R.id.record_title)).getText().toString());
	}

	/** The paid order the stand-in keeps among the account's pay records, as a real payment leaves it. */
	private static void paidOrder(String account, String title) throws Exception {
		Field state = AccountHandler.class.getDeclaredField("state");
		state.setAccessible(true);
		Object data = state.get(null);
		Field seed = data.getClass().getDeclaredField("seed");
		seed.setAccessible(true);
		JSONObject record = new JSONObject();
		record.put("account", account);
		record.put("paytitle", title);
		((JSONObject) seed.get(data)).getJSONArray("payRecords").add(record);
	}

	/** The pay SDK started as at app start, and the Alipay app on the phone. */
	private void alipayReady() {
		ContextUtils.init(app); // as the pay SDK's init at app start
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(app.getPackageManager()).installPackage(alipay);
	}

	@Test
	public void rechargeIsRefusedAndBalanceStays() throws Exception {
		alipayReady();

		PayActivity pay = Robolectric.setupActivity(PayActivity.class);
		AccountTestSupport.click(pay, R.id.pay_tv_fifty);
		AccountTestSupport.click(pay, R.id.pay_rly_alipay);
		AppTestSupport.await(() -> RequestSender.UNPAID_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
		AccountTestSupport.Outcome page = new AccountTestSupport.Outcome();
		AccountBusiness.getInstance().requestBookPage(app, "", 10, 1, page);
		assertEquals(0, page.await().code);
		assertEquals(50, ((BookPageRequest) page.requestor).getResult().getJSONObject("data").getInt("money"));
	}

	/** A closed pay screen takes no part in later orders: a recharge on a new one is refused as often as on the first. */
	@Test
	public void closedPayScreenNoLongerAnswersOrders() throws Exception {
		alipayReady();
		ActivityController<PayActivity> first = Robolectric.buildActivity(PayActivity.class).setup();
		int refusals = refusalsOfOneRecharge(first.get());
		first.pause().stop().destroy();
		assertEquals(refusals, refusalsOfOneRecharge(Robolectric.setupActivity(PayActivity.class)));
	}

	/** The refusal toasts that one recharge on the pay screen brings. */
	private static int refusalsOfOneRecharge(PayActivity pay) throws Exception {
		ShadowToast.reset();
		AccountTestSupport.click(pay, R.id.pay_rly_alipay);
		AppTestSupport.await(() -> RequestSender.UNPAID_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
		AppTestSupport.settle(300);
		return ShadowToast.shownToastCount();
	}
}
