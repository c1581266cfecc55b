/*
 * Hosts a list of downloads whose items, loading overlay and line text are all driven by a
 * DownloadListAdapter, which initViews creates and onDestroy releases.
 */
package com.solrovia.account.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.adapter.DownloadListAdapter;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.TitleBarHelper;

public class DownloadActivity extends BaseActivity {
	private ListView listView;
	private DownloadListAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_activity);
		TitleBarHelper.setTitle(this, getString(R.string.download_manage));
		initViews();
	}
	
	public void initViews(){
		listView = (ListView) findViewById(R.id.scroll_tab_1);
		FrameLayout loadingLayer = (FrameLayout)findViewById(R.id.loading_layer);
		TextView lineTextView=(TextView)findViewById(R.id.line);
		// The adapter is built and told to load only when none exists, so a repeated initViews
		// call reuses it instead of reloading.
		if (adapter == null) {
			adapter = new DownloadListAdapter(this, listView, loadingLayer,lineTextView);
			adapter.loadItems();
		}
		listView.setAdapter(adapter);
	}
	@Override
	public void onDestroy(){
		// Releasing the adapter before super.onDestroy and nulling the field lets a later
		// initViews build a fresh one.
		if(adapter!=null){
			adapter.release();
			adapter=null;
		}
		 super.onDestroy();
	}
	
}
