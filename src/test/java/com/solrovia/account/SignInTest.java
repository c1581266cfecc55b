package com.solrovia.account;

import android.view.View;

import com.solrovia.account.activity.TimesSquareActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.RewardRequestor;
import com.solrovia.account.business.SignRequestor;
import com.solrovia.commonlib.ui.timessquare.CalendarPickerView;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubs.server.AccountHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Daily sign-in: opening the calendar signs today in; points come once a day. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AccountTestSupport.SignedIn {
	@Test
	public void calendarSignsTodayAndShowsTheMonth() throws Exception {
		final TimesSquareActivity activity = Robolectric.setupActivity(TimesSquareActivity.class);
		AppTestSupport.await(() -> activity.findViewById(R.id.tv_today_point).getVisibility() == View.VISIBLE);
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		assertTrue((signedDays(0) & 1 << (today - 1)) != 0);
		assertEquals(1, ((CalendarPickerView) activity.findViewById(R.id.calendar_view)).getCount());
	}

	@Test
	public void pointsOnlyForTheFirstSignInOfADay() throws Exception {
		assertEquals(AccountHandler.SIGN_POINTS, reward());
		assertEquals(0, reward());
		AccountHandler.clockOffsetMillis = 24 * 3600 * 1000L;
		assertEquals(AccountHandler.SIGN_POINTS, reward());
	}

	private int reward() throws Exception {
		AccountTestSupport.Outcome outcome = new AccountTestSupport.Outcome();
		AccountBusiness.getInstance().requestReward(app, 2, outcome);
		assertEquals(0, outcome.await().code);
		return ((RewardRequestor) outcome.requestor).getRewardCount();
	}

	private int signedDays(int monthOffset) throws Exception {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, monthOffset);
		AccountTestSupport.Outcome outcome = new AccountTestSupport.Outcome();
		AccountBusiness.getInstance().requestSign(app, Integer.parseInt(new SimpleDateFormat("yyyyMM").format(c.getTime())), outcome);
		outcome.await();
		return ((SignRequestor) outcome.requestor).getDays();
	}
}
