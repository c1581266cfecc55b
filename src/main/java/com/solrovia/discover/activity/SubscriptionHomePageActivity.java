package com.solrovia.discover.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.discover.R;
import com.solrovia.discover.adapter.SubscriptionAdapter2;
import com.solrovia.discover.model.PublicAccount;

/**
 * Home page of one subscription account ("subscriptionBean"): its header, push switch and
 * articles, paged by SubscriptionAdapter2.
 */
public class SubscriptionHomePageActivity extends Activity {

	private SubscriptionAdapter2 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription_homepage);
		PublicAccount account = (PublicAccount) getIntent().getSerializableExtra("subscriptionBean");
		TextView title = (TextView) findViewById(R.id.title);
		if (account != null && account.name != null) {
			title.setText(account.name);
		}
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.list_view);
		View header = View.inflate(this, R.layout.subscription_homepage_headerview, null);
		View pushBar = View.inflate(this, R.layout.subscription_homepage_pushtip, null);
		listView.addHeaderView(header);
		listView.addHeaderView(pushBar);
		adapter = new SubscriptionAdapter2(this, listView, account == null ? 0 : account.accountId,
				header, pushBar, (TextView) findViewById(R.id.hint));
		listView.setAdapter(adapter);
		adapter.loadData();
	}
}
