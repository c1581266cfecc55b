/*
 * Hosts the discover screen: a search bar, a strip of tabs whose pages are web, wallpaper,
 * app-wall, news or subscription fragments, and a custom-menu panel that replaces the strip while
 * it is open. loadTabData builds pages from tabs cached in DiscoverTabDb, and fetchTabs updates
 * that cache from the server; in its foreground mode it then reloads the pages. createPagerItems
 * fills pageTabs in page order, and the page listeners, refreshCurrentPage and the city-switch
 * handler all index into it. EventBus listeners drive theme, menu, login, location and network
 * changes, and loadState records which placeholder covers the pages.
 */
package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.account.videotab.net.DeviceInfoRequest;
import com.solrovia.account.location.LocationListener;
import com.solrovia.account.location.LocationHelper;
import com.solrovia.account.location.LocationStore;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.Refreshable;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CustomViewPager;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.ui.PullToRefreshListView;
import com.solrovia.commonlib.ui.pulltorefresh.PtrClassicFrameLayout;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.discover.R;
import com.solrovia.discover.api.WeatherNotifier;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.card.ActiveWindowManager;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.view.MultiDirectionSlidingDrawer;
import com.solrovia.discover.wallapps.WallAppsFragment;
import com.solrovia.discover.wallpaper.WallpaperFragment;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StorageUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页Fragment
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener, Refreshable, EventListener {

	/**
	 * Values stored in loadState. showError, loadTabData and onDestroy also write 3, which matches
	 * none of these and means no placeholder is up, so a theme switch then redraws nothing.
	 */
	public static final int STATE_LOADING = 0;
	public static final int STATE_ERROR = 1;
	public static final int STATE_EMPTY = 2;
	public static final int STATE_HIDDEN = 4;

	/**
	 * what codes for uiHandler. The first two are posted from the Timer thread in
	 * refreshCurrentPage (a scroll step, then refresh done), and the third comes from the
	 * CUSTOM_NEW_MESSAGE event.
	 */
	private static final int MSG_SCROLL_WEBVIEW = 1;
	private static final int MSG_REFRESH_COMPLETE = 2;
	private static final int MSG_SHOW_NEW_DOT = 3;
	public static final long SHOW_REFRESH_INTERVAL = 30 * TimeConstants.MINUTE;
	private static final long AUTO_REFRESH_INTERVAL = 1 * TimeConstants.HOUR;// 1小时没显示后，进入再刷新
	/**
	 * Set by checkRefreshTime when the last recorded time is at least AUTO_REFRESH_INTERVAL old,
	 * and cleared in onStop. It is static, so every instance shares it and outside code can read
	 * it.
	 */
	public static Boolean needRefresh = false; // 是否刷新

	/**
	 * Static and written by both page-change callbacks, so getCurrentPlaceId reports the tab under
	 * the last scroll or selection. It stays 0 until the pager first reports a position.
	 */
	private static int currentPlaceId = 0; //当前标签placeID

	/**
	 * Taken from getActivity on every onCreateView; most resource lookups and all preference and
	 * database calls below go through it.
	 */
	private Context activityContext;
	private View tabView;
	private CustomViewPager viewPager;
	private SmartTabLayout tabLayout;
	private ViewGroup tabContainer;
	private ViewGroup rootView;
	private FrameLayout loadingView;
	private FragmentPagerItemAdapter pagerAdapter;
	private ViewPager.OnPageChangeListener pageChangeListener;
	/** The tabs that got a page, in page order: a hidden native tab has none. */
	private List<DiscoverTab> pageTabs = new ArrayList<DiscoverTab>();
	private ContextHelper contextHelper;
	private TextView customTabTitle;
	private View divider;
	private int currentMode;
	private ImageView customButton;
	private RelativeLayout customView;
	private ImageView closeButton;
	private RelativeLayout tabRoom;
	private ImageView customNewDot;
	private RelativeLayout searchBar;
	private ImageView appIcon;
	private LinearLayout searchLayout;
	private TextView searchText;
	private ImageView searchIcon;
	private FrameLayout activeWindowLayout;

	private String locatedCity;
	private String locatedDistrict;

	/**
	 * 加载页面状态 loading:0
	 */
	private int loadState = 3;

	/**
	 * Used only to re-enable customButton 500 ms after a theme change or a menu open or close. It
	 * is bound to the looper of the thread that constructs the fragment.
	 */
	private Handler handler = new Handler();
	/**
	 * 记录当前页面位置或滚动状态
	 */
	private int pageState = 0;
	/**
	 * 是否初始化第一次显示页面，默认为第一次
	 */
	private boolean isFirstShow = true;

	/**
	 * Receives messages from the Timer thread in refreshCurrentPage, so WebView scrolling and
	 * refreshComplete run on this Handler's looper rather than on the timer thread. It also shows
	 * the red dot for CUSTOM_NEW_MESSAGE.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_SCROLL_WEBVIEW) {
				if (msg.obj != null) {
					((WebView) msg.obj).scrollTo(0, msg.arg1);
				}
			}
			// Ends the pull-to-refresh animation and then tells listeners that discover finished
			// refreshing; a null obj skips both steps.
			if (msg.what == MSG_REFRESH_COMPLETE) {
				if (msg.obj != null) {
					((PtrClassicFrameLayout) msg.obj).refreshComplete();
					EventBus.fireEvent(EventType.DISCOVER_REFRESH_OVER);
				}
			} else if (msg.what == MSG_SHOW_NEW_DOT) {
				customNewDot.setVisibility(View.VISIBLE);
				if (CurrentAccount.getAccount() != null) {
					//已登录状态采用唯一name存储下CUSTOM_OPENED
					PreferenceUtils.putBoolean(activityContext, CurrentAccount.getAccount().account + "CUSTOM_OPENED", true);
				} else {
					PreferenceUtils.putBoolean(activityContext, "CUSTOM_OPENED", true);
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// activityContext and contextHelper are renewed on every call, but the view tree is built
		// once. A retained rootView is reused, so initViews and loadTabData run only the first
		// time.
		activityContext = getActivity();
		contextHelper = new ContextHelper(activityContext);
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.discover_main_layout, null);

			initViews();
			loadTabData(activityContext);
		}
		// A reused rootView may still be attached to the container of an earlier view. It is
		// detached here because adding a view that already has a parent throws
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		try {
			// Compares the stored refresh time with now, and a gap of an hour or more fires
			// AUTO_REFRESH_DISCOVER. An IOException from the read is only logged.
			checkRefreshTime(ContextHelper.readRefreshTime(activityContext));
		} catch (IOException e) {
			e.printStackTrace();
		}
		//如果自定义小红点存在
		if (CurrentAccount.getAccount() != null) {
			//已登录状态采用唯一name存储下CUSTOM_OPENED
			if (PreferenceUtils.getBoolean(activityContext, CurrentAccount.getAccount().account + "CUSTOM_OPENED", false)) {
				customNewDot.setVisibility(View.VISIBLE);
				if (ThemeUtils.isNightMode()) {
					customNewDot.setImageResource(R.drawable.discover_yellow_point_night);
				} else {
					customNewDot.setImageResource(R.drawable.yellow_point_night);
				}
			}
		} else {
			// When logged out, the dot shows with the night or day image until CUSTOM_OPENED is
			// set; once it is set, the dot is hidden.
			if (!PreferenceUtils.getBoolean(activityContext, "CUSTOM_OPENED", false)) {
				customNewDot.setVisibility(View.VISIBLE);
				if (ThemeUtils.isNightMode()) {
					customNewDot.setImageResource(R.drawable.discover_yellow_point_night);
				} else {
					customNewDot.setImageResource(R.drawable.yellow_point_night);
				}
			} else {
				customNewDot.setVisibility(View.GONE);
			}
		}

		// Registration comes last because onEvent touches the views found in initViews, so those
		// views must exist before any event can arrive.
		addEvent();
		return rootView;
	}

	/**
	 * 添加事件
	 */
	private void addEvent() {
		// Each type added here must also be removed in removeEvent, or this fragment keeps
		// receiving that event after onDestroy.
		EventBus.addListener(EventType.NIGHT_MODE, this);
		EventBus.addListener(EventType.CLOSE_CUSTOM_MENU_TAB, this);
		EventBus.addListener(EventType.CLOSE_CUSTOM_MENU_TAB_DATA_SUCCESS, this);
		EventBus.addListener(EventType.LOCATION_SUCCESS, this);
		EventBus.addListener(EventType.CUSTOM_NEW_MESSAGE, this);
		EventBus.addListener(EventType.DISCOVER_TAB_CHANGE, this);
		EventBus.addListener(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.addListener(EventType.ANIMATION_END, this);
		EventBus.addListener(EventType.SWITCH_CITY, this);
		EventBus.addListener(EventType.NETWORK_AVAILABLE, this);
	}

	/**
	 * 删除事件
	 */
	private void removeEvent() {
		EventBus.removeListener(EventType.NIGHT_MODE, this);
		EventBus.removeListener(EventType.CLOSE_CUSTOM_MENU_TAB, this);
		EventBus.removeListener(EventType.CLOSE_CUSTOM_MENU_TAB_DATA_SUCCESS, this);
		EventBus.removeListener(EventType.LOCATION_SUCCESS, this);
		EventBus.removeListener(EventType.CUSTOM_NEW_MESSAGE, this);
		EventBus.removeListener(EventType.DISCOVER_TAB_CHANGE, this);
		EventBus.removeListener(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.removeListener(EventType.ANIMATION_END, this);
		EventBus.removeListener(EventType.SWITCH_CITY, this);
		EventBus.removeListener(EventType.NETWORK_AVAILABLE, this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Clears the pause flag that onStop raises unless keepDiscoverActive is set.
			AppConfig.discoverPaused = false;
			// The stored time is checked before it is overwritten with now. Reversing these two
			// lines would always give a gap near zero, so the auto refresh would never trigger.
			// Example: discover stopped 70 minutes ago, 70 ≥ 60 minutes, so needRefresh becomes
			// true.
			checkRefreshTime(ContextHelper.readRefreshTime(activityContext));
			contextHelper.writeFile("refreshtime.txt", String.valueOf(System.currentTimeMillis()));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// In day mode the divider colour is reapplied on every resume; night mode keeps whatever
		// the NIGHT_MODE handler set.
		if (!ThemeUtils.isNightMode()) {
			//日间模式下设置tab页分割线颜色
			divider.setBackgroundColor(activityContext.getResources().getColor(R.color.center_dialog_divider_line));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// discoverPaused is raised only when keepDiscoverActive is false, and onResume always
			// clears it again.
			if (!AppConfig.keepDiscoverActive) {
				AppConfig.discoverPaused = true;
			}
			// Recording the stop time lets the next onResume or onCreateView measure how long
			// discover was off screen.
			contextHelper.writeFile("refreshtime.txt", String.valueOf(System.currentTimeMillis()));
			needRefresh = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		removeEvent();
		// Resets the selection kept by DiscoverTabDb and this fragment's loadState, after the
		// listeners have been removed.
		DiscoverTabDb.resetSelection();
		loadState = 3;//加载页状态
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		// Must run before loadTabData and before any event arrives, since both use the views found
		// here. The tab strip layout is inflated into tabContainer, and tabLayout is looked up
		// inside that strip rather than in rootView.
		divider = rootView.findViewById(R.id.layout_diver);
		loadingView = (FrameLayout) rootView.findViewById(R.id.loadingview);
		tabRoom = (RelativeLayout) rootView.findViewById(R.id.tab_room);
		customView = (RelativeLayout) rootView.findViewById(R.id.custom_view);
		closeButton = (ImageView) rootView.findViewById(R.id.close);
		customTabTitle = (TextView) rootView.findViewById(R.id.custom_tab_title);
		tabContainer = (ViewGroup) rootView.findViewById(R.id.tab);
		tabView = LayoutInflater.from(activityContext).inflate(R.layout.discover_tab, tabContainer, false);
		tabContainer.addView(tabView);
		viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
		tabLayout = (SmartTabLayout) tabView.findViewById(R.id.discovertab);
		((LinearLayout) rootView.findViewById(R.id.search_layout)).setOnClickListener(this);
		// This listener on the tab strip only tracks pageState and restyles the titles. The page
		// listener added in setupPages is the one that fires events and analytics.
		tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				pageState = position;
				updateTabTextStyle(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View pV) {
				// isClosing and isAnimating are static on the drawer. Both are set before
				// CLOSE_CUSTOM_MENU_TAB fires, so further taps are ignored until an ANIMATION_END
				// event clears isAnimating.
				if (!MultiDirectionSlidingDrawer.isClosing && !MultiDirectionSlidingDrawer.isAnimating) {
					MultiDirectionSlidingDrawer.isAnimating = true;
					MultiDirectionSlidingDrawer.isClosing = true;
					EventBus.fireEvent(EventType.CLOSE_CUSTOM_MENU_TAB);
					closeCustomMenu();
				}
			}
		});
		// The strip stays hidden until setupPages has at least one tab to show.
		tabContainer.setVisibility(View.GONE);
		customButton = (ImageView) rootView.findViewById(R.id.tab_image);
		customNewDot = (ImageView) rootView.findViewById(R.id.custom_new_tab);
		if (ThemeUtils.isNightMode()) {
			//夜间模式
			tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
			tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
			customButton.setImageResource(R.drawable.custom_btn_bg_night);
		} else {
			tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
			tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
			customButton.setImageResource(R.drawable.custom_btn_bg);
		}
		customButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pV) {
				// Taps are ignored while the menu is open or the drawer animates, and also when
				// loadAllTabs returns an empty list.
				if (AppConfig.customMenuOpened || MultiDirectionSlidingDrawer.isAnimating) {

				} else {
					List<DiscoverTab> al = DiscoverTabDb.loadAllTabs(activityContext);
					if (al.size() == 0) {

					} else {
						// The flags are set before OPEN_CUSTOM_MENU_TAB fires, so a second tap
						// during the animation is rejected by the check above.
						MultiDirectionSlidingDrawer.isAnimating = true;
						MultiDirectionSlidingDrawer.isClosing = false;
						openCustomMenu();
						EventBus.fireEvent(EventType.OPEN_CUSTOM_MENU_TAB);
					}
				}
			}
		});
		searchBar = (RelativeLayout) rootView.findViewById(R.id.discover_search);
		appIcon = (ImageView) rootView.findViewById(R.id.app_icon);
		searchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
		searchText = (TextView) rootView.findViewById(R.id.search_text);
		searchIcon = (ImageView) rootView.findViewById(R.id.search_icon);

		activeWindowLayout = (FrameLayout) rootView.findViewById(R.id.fl_active_window);
		// ActiveWindowManager draws into this container, and onPageSelected toggles it for each
		// tab.
		ActiveWindowManager.getInstance().setContainer(activeWindowLayout);
	}

	/**
	 * 重新初始化菜单标题，按钮，和ViewPager
	 *
	 * @param tabs
	 * @param selectIndex
	 */
	private void setupPages(final List<DiscoverTab> tabs, int selectIndex) {
		// Does nothing before initViews has run, or when tabs is null or empty, which leaves any
		// earlier pages in place. selectIndex is a position in tabs, not a page position.
		if (tabContainer != null && viewPager != null && tabLayout != null) {
			if (tabs != null && tabs.size() > 0) {
				try {
					tabContainer.setVisibility(View.VISIBLE);
					// createPagerItems runs inside this constructor call and rebuilds pageTabs, so
					// every step below that maps tabs to pages must come after it.
					pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), createPagerItems(tabs));

					viewPager.setSmoothScroll(false);
					viewPager.setScanScroll(true);
					viewPager.setAdapter(pagerAdapter);
					// Keeps one page on each side of the current one alive.
					viewPager.setOffscreenPageLimit(1);
					// Page positions can differ from positions in tabs, because a native tab
					// without a city gets no page. For tabs [A, native, B] with native dropped, B
					// is index 2 in tabs but page 1, which indexOf on pageTabs returns.
					viewPager.setCurrentItem(pageTabs.indexOf(tabs.get(selectIndex)));

					// setupPages runs again on location, menu-close and load events. Removing the
					// earlier listener keeps only one; otherwise each scroll would fire
					// HOME_REFRESH once for every earlier call.
					if (pageChangeListener != null) {
						viewPager.removeOnPageChangeListener(pageChangeListener);
					}
					pageChangeListener = new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
							// Runs on every scroll callback, so HOME_REFRESH with the place id is
							// posted many times during one swipe. The size checks guard against
							// positions past the end of pageTabs.
							pageState = position;
							if (pageTabs.size() != 0) {
								if (position < pageTabs.size()) {
									DiscoverTab tab = pageTabs.get(position);
									currentPlaceId = tab.placeId;
									Intent intent = new Intent();
									intent.putExtra("PLACEID", tab.placeId);
									EventBus.fireEvent(EventType.HOME_REFRESH, intent);
								}
							}

						}

						@Override
						public void onPageSelected(int position) {
							pageState = position;
							if (pageTabs.size() != 0) {
								if (position < pageTabs.size()) {

									DiscoverTabDb.currentTab = pageTabs.get(position);
									DiscoverTab tab = pageTabs.get(position);
									currentPlaceId = tab.placeId; //当前tab placeID
									Intent intent = new Intent();
									intent.putExtra("PLACEID", tab.placeId);
									EventBus.fireEvent(EventType.HOME_REFRESH, intent);
									Map<String, String> params = buildTabParams(pageTabs.get(position));
									// Analytics, the subscription event and the active-window
									// update run only when ClickGuard does not report a fast
									// repeat. Rapid switching skips them, while currentTab and
									// HOME_REFRESH above still update.
									if (!ClickGuard.isFastClick()) {
										//如果是私人订制，需特殊处理下统计
										if (tab.tabType == 5) {
											Analytics.onEvent(activityContext, "200005");
											StatAnalytics.onEvent(activityContext, 200005,
												"200005", 0, 200005, "200005", 0, AppConstants.PRODUCT_ID, null);//私人订制页页面统计

											EventBus.fireEvent(EventType.SELECT_SUBSCRIPTION_FRAGMENT);
										}
										// The active window is shown only on the tab whose place
										// id is 1300, and it is expanded on every selection that
										// gets counted.
										boolean needShow = currentPlaceId == 1300;
										ActiveWindowManager.getInstance().setVisible(needShow);
										ActiveWindowManager.getInstance().setExpanded(true);

										Analytics.onEvent(activityContext,
											"100101",
											params);

										//发现页面包括发现item点击事件
										StatAnalytics.onEvent(activityContext, 100101,
											"100101", 0, 100101, "100101", pageTabs.get(position).placeId, AppConstants.PRODUCT_ID, null);
									}
								}
							}
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					};
					viewPager.addOnPageChangeListener(pageChangeListener);

					// Taken from tabs with the caller's index, not from pageTabs.
					DiscoverTabDb.currentTab = tabs.get(selectIndex);
					tabLayout.setViewPager(viewPager);
					tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
					// Only the first setupPages call picks the default page. When the first tab is
					// type 5 and another tab exists, page 1 opens and pageState follows; later
					// calls keep the page chosen above.
					if (isFirstShow) {
						isFirstShow = false;
						//设置默认选中tab项
						if (tabs.size() > 1 && tabs.get(0).tabType == 5) {
							//第一项是私人订制时默认选中第二项
							viewPager.setCurrentItem(1);
							pageState = 1;
						} else {
							viewPager.setCurrentItem(0);
						}
					}
					// Titles are styled only after setViewPager has created the tab views.
					// pageState holds the page from the last callback or the default chosen above.
					updateTabTextStyle(pageState);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 按保存状态恢复标题，按钮，和ViewPager
	 *
	 * @param tabs
	 * @param selectIndex
	 */
	private void restoreTabs(final List<DiscoverTab> tabs, int selectIndex) {
		// Unlike setupPages, this builds no adapter. It only reselects a page and reapplies the
		// day or night text colours to every tab title, which NIGHT_MODE needs after a theme
		// switch.
		if (tabContainer != null && viewPager != null && tabLayout != null) {
			if (tabs != null && tabs.size() > 0) {
				try {
					viewPager.setCurrentItem(selectIndex);
					DiscoverTabDb.currentTab = tabs.get(selectIndex);
					updateTabTextStyle(selectIndex);
					for (int m1 = 0; m1 < ((ViewGroup) tabLayout.getChildAt(0)).getChildCount(); m1++) {
						View view = tabLayout.getTabAt(m1);
						if (view != null) {
							TextView mTextView = (TextView) view.findViewById(R.id.custom_text);
							if (ThemeUtils.isNightMode()) {
								mTextView.setTextColor(activityContext.getResources().getColorStateList(R.color.discover_tab_text_night));
							} else {
								mTextView.setTextColor(activityContext.getResources().getColorStateList(R.color.discover_tab_text));
							}
						}
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 生成tab相关的统计参数
	 *
	 * @param tab
	 * @return
	 */
	private Map<String, String> buildTabParams(DiscoverTab tab) {
		// The name is added only when it is non-empty, so a nameless tab yields an empty map.
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(tab.tabName)) {
			params.put("name", tab.tabName);
		}
		return params;
	}

	/**
	 * 创建ViewPager页面
	 *
	 * @param tabs
	 * @return
	 */
	private FragmentPagerItems createPagerItems(List<DiscoverTab> tabs) {
		// Clears pageTabs and refills it alongside pagerItems; a native tab that gets dropped is
		// left out of both.
		FragmentPagerItems pagerItems = new FragmentPagerItems(activityContext);
		pagerItems.clear();
		pageTabs.clear();
		// A single tab gets a transparent indicator; more tabs get the theme's indicator colour.
		if (tabs.size() == 1) {
			tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.transparent));
		} else {
			if (ThemeUtils.isNightMode()) {
				tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.custom_tab_indicator_night));
			} else {
				tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.custom_tab_indicator));
			}
		}
		for (DiscoverTab tab : tabs) {
			String tabName = tab.tabName;
			//替换Tab位置为本地城市名,并修改url添加city参数
			if (tab.tabName.equals("native")) {
				// A tab named "native" takes its title from alias, or else from
				// AppConfig.cityName, which is then also saved into alias. With neither set, the
				// tab is dropped and gets no page.
				if (StringUtils.isEmpty(tab.alias)) {
					if (StringUtils.isEmpty(AppConfig.cityName)) {
						continue; // 不必显示本地这个Tab
					}
					tab.alias = AppConfig.cityName;
					tabName = AppConfig.cityName;
				} else {
					tabName = tab.alias;
				}
				// The city parameter is appended only when the url lacks "&city="; for example, a
				// url ending "?id=3" gains "&city=" plus the URL-encoded title. The tab is written
				// to DiscoverTabDb before that change, so the stored url lacks the parameter.
				StringBuffer urlSb = new StringBuffer(tab.url);
				if (tab.url.contains("&city=")) {
				} else {
					urlSb = urlSb.append("&city=" + URLEncoder.encode(tabName));
				}
				if (tab.url.contains("&city=")) {
					DiscoverTabDb.updateOrInsertTab(activityContext, tab); // 本地Tab数据
				} else {
					DiscoverTabDb.updateOrInsertTab(activityContext, tab); // 本地Tab数据
					tab.url = urlSb.toString();
				}
			}
			// Every tab that reaches this point joins pageTabs. Its type code picks the page: 1
			// browser, 2 wallpaper, 3 app wall, 4 news, 5 subscription. Each page gets URL in its
			// bundle, and types 2 to 5 also get TAB_NAME, the shown title.
			pageTabs.add(tab);
			//生成页面
			if (tab.tabType == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("URL", tab.url);

				pagerItems.add(
					FragmentPagerItem.of(tabName, CustomBrowser.class, bundle));
			} else if (tab.tabType == 2) {
				Bundle bundle = new Bundle();
				bundle.putString("TAB_NAME", tabName);
				bundle.putString("URL", tab.url);

				pagerItems.add(
					FragmentPagerItem.of(tabName, WallpaperFragment.class, bundle));
			} else if (tab.tabType == 3) {
				Bundle bundle = new Bundle();
				bundle.putString("TAB_NAME", tabName);
				bundle.putString("URL", tab.url);

				pagerItems.add(
					FragmentPagerItem.of(tabName, WallAppsFragment.class, bundle));
			} else if (tab.tabType == 4) {
				Bundle bundle = new Bundle();
				bundle.putString("TAB_NAME", tabName);
				bundle.putString("URL", tab.url);

				pagerItems.add(
					FragmentPagerItem.of(tabName, NewsFragment.class, bundle));
			} else if (tab.tabType == 5) {
				Bundle bundle = new Bundle();
				bundle.putString("TAB_NAME", tabName);
				bundle.putString("URL", tab.url);
				pagerItems.add(
					FragmentPagerItem.of(tabName, SubscriptionFragment.class, bundle));
			}
		}
		if (DiscoverTab.tabs != null) {
			DiscoverTab.tabs = tabs;
		}
		if (DiscoverTab.customTabs != null) {
			DiscoverTab.customTabs = DiscoverTabDb.loadTabsByFlag(activityContext, "1", true);
		}
		return pagerItems;
	}

	/**
	 * 第一次加载tab标题和页面
	 *
	 * @param context
	 */
	public void loadTabData(Context context) {
		// Shows the custom button again, since showError hides it.
		customButton.setVisibility(View.VISIBLE);
		// fetchTabs stores menus with flag "0" and recommendations with flag "1". This query with
		// false gives the list the strip is built from, here and in the LOCATION_SUCCESS handler.
		List<DiscoverTab> tabs = DiscoverTabDb.loadTabsByFlag(activityContext, "1", false);
		int size = tabs == null ? 0 : tabs.size();
		// With cached tabs, the pages appear at once, and a background fetch (index 1) refreshes
		// the cache without touching the screen if it fails.
		if (size > 0) {
			loadingView.setVisibility(View.GONE);
			loadState = 3;
			setupPages(tabs, DiscoverTabDb.indexOfCurrentTab(tabs));
			fetchTabs(activityContext, 1);
		} else {
			// Without tabs, the loading view goes up first. A selected index of 2 means a
			// foreground fetch already ran, so an empty result now shows the empty page; this ends
			// the loadTabData, fetchTabs(0), loadTabData cycle. Example: index 0, no tabs, network
			// up, so fetchTabs runs with 0; on success the index becomes 2, and the second call
			// either builds pages or shows the empty page.
			showState(loadingView, STATE_LOADING);
			if (DiscoverTabDb.getSelectedIndex() == 2 && size == 0) {
				showState(loadingView, STATE_EMPTY);
			} else {
				// Offline, the error page is shown and no request is made.
				if (!NetworkUtils.isNetworkAvailable(activityContext)) {
					showState(loadingView, STATE_ERROR);
				} else {
					if (DiscoverTabDb.getSelectedIndex() == 0) {
						fetchTabs(activityContext, 0);
					}
				}
			}
		}
	}

	/**
	 * 加载tab界面数据
	 *
	 * @param context
	 * @param index
	 */
	private void fetchTabs(final Context context, final int index) {
		// Index 0 is a foreground load: failures show the error page, and success sets selected
		// index 2 and calls loadTabData. Index 1 is a background refresh that only updates
		// storage. The stored version, "0" by default, is passed with the request.
		final String prevVer = PreferenceUtils.getString(context, "KEY_DISCOVER_TAB_VER", "0");
		DiscoverTabDb.fetchTabs(context, prevVer, new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String response) {
				if (requestor instanceof DeviceInfoRequest) {
					try {
						JSONObject result = ((DeviceInfoRequest) requestor).getResponse();
						// A null parsed response still syncs the custom tabs and, in foreground
						// mode, finishes the load from whatever is cached.
						if (result == null) {
							if (index == 0) {
								DiscoverTabDb.setSelectedIndex(2);
								loadTabData(activityContext);
							}
							DiscoverTabDb.syncCustomTabs(context);
						} else {

							String version = result.getString("ver");
							// Since prevVer defaults to "0", any non-empty returned version resets
							// CUSTOM_OPENED to false and fires CUSTOM_NEW_MESSAGE, which shows the
							// red dot. This does not apply when an empty version was stored
							// earlier.
							if (!StringUtils.isEmpty(prevVer)
									&& !StringUtils.isEmpty(version)) {
								if (CurrentAccount.getAccount() != null) {
									//已登录状态采用唯一name存储下CUSTOM_OPENED来判断
									if (!StringUtils.isEmpty(CurrentAccount.getAccount().account)) {
										PreferenceUtils.putBoolean(activityContext, CurrentAccount.getAccount().account + "CUSTOM_OPENED", false);//将小红点 置为显示状态
									}
								}
								PreferenceUtils.putBoolean(activityContext, "CUSTOM_OPENED", false);//将小红点 置为显示状态
								EventBus.fireEvent(EventType.CUSTOM_NEW_MESSAGE);
							}
							PreferenceUtils.putString(context, "KEY_DISCOVER_TAB_VER",
									version);
							// getJSONArray and getJSONObject throw JSONException when the key is
							// missing, so a response without menus, recomments or payconfig goes
							// to the catch below before any tab is replaced.
							JSONArray menus = result.getJSONArray("menus");
							JSONArray recomments = result.getJSONArray("recomments");
							String payConfig = result.getJSONObject("payconfig").toString();
							PreferenceUtils.putString(context, "PAYCONFIG", payConfig);
							// An empty menus array keeps the stored menu rows.
							if (menus != null && menus.length() > 0) {
								// Menus replace the whole table with flag "0" tabs, so they must
								// be written before the recommendations. In the other order,
								// deleteAllTabs would erase the flag "1" rows just inserted.
								DiscoverTabDb.deleteAllTabs(context);
								for (int ix = 0; ix < menus.length(); ix++) {
									JSONObject data = menus.getJSONObject(ix);
									DiscoverTab tab = new DiscoverTab();
									tab.parseJson(data, "0");
									DiscoverTabDb.insertTab(context, tab);
								}
							}

							if (recomments != null && recomments.length() > 0) {
								// Recommendations replace only the flag "1" rows, and an empty
								// array leaves those rows as they are.
								DiscoverTabDb.deleteTabsByFlag(context, "1");
								for (int ix = 0; ix < recomments.length(); ix++) {
									JSONObject data = recomments.getJSONObject(ix);
									DiscoverTab tab = new DiscoverTab();
									tab.parseJson(data, "1");
									DiscoverTabDb.insertTab(context, tab);
								}
							}
							// syncCustomTabs runs after both writes on every successful parse, in
							// both modes.
							DiscoverTabDb.syncCustomTabs(context);
							if (index == 0) {
								DiscoverTabDb.setSelectedIndex(2);
								loadTabData(activityContext);
							}
						}
					} catch (JSONException e) {
						// Parse errors and unexpected request types are shown only in foreground
						// mode; a background refresh fails silently.
						if (index == 0) {
							showState(loadingView, STATE_ERROR);
						}
						e.printStackTrace();
					}
				} else {
					if (index == 0) {
						showState(loadingView, STATE_ERROR);
					}
				}
			}

			@Override
			public void onFailure(Requestor requestor, int errorCode, String errMsg) {
				if (index == 0) {
					showState(loadingView, STATE_ERROR);
				}
			}
		});
	}

	/**
	 * 显示页面加载提示
	 *
	 * @param pViewGroup
	 * @param state      0,显示加载页组，其他，显示错误页组
	 */
	private void showState(FrameLayout pViewGroup, int state) {
		// Clears whatever placeholder was showing before adding the new one. STATE_LOADING shows
		// the loading layout; any other value goes to showError, which treats every state except
		// STATE_EMPTY as a network error.
		pViewGroup.setVisibility(View.VISIBLE);
		pViewGroup.removeAllViews();
		if (state == STATE_LOADING) {
			showLoading(pViewGroup);
		} else {
			showError(pViewGroup, state);
		}
	}

	/**
	 * 显示页面loading状态
	 *
	 * @param pViewGroup
	 */
	private void showLoading(FrameLayout pViewGroup) {
		// Without a context, nothing is inflated and loadState is unchanged; it becomes
		// STATE_LOADING only once the layout has been added.
		if (!(activityContext == null)) {
			ViewGroup.LayoutParams loadingParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			try {
				final View vpContainer = View.inflate(activityContext, R.layout.layout_loading, null);
				pViewGroup.addView(vpContainer, loadingParams);
				loadState = STATE_LOADING;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 显示页面错误状态
	 *
	 * @param pViewGroup
	 */
	private void showError(FrameLayout pViewGroup, int state) {
		// Hides the custom-menu button while an error or empty page covers the strip; loadTabData
		// shows it again.
		if (customButton != null) {
			customButton.setVisibility(View.GONE);
		}
		loadState = 3;
		ViewGroup.LayoutParams errorParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		View vpContainer = View.inflate(activityContext, R.layout.webview_error, null);
		pViewGroup.addView(vpContainer, errorParams);
		TextView netErrMsg = (TextView) vpContainer.findViewById(R.id.webview_error_msg);

		// The empty and error pages share one layout and differ only in their message text and
		// their loadState value.
		if (state == STATE_EMPTY) {
			netErrMsg.setText(R.string.blank_page_connet_network_null_msg);
			loadState = STATE_EMPTY;
		} else {
			netErrMsg.setText(R.string.blank_page_connet_network_fail_msg);
			loadState = STATE_ERROR;
		}
		// Retry always does a foreground fetch, and its success reloads the pages through
		// loadTabData.
		vpContainer.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				showState(loadingView, STATE_LOADING);
				fetchTabs(activityContext, 0);
			}
		});

		vpContainer.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pV) {
				Intent action = new Intent(Settings.ACTION_SETTINGS);
				// startActivitySafely returns false when the settings screen cannot be opened, and
				// a toast is shown instead.
				if (!AppInfoUtils.startActivitySafely(pV.getContext(), action)) {
					Toast.makeText(pV.getContext(), R.string.cant_open_setting_page,
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public void refreshCurrentPage() {
		// Needs a built pager; without one nothing happens, not even the tab fetch. The tab list
		// is refreshed in the background (index 1), and only the page currently shown is
		// refreshed, in the way its type requires.
		if (viewPager != null && pagerAdapter != null) {

			int currentItem = viewPager.getCurrentItem();
			fetchTabs(activityContext, 1);
			List<DiscoverTab> tabs = pageTabs;
			for (int i = 0; i < tabs.size(); i++) {
				DiscoverTab tab = tabs.get(i);
				// Only the page currently shown is refreshed.
				if (i != currentItem) {
					continue;
				}
				if (tab.tabType == 1) {
					// A page that has not been created, or is not of the expected class, fails
					// this instanceof test (null always fails it), so the method returns without
					// refreshing.
					if (!(pagerAdapter.getPage(i) instanceof CustomBrowser)) {
						return;
					}

					CustomBrowser fragment = ((CustomBrowser) pagerAdapter.getPage(i));
					X5WebView webView = fragment.getWebView();

					if (webView == null) {
						return;
					}

					final PtrClassicFrameLayout refreshLayout = fragment.getRefreshLayout();
					// scrollY is a one-element array so the TimerTask can change it. Every 1 ms
					// tick subtracts 15 px and posts a scroll to uiHandler; once the value drops
					// below 0, refresh-complete is posted and the timer cancels itself. From 40:
					// scroll to 25, then 10, then -5 ends it; at 0 the first tick ends it.
					final int[] scrollY = {webView.getScrollY()};
					final X5WebView webView1 = webView;
					final Timer refreshScrollTop = new Timer();
					refreshScrollTop.schedule(new TimerTask() {
						@Override
						public void run() {
							scrollY[0] = scrollY[0] - 15;
							Message message = new Message();
							message.what = MSG_SCROLL_WEBVIEW;
							message.obj = webView1;
							//如果滑动过程已经到顶端
							if (scrollY[0] < 0) {
								message.what = MSG_REFRESH_COMPLETE;
								message.obj = refreshLayout;
								uiHandler.sendMessage(message);
								refreshScrollTop.cancel();
							} else {
								message.arg1 = scrollY[0];
								uiHandler.sendMessage(message);
							}
						}

					}, 0, 1);

				} else if (tab.tabType == 2) {
					if (!(pagerAdapter.getPage(i) instanceof WallpaperFragment)) {
						return;
					}
					WallpaperFragment fragment = (WallpaperFragment) pagerAdapter.getPage(i);

					PullToRefreshListView listView = fragment.getListView();

					if (listView == null) {
						return;
					}

					// Scrolls the list up before starting its refresh.
					scrollToTop(listView);
					listView.startRefresh();

				} else if (tab.tabType == 3) {
					if (!(pagerAdapter.getPage(i) instanceof WallAppsFragment)) {
						return;
					}

					WallAppsFragment fragment = (WallAppsFragment) pagerAdapter.getPage(i);
					ListView listView = fragment.getListView();
					if (listView == null) {
						return;
					}
					// The app wall gets no pull refresh here, so refresh-over is announced at once
					// and the list only scrolls to the top.
					EventBus.fireEvent(EventType.DISCOVER_REFRESH_OVER);
					scrollToTop(listView);
				} else if (tab.tabType == 4) {

					if (!(pagerAdapter.getPage(i) instanceof NewsFragment)) {
						return;
					}

					NewsFragment fragment = (NewsFragment) pagerAdapter.getPage(i);
					NewPullDownListView listView = fragment.getPullDownListView();

					if (listView == null) {
						return;
					}

					// prepareRefresh is called only when the news adapter is a BaseListAdapter,
					// and always before the list starts refreshing.
					if (fragment.adapter instanceof BaseListAdapter) {
						fragment.adapter.prepareRefresh();
					}

					listView.startRefresh();
				} else if (tab.tabType == 5) {
					//私人订制下拉刷新
					if (!(pagerAdapter.getPage(i) instanceof SubscriptionFragment)) {
						return;
					}

					SubscriptionFragment fragment = (SubscriptionFragment) pagerAdapter.getPage(i);

					// The subscription page refreshes through its own method, with no scroll step.
					fragment.refreshList();
				}
			}

		}

	}


	/**
	 * 将列表滚动到顶部
	 *
	 * @param listView
	 */
	private void scrollToTop(ListView listView) {
		// An ACTION_CANCEL is dispatched first to end any touch gesture the list is tracking, and
		// is then recycled. A list scrolled far down first jumps to row 4, so the smooth scroll
		// covers at most four rows: from first visible row 30, setSelection(4) and then a smooth
		// scroll to 0.
		MotionEvent mCancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
		listView.dispatchTouchEvent(mCancelEvent);
		mCancelEvent.recycle();
		if (listView.getFirstVisiblePosition() > 4) {
			listView.setSelection(4);
		}
		listView.smoothScrollToPosition(0);
	}

	/**
	 * An empty or missing time leaves needRefresh unchanged. Otherwise a gap of at least
	 * AUTO_REFRESH_INTERVAL sets it and fires AUTO_REFRESH_DISCOVER: a time stored 90 minutes ago
	 * gives true, 20 minutes ago gives false. A non-numeric value makes Long.parseLong throw
	 * NumberFormatException.
	 */
	public static void checkRefreshTime(String time) {
		if (!StringUtils.isEmpty(time)) {
			long lastRefreshTime = Long.parseLong(time);
			long cur = System.currentTimeMillis();
			long diff = cur - lastRefreshTime;
			if (diff >= AUTO_REFRESH_INTERVAL) {
				needRefresh = true;
				EventBus.fireEvent(EventType.AUTO_REFRESH_DISCOVER);
			} else {
				needRefresh = false;
			}
		}
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		if (type == EventType.NIGHT_MODE) {//切换夜间模式，改变界面主题
			if (intent != null) {
				customButton.setClickable(false);
				currentMode = intent.getIntExtra("currentMode", ThemeUtils.MODE_DAY);
				// restoreTabs reselects the current tab and reapplies the title colours before the
				// theme-dependent views below are recoloured.
				restoreTabs(pageTabs, DiscoverTabDb.indexOfCurrentTab(pageTabs));
				// A missing extra defaults to the day theme.
				if (currentMode == ThemeUtils.MODE_NIGHT) {
					divider.setBackgroundColor(activityContext.getResources().getColor(R.color.common_line_night));
					tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
					tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
					customNewDot.setImageResource(R.drawable.discover_yellow_point_night);
					customButton.setImageResource(R.drawable.custom_btn_bg_night);
					//放大镜搜索框
					searchBar.setBackgroundColor(getResources().getColor(R.color.new_common_tab_bg_night));
					appIcon.setImageResource(R.drawable.discover_app_icon_night);//顶部app图标
					searchLayout.setBackgroundResource(R.drawable.search_new_shape_56_night);//搜索框背景
					searchText.setTextColor(getResources().getColor(R.color.toast_background_color));//搜索框内容
					searchIcon.setImageResource(R.drawable.search_img_night);//搜索框内放大镜
				} else {
					divider.setBackgroundColor(activityContext.getResources().getColor(R.color.common_line_divider));
					tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_day));
					tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
					customNewDot.setImageResource(R.drawable.yellow_point_night);
					customButton.setImageResource(R.drawable.custom_btn_bg);
					//放大镜搜索框
					searchBar.setBackgroundColor(getResources().getColor(R.color.common_white_background));
					appIcon.setImageResource(R.drawable.discover_app_icon);//顶部app图标
					searchLayout.setBackgroundResource(R.drawable.search_new_shape_56);//搜索框背景
					searchText.setTextColor(getResources().getColor(R.color.discover_search_head_text));//搜索框内容
					searchIcon.setImageResource(R.drawable.search_img);//搜索框内放大镜
				}

				// 重绘期间按钮暂不可点击，500毫秒后恢复
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							customButton.setClickable(true);
						}
					}, 500);
				}
			}

			// Runs even without an intent. A placeholder that is showing is rebuilt through
			// showState, while loadState 3 leaves the pages as they are.
			if (loadState == STATE_ERROR) {
				showState(loadingView, STATE_ERROR);
			} else if (loadState == STATE_LOADING) {
				showState(loadingView, STATE_LOADING);
			} else if (loadState == STATE_EMPTY) {
				showState(loadingView, STATE_EMPTY);
			}
		} else if (type == EventType.CLOSE_CUSTOM_MENU_TAB) {
			closeCustomMenu();
		} else if (type == EventType.LOCATION_SUCCESS) {
			// The pages are rebuilt, so a native tab that was dropped for lack of a city can get a
			// page if a city is now known.
			List<DiscoverTab> tabs = DiscoverTabDb.loadTabsByFlag(activityContext, "1", false);
			setupPages(tabs, DiscoverTabDb.indexOfCurrentTab(tabs));
		} else if (type == EventType.CLOSE_CUSTOM_MENU_TAB_DATA_SUCCESS) {
			// Rebuilds the pages from the static DiscoverTab.tabs list; setupPages ignores it when
			// it is null or empty.
			setupPages(DiscoverTab.tabs, DiscoverTabDb.indexOfCurrentTab(DiscoverTab.tabs));
		} else if (type == EventType.CUSTOM_NEW_MESSAGE) {
			// Routed through uiHandler, so the dot is shown on the handler's looper whatever
			// thread fired the event.
			Message message = new Message();
			message.what = MSG_SHOW_NEW_DOT;
			uiHandler.sendMessage(message);
		} else if (type == EventType.DISCOVER_TAB_CHANGE) {
			// A missing tabPlaceId extra falls back to 1200.
			int id = intent.getIntExtra("tabPlaceId", 1200);
			DiscoverTab find = DiscoverTabDb.findTabByPlaceId(activityContext, id);
			// A place id that findTabByPlaceId misses is looked up among the custom tabs. A match
			// gets flag "0" and is saved; both static lists are reloaded and saved with the click
			// extra, and the match becomes the tab to show. No match in either place ends the
			// handling.
			if (find == null) {
				List<DiscoverTab> customTabs = DiscoverTabDb.loadTabsByFlag(activityContext, "1", true);
				for (DiscoverTab ct : customTabs) {
					if (ct.placeId == id) {
						ct.flag = "0";
						DiscoverTabDb.updateOrInsertTab(activityContext, ct);
						DiscoverTab.tabs = DiscoverTabDb.loadTabsByFlag(activityContext, "1", false);
						DiscoverTab.customTabs = DiscoverTabDb.loadTabsByFlag(activityContext, "1", true);
						DiscoverTabDb.saveTabs(activityContext, DiscoverTab.tabs, DiscoverTab.customTabs,
								intent.getIntExtra("click", 0));
						find = ct;
					}
				}

				if (find == null) {
					return;
				}
			}
			List<DiscoverTab> list = DiscoverTabDb.loadTabsByFlag(activityContext, "1", false);

			int size = list == null ? 0 : list.size();
			// The pager moves only when the shown list is non-empty and the page index lies within
			// it. The index comes from pageTabs, so it matches page positions.
			if (size > 0) {
				DiscoverTabDb.currentTab = find;
				loadingView.setVisibility(View.GONE);
				int i = DiscoverTabDb.indexOfCurrentTab(pageTabs);
				if (i >= 0 && i < list.size()) {
					viewPager.setCurrentItem(i);
				}
			}
		} else if (type == EventType.ACCOUNT_LOGIN_SUCCESS) {//登陆成功，清空本地数据库
			// A login with login=true wipes the cached tabs and resets both the version to "0" and
			// the selected index to 0. loadTabData then finds no tabs and starts a foreground
			// fetch.
			if (intent != null) {
				boolean login = intent.getBooleanExtra("login", false);
				if (login) {
					DiscoverTabDb.deleteAllTabs(activityContext);
					PreferenceUtils.putString(activityContext, "KEY_DISCOVER_TAB_VER", "0");
					PreferenceUtils.putBoolean(activityContext, "CUSTOM_TAB_REVISE", false);
					DiscoverTabDb.setSelectedIndex(0);
					loadTabData(activityContext);
				}
			}
		} else if (type == EventType.ANIMATION_END) {
			if (intent != null) {
				// Records whether the drawer ended open and clears isAnimating, which the close
				// button and customButton checks wait for.
				AppConfig.customMenuOpened = intent.getBooleanExtra("isopened", false);
				MultiDirectionSlidingDrawer.isAnimating = false;
			}
		} else if (type == EventType.SWITCH_CITY) {
			if (intent != null) {
				// Only the title on the strip changes; the tab's alias and url keep the old city.
				String cityName = intent.getStringExtra("cityName");
				if (!StringUtils.isEmpty(cityName)) {
					// When no tab on the strip is named "native", none is renamed. When several are,
					// the last one wins.
					int localPosition = -1;
					List<DiscoverTab> tabs = pageTabs;
					for (int i = 0; i < tabs.size(); i++) {
						if (tabs.get(i).tabName.equals("native")) {
							localPosition = i;
						}
					}
					if (tabLayout != null) {
						View view = tabLayout.getTabAt(localPosition);
						if (view != null) {
							TextView mTextView = (TextView) view.findViewById(R.id.custom_text);
							if (mTextView != null) {
								mTextView.setText(cityName);
								if (ThemeUtils.isNightMode()) {
									mTextView.setTextColor(activityContext.getResources().getColorStateList(R.color.discover_tab_text_night));
								} else {
									mTextView.setTextColor(activityContext.getResources().getColorStateList(R.color.discover_tab_text));
								}
							}
						}
					}
				}


			}
		} else if (type == EventType.NETWORK_AVAILABLE) {
			// Acts only when no pages exist, for example after an offline start left the error
			// page up; otherwise the event is ignored.
			if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
				showState(loadingView, STATE_LOADING);
				new LocationHelper(activityContext.getApplicationContext()).start(new LocationListener() {
					@Override
					public void onLocated(String province, String city, String district) {
						if (!StringUtils.isEmpty(city)) {
							new LocationStore();
							// The located city and district are formatted, the city is stored and
							// passed to WeatherNotifier, and the weather refreshes. Any values
							// found in city.txt then replace locatedCity and locatedDistrict.
							locatedCity = AppConfig.formatCity(activityContext, city);
							if (!StringUtils.isEmpty(district)) {
								locatedDistrict = AppConfig.formatDistrict(activityContext, district);//区域
							}
							WeatherNotifier.cityName = locatedCity;
							LocationStore.saveCity(activityContext, locatedCity);
							WeatherNotifier.getInstance(activityContext).refresh();

							File cityFile = new File(SystemConst.CITY_DIR + "city.txt");
							if (StorageUtils.exists(cityFile)) {
								String localcity = StorageUtils.readValue(cityFile, "city:");
								String subLocality = StorageUtils.readValue(cityFile, "subLocality:");
								if (!StringUtils.isEmpty(localcity)) {
									locatedCity = localcity;
								}
								if (!StringUtils.isEmpty(subLocality)) {
									locatedDistrict = subLocality;
								}
							}
							//net work available版本号置0
							PreferenceUtils.putString(activityContext, "KEY_DISCOVER_TAB_VER", "0");
							// Runs after the stored version is reset to "0". It is a foreground
							// fetch, so the pages are reloaded on success.
							fetchTabs(activityContext, 0);
						} else {
							// Without a city no fetch is made and the error view is shown.
							AppConfig.cityName = "";
							showState(loadingView, STATE_ERROR);
						}
					}

					@Override
					public void onFailed() {
						// A location failure shows the error page and makes no fetch.
						showState(loadingView, STATE_ERROR);
					}
				});
			}
		}
	}

	/**
	 * Called from customButton after the drawer flags are set. It disables search and the button,
	 * hides the red dot, and swaps the tab strip for customView in the current theme.
	 * customMenuOpened is set here at once, and ANIMATION_END later writes the drawer's final
	 * state. The button is re-enabled after 500 ms.
	 */
	private void openCustomMenu() {
		searchLayout.setClickable(false);
		customButton.setClickable(false);
		DiscoverFragment.this.customButton.setVisibility(View.VISIBLE);
		//已登录状态采用唯一name存储下CUSTOM_OPENED
		if (CurrentAccount.getAccount() != null) {
			PreferenceUtils.putBoolean(activityContext, CurrentAccount.getAccount().account + "CUSTOM_OPENED", false);//不显示小红点
		}
		PreferenceUtils.putBoolean(activityContext, "CUSTOM_OPENED", true);//不显示小红点
		customNewDot.setVisibility(View.GONE);
		tabContainer.setVisibility(View.GONE);
		customView.setVisibility(View.VISIBLE);
		if (ThemeUtils.isNightMode()) {
			closeButton.setImageResource(R.drawable.custom_close_bg_night);
			tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
			customView.setBackgroundColor(activityContext.getResources().getColor(R.color.common_white_background_night));
			customButton.setImageResource(R.drawable.custom_btn_bg_night);
			customTabTitle.setTextColor(activityContext.getResources().getColor(R.color.common_title_night));
		} else {
			closeButton.setImageResource(R.drawable.custom_close_bg);
			tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
			customView.setBackgroundColor(activityContext.getResources().getColor(R.color.common_white_background));
			customButton.setImageResource(R.drawable.custom_btn_bg);
			customTabTitle.setTextColor(activityContext.getResources().getColor(R.color.common_text_color));
		}
		AppConfig.customMenuOpened = true;
		// 重绘期间按钮暂不可点击，500毫秒后恢复
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				customButton.setClickable(true);
			}
		}, 500);
	}

	/**
	 * Reverses openCustomMenu: search becomes clickable again, the strip returns and customView is
	 * hidden. customMenuOpened is left for ANIMATION_END to update.
	 */
	private void closeCustomMenu() {
		searchLayout.setClickable(true);
		customButton.setClickable(false);
		if (ThemeUtils.isNightMode()) {
			tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
			tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
			customButton.setImageResource(R.drawable.custom_btn_bg_night);
		} else {
			tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
			customButton.setImageResource(R.drawable.custom_btn_bg);
		}
		customButton.setVisibility(View.VISIBLE);
		customView.setVisibility(View.GONE);
		tabContainer.setVisibility(View.VISIBLE);
		AppConfig.customMenuShowing = false;
		// 500毫秒后恢复按钮可点击
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				customButton.setClickable(true);
			}
		}, 500);
	}

	@Override
	public void onClick(View v) {
		// The search box is the only view this listener is registered on, in initViews.
		if (v.getId() == R.id.search_layout) {
			openSearch();
		}
	}

	private void openSearch() {
		// Shrinks the floating view and logs the search click before starting the search activity
		// with searchfrom 1.
		EventBus.fireEvent(EventType.SHRINK_FLOATVIEW);
		Analytics.onEvent(activityContext, "100900");
		StatAnalytics.onEvent(activityContext, 100900,
			"100900", 0, 100900, "100900", 0, AppConstants.PRODUCT_ID, null);//搜索按钮
		Intent new_i = ImplicitStatic.getSearchActivityActivityIntent();
		new_i.putExtra("searchfrom", 1);
		activityContext.startActivity(new_i);
	}

	/**
	 * 设置tab标题粗体和指示条颜色
	 *
	 * @param selectedPosition
	 */
	private void updateTabTextStyle(int selectedPosition) {
		// The selected title uses the main_clean_size_16 dimension in fake bold, and all others
		// use main_clean_size_15 without bold. Sizes are set in pixels because getDimension has
		// already converted them. The tab count comes from the strip's first child.
		if (tabLayout != null) {
			for (int m1 = 0; m1 < ((ViewGroup) tabLayout.getChildAt(0)).getChildCount(); m1++) {
				View view = tabLayout.getTabAt(m1);
				if (view != null) {
					TextView mTextView = (TextView) view.findViewById(R.id.custom_text);
					if (mTextView != null) {
						if (m1 == selectedPosition) {
							mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityContext.getResources()
									.getDimension(R.dimen.main_clean_size_16));
							mTextView.getPaint().setFakeBoldText(true);
						} else {
							mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityContext.getResources()
									.getDimension(R.dimen.main_clean_size_15));
							mTextView.getPaint().setFakeBoldText(false);
						}
						if (pageTabs.size() == 1) {
							// A single tab keeps its transparent indicator.
						} else if (ThemeUtils.isNightMode()) {
							tabLayout.setSelectedIndicatorColors(activityContext.getResources()
									.getColor(R.color.custom_tab_indicator_night));
						} else {
							tabLayout.setSelectedIndicatorColors(activityContext.getResources()
									.getColor(R.color.custom_tab_indicator));
						}
					}
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Can be called before the fragment is attached; without an activity, the child fragment
		// manager is not touched.
		if (getActivity() == null) {
			return;
		}
		List<Fragment> fLst = getChildFragmentManager().getFragments();
		// On hide, visible NewsFragment pages are flagged hiddenByParent; on show, only flagged
		// pages are made visible again, so a news page that was already off screen stays hidden.
		// Showing also points text-to-speech reading at the discover list.
		if (isVisibleToUser) {
			TtsReadingManager.getInstance().setSource(TtsReadingManager.ListSource.DISCOVER);
			if (fLst != null && fLst.size() > 0) {
				for (Fragment fragment : fLst) {
					if (fragment instanceof NewsFragment) {
						NewsFragment newsFragment = (NewsFragment) fragment;
						if (newsFragment.isHiddenByParent() == true) {
							newsFragment.setHiddenByParent(false);
							newsFragment.setUserVisibleHint(true);
						}
					}
				}
			}
		} else {
			if (fLst != null && fLst.size() > 0) {
				for (Fragment fragment : fLst) {
					if (fragment instanceof NewsFragment) {
						NewsFragment newsFragment = (NewsFragment) fragment;
						if (newsFragment.getUserVisibleHint() == true) {
							newsFragment.setHiddenByParent(true);
							newsFragment.setUserVisibleHint(false);
						}
					}
				}
			}

		}
	}

	/**
	 * 当前所属广告栏目
	 *
	 * @return
	 */
	public static int getCurrentPlaceId() {
		// Place id of the tab last scrolled to or selected, or 0 before the first page callback.
		return currentPlaceId;
	}

}
