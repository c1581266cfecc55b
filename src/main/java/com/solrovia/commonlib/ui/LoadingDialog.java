package com.solrovia.commonlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.solrovia.commonlib.R;

/**
 * Modal wait indicator (layout layout_loading) shown while a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.libui_BDTheme_Dialog_Noframe);
		setContentView(R.layout.layout_loading);
		setCanceledOnTouchOutside(false);
	}

	/** Shows the dialog unless it is already shown or its activity is closing. */
	public void showLoading() {
		Context context = getContext();
		if (isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		show();
	}

	public void dismissLoading() {
		if (isShowing()) {
			dismiss();
		}
	}
}
