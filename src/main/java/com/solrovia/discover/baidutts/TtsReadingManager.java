package com.solrovia.discover.baidutts;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.model.ArticleBean;
import com.solrovia.discover.model.NewsCard;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 新闻朗读管理：当前显示的新闻列表、读到第几条、语速，由浮窗按钮和列表点击驱动BaiduTtsPlayer。
 * 一条读完自动读下一条；专题（type 8）和无标题的条目不朗读。
 */
public class TtsReadingManager implements BaiduTtsPlayer.OnReadDoneListener {

	/** 朗读列表来自哪个页面 */
	public enum ListSource {
		DISCOVER, SEARCH, SUBSCRIPTION, HOMEPAGE
	}

	private static final int TYPE_TOPIC = 8;
	private static final int MIN_SPEED = 1;
	private static final int MAX_SPEED = 9;
	private static final int NORMAL_SPEED = 5;

	/** 朗读模式：点击小浮窗后为true，列表点击改为朗读该条；stopReading后为false */
	public static boolean readMode = false;

	private static TtsReadingManager instance;

	private final BaiduTtsPlayer player;
	private List<NewsCard> readList = new ArrayList<>();
	private int readIndex = -1;
	private ListSource source = ListSource.DISCOVER;
	private ListView listView;
	private int speed = NORMAL_SPEED;

	private TtsReadingManager() {
		player = new BaiduTtsPlayer(this);
	}

	public static synchronized void ensureInstance() {
		if (instance == null) {
			instance = new TtsReadingManager();
		}
	}

	public static TtsReadingManager getInstance() {
		ensureInstance();
		return instance;
	}

	public BaiduTtsPlayer getPlayer() {
		return player;
	}

	public void setSource(ListSource source) {
		this.source = source;
	}

	/** 朗读时列表滚动到正在读的条目 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * 换成页面当前的新闻列表；正在读的新闻还在新列表里时从它接着读，否则下一条从头开始
	 */
	public void assignNewsList(List<NewsCard> list) {
		readList = list == null ? new ArrayList<NewsCard>() : new ArrayList<>(list);
		readIndex = indexOfNews(player.getCurrentNewsId());
	}

	/** 列表刷新或加载更多后（loadMode）更新朗读列表，读的位置跟随正在读的新闻 */
	public void updateReadList(List<NewsCard> list, int loadMode) {
		assignNewsList(list);
	}

	public List<NewsCard> getReadList() {
		return readList;
	}

	public void removeItem(NewsCard card) {
		int index = readList.indexOf(card);
		if (index < 0) {
			return;
		}
		readList.remove(index);
		// 删掉的在当前条之前或就是当前条时，下一条仍是原来的下一条
		if (index <= readIndex) {
			readIndex--;
		}
	}

	/** 从列表第position条开始读 */
	public void readItemAt(int position) {
		if (position < 0 || position >= readList.size()) {
			return;
		}
		readIndex = position;
		readCurrent();
	}

	/** 订阅列表点击的文章：在朗读列表中找到它并开始读 */
	public void seekToNews(ArticleBean article) {
		readItemAt(indexOfNews(article.articleId));
	}

	/** 播放/暂停：朗读中则暂停，暂停时重读当前条，空闲时从当前或第一条可读的开始 */
	public void startReading() {
		int state = player.getState();
		if (state == BaiduTtsPlayer.STATE_PLAYING) {
			player.pause();
		} else if (state == BaiduTtsPlayer.STATE_PAUSED && readIndex >= 0) {
			readCurrent();
		} else if (readIndex >= 0 && readable(readList.get(readIndex))) {
			readCurrent();
		} else {
			skipNext();
		}
	}

	public void stopReading() {
		player.stop();
		readMode = false;
		Intent intent = new Intent();
		intent.putExtra("ttsmode", false);
		EventBus.fireEvent(EventType.BAIDUTTS_READING_MODE, intent);
	}

	public void skipNext() {
		for (int i = readIndex + 1; i < readList.size(); i++) {
			if (readable(readList.get(i))) {
				readItemAt(i);
				return;
			}
		}
		player.stop();
	}

	public void skipPrevious() {
		for (int i = readIndex - 1; i >= 0; i--) {
			if (readable(readList.get(i))) {
				readItemAt(i);
				return;
			}
		}
	}

	public void increaseSpeed() {
		setSpeed(speed + 1);
	}

	public void decreaseSpeed() {
		setSpeed(speed - 1);
	}

	private void setSpeed(int newSpeed) {
		speed = Math.max(MIN_SPEED, Math.min(MAX_SPEED, newSpeed));
		player.setSpeechRate((float) speed / NORMAL_SPEED);
		// 正在读时以新语速重读当前条
		if (player.getState() == BaiduTtsPlayer.STATE_PLAYING && readIndex >= 0) {
			readCurrent();
		}
	}

	@Override
	public void onReadDone() {
		skipNext();
	}

	private void readCurrent() {
		NewsCard card = readList.get(readIndex);
		player.read(card);
		Intent intent = new Intent();
		intent.putExtra("newid", card.id);
		intent.putExtra("placeid", card.placeId);
		EventBus.fireEvent(EventType.BAIDUTTS_READING_NEW_INFO, intent);
		if (listView != null) {
			listView.setSelection(readIndex + listView.getHeaderViewsCount());
		}
	}

	private boolean readable(NewsCard card) {
		return card.type != TYPE_TOPIC && !TextUtils.isEmpty(card.title);
	}

	private int indexOfNews(int newsId) {
		for (int i = 0; i < readList.size(); i++) {
			if (readList.get(i).id == newsId) {
				return i;
			}
		}
		return -1;
	}
}
