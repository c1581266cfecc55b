package com.solrovia.commonlib.ui.justifytext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.solrovia.commonlib.ImplicitStatic;

/**
 * Link in an article body that opens in the app's own web page screen instead of a browser.
 */
public class MoboURLSpan extends URLSpan {

	public MoboURLSpan(String url) {
		super(url);
	}

	@Override
	public void onClick(View widget) {
		Context context = widget.getContext();
		Intent intent = ImplicitStatic.getSimpleWebViewActivityIntent();
		intent.putExtra("URL", getURL());
		intent.setPackage(context.getPackageName());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
