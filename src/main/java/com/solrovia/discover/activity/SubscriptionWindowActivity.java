package com.solrovia.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.SubscriptionSelectAdapter;
import com.solrovia.discover.model.PublicAccount;

import java.util.List;
import java.util.Map;

/**
 * First-run prompt of the subscription feed: the recommended accounts, all ticked; "subscribe"
 * hands the ticked ids (comma-separated) on through FINISH_SELECT_SUBSCRIPTION.
 */
public class SubscriptionWindowActivity extends Activity {

	private SubscriptionSelectAdapter adapter;
	private List<PublicAccount> accounts;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscription_window_layout);
		accounts = (List<PublicAccount>) getIntent().getSerializableExtra("subscriptionList");
		adapter = new SubscriptionSelectAdapter(this, accounts);
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<Integer, Boolean> checked = adapter.getCheckedMap();
				checked.put(position, !Boolean.TRUE.equals(checked.get(position)));
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.title_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.subscribe_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder ids = new StringBuilder();
				for (int i = 0; i < accounts.size(); i++) {
					if (Boolean.TRUE.equals(adapter.getCheckedMap().get(i))) {
						ids.append(ids.length() > 0 ? "," : "").append(accounts.get(i).accountId);
					}
				}
				if (ids.length() > 0) {
					Intent intent = new Intent();
					intent.putExtra("wechatIds", ids.toString());
					EventBus.fireEvent(EventType.FINISH_SELECT_SUBSCRIPTION, intent);
				}
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.removeEvent();
	}
}
