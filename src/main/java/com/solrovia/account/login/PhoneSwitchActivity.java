/*
 * Shows the phone number passed in the "phone" extra, formatted by NumberParser.formatPhone, with
 * a button to bind a different number. Clicking the button logs an analytics event and opens
 * PhoneBoundActivity with no extras. That screen therefore runs with its defaults: source 0, no
 * Weixin binding and TYPE_BIND_PHONE. This screen stays open underneath it.
 */
package com.solrovia.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.toolbox.utils.NumberParser;

public class PhoneSwitchActivity extends BaseActivity implements View.OnClickListener {
	private TextView curPhoneText;
	private Button switchButton;

	private String currentPhone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_switch_layout);
		initViews();
		ActivityHelper.applyTheme(this, true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.switch_phone) {
			Analytics.onEvent(this, "100311");
			StatAnalytics.onEvent(this, 100311, "100311", 0, 100311,
					"100311", 0, AppConstants.STAT_CHANNEL, null);
			gotoPhoneBound();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		// Any exception while reading the extra is swallowed, and a missing extra gives null, so
		// currentPhone may be null when it is formatted below.
		try {
			Intent mIntent = getIntent();
			currentPhone = mIntent.getStringExtra("phone");
		} catch (Exception e) {
		}

		TitleBarHelper.setTitle(this, getString(R.string.phone_bound_title));
		curPhoneText = (TextView) findViewById(R.id.cur_phone);
		switchButton = (Button) findViewById(R.id.switch_phone);
		switchButton.setOnClickListener(this);

		curPhoneText.setText(getString(R.string.phone_bound_current, NumberParser.formatPhone(currentPhone)));

	}

	private void gotoPhoneBound() {
		// No extras are added, so the bound event fired later carries only PhoneBoundActivity's
		// default values.
		Intent intent = new Intent(this, PhoneBoundActivity.class);
		startActivity(intent);
	}
}
