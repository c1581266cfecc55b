package com.solrovia.commonlib.base;

import android.os.Bundle;

/**
 * A {@link BaseActivity} that a swipe to the right does not close.
 */
public class NobackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsScrollFinish(false);
	}
}
