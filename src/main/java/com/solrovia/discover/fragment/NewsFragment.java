/*
 * Shows one discover channel as a pull-down list whose channel id, request url and action come
 * from the query of the "URL" argument. onCreateView reuses one inflated root view, reads the
 * arguments and builds the list adapter once, then fills it either from the on-disk cache for the
 * channel or by asking the adapter to load. Channel 8000 adds a weather header, 1213 a finance
 * header and 1300 an edit button. Events registered in onCreateView and unregistered in onDestroy
 * drive refresh, theme, weather, login, scroll and network updates. When the page becomes visible
 * or cards load, the current cards and list view go to the text-to-speech reader.
 */
package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.joke.EditJokeActivity;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.ui.CustomListView;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.SwitchCityActivity;
import com.solrovia.discover.adapter.DiscoverListAdapter;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.api.WeatherNotifier;
import com.solrovia.discover.baidutts.ListCallback;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.card.ActiveWindowManager;
import com.solrovia.discover.fragment.finance.FinanceItemView;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.model.WeatherInfo;
import com.solrovia.discover.util.CityUtils;
import com.solrovia.discover.util.KeyedItemList;
import com.solrovia.discover.util.ListCacheManager;
import com.solrovia.discover.util.cache.InfoCacheManager;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.resmodule.ApiUrls;
import com.solrovia.video.VideoPlayerManager;
import com.solrovia.video.VideoPlayController;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Discover 页面的fragment
 */
public class NewsFragment extends BaseFragment
		implements EventListener,
			NewPullDownListView.OnRefreshOverListener, ListCallback<NewsCard> {
	public final static String ICON_FLAG_EXTRA = "ICON_FLAG";
	public final static String PLACEID_EXTRA = "PLACEID";
	/**
	 * Values of the currentMode extra of a NIGHT_MODE event; any other value leaves the edit
	 * button's images unchanged.
	 */
	public final static int MODE_DAY = 1;
	public final static int MODE_NIGHT = 2;
	// 顶部天气视图
	private TextView statusText, refreshTimeText, pmText, humidityText,
			warningText;
	/**
	 * Taken from WeatherNotifier when the adapter is first built; weather from later
	 * UPDATE_WEATHER_INFO events is shown but not stored here.
	 */
	private WeatherInfo weatherBean;
	// 天气头部的各个区域
	private RelativeLayout cityRow, switchCityRow, pmRow, humidityRow,
			warningRow, weatherContainer;
	private TextView tabScreen;
	private VideoPlayController videoManager;
	/**
	 * Inflated once and kept across view recreation; onCreateView and onDestroyView detach it from
	 * any old parent so the same tree can be returned again.
	 */
	View rootView;
	/**
	 * Parsed from the act parameter; if parsing fails it keeps its previous value, initially 0.
	 */
	int action;
	/**
	 * Created only once per fragment instance; later onCreateView calls just notify it, so cached
	 * data is not parsed again.
	 */
	public DiscoverListAdapter adapter;
	/**
	 * Set only for placeId 1300's neighbour channel 1213; onStart reloads it each time the
	 * fragment starts.
	 */
	public FinanceItemView financeItemView;
	private Context context;
	private RelativeLayout listBackground;
	private NewPullDownListView pullDownListView;
	private ListView listView;
	private ImageView editJokeButton;
	private ImageView weatherImage;
	private ImageView headerImage;
	private TextView highTempText;
	private TextView currentTempText;
	private TextView lowTempText;
	private TextView weatherText;
	private TextView extraText;
	private View weatherHeaderView;
	private TextView weatherBottomText;
	/**
	 * Full request url from the arguments; its query holds placeid and act, and it is handed to
	 * the adapter.
	 */
	String url = "";
	/**
	 * Stays -1 if the argument or its placeid parameter is missing or not a number, in which case
	 * no channel-specific header or button is added.
	 */
	int placeId = -1;
	/**
	 * Built from a prefix and placeId to locate the on-disk cache; stays null if placeId could not
	 * be parsed.
	 */
	private String cacheKey = null;

	/**
	 * Base address of the weather detail page; city parameters are appended to it when the weather
	 * block is clicked.
	 */
	public String baseUrl = null;
	private boolean visibleToUser = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity();

		// Inflate only on the first call; later calls reuse the same view tree and the widgets
		// already found in it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.discover, null);
		}

		// A view that still has a parent cannot be added to a new container, so a reused root view
		// is detached from its old one first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// Must run before initListViews, which reads placeId, url, cacheKey and videoManager.
		readArguments();

		// Cached data that cannot be parsed is cleared and the list is loaded afresh; a read error
		// is only logged. Events are still registered and the root view is still returned.
		try {
			initListViews();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (JSONException ex) {
			ex.printStackTrace();
			clearDiscoverCache();
		}
		registerEvents();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Null for every channel except 1213, so other channels skip this reload.
		if (financeItemView != null) {
			financeItemView.loadData();
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @throws IOException
	 * @throws JSONException
	 */

	private void initListViews() throws IOException, JSONException {
		listBackground = (RelativeLayout) rootView.findViewById(R.id.list_bg);

		pullDownListView = (NewPullDownListView) rootView
				.findViewById(R.id.pulllistview);

		pullDownListView.setParentView(listBackground);
		listView = (ListView) rootView.findViewById(R.id.list);
		listView.setDivider(null);
		// Reports the visible range to the video controller as adapter positions: with one header
		// view and first and last visible positions 3 and 7, the controller gets 2 and 6, keyed by
		// this list's hashCode.
		pullDownListView
				.setOnScrollChangeListener(new CustomListView.OnScrollChangeListener() {
					@Override
					public void onScrollChanged(View v, int l, int t, int oldl, int oldt) {
						if (videoManager != null && listView != null) {
							videoManager.onPositionChanged(
									listView.hashCode(),
									listView.getFirstVisiblePosition() - listView.getHeaderViewsCount(),
									listView.getLastVisiblePosition() - listView.getHeaderViewsCount());
						}
					}
				});
		// 控件移动监听
		pullDownListView
				.setOntouchEvent(new NewPullDownListView.OnTouchActionListener() {
					@Override
					public void onTouchAction(int action) {
						// For channel 1300 touch action 1 hides and 16 shows the edit button, and
						// other actions do nothing; every other channel expands the active window
						// on any touch action.
						if (placeId == 1300) {
							switch (action) {
								case 1 :
									editJokeButton.setVisibility(View.GONE);
									break;
								case 16 :
									editJokeButton.setVisibility(View.VISIBLE);
									break;
								default :
									break;
							}
						} else {
							ActiveWindowManager.getInstance()
									.setExpanded(true);
						}
					}
				});

		// 1300 栏目显示编辑按钮
		if (placeId == 1300) {
			// The button is found and shown only for channel 1300, so editJokeButton stays null
			// elsewhere and the NIGHT_MODE handler skips it.
			editJokeButton = (ImageView) rootView
					.findViewById(R.id.image_btn);
			editJokeButton.setVisibility(View.VISIBLE);
			editJokeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Logged-in users trigger both analytics events and open the editor with
					// EDIT_JOKE_MESSAGE set to 1; others go to the login screen and nothing is
					// logged.
					if (CurrentAccount.hasAccount()) {
						Analytics.onEvent(getActivity(),
								"100500");
						StatAnalytics.onEvent(AppContext.AppContext,
								100500, "100500", 0,
								100500, "100500", 0,
								AppConstants.PAGE_NAME,
								null);
						Intent intent = new Intent(getActivity(),
								EditJokeActivity.class);
						intent.putExtra(
								"EDIT_JOKE_MESSAGE", 1);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								UserLoginActivity.class);
						startActivity(intent);
					}
				}
			});
		}

		// onRefreshOver will set the text shown when a pull-down refresh ends.
		pullDownListView.setRefreshOver(this);

		if (adapter == null) {
			// 这里设置基于 placeId 的打开状态
			PreferenceUtils.putBoolean(context,
					"NOW_TAB_PLACE_STATUS" + placeId, false);

			// This fragment is passed both as the owner and as the ListCallback, whose onLoaded
			// hands loaded cards to the reader.
			adapter = new DiscoverListAdapter(this,
					rootView.getContext(), listView, url, placeId, this, videoManager);

			weatherBean = WeatherNotifier.weatherBean;
			// 8000 栏目顶部显示天气
			if (placeId == 8000) {
				initWeatherHeader();
				// Header views are added before any data is set, so they sit above the first card.
				if (weatherHeaderView != null) {
					adapter.addHeaderView(weatherHeaderView);
				}
				if (weatherBean != null) {
					showWeather(weatherBean);
				}
			}
			// 1213 栏目顶部加入 FinanceItemView
			if (placeId == 1213) {
				// The finance view is added as a header only if it produced an item view, but its
				// data is loaded either way.
				financeItemView = new FinanceItemView(context);
				if (financeItemView.getItemView() != null) {
					adapter.addHeaderView(financeItemView.getItemView());
				}
				financeItemView.loadData();
			}

			// The disk cache is used only when a file exists for cacheKey and the channel is not
			// special per AppInfoUtils; otherwise the info cache is cleared and the adapter loads
			// fresh data.
			if (DiscoverDataManager.isCacheFileExists(cacheKey)
					&& !AppInfoUtils.isSpecialPlace(placeId)) {
				String data = DiscoverDataManager.readCachedData(cacheKey);
				// Empty cached text clears the cache, which also starts a fresh load, and leaves
				// early, so clearDiscoverCache also does the requestFocus at the end of this
				// method.
				if (TextUtils.isEmpty(data)) {
					clearDiscoverCache();
					return;
				}
				// 转成 JSON 之后交给 Adapter 处理
				JSONObject json = new JSONObject(data);
				if (json == null) {
					clearDiscoverCache();
					return;
				}

				PlaceDetail placeDetail = new PlaceDetail();
				placeDetail.fromJson(json.getJSONObject("data"));
				// A cache with no cards is treated like a broken one: cleared and reloaded.
				if (placeDetail.cards == null || placeDetail.cards.isEmpty()) {
					clearDiscoverCache();
					return;
				}
				// An in-memory list for this channel replaces only the cached cards, keeping the
				// rest of the parsed place detail.
				KeyedItemList keyedItemList = ListCacheManager.getInstance()
						.get(placeId);
				// 有缓存的列表时使用缓存的列表
				if (keyedItemList != null) {
					placeDetail.cards = keyedItemList.getItems();
				}

				adapter.setData(placeDetail);
				// When the parent asks for it, half a second after the data is set the adapter
				// refreshes and the list jumps back to the top.
				if (listView != null
						&& DiscoverFragment.needRefresh) {
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							adapter.refresh();
							listView.setSelection(0);
						}
					}, 500);
				}
			} else {
				InfoCacheManager.getInstance().clearCache();
				adapter.loadData();
			}
		} else {
			// A reused adapter is only redrawn with the data it already holds.
			adapter.notifyDataSetChanged();
		}
		/**
		 * 请求焦点
		 */
		listView.requestFocus();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			// Paired with stopBanner in onStop, so the banner runs only while the fragment is
			// started.
			adapter.startBanner();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 加载 arguments
	 */
	private void readArguments() {
		baseUrl = ApiUrls.getWallpaperUrl();
		// Looked up before the arguments are parsed, so it is set even if parsing fails.
		videoManager = VideoPlayerManager.getInstance()
				.getController("com.solrovia.mobonews.main.MainActivity");
		// Any failure, such as no arguments, a missing parameter or a non-numeric value, is logged
		// and stops at that step: a bad placeid leaves placeId at -1 and cacheKey null, while a
		// bad act still leaves placeId and cacheKey set.
		try {
			Bundle args = getArguments();
			url = args.getString("URL");
			UrlHelper urlHelper = new UrlHelper(url);
			placeId = Integer.valueOf(urlHelper.getParameter("placeid"));
			cacheKey = DiscoverDataManager.DISCOVER_DATA_KEY_PREFIX + String.valueOf(placeId);
			String actionString = urlHelper.getParameter("act");
			action = Integer.valueOf(actionString);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here rather than in onDestroyView keeps events arriving while the view is
		// detached but the fragment is still alive.
		removeEvent();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching lets the kept rootView be returned again when the view is recreated.
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	@NonNull
	public NewPullDownListView getPullDownListView() {
		return pullDownListView;
	}

	@Override
	public void onRefreshOver(TextView textView) {
		// Fills the refresh-finished text with the app name and the total count held statically in
		// PlaceDetail.
		textView.setText(AppContext.AppContext.getString(R.string.mobo_send_refresh,
				AppContext.AppContext.getString(R.string.app_name),
				String.valueOf(PlaceDetail.totalCount)));
	}

	private void registerEvents() {
		// removeEvent unregisters the same six event types, so the two lists must be kept in step.
		EventBus.register(EventType.AUTO_REFRESH_DISCOVER, this);
		EventBus.register(EventType.NIGHT_MODE, this);
		EventBus.register(EventType.UPDATE_WEATHER_INFO, this);
		EventBus.register(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.register(EventType.NEWPULLDOWNLIST_REGRESH_STATE, this);
		EventBus.register(EventType.NETWORK_AVAILABLE, this);
	}

	private void removeEvent() {
		EventBus.unregister(EventType.AUTO_REFRESH_DISCOVER, this);
		EventBus.unregister(EventType.NIGHT_MODE, this);
		EventBus.unregister(EventType.UPDATE_WEATHER_INFO, this);
		EventBus.unregister(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.unregister(EventType.NEWPULLDOWNLIST_REGRESH_STATE, this);
		EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
	}

	@Override
	public void onEvent(EventType event, Intent intent) {
		if (event == EventType.AUTO_REFRESH_DISCOVER) {
            /*
             * 收到通知后去刷新listView，同时设置到数据的开头
             */
			if (listView != null) {
				adapter.refresh();
				listView.setSelection(0);
			}
		} else if (event == EventType.NIGHT_MODE) {
			if (placeId == 1213
					&& (listView != null)
					&& financeItemView != null) {
				financeItemView.applyTheme();
			}
			if (placeId == 8000
					&& weatherHeaderView != null) {
				// Only the screen background differs between modes; the switch-city colours below
				// are reapplied from resources in both cases so they pick up the active theme.
				if (ThemeUtils.isNightMode()) {
					weatherHeaderView.findViewById(R.id.tab_screen)
							.setBackgroundColor(getResources().getColor(
									R.color.common_night_screen));
				} else {
					weatherHeaderView
							.findViewById(R.id.tab_screen)
							.setBackgroundColor(
									getResources()
											.getColor(
													R.color.common_image_background));
				}
				// 天气的夜间
				switchCityRow.setBackgroundColor(getResources().getColor(
						R.color.common_backgroud_color));
				weatherHeaderView.findViewById(R.id.switch_city_loc_img)
						.setBackgroundResource(R.drawable.switch_city_loc);
				weatherHeaderView
						.findViewById(R.id.switch_city_loc_divider)
						.setBackgroundColor(
								getResources().getColor(
										R.color.common_line_divider));
				((TextView) weatherHeaderView.findViewById(R.id.switch_city_txt))
						.setTextColor(getResources().getColor(
								R.color.common_text_new_color));
			}
			// 重新设置布局
			if (editJokeButton != null && intent != null) {
				int currentMode = intent
						.getIntExtra("currentMode", 0);
				if (currentMode == MODE_NIGHT) {
					editJokeButton
							.setImageResource(R.drawable.edit_joke_btn_bg_night);
					editJokeButton
							.setBackgroundDrawable(getActivity()
									.getResources()
									.getDrawable(
											R.drawable.joke_edit_btn_shape_night));
				} else if (currentMode == MODE_DAY) {
					editJokeButton
							.setImageResource(R.drawable.edit_joke_btn_bg);
					editJokeButton
							.setBackgroundDrawable(getActivity()
									.getResources()
									.getDrawable(
											R.drawable.joke_edit_btn_shape));
				}
			}

		} else if (event == EventType.UPDATE_WEATHER_INFO) {
			if (intent != null) {
				WeatherInfo weather = (WeatherInfo) intent
						.getSerializableExtra("weatherBean");
				// Weather events are shown only on channel 8000, the only channel with a weather
				// header.
				if (placeId == 8000
						&& weather != null) {
					showWeather(weather);
				}

			}
		} else if (event == EventType.ACCOUNT_LOGIN_SUCCESS) {
			// 数据不一致了
			adapter.notifyDataSetInvalidated();
		} else if (event == EventType.NEWPULLDOWNLIST_REGRESH_STATE) {
			if (intent != null) {
				int scrollState = intent.getIntExtra(
						"state", 0);
				// State 0, also the default when the extra is absent, is ignored; states 1 and 3
				// stop and reset the playing video and other states do nothing.
				if (scrollState != 0) {
					switch (scrollState) {
						case 1 :
						case 3 :
							if (videoManager != null) {
								videoManager.stopAndReset();
							}
							break;
						default :
							break;
					}
				}
			}
		} else if (event == EventType.NETWORK_AVAILABLE) {
			// 更新无数据加载状态
			if (adapter != null && adapter.getCount() == 0) {
				adapter.loadData();
			}
		}
	}

	/**
	 * 初始化天气头
	 * 
	 */
	private void initWeatherHeader() {
		// Inflated with the application context; showWeather relies on every field found here, so
		// this must run before it.
		weatherHeaderView = View.inflate(AppContext.AppContext,
				R.layout.local_tab_weather_item, null);
		if (weatherHeaderView != null) {
			weatherImage = (ImageView) weatherHeaderView
					.findViewById(R.id.today_weather_img);
			currentTempText = (TextView) weatherHeaderView
					.findViewById(R.id.today_weather_temp);
			highTempText = (TextView) weatherHeaderView
					.findViewById(R.id.today_h_temp);
			lowTempText = (TextView) weatherHeaderView
					.findViewById(R.id.today_l_temp);
			weatherBottomText = (TextView) weatherHeaderView
					.findViewById(R.id.today_weather_bottom);
			cityRow = (RelativeLayout) weatherHeaderView
					.findViewById(R.id.weather_city_qie);
			switchCityRow = (RelativeLayout) weatherHeaderView
					.findViewById(R.id.switch_weather_rec);
			pmRow = (RelativeLayout) weatherHeaderView
					.findViewById(R.id.pm_rec);
			humidityRow = (RelativeLayout) weatherHeaderView
					.findViewById(R.id.hum_rec);
			warningRow = (RelativeLayout) weatherHeaderView
					.findViewById(R.id.weather_warning);
			weatherContainer = (RelativeLayout) weatherHeaderView
					.findViewById(R.id.weather_container);
			refreshTimeText = (TextView) weatherHeaderView
					.findViewById(R.id.weather_refresh);
			pmText = (TextView) weatherHeaderView
					.findViewById(R.id.weather_pm_tv);
			humidityText = (TextView) weatherHeaderView
					.findViewById(R.id.weather_humidity_tv);
			warningText = (TextView) weatherHeaderView
					.findViewById(R.id.weather_warning_txt);
			tabScreen = (TextView) weatherHeaderView
					.findViewById(R.id.tab_screen);
		}
	}

	/**
	 * 显示天气视图
	 * 
	 * @param bean
	 */
	private void showWeather(final WeatherInfo bean) {
		if (bean != null) {
			setWeatherVisible(true);

			// The current, high and low temperatures all use the same format string, each filled
			// with its own value.
			currentTempText
					.setText(AppContext.AppContext
							.getResources()
							.getString(R.string.news_local_weather_temp,
									bean.nowTemp));
			highTempText
					.setText(AppContext.AppContext
							.getResources()
							.getString(R.string.news_local_weather_temp,
									bean.highTemp));
			lowTempText
					.setText(AppContext.AppContext
							.getResources()
							.getString(R.string.news_local_weather_temp,
									bean.lowTemp));
			weatherBottomText.setText(StringUtils
					.nullToEmpty(bean.climate));
			// 设置刷新时间
			refreshTimeText
					.setText(AppContext.AppContext.getResources()
							.getString(R.string.weather_refresh_time)
							+ bean.updateTime);
			// The PM row is hidden when the value is empty, so no blank row is shown.
			if (StringUtils.isEmpty(bean.pm)) {
				pmRow.setVisibility(View.GONE);
			} else {
				pmRow.setVisibility(View.VISIBLE);
				pmText.setText(StringUtils.nullToEmpty(bean.pm));
			}
			// Humidity 0 hides its row, but the text below is still set, to "0".
			if (bean.humidity == 0) {
				humidityRow.setVisibility(View.GONE);
			} else {
				humidityRow.setVisibility(View.VISIBLE);
			}
			if (StringUtils.isEmpty(bean.warning)) {
				// INVISIBLE rather than GONE keeps the warning row's space, so the header height
				// does not change with the warning.
				warningRow.setVisibility(View.INVISIBLE);
			} else {
				warningRow.setVisibility(View.VISIBLE);
				warningText.setText(StringUtils.nullToEmpty(bean.warning));
			}
			humidityText.setText(bean.humidity+"");
			String url = bean.icon;
			if (!StringUtils.isEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, weatherImage);
			}
			// 切换城市
			cityRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View cq) {
					try {
						JSONObject obj = new JSONObject(
								CityUtils.loadCityCache());
						if (obj.getJSONArray("data") == null
								|| obj.getJSONArray("data").length() == 0) {
							return;
						}
						Analytics.onEvent(context,
								"100700");
						StatAnalytics.onEvent(context, 100700,
								"100700", 0,
								100700, "100700", 0,
								AppConstants.PAGE_NAME, null);
						Intent intent = new Intent(getContext(),
								SwitchCityActivity.class);
						startActivity(intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			// 切换城市
			switchCityRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View cq) {
					try {
						JSONObject obj = new JSONObject(
								CityUtils.loadCityCache());
						if (obj.getJSONArray("data") == null
								|| obj.getJSONArray("data").length() == 0) {
							return;
						}
						Analytics.onEvent(context,
								"100700");
						StatAnalytics.onEvent(context, 100700,
								"100700", 0,
								100700, "100700", 0,
								AppConstants.PAGE_NAME, null);
						Intent intent = new Intent(getContext(),
								SwitchCityActivity.class);
						startActivity(intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			// 进入天气详情
			weatherContainer
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Analytics.onEvent(context,
									"100702");
							StatAnalytics.onEvent(context, 100702,
									"100702", 0,
									100702, "100702", 0,
									AppConstants.PAGE_NAME, null);
							String weatherUrl;
							String historyCity = PreferenceUtils.getString(
									AppContext.AppContext,
									"HISTORY_CITY");
							String historyCityId = PreferenceUtils.getString(
									AppContext.AppContext, "HISTORY_CITY_ID");
							if (!StringUtils.isEmpty(historyCity)
									&& !StringUtils.isEmpty(historyCityId) && Long.parseLong(historyCityId) != 0) {
								weatherUrl = baseUrl + "&city=" + historyCityId
										+ "&cityName="
										+ URLEncoder.encode(historyCity);
							} else {
							    if(!StringUtils.isEmpty(AppConfig.cityId) && !StringUtils.isEmpty(AppConfig.cityName)){
									weatherUrl = baseUrl + "&city=" + AppConfig.cityId
                                            + "&cityName="
                                            + URLEncoder.encode(AppConfig.cityName);
								} else {
									weatherUrl = baseUrl;
								}
							}
							Intent intent = new Intent(context,
									SimpleWebViewActivity.class);
							intent.putExtra("URL",
									weatherUrl);
							// Limits the intent to components in this app's own package.
							intent.setPackage(AppContext.AppContext.getPackageName());
							context.startActivity(intent);
						}
					});
			// Without climate text the weather block is replaced by the switch-city row, and the
			// reverse when climate is present.
			if (bean.climate == null) {
				weatherContainer.setVisibility(View.GONE);
				switchCityRow.setVisibility(View.VISIBLE);
			} else {
				weatherContainer.setVisibility(View.VISIBLE);
				switchCityRow.setVisibility(View.GONE);
			}
		} else {
			setWeatherVisible(false);
		}
	}

	/**
	 * 清除缓存文件，并要求服务器重新返回列表数据
	 * 
	 */
	private void clearDiscoverCache() {
		// Any exception is logged and swallowed so the caller goes on; the cache is cleared before
		// the reload so the next start does not read it again.
		try {
			DiscoverDataManager.clearDiscoverCache(placeId);
			adapter.loadData();
			listView.requestFocus();
		} catch (Exception ex) {
			// 避免错误
			ex.printStackTrace();
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible shows the active window only on channel 1300; losing visibility leaves
		// it as it is.
		if (isVisibleToUser) {
			boolean showActiveWindow = (placeId == 1300) ? true
					: false;
			ActiveWindowManager.getInstance().setVisible(showActiveWindow);
		}
		visibleToUser = isVisibleToUser;

		// 切换到当前页面
		if (visibleToUser && adapter != null) {
			List<NewsCard> list = adapter.getItems();
			TtsReadingManager.getInstance().setSource(
					TtsReadingManager.ListSource.DISCOVER);
			TtsReadingManager.getInstance().assignNewsList(list);
			TtsReadingManager.getInstance().setListView(listView);
		}
	}

	/** Set while the parent tab hides this page, so showing the parent shows it again. */
	private boolean hiddenByParent;

	public boolean isHiddenByParent() {
		return hiddenByParent;
	}

	public void setHiddenByParent(boolean hidden) {
		hiddenByParent = hidden;
	}

	/**
	 * 返回当前页面是否在前台显示中
	 * 
	 * @return
	 */
	public boolean isVisibleToUser() {
		return this.visibleToUser;
	}

	@Override
	public void onLoaded(List<NewsCard> newsInfoList) {
		// Newly loaded cards go to the reader only while this page is the visible one, so a
		// background channel does not take over reading.
		if (visibleToUser && newsInfoList != null) {
			TtsReadingManager.getInstance().setSource(
					TtsReadingManager.ListSource.DISCOVER);
			TtsReadingManager.getInstance().setListView(listView);
			TtsReadingManager.getInstance().assignNewsList(newsInfoList);
		}
	}

	private void setWeatherVisible(boolean enable) {
		// Does nothing on channels without a weather header.
		if (weatherHeaderView != null) {
			if (enable) {
				weatherHeaderView.setVisibility(View.VISIBLE);
			} else {
				weatherHeaderView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (adapter != null) {
			// Stops the banner started in onResume.
			adapter.stopBanner();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
}
