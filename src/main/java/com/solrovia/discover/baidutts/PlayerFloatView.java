/*
 * Shows a floating control panel for text-to-speech reading, lets the user drag it around its
 * window, and forwards its button presses to the TtsReadingManager singleton. Each button press is
 * also logged to two analytics libraries. The EventBus events registered in the constructor keep
 * the title, the play/pause icon and an image flipper up to date. The fields playing, title,
 * urlList and urlTypeList hold the last reported state, so the views can be rebuilt from them on
 * NIGHT_MODE. The caller must call setWndowManager before any touch arrives, because dragging
 * moves the window through those objects.
 */
package com.solrovia.discover.baidutts;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.FloatviewViewPager;
import com.solrovia.commonlib.ui.photoview.PageImageActivity;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.util.flipperview.BaiduTTSFlipperView;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.analytics.StatAnalytics;

import java.util.ArrayList;

/**
 * Floating player panel shown in its own window and dragged by touch. It follows the NIGHT_MODE,
 * START_READ_NEWS_ITEM, START_READ_TOPIC_ITEM and BAIDUTTS_PLAY_STATE events registered in addEvent.
 */
public class PlayerFloatView extends FrameLayout implements
		View.OnClickListener, EventListener {
	/**
	 * Holds the inflated panel layout; every view field below is re-bound from a fresh inflation
	 * whenever initViews runs again.
	 */
	private View rootView;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private ImageView playButton, nextButton, backButton, silentButton,
			lastButton, speedButton, slowButton;
	private Context context;
	private boolean active = false;
	private PlayerCloseListener listener;
	private Handler handler;
	private ImageView defaultBg;
	private TextView titleView;
	/**
	 * Mirrors the last play state reported through events or button actions; after a rebuild it is
	 * the only source for choosing the play or pause icon.
	 */
	private boolean playing = false;
	private LinearLayout photoContainer;
	/**
	 * Image lists from the last news item, kept so that a night-mode rebuild can recreate the
	 * flipper.
	 */
	private ArrayList<String> urlList;
	private ArrayList<String> urlTypeList;
	private String title;
	private boolean pendingReset = false;
	private int playState;

	/**
	 * offsetX/offsetY hold the distance from the window origin to the finger at ACTION_DOWN, and
	 * moveX/moveY hold the latest raw finger position.
	 */
	private float offsetX, offsetY, moveX, moveY;

	/**
	 * Only the flipper touch callback uses these, to tell a tap from a drag.
	 */
	private float downX, downY, upX, upY;

	private BaiduTTSFlipperView flipperView;

	public PlayerFloatView(Context context) {
		super(context);
		this.context = context;
		initViews();
		addEvent();
		// The no-argument Handler binds to the constructing thread's Looper. What = 0 sets the
		// play icon, and what = 3 stops reading and shows the error text; messages run later, in
		// the order they were sent.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (playButton != null) {
						playButton
								.setImageResource(R.drawable.floatview_btn_play);
					}
					break;
				case 3:
					TtsReadingManager.getInstance().stopReading();
					if (titleView != null) {
						titleView.setText(R.string.baidutts_error);
					}
					break;
				default:
					break;
				}

			}
		};
	}

	/**
	 * Inflates a new layout and re-finds every view and click listener. The constructor calls it
	 * once, and NIGHT_MODE calls it again after removeAllViews, so the old views are replaced
	 * rather than reused.
	 */
	private void initViews() {
		rootView = View.inflate(context, R.layout.player_floatview_layout, null);
		backButton = (ImageView) rootView.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		silentButton = (ImageView) rootView.findViewById(R.id.silent);
		silentButton.setOnClickListener(this);
		slowButton = (ImageView) rootView.findViewById(R.id.slow);
		slowButton.setOnClickListener(this);
		lastButton = (ImageView) rootView.findViewById(R.id.last);
		lastButton.setOnClickListener(this);
		playButton = (ImageView) rootView.findViewById(R.id.play);
		playButton.setOnClickListener(this);
		nextButton = (ImageView) rootView.findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		speedButton = (ImageView) rootView.findViewById(R.id.speed);
		speedButton.setOnClickListener(this);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		photoContainer = (LinearLayout) rootView.findViewById(R.id.photo_view);
		defaultBg = (ImageView) rootView.findViewById(R.id.default_bg);
		addView(rootView);
	}

	/**
	 * Each branch logs the same event id to both analytics libraries and then acts. Silent also
	 * resets the local UI to its idle look, while back only notifies the listener.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.play) {
			// 事件id：播放/暂停
			Analytics.onEvent(context, "101604");

			StatAnalytics.onEvent(context, 101604, "101604", 0, 101604,
					"101604", 0, AppConstants.STAT_CATEGORY, null);
			TtsReadingManager.getInstance().startReading();
		} else if (v.getId() == R.id.next) {
			// 事件id：后一篇
			Analytics.onEvent(context, "101602");

			StatAnalytics.onEvent(context, 101602, "101602", 0, 101602,
					"101602", 0, AppConstants.STAT_CATEGORY, null);
			TtsReadingManager.getInstance().skipNext();
		} else if (v.getId() == R.id.back) {
			// 事件id：点击向下关闭
			Analytics.onEvent(context, "101606");

			StatAnalytics.onEvent(context, 101606, "101606", 0, 101606,
					"101606", 0, AppConstants.STAT_CATEGORY, null);
			if (listener != null) {
				listener.onClose();
			}
		} else if (v.getId() == R.id.silent) {
			// 事件id：静音
			Analytics.onEvent(context, "101605");

			StatAnalytics.onEvent(context, 101605, "101605", 0, 101605,
					"101605", 0, AppConstants.STAT_CATEGORY, null);

			// The silent path resets the background, icon and title itself instead of waiting for
			// a play-state event.
			TtsReadingManager.getInstance().stopReading();
			defaultBg.setVisibility(View.VISIBLE);
			photoContainer.setVisibility(View.GONE);
			if (listener != null) {
				listener.onClose();
			}
			playing = false;
			playButton.setImageResource(R.drawable.floatview_btn_play);
			titleView.setText(context.getString(R.string.tts_tip_before_reading));
		} else if (v.getId() == R.id.last) {
			// 事件id：前一篇
			Analytics.onEvent(context, "101603");

			StatAnalytics.onEvent(context, 101603, "101603", 0, 101603,
					"101603", 0, AppConstants.STAT_CATEGORY, null);

			TtsReadingManager.getInstance().skipPrevious();
		} else if (v.getId() == R.id.slow) {
			// 事件id：语速 调慢
			Analytics.onEvent(context, "101601");

			StatAnalytics.onEvent(context, 101601, "101601", 0, 101601,
					"101601", 0, AppConstants.STAT_CATEGORY, null);
			TtsReadingManager.getInstance().decreaseSpeed();
		} else if (v.getId() == R.id.speed) {
			// 事件id：语速 调快
			Analytics.onEvent(context, "101600");

			StatAnalytics.onEvent(context, 101600, "101600", 0, 101600,
					"101600", 0, AppConstants.STAT_CATEGORY, null);
			TtsReadingManager.getInstance().increaseSpeed();
		}
	}

	/**
	 * Must be called before the first touch, because both touch paths and updateWindowPosition
	 * dereference these two fields.
	 */
	public void setWndowManager(WindowManager windowManager,
			WindowManager.LayoutParams layoutParams) {
		this.windowManager = windowManager;
		this.layoutParams = layoutParams;
	}

	public void setListener(PlayerCloseListener listener) {
		this.listener = listener;
	}

	private void addEvent() {
		EventBus.register(EventType.NIGHT_MODE, this);
		EventBus.register(EventType.START_READ_NEWS_ITEM, this);
		EventBus.register(EventType.START_READ_TOPIC_ITEM, this);
		EventBus.register(EventType.BAIDUTTS_PLAY_STATE, this);
	}

	/**
	 * Undoes each of the four registrations that addEvent made during construction.
	 */
	public void removeEvent() {
		EventBus.unregister(EventType.NIGHT_MODE, this);
		EventBus.unregister(EventType.START_READ_NEWS_ITEM, this);
		EventBus.unregister(EventType.START_READ_TOPIC_ITEM, this);
		EventBus.unregister(EventType.BAIDUTTS_PLAY_STATE, this);
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		if (type == EventType.NIGHT_MODE) {
			// After the rebuild, the icon, title and flipper are restored from the saved fields,
			// because the new views start from the layout defaults.
			removeAllViews();
			initViews();
			if (playing) {
				playButton.setImageResource(R.drawable.floatview_btn_pause);
			} else {
				playButton.setImageResource(R.drawable.floatview_btn_play);
			}
			if (titleView != null && !TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}

			// If no news item has been received, the lists are null and setupFlipper falls back to
			// the default background.
			setupFlipper(urlList,urlTypeList);
		} else if (type == EventType.START_READ_NEWS_ITEM) {
			// The title is stored even when it is empty, but only a non-empty title replaces the
			// text on screen.
			title = intent.getStringExtra("title");

			if (titleView != null && !TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}

			urlList = intent.getStringArrayListExtra("urlList");
			urlTypeList = intent.getStringArrayListExtra("urlTypeList");
			setupFlipper(urlList,urlTypeList);
		} else if (type == EventType.START_READ_TOPIC_ITEM) {
			// A topic item updates only the title, so the previous images and flipper stay as they
			// are.
			title = intent.getStringExtra("title");
			if (titleView != null && !TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}
		} else if (type == EventType.BAIDUTTS_PLAY_STATE) {
			if (intent != null) {
				// Gives -1 when the extra is missing, and the event is then ignored. STATE_PLAYING
				// shows pause. Any other value shows play, and STATE_ERROR also stops playback and
				// shows the error, queued after message 0.
				playState = intent.getIntExtra("state", -1);
				if (playState == BaiduTtsPlayer.STATE_PLAYING) {
					playing = true;
					playButton
							.setImageResource(R.drawable.floatview_btn_pause);
				} else if (playState != -1) {
					playing = false;
					// The icon change goes through the handler as message 0, so an error message 3
					// sent next is handled after it.
					handler.sendEmptyMessage(0);
					if (playState == BaiduTtsPlayer.STATE_ERROR) {
						handler.sendEmptyMessage(3);
					}
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			offsetX = event.getRawX() - layoutParams.x;
			offsetY = event.getRawY() - layoutParams.y;
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX();
			moveY = event.getRawY();
			updateWindowPosition();
			break;
		}
		return true;
	}

	private void updateWindowPosition() {
		// The int cast truncates the fraction of each coordinate.
		layoutParams.x = (int) (moveX - offsetX);
		layoutParams.y = (int) (moveY - offsetY);
		windowManager.updateViewLayout(this, layoutParams);
	}

	public void resetPending() {
		active = false;
	}

	public interface PlayerCloseListener {
		public void onClose();
	}

	/**
	 * Changes only the icon and the flag; playback in TtsReadingManager is not touched.
	 */
	public void showPlayButton() {
		playing = false;
		playButton.setImageResource(R.drawable.floatview_btn_play);
	}

	public void setVisible(boolean visible) {
		if (visible) {
			setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the layout space, unlike INVISIBLE.
			setVisibility(View.GONE);
		}
	}

	/**
	 * 根据图片地址列表重建图片 flipper。
	 * 
	 * @param urlList
	 * @param urlTypeList
	 */
	private void setupFlipper(final ArrayList<String> urlList,
			final ArrayList<String> urlTypeList) {

		// 首先从容器中移除图片flipper。
		photoContainer.removeAllViews();

		// 释放图片资源，Release FlipperView对象
		if (flipperView != null) {
			flipperView.destroy();
		}

		// 更新UI，图片不为空时，使默认背景不显示，显示图片容器。
		// 否则，默认背景显示，隐藏图片容器。
		if (urlList == null || urlList.isEmpty() || urlTypeList == null) {
			defaultBg.setVisibility(View.VISIBLE);
			photoContainer.setVisibility(View.GONE);
			return;
		} else {
			defaultBg.setVisibility(View.GONE);
			photoContainer.setVisibility(View.VISIBLE);
		}

		// 构造新的Flipper
		try {
			// The flipper gets its own copy, while the touch callback keeps the original lists for
			// the image viewer.
			ArrayList<String> list = new ArrayList<>();
			list.addAll(urlList);
			flipperView = new BaiduTTSFlipperView(this.context, list);

			View view = flipperView.createView();
			photoContainer.addView(view);


			// Touches on the pager drive the same drag as onTouchEvent and share offsetX/offsetY
			// with it. For example, a down at (200, 300) and an up at (215, 310) differ by 15 and
			// 10, both under 20, so the image viewer opens, whereas a 25-pixel shift does not open
			// it.
			flipperView.getFloatviewViewPager().setListener(new FloatviewViewPager.TouchCallback() {
				@Override
				public void onTouch(MotionEvent motionEvent) {
					switch (motionEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							offsetX = motionEvent.getRawX() - layoutParams.x;
							offsetY = motionEvent.getRawY() - layoutParams.y;

							downX = motionEvent.getRawX();
							downY = motionEvent.getRawY();
							break;

						case MotionEvent.ACTION_MOVE:
							moveX = motionEvent.getRawX();
							moveY = motionEvent.getRawY();
							updateWindowPosition();
							break;

						case MotionEvent.ACTION_UP:
							upX = motionEvent.getRawX();
							upY = motionEvent.getRawY();
							// 移动距离很小时视为点击，打开大图浏览
							if (Math.abs(upX - downX) < 20 && Math.abs(upY - downY) < 20) {
								// This reads the flipperView field when the finger lifts, so it
								// refers to the flipper that is current at that moment.
								openPageImage(flipperView.getDisplayedPosition(),urlList,urlTypeList);
							}
							break;
					}
				}
			});
		} catch (Exception e) {
			// On failure, the container is already emptied and visible, so it stays blank.
			e.printStackTrace();
		}

	}

	/**
	 * Starts the image viewer from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
	 * needed; setPackage limits resolution to this app. pos must be a valid index into urlList,
	 * otherwise get throws.
	 */
	public void openPageImage(int pos,final ArrayList<String> urlList,final ArrayList<String> urlTypeList) {

		Intent intent = new Intent(AppContext.AppContext,
				PageImageActivity.class);
		intent.putExtra("IMG_URL",
				urlList.get(pos));
		intent.putStringArrayListExtra("IMG_LIST",
				urlList);
		intent.putStringArrayListExtra("IMG_TYPE_LIST",
				urlTypeList);
		intent.setPackage(AppContext.AppContext.getPackageName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		AppContext.AppContext.startActivity(intent);
	}
}
