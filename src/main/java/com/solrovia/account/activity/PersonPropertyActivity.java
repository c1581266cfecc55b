/*
 * Shows the user's property list through PropertyListAdapter, which loads its own data and
 * switches a loading view. When PayActivity returns under PAY_REQUEST_CODE with PAY_SUCCESS_KEY
 * true, onActivityResult sets needRefresh. onRestart then reloads the list once.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solrovia.account.R;
import com.solrovia.account.adapter.PropertyListAdapter;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.utils.ActivityHelper;

public class PersonPropertyActivity extends BaseActivity {
	private ListView listView;
	private PropertyListAdapter adapter;
	/**
	 * Set from PayActivity's result and cleared once onRestart has reloaded the list.
	 */
	private boolean needRefresh = false;// 购买成功，必须要刷新认证信息
	private RelativeLayout toolLayout, loadingView, listBg;
	private LinearLayout container;
	private Context context;
	private NewPullDownListView pullDownListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_property);
		context = this;
		ActivityHelper.applyTheme(this, true);
		initViews();
		setupList();

	}

	/**
	 * Needs initViews to run first for listView and the layouts. The state layout is set and shown
	 * as loading before loadData starts.
	 */
	private void setupList() {
		adapter = new PropertyListAdapter(context, listView, toolLayout);
		// 设置加载正在加载时的显示view
		adapter.setStateLayout(loadingView);
		adapter.setFooterLayout(container);
		adapter.showState(loadingView, PropertyListAdapter.STATE_LOADING);
		listView.setAdapter(adapter);
		adapter.loadData();
		listView.requestFocus();
	}

	private void initViews() {
		toolLayout = (RelativeLayout) findViewById(R.id.property_tool);
		loadingView = (RelativeLayout) findViewById(R.id.loadingview);
		container = (LinearLayout) findViewById(R.id.container);
		listBg = (RelativeLayout) findViewById(R.id.list_bg);
		pullDownListView = (NewPullDownListView) findViewById(R.id.pulllistview);
		pullDownListView.setParentView(listBg);
		listView = (ListView) findViewById(R.id.list);
		listView.setDivider(null);
		// Pull-down is turned off, and the inner list view is linked so the wrapper works on the
		// same ListView the adapter fills.
		pullDownListView.setTurnOffPullDown(true);
		pullDownListView.innerListView = listView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PayActivity.PAY_REQUEST_CODE:
			// A null intent leaves needRefresh unchanged, while a missing or false extra sets it
			// to false.
			if (data != null)
				needRefresh = data.getBooleanExtra(
						PayActivity.PAY_SUCCESS_KEY, false);
			break;
		}

	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The flag is reset before reloading, so each successful payment refreshes the list only
		// once.
		if (needRefresh && adapter != null) {
			needRefresh = false;
			adapter.showState(loadingView, PropertyListAdapter.STATE_LOADING);
			adapter.reload();
			adapter.loadData();
			adapter.notifyDataSetChanged();
		}
	}

}
