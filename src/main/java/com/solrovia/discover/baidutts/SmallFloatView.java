/*
 * Shows a small bubble that can be dragged around its own window. A touch that moves less than 20
 * pixels counts as a tap: it calls the listener and turns on TtsReadingManager.readMode. A horn
 * animation follows BAIDUTTS_PLAY_STATE events through the stored playState, and NIGHT_MODE
 * rebuilds the views and then restores the animation from that state. While AdDialog.sShowing is
 * true, touches only set a static horn image and are still consumed. setWndowManager must be
 * called before any touch.
 */
package com.solrovia.discover.baidutts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrovia.account.ad.AdDialog;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;

public class SmallFloatView extends LinearLayout implements EventListener {
	private float offsetX, offsetY, moveX, moveY;
	private float downX, downY, upX, upY;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private LinearLayout backgroundView;
	private ImageView hornView;
	private AnimationDrawable hornAnimation;
	private SmallFloatTapListener listener;
	private boolean running = false;
	/**
	 * Starts at idle and keeps the last reported state, so a rebuilt horn can resume the right
	 * animation.
	 */
	private int playState = BaiduTtsPlayer.STATE_IDLE;
	private boolean visible = true;

	public SmallFloatView(Context context) {
		super(context);
		initView();
	}

	/**
	 * If inflation fails, the exception is printed and the view is left without children.
	 */
	private void initView() {
		try {
			View view = View.inflate(getContext(),
					R.layout.small_floatview_layout, null);
			backgroundView = (LinearLayout) view
					.findViewById(R.id.smallfloatview_bg);
			hornView = (ImageView) view.findViewById(R.id.horn);
			addEvent();
			addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void addEvent() {
		EventBus.register(EventType.BAIDUTTS_PLAY_STATE, this);
		EventBus.register(EventType.NIGHT_MODE, this);
	}

	public void removeEvent() {
		EventBus.unregister(EventType.BAIDUTTS_PLAY_STATE, this);
		EventBus.unregister(EventType.NIGHT_MODE, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the ad dialog shows, touches neither drag nor tap, but returning true still
		// consumes them.
		if (AdDialog.sShowing) {
			hornView.setBackgroundResource(R.drawable.baidutts_normal);
		} else {

			hornView.setBackgroundResource(R.drawable.floatview_play_animation);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				// For example, with the window at y = 400 and a down at rawY = 420, offsetY = 20,
				// and a move to rawY = 600 places the window at y = 580.
				offsetX = event.getRawX() - layoutParams.x;
				offsetY = event.getRawY() - layoutParams.y;
				backgroundView
						.setBackgroundResource(R.drawable.floatview_shape_pressed);
				break;
			case MotionEvent.ACTION_MOVE:
				moveX = event.getRawX();
				moveY = event.getRawY();
				updateWindowPosition();
				break;
			case MotionEvent.ACTION_UP:
				backgroundView.setBackgroundResource(R.drawable.floatview_shape);
				upX = event.getRawX();
				upY = event.getRawY();
				// 移动距离很小时视为点击
				if (Math.abs(downX - upX) < 20 && Math.abs(downY - upY) < 20
						&& listener != null) {
					listener.onTap(upX, upY);
					// This is set only when a listener exists, right after it is notified.
					TtsReadingManager.readMode = true;
				}
				break;
			}

		}
		return true;
	}

	private void updateWindowPosition() {
		layoutParams.x = (int) (moveX - offsetX);
		layoutParams.y = (int) (moveY - offsetY);
		windowManager.updateViewLayout(SmallFloatView.this, layoutParams);
	}

	public void setWndowManager(WindowManager windowManager,
			WindowManager.LayoutParams layoutParams) {
		this.windowManager = windowManager;
		this.layoutParams = layoutParams;
	}

	public void setListener(SmallFloatTapListener listener) {
		this.listener = listener;
	}

	public interface SmallFloatTapListener {
		public void onTap(float x, float y);
	}

	public void resetRunning() {
		running = false;
	}

	private void startAnimation() {
		hornView.setBackgroundResource(R.drawable.floatview_play_animation);
		// The cast assumes the resource is an AnimationDrawable; the animation starts from a
		// posted Runnable after the current message finishes.
		hornAnimation = (AnimationDrawable) hornView.getBackground();
		if (hornAnimation != null) {
			hornView.post(new Runnable() {

				@Override
				public void run() {
					if (hornAnimation != null) {
						hornAnimation.start();
					}
				}
			});
		}
	}

	/**
	 * Stops the animation, rewinds it to frame 0, and then sets the animation drawable again as
	 * the background, leaving the horn on its first frame.
	 */
	private void stopAnimation() {
		if (hornView != null) {
			if (hornView.getBackground() instanceof AnimationDrawable) {
				hornAnimation = (AnimationDrawable) hornView.getBackground();
				if (hornAnimation != null) {
					hornAnimation.stop();
					hornAnimation.selectDrawable(0);
				}
			}
			hornView.setBackgroundResource(R.drawable.floatview_play_animation);
		}
	}

	@Override
	public void onEvent(EventType eventType, Intent data) {
		if (eventType == EventType.BAIDUTTS_PLAY_STATE) {
			if (data != null) {
				// A missing state is read as STATE_IDLE, which stops the animation.
				playState = data.getIntExtra("state", BaiduTtsPlayer.STATE_IDLE);
				updateAnimation();
			}
		} else if (eventType == EventType.NIGHT_MODE) {
			// The views are re-inflated, and updateAnimation then reapplies the stored playState
			// to the new horn.
			removeAllViews();
			initView();
			updateAnimation();
		}
	}

	/**
	 * Forces the idle look without waiting for an event.
	 */
	public void reset() {
		playState = BaiduTtsPlayer.STATE_IDLE;
		stopAnimation();
	}

	public void updateAnimation() {
		// Idle, paused and error stop the animation and playing starts it. Other values leave it as
		// it is.
		switch (playState) {
		case BaiduTtsPlayer.STATE_IDLE:
		case BaiduTtsPlayer.STATE_PAUSED:
		case BaiduTtsPlayer.STATE_ERROR:
			stopAnimation();
			break;
		case BaiduTtsPlayer.STATE_PLAYING:
			// Stopping first makes a repeated STATE_PLAYING restart from the first frame.
			stopAnimation();
			startAnimation();
			break;
		default:
			break;
		}
	}

	public void setVisible(boolean visible) {
		if (visible) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}
}
