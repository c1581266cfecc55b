package com.solrovia.toolbox.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solrovia.toolbox.R;

/**
 * The overlay shown after an uninstall when leftovers were found (layout
 * apptrash_custom_dialog: message, messagedetail, ok, cancel).
 */
public class AppUninstallTrashFindView extends FrameLayout {
	private WindowManager.LayoutParams windowParams;

	public AppUninstallTrashFindView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.apptrash_custom_dialog, this, true);
	}

	public void setWindowParams(WindowManager.LayoutParams params) {
		windowParams = params;
	}
}
