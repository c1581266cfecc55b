package com.solrovia.commonlib.ui.dialog;

import android.content.Context;

/**
 * The name the clean screens use for {@link com.solrovia.commonlib.ui.CenterDialog.Builder}.
 */
public class CenterDialog extends com.solrovia.commonlib.ui.CenterDialog.Builder {

	public CenterDialog(Context context) {
		super(context);
	}
}
