package com.solrovia.commonlib.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrovia.commonlib.ui.StatusBarTint;

/**
 * Base of the app's screens: keeps the screen in {@link ActivityStack#activities} while it lives,
 * and closes it on a quick swipe to the right unless {@link #setIsScrollFinish(boolean)} turns
 * that off.
 */
public class BaseActivity extends FragmentActivity {
	private boolean isScrollFinish = true;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.activities.add(this);
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || !isScrollFinish) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = Math.abs(e2.getY() - e1.getY());
				// A mostly horizontal fling to the right over a third of the screen width.
				if (dx > getResources().getDisplayMetrics().widthPixels / 3 && dx > dy * 2 && velocityX > 0) {
					finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		immersive();
	}

	/** Runs once the screen's layout is set; screens set up an immersive status bar here. */
	public void immersive() {
	}

	@Override
	protected void onDestroy() {
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isScrollFinish && gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Turns closing the screen by a swipe to the right on or off. */
	public void setIsScrollFinish(boolean isScrollFinish) {
		this.isScrollFinish = isScrollFinish;
	}

	/** Empties the window's content view and returns it, so that a new layout can be added. */
	public ViewGroup resetRootView() {
		ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
		if (rootView != null) {
			rootView.removeAllViews();
		}
		return rootView;
	}

	/** Full-size layout params for a content view, kept clear of a navigation bar drawn over it. */
	public ViewGroup.LayoutParams getNavigationBarHeight(StatusBarTint statusBarTint) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (statusBarTint != null) {
			params.bottomMargin = statusBarTint.getNavigationBarHeight();
		}
		return params;
	}
}
