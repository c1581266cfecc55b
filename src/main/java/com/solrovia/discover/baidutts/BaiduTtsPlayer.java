package com.solrovia.discover.baidutts;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.model.NewsCard;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * @描述 新闻朗读播放器：用系统TextToSpeech朗读新闻，朗读时循环播放下载好的背景音乐。
 * 状态 0:空闲 1:朗读中 2:暂停 3:出错，每次变化发出BAIDUTTS_PLAY_STATE("state")
 */
public class BaiduTtsPlayer {
	public static final int STATE_IDLE = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_ERROR = 3;

	private static final String UTTERANCE_ID = "news";
	private static final float MUSIC_VOLUME = 0.2f;

	/** 一条新闻读完 */
	interface OnReadDoneListener {
		void onReadDone();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final OnReadDoneListener doneListener;
	private TextToSpeech tts;
	private boolean active = false;
	private int state = STATE_IDLE;
	private Intent readNewsIntent;
	private int currentNewsId;
	private float speechRate = 1f;
	private String pendingText;
	private MediaPlayer musicPlayer;

	BaiduTtsPlayer(OnReadDoneListener doneListener) {
		this.doneListener = doneListener;
	}

	public int getState() {
		return state;
	}

	/** 合成引擎已初始化成功 */
	public boolean isActive() {
		return active;
	}

	public void initSynthesizer() {
		if (tts != null) {
			return;
		}
		tts = new TextToSpeech(AppContext.AppContext, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.SUCCESS) {
					tts = null;
					setState(STATE_ERROR);
					return;
				}
				active = true;
				tts.setLanguage(Locale.CHINESE);
				tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
					@Override
					public void onStart(String utteranceId) {
					}

					@Override
					public void onDone(String utteranceId) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (state == STATE_PLAYING) {
									doneListener.onReadDone();
								}
							}
						});
					}

					@Override
					public void onError(String utteranceId) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (musicPlayer != null && musicPlayer.isPlaying()) {
									musicPlayer.pause();
								}
								setState(STATE_ERROR);
							}
						});
					}
				});
				if (pendingText != null) {
					speak(pendingText);
				}
			}
		});
	}

	/** 最近一条开始朗读的新闻（标题和图片），没有时为null */
	public Intent getReadNewsIntent() {
		return readNewsIntent;
	}

	public int getCurrentNewsId() {
		return currentNewsId;
	}

	/**
	 * 朗读一条新闻：标题，再读摘要；发出START_READ_NEWS_ITEM供浮窗显示标题和图片
	 */
	void read(NewsCard card) {
		currentNewsId = card.id;
		ArrayList<String> urlList = new ArrayList<>();
		ArrayList<String> urlTypeList = new ArrayList<>();
		if (card.imgs != null) {
			for (String url : card.imgs) {
				urlList.add(url);
				urlTypeList.add(url.toLowerCase(Locale.US).endsWith(".gif") ? "gif" : "jpg");
			}
		}
		readNewsIntent = new Intent();
		readNewsIntent.putExtra("title", card.title);
		readNewsIntent.putStringArrayListExtra("urlList", urlList);
		readNewsIntent.putStringArrayListExtra("urlTypeList", urlTypeList);
		EventBus.fireEvent(EventType.START_READ_NEWS_ITEM, readNewsIntent);

		String text = card.title;
		if (!TextUtils.isEmpty(card.summary)) {
			text += "。" + card.summary;
		}
		speak(text);
	}

	private void speak(String text) {
		if (!active) {
			pendingText = text;
			initSynthesizer();
			setState(STATE_PLAYING);
			return;
		}
		pendingText = null;
		tts.setSpeechRate(speechRate);
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
		setState(STATE_PLAYING);
		startMusic();
	}

	void pause() {
		pendingText = null;
		if (active) {
			tts.stop();
		}
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
		setState(STATE_PAUSED);
	}

	void stop() {
		pendingText = null;
		if (active) {
			tts.stop();
		}
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		setState(STATE_IDLE);
	}

	/** 1为正常语速，下一段朗读起生效 */
	void setSpeechRate(float rate) {
		speechRate = rate;
	}

	private void setState(int newState) {
		state = newState;
		Intent intent = new Intent();
		intent.putExtra("state", newState);
		EventBus.fireEvent(EventType.BAIDUTTS_PLAY_STATE, intent);
	}

	/** 背景音乐已由MusicDownloader下载时，低音量循环播放 */
	private void startMusic() {
		File file = MusicDownloader.getInstance().getMusicFile();
		if (!file.exists()) {
			return;
		}
		try {
			if (musicPlayer == null) {
				musicPlayer = new MediaPlayer();
				musicPlayer.setDataSource(file.getPath());
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(MUSIC_VOLUME, MUSIC_VOLUME);
				musicPlayer.prepare();
			}
			musicPlayer.start();
		} catch (Exception e) {
			Log.e("BaiduTts", Log.getStackTraceString(e));
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
		}
	}
}
