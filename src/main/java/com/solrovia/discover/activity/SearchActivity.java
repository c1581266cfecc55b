/*
 * Search screen for discover content or for rooms, chosen by the "type" extra, which sets the hint
 * and is passed to the result adapter. A search can start from the KEYWORD extra, the keyboard's
 * search action, a history tap or the search button. Each path appends the keyword to the
 * searchHistory.txt history file and loads results through one DiscoverFeedAdapter2 that is
 * created on the first search and reused after that. Clearing the input switches back to the
 * history list and sets searchMode to 2, which makes the button close the screen. When the
 * text-to-speech setting is on, a floating player is shown, and on resume the current results are
 * handed to TtsReadingManager.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.DiscoverFeedAdapter2;
import com.solrovia.discover.adapter.SearchHistoryAdapter;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.baidutts.FloatViewManager;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.view.KeyboardUtils;

import java.io.IOException;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
		EventListener,SearchHistoryAdapter.HistoryClickListener {

	/**
	 * Intent extra key for a keyword to search as soon as the screen opens.
	 */
	public static final String KEYWORD = "KEYWORD";

	/**
	 * 搜索关键字
	 */
	private String keyword;

	private EditText searchInput;

	/**
	 * 搜索按钮
	 */
	private Button searchButton;

	/**
	 * 搜索历史
	 */
	private ListView historyListView;

	private TextView line;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 搜索结果列表
	 */
	private ListView resultListView;

	/**
	 * 结果列表适配器
	 */
	private DiscoverFeedAdapter2 resultAdapter;
	/**
	 * 历史适配器
	 */
	private SearchHistoryAdapter historyAdapter;

	/**
	 * 输入法管理器
	 */
	private InputMethodManager inputManager;

	/**
	 * 清空输入框内容
	 */
	private ImageView cleanWord;

	/**
	 * 当前搜索状态
	 */
	private int searchMode = 2;
	/**
	 * 历史Cache
	 */
	private ContextHelper historyCache;

	/**
	 * Mirrors keyboard visibility reported by the keyboard listener and controls whether the input
	 * cursor is shown.
	 */
	private boolean hasFocus = true;
	
	private ImageView searchImg;

	private LinearLayout editLayout;

	private RelativeLayout searchLayout;
	
	private FloatViewManager ttsHelper;
	
	/**
	 * Records whether this screen has shown the floating player, so onRestart only shows or hides
	 * it when the setting and this flag disagree.
	 */
	private boolean ttsEnabled = false;
	public static final int TYPE_DISCOVER = 1;
	public static final int TYPE_ROOM = 2;
	/**
	 * Stays TYPE_DISCOVER when the intent has no "type" extra; TYPE_ROOM only changes the hint and
	 * the value given to the result adapter.
	 */
	private int type = TYPE_DISCOVER;

	private RelativeLayout listBg;

	private NewPullDownListView pullListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity_main_layout);
	
		ActivityHelper.applyTheme(this, true);
		type = getIntent().getIntExtra("type", TYPE_DISCOVER);
		context = this;
		// Must run before performSearch below, which uses listBg, historyCache and the list views
		// set up here.
		initViews();
		keyword = getIntent().getStringExtra(KEYWORD);
	
		// With a keyword extra the search runs at once; otherwise the keyboard opens for typing.
		if (!StringUtils.isEmpty(keyword)) {
			performSearch(keyword);
		} else {
			KeyboardUtils.showKeyboard(this);
		}
		// Reads the "SETTING_BAIDUTTS" preference, default off; ttsHelper already exists because
		// initViews creates it.
		if(PreferenceUtils.getBoolean(context,"SETTING_BAIDUTTS", false)){
			ttsEnabled=true;
			ttsHelper.showSmallFloat();
			ttsHelper.broadcastPlayState();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.removeListener(EventType.NIGHT_MODE, this);
		// Hides both floating views and releases them, so the flag is reset along with them.
		if (ttsHelper != null) {
			ttsHelper.hideSmallFloat();
			ttsHelper.hidePlayerFloat();
			ttsHelper.releaseFloatViews();
			ttsEnabled = false;
		}
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		// Handles the preference changing while this screen was stopped. Turning it on shows the
		// small float, and turning it off hides both floats and stops reading.
		if (PreferenceUtils.getBoolean(context, "SETTING_BAIDUTTS", false)) {
			if (!ttsEnabled && ttsHelper != null) {
				ttsHelper.showSmallFloat();
				ttsEnabled = true;
				ttsHelper.destroyFloatViews();
			}
		} else {
			if(ttsEnabled && ttsHelper != null){
				ttsHelper.hidePlayerFloat();
				ttsHelper.hideSmallFloat();
				ttsEnabled=false;
				TtsReadingManager.getInstance().stopReading();
			}
		}
	}

	private void initViews() {
		// Created first so the preference check at the end of onCreate always finds a helper.
		ttsHelper = new FloatViewManager(this);
		EventBus.addListener(EventType.NIGHT_MODE, this);		
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		editLayout = (LinearLayout) findViewById(R.id.editview_layout);
		cleanWord = (ImageView) findViewById(R.id.clean_word);
		cleanWord.setOnClickListener(this);
		line = (TextView) findViewById(R.id.line);
		inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		historyCache = new ContextHelper(context);
		searchButton = (Button) findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchImg = (ImageView) findViewById(R.id.search_img);
		// Any type other than TYPE_ROOM gets the discover hint.
		if(type == TYPE_ROOM){
			searchInput.setHint(R.string.search_room_hint);
		}else {
			searchInput.setHint(R.string.search_in_discover_hint);
		}
		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The text is trimmed, so whitespace-only input counts as empty and also switches
				// back to the history view.
				if (s.toString().trim().length() > 0) {
					cleanWord.setVisibility(View.VISIBLE);
				} else {
					// This watcher only fires on later text changes, by which time initViews has
					// assigned listBg and both lists below.
					listBg.setVisibility(View.GONE);
					searchButton.setText(R.string.common_cancel);
					searchMode = 2;
					cleanWord.setVisibility(View.GONE);

					// 设置历史缓存
					if (historyCache.fileExists("searchHistory.txt")) {
						try {
							// 历史适配器
							historyAdapter = new SearchHistoryAdapter(context,
									historyListView, ContextHelper.readFile( context,
											"searchHistory.txt"),searchInput);
							historyAdapter
									.setOnHistoryClickListener(new SearchHistoryAdapter.HistoryClickListener() {

										@Override
										public void onHistoryClick(
												String keyword) {
											KeyboardUtils
													.hideKeyboard(searchInput);
											performSearch(keyword);
										}
									});
							historyListView.setAdapter(historyAdapter);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// The history and result lists are only swapped once both views exist.
					if(historyListView == null || resultListView == null)
						return;
					resultListView.setVisibility(View.GONE);
					historyListView.setVisibility(View.VISIBLE);
					
					if(historyAdapter !=null){
						historyAdapter.setClickEnabled(true);						
					}
					
					if(resultAdapter !=null){
						resultAdapter.refresh();
					}
				

				}
			}
		});

		historyListView = (ListView) findViewById(R.id.history_search_list);
		listBg = (RelativeLayout) findViewById(R.id.list_bg);
		resultListView = (ListView) findViewById(R.id.list);
		
		pullListView = (NewPullDownListView) findViewById(R.id.pulllistview);
		// Links the pull-down list to the results background, and pull-down refreshing is switched
		// off.
		pullListView.setParentView(listBg);
		resultListView.setDivider(null);
		pullListView.setTurnOffPullDown(true);

		// 设置历史缓存
		if (historyCache.fileExists("searchHistory.txt")) {
			try {
				listBg.setVisibility(View.GONE);
				// 历史适配器
				historyAdapter = new SearchHistoryAdapter(context,
						historyListView, ContextHelper.readFile( context,
								"searchHistory.txt"),searchInput);
				historyAdapter.setOnHistoryClickListener(this);
				historyListView.setAdapter(historyAdapter);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		AppInfoUtils.addKeyboardListener(this, new AppInfoUtils.OnKeyboardChangedListener() {

			@Override
			public void onKeyboardChanged(int keyboardHeight, boolean visible) {
				// Cursor visibility follows the keyboard, showing while it is up and hiding when
				// it closes.
				hasFocus = visible;
				if (hasFocus) {
					searchInput.setCursorVisible(true);
				} else {
					searchInput.setCursorVisible(false);
				}
			}
		});

		searchInput
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// Only the search action is consumed; other editor actions return false
						// and keep their default handling. Empty text hides the keyboard but
						// starts no search.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							KeyboardUtils.hideKeyboard(searchInput);
							if (!StringUtils.isEmpty(searchInput.getText().toString())) {
								performSearch(searchInput.getText().toString());
							}
							handled = true;
						}
						return handled;
					}
				});
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.search_button) {
			// In mode 2 the keyboard is hidden and finish is posted 100 ms later on a new Handler,
			// rather than being called at once.
			if (searchMode == 2) {
				KeyboardUtils.hideKeyboard(searchInput);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 100);
			} else if (searchMode == 1) {
				KeyboardUtils.hideKeyboard(searchInput);
				String condition = searchInput.getText().toString();
				searchInput.setCursorVisible(false);

				// This branch swaps the lists itself and, unlike performSearch, does not touch
				// listBg.
				resultListView.setVisibility(View.VISIBLE);
				historyListView.setVisibility(View.GONE);
				historyAdapter.setClickEnabled(false);
				
				if (condition != null) {
					try {
						// Records the condition in history in the same comma-terminated form as
						// performSearch, before loading results.
						historyCache.appendToFile("searchHistory.txt",
								condition + ",");
						// The first search creates and attaches the adapter; later ones clear its
						// data and swap the word before loading again.
						if (resultAdapter == null) {
							resultAdapter = new DiscoverFeedAdapter2(context,
									resultListView, historyListView, condition,type);
							resultListView.setAdapter(resultAdapter);
							resultAdapter.loadData();
						} else {
							resultAdapter.clearData();
							resultAdapter.setWord(condition);
							resultAdapter.loadData();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (view.getId() == R.id.clean_word) {
			// Emptying the text triggers the watcher's empty branch, which restores the history
			// view and the cancel button.
			searchInput.setText("");
		}
	}

	/**
	 * 判断历史搜索中是否存在当前值
	 * 
	 * @param match
	 *            匹配关键字
	 * @return 是否存在
	 */
	@SuppressWarnings("unused")
	private boolean containsKeyword(String match) {
		if (historyAdapter != null 
				&& historyAdapter.getHistoryItems() != null
				&& historyAdapter.getHistoryItems().length>0) {
			String[] history = historyAdapter.getHistoryItems();
			boolean result = false;
			for (int i = 0; i < history.length; i++) {
				if (history[i].equals(match)) {
					result = true;
				}
			}
			return result;
		} else {
			return false;
		}
	}

	@Override
	public void onEvent(EventType type, Intent data) {
		if (type == EventType.NIGHT_MODE) {
			// The night branch and the day branch each set the same six views, so either mode
			// fully replaces the other's colors.
			if (NightModeUtil.isNightMode()) {
				// 夜间模式
				searchLayout.setBackgroundColor(getResources().getColor(R.color.search_head_bg_night));
				searchButton.setTextColor(getResources().getColor(
						R.color.common_edit_cursor));
				editLayout.setBackgroundResource(R.drawable.search_new_shape_night);
				searchInput.setTextColor(getResources().getColor(
						R.color.new_common_text_night));
				line.setBackgroundColor(getResources().getColor(R.color.night_center_dialog_divider_line));
				searchImg.setImageResource(R.drawable.search_img_night);
			} else {
				// 白天模式
				searchLayout.setBackgroundColor(getResources().getColor(R.color.new_common_search_head_bg));
				searchButton.setTextColor(getResources().getColor(
						R.color.sub_news_detail_subribe_color));				
				editLayout.setBackgroundResource(R.drawable.search_new_shape);
				searchInput.setTextColor(getResources().getColor(R.color.common_text_color));
				line.setBackgroundColor(getResources().getColor(R.color.common_line_divider));
				searchImg.setImageResource(R.drawable.search_img);
			}
		}
	}

	/** 执行查询 */
	public void performSearch(String keyword) {
		try {
			// Shows the results background; the text watcher hides it again when the input is
			// cleared.
			listBg.setVisibility(View.VISIBLE);
			// Every search is appended with a trailing comma, so searching "a" and then "b" adds
			// "a," and then "b,".
			historyCache.appendToFile("searchHistory.txt",
					keyword + ",");
			// Setting non-empty text makes the watcher only show the clear icon, leaving the
			// result view in place.
			searchInput.setText(keyword);
			if (resultAdapter == null) {
				resultAdapter = new DiscoverFeedAdapter2(context,
						resultListView, historyListView, keyword,type);
				resultListView.setAdapter(resultAdapter);
				resultAdapter.loadData();
			} else {
				resultAdapter.clearData();
				resultAdapter.setWord(keyword);
				resultAdapter.loadData();
			}
			// History clicks stay off while results are shown; the watcher's empty branch turns
			// them back on.
			historyAdapter.setClickEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHistoryClick(String searchKeyword) {
		KeyboardUtils.hideKeyboard(searchLayout);
		performSearch(searchKeyword);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The results are handed to the reader only after a search has created the adapter and its
		// items are non-null, and the source is marked as SEARCH.
		if(resultAdapter != null && resultAdapter.getItems() != null){
			TtsReadingManager.getInstance().setSource(TtsReadingManager.ListSource.SEARCH);
			TtsReadingManager.getInstance().setListView(resultListView);
			TtsReadingManager.getInstance().assignNewsList(resultAdapter.getItems());
		}
	}
}
