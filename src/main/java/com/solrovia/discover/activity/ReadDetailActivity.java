package com.solrovia.discover.activity;

import android.os.Bundle;

import com.solrovia.discover.web.activity.CommonWebViewActivity;

/**
 * Reading page of a book chapter: the page given as the "readurl" extra, shown in the app's web
 * screen.
 */
public class ReadDetailActivity extends CommonWebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra(URL_EXTRA, getIntent().getStringExtra("readurl"));
		super.onCreate(savedInstanceState);
	}
}
