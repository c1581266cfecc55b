package com.solrovia.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.login.PhoneBoundActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AccountHandler;

/**
 * Shared steps of the account tests: a fresh stand-in server state and no session, waiting for a
 * request to come back, and logging in through AccountBusiness as the screens do.
 */
final class AccountTestSupport {

	private AccountTestSupport() {
	}

	/** Fresh server data and no session. */
	static void freshState() {
		AccountHandler.reset();
		CurrentAccount.clearAccount();
		EventBus.clear(); // listeners of the screens of earlier tests, as the app's logout does
	}

	/** The base of the tests of the pages of a signed-in reader: fresh state, reader01 logged in. */
	public abstract static class SignedIn {
		protected Application app;

		@Before
		public void signIn() throws Exception {
			freshState();
			app = RuntimeEnvironment.getApplication();
			login(app, "reader01", "secret_01");
		}
	}

	/** The outcome of one request: the error code, or 0 on success. */
	static final class Outcome implements Requestor.RequestCallback {
		volatile boolean done;
		volatile int code;
		volatile String message;
		Requestor requestor;

		@Override
		public void onSuccess(Requestor requestor, String message) {
			this.requestor = requestor;
			this.message = message;
			done = true;
		}

		@Override
		public void onFailure(Requestor requestor, int errorCode, String message) {
			this.requestor = requestor;
			this.code = errorCode;
			this.message = message;
			done = true;
		}

		Outcome await() throws Exception {
			AppTestSupport.await(() -> done);
			return this;
		}
	}

	static Outcome login(Context context, String account, String password) throws Exception {
		Outcome outcome = new Outcome();
		AccountBusiness.getInstance().loginByPassword(context, account, password, outcome);
		return outcome.await();
	}

	/** The device login the app does at start (a session for a device of its own). */
	static Outcome deviceLogin(Context context) throws Exception {
		Outcome outcome = new Outcome();
		AccountBusiness.getInstance().login(context, 0, outcome);
		return outcome.await();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/** Binds the number on the phone binding screen with the code the server sent, until it closes. */
	static void bindPhone(final PhoneBoundActivity bound, final String phone) throws Exception {
		type(bound, R.id.new_phone, phone);
		click(bound, R.id.send_code);
		AppTestSupport.await(() -> AccountHandler.lastCode(phone) != null);
		type(bound, R.id.pin_number, AccountHandler.lastCode(phone));
		click(bound, R.id.common_ok);
		AppTestSupport.await(() -> bound.isFinishing());
	}
}
