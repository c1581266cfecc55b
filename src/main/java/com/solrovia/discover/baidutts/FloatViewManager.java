/*
 * Manages two overlay windows for the text-to-speech news reader, a small tappable float and a
 * larger player float, both added through the activity's WindowManager. Tapping the small float
 * hides it and opens the player; closing the player removes it and shows the small float again,
 * and playerShowing records which of the two is active. Opening the player also initialises the
 * shared TTS player's synthesizer if needed, broadcasts its state and refires the stored read-news
 * intent. Add and remove calls swallow any exception.
 */
package com.solrovia.discover.baidutts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.analytics.Analytics;

/**
 * @描述 播放浮窗管理
 */
public class FloatViewManager {
	private WindowManager windowManager;
	private SmallFloatView smallFloatView=null;
	private PlayerFloatView playerFloatView=null;
	/**
	 * True while the player float is the active one; setFloatsVisible reads it to decide which
	 * float to show or hide.
	 */
	private boolean playerShowing=false;
	private Context context;
	private int screenHeight=0;
	private float touchX=0, touchY=0;

	public FloatViewManager(Activity c){
		// The screen height is read once here and is not refreshed later.
		windowManager = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕的高度
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		this.context = c;
	}

	/**
	 * 显示播放小浮窗
	 */
	public void showSmallFloat(){
		// Both floats are application windows that never take focus and let touches outside them
		// pass through to the activity.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION, LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);

		//设置悬浮窗位置
		params.gravity = Gravity.LEFT;
		params.y=300;

		// The small float and its tap listener are built once and reused, so later calls only try
		// to add the same view again.
		if(smallFloatView==null){
			smallFloatView = new SmallFloatView(context);
			smallFloatView.setWndowManager(windowManager, params);
			smallFloatView.setListener(new SmallFloatView.SmallFloatTapListener() {
				@Override
				public void onTap(float x, float y) {
					Analytics.onEvent(context, "101607");
					StatAnalytics.onEvent(context, 101607, "101607", 0,
							101607, "101607", 0,
							AppConstants.source, null);
					// playerShowing is set only after showPlayerFloat, because showPlayerFloat
					// does nothing while the flag is already true.
					touchX=x;touchY=y;
					showPlayerFloat();
					playerShowing=true;
					smallFloatView.setVisible(false);
				}
			});
		}

		try {
			windowManager.addView(smallFloatView, params);
		} catch (Exception e) {}
	}

	/**
	 * 隐藏小浮窗
	 */
	public void hideSmallFloat(){
		try {
			smallFloatView.resetRunning();
			windowManager.removeViewImmediate(smallFloatView);
		} catch (Exception e) {}
	}

	/**
	 * 显示播放器浮窗
	 */
	public void showPlayerFloat(){
		// The guard turns repeated calls into no-ops while the player is marked as showing;
		// callers set the flag themselves after the call.
		if(!playerShowing){
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION, LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
			params.gravity = Gravity.CENTER;

			if(playerFloatView == null){
				playerFloatView = new PlayerFloatView(context);
				playerFloatView.setListener(new PlayerFloatView.PlayerCloseListener() {
					@Override
					public void onClose() {
						hidePlayerFloat();
						//show small float again
						if (smallFloatView != null)
							smallFloatView.setVisible(true);
					}
				});
			}

			try {
				playerFloatView.resetPending();

				playerFloatView.setWndowManager(windowManager, params);
				windowManager.addView(playerFloatView, params);
			} catch (Exception e) {}

			// initialize the synthesizer if it is not active
			initSynthesizerIfInactive();
			// The current state is broadcast before the stored intent is refired, so listeners
			// receive the state first.
			broadcastPlayState();
			resumeNewsItem();
		}
	}

	/**
	 * 隐藏播放器浮窗
	 */
	public void hidePlayerFloat(){
		// The flag is cleared before removal, so a later showPlayerFloat opens the player again
		// even if the removal throws.
		playerShowing=false;
		try {
			windowManager.removeViewImmediate(playerFloatView);
		} catch (Exception e) {}
	}

	/**
	 * Resets each view's own state (play button shown, small float reset) but takes neither out of
	 * the window.
	 */
	public void destroyFloatViews(){
		if (playerFloatView != null)
			playerFloatView.showPlayButton();
		if (smallFloatView != null)
			smallFloatView.reset();
	}

	/**
	 * Takes both floats off the event bus, for the owner's onDestroy.
	 */
	public void releaseFloatViews(){
		if (playerFloatView != null)
			playerFloatView.removeEvent();
		if (smallFloatView != null)
			smallFloatView.removeEvent();
	}

	/**
	 * 显示或隐藏所有浮窗
	 * @param visible
	 */
	public void setFloatsVisible(boolean visible){
		// Each call changes only one float: the player when playerShowing is true, otherwise the
		// small float; a float not yet created is skipped.
		if(visible){
			if(playerShowing){
				if(playerFloatView != null)
					playerFloatView.setVisible(true);
			}else{
				if(smallFloatView != null)
					smallFloatView.setVisible(true);
			}
		}else{
			if(playerShowing){
				if(playerFloatView != null)
					playerFloatView.setVisible(false);
			}else{
				if(smallFloatView != null)
					smallFloatView.setVisible(false);
			}
		}
	}

	/**
	 * 切换到小型浮窗
	 */
	public void switchToSmallFloat(){
		hidePlayerFloat();
		if (smallFloatView != null)
			smallFloatView.setVisible(true);
	}

	/**
	 * Sends the player's current state as the "state" int extra of an Intent on
	 * BAIDUTTS_PLAY_STATE.
	 */
	public void broadcastPlayState(){
		int state = TtsReadingManager.getInstance().getPlayer().getState();
		EventBus.fireEvent(EventType.BAIDUTTS_PLAY_STATE, buildStateIntent(state));
	}

	private Intent buildStateIntent(int state){
		Intent intent = new Intent();
		intent.putExtra("state", state);
		return intent;
	}

	// 开始阅读当前新闻
	private void resumeNewsItem(){
		int state = TtsReadingManager.getInstance().getPlayer().getState();
		Intent intent = TtsReadingManager.getInstance().getPlayer().getReadNewsIntent();

		// The stored intent is refired only when one exists and the player is not idle.
		if(intent!=null && state!=BaiduTtsPlayer.STATE_IDLE)
			EventBus.fireEvent(EventType.START_READ_NEWS_ITEM, intent);
	}

	private void initSynthesizerIfInactive() {
		BaiduTtsPlayer player = TtsReadingManager.getInstance().getPlayer();
		// With no player there is nothing to initialise, and a synthesizer that is already active
		// is left as is.
		if(player==null)
			return;
		boolean isActive=player.isActive();
		if(!isActive)
			player.initSynthesizer();
	}
}
