package com.solrovia.commonlib.ui;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar on KitKat and later: the bar is made translucent and a view of the bar's
 * height is laid under it in the window's decor view. Where the window shows no status bar, the
 * view has no height.
 */
public class StatusBarTint {
	private Activity activity;
	private View tintView;

	public StatusBarTint(Activity activity) {
		this.activity = activity;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			tintView = new View(activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					getStatusBarHeight());
			params.gravity = Gravity.TOP;
			tintView.setLayoutParams(params);
			tintView.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
				// As high as the status bar the window reports, so it never lies over the content.
				tintView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
					@Override
					public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
						view.getLayoutParams().height = insets.getSystemWindowInsetTop();
						return insets;
					}
				});
			}
			((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
		}
	}

	public void setTintEnabled(boolean enabled) {
		if (tintView != null) {
			tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setTintResource(int colorId) {
		if (tintView != null) {
			tintView.setBackgroundResource(colorId);
		}
	}

	public int getStatusBarHeight() {
		return getDimension("status_bar_height");
	}

	/** Height of the navigation bar when the window draws under it, else 0. */
	public int getNavigationBarHeight() {
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
				|| (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) == 0) {
			return 0;
		}
		return getDimension("navigation_bar_height");
	}

	private int getDimension(String name) {
		int id = activity.getResources().getIdentifier(name, "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}
}
