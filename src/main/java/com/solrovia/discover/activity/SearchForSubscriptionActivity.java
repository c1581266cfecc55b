package com.solrovia.discover.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.SubscriptionListAdapter;
import com.solrovia.discover.model.PublicAccount;

import java.util.List;

/**
 * All public accounts a search found ("more" under the accounts of the search results): the
 * accounts given as "SUBSCRIPTIONlIST" for the word "WORD" and feed "type", each with its follow
 * button.
 */
public class SearchForSubscriptionActivity extends BaseActivity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_for_subscription_main_layout);
		String word = getIntent().getStringExtra("WORD");
		((TextView) findViewById(R.id.title_text)).setText(word);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		List<PublicAccount> accounts = (List<PublicAccount>) getIntent().getSerializableExtra("SUBSCRIPTIONlIST");
		ListView listView = (ListView) findViewById(R.id.pulllistview);
		listView.setAdapter(new SubscriptionListAdapter(this, listView, word, accounts,
				getIntent().getIntExtra("type", 1)));
	}
}
