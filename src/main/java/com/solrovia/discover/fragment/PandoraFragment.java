/*
 * Hosts the discover screen as a tabbed pager whose pages come from a cached tab list.
 * onCreateView builds the view once and calls loadTabConfig. loadTabConfig either builds the pages
 * through setupTabs and buildTabItems, or shows a loading or error overlay and calls
 * fetchTabConfig, whose success saves the list and calls loadTabConfig again. Event bus listeners
 * are added in onCreateView and removed in onDestroy, and they drive theme changes, paging locks,
 * refetches and jumps to the reader page. pageState is shared by the overlay helpers and the night
 * mode handler so that the current overlay can be redrawn.
 */
package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.discover.VideoTabHelper;
import com.solrovia.account.discover.VideoTabItem;
import com.solrovia.account.discover.VideoTabList;
import com.solrovia.account.videotab.net.VideoMenuRequest;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.Refreshable;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CustomViewPager;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.baidutts.FloatViewManager;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.display.ScreenUtils;
import com.solrovia.analytics.StatAnalytics;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

/**
 * Implements Refreshable so a host can call refreshCurrentPage, and EventListener so the event bus
 * can deliver the types registered in addEvent.
 */
public class PandoraFragment extends BaseFragment implements View.OnClickListener, Refreshable, EventListener {
	/**
	 * These values serve both as the overlay requested from showState and as the value stored in
	 * pageState, where 3 stands for no overlay at all.
	 */
	public static final int STATE_LOADING = 0;
	public static final int STATE_ERROR = 1;
	public static final int STATE_NO_NETWORK = 2;
	private View tabView;
	private SmartTabLayout tabLayout;
	private CustomViewPager viewPager;
	private ViewGroup tabContainer;
	private ViewGroup rootView;
	private FragmentPagerItemAdapter pagerAdapter;
	private Context context;
	private FrameLayout loadingContainer;
	/**
	 * Added as both left and right margin of the tab container, but only when the list has exactly
	 * three tabs.
	 */
	public static final int TAB_MARGIN_DP = 35;
	/**
	 * Both page change listeners write this, and updateTabStyles reads it to know which title to
	 * enlarge.
	 */
	private int currentPage = 0;
	private int nightMode;
	private View dividerView;
	private RelativeLayout tabRoom;
	private FloatViewManager tabListener;
	/**
	 * The last position passed to selectTab, or -1 until the first page selection;
	 * notifyTabListener and the night mode refresh read it.
	 */
	private int selectedTab = -1;
	/**
	 * Starts at 3 (no overlay); showLoading and showError set it, and loadTabConfig and onDestroy
	 * reset it to 3.
	 */
	private int pageState = 3;
	/**
	 * Lets only the first setupTabs call force the pager back to page 0.
	 */
	private boolean firstLoad = true;
	/**
	 * Set in loadTabConfig from the list's type-one, type-zero and type-two indexes; selectTab and
	 * BOTTOM_TAB_CHANGE use readerTab, and notifyTabListener uses subscriptionTab.
	 */
	private int readerTab;
	private int subscriptionTab;
	private int gameTab;
	private View placeholderView;
	/**
	 * Rebuilt on every onCreateView and passed to saveVideoTabList when a fetched list is stored.
	 */
	private ContextHelper configCache;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// context and configCache are refreshed on every call, but the view tree, pages and tab
		// config are built only while rootView is null, so later calls reuse the first view.
		context = getActivity();
		this.configCache = new ContextHelper(context);
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.discover_pandora_layout, null);
			initViews();
			loadTabConfig();
		}
		// The kept rootView may still be attached to the container of a previous view, and a View
		// that has a parent cannot be added to another one, so it is detached first.
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		// Runs on every onCreateView, while removeEvent runs only from onDestroy.
		addEvent();
		return rootView;
	}

	/**
	 * Registers this fragment for nine event types; each of them must also appear in removeEvent
	 * so the bus drops this fragment when it is destroyed.
	 */
	private void addEvent() {
		EventBus.addListener(EventType.NIGHT_MODE, this);
		EventBus.addListener(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.addListener(EventType.READ_HIDE_MORE, this);
		EventBus.addListener(EventType.READ_SHOW_MORE, this);
		EventBus.addListener(EventType.SELECT_SUBSCRIPTION_FRAGMENT, this);
		EventBus.addListener(EventType.H5_GAME_SWIPER_START, this);
		EventBus.addListener(EventType.H5_GAME_SWIPER_END, this);
		EventBus.addListener(EventType.NETWORK_AVAILABLE, this);
		EventBus.addListener(EventType.BOTTOM_TAB_CHANGE, this);
	}

	private void removeEvent() {
		EventBus.removeListener(EventType.NIGHT_MODE, this);
		EventBus.removeListener(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.removeListener(EventType.READ_HIDE_MORE, this);
		EventBus.removeListener(EventType.READ_SHOW_MORE, this);
		EventBus.removeListener(EventType.SELECT_SUBSCRIPTION_FRAGMENT, this);
		EventBus.removeListener(EventType.H5_GAME_SWIPER_START, this);
		EventBus.removeListener(EventType.H5_GAME_SWIPER_END, this);
		EventBus.removeListener(EventType.NETWORK_AVAILABLE, this);
		EventBus.removeListener(EventType.BOTTOM_TAB_CHANGE, this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		removeEvent();
		// Clears any recorded overlay so a later night mode event cannot redraw it.
		pageState = 3;
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * The manager only receives setFloatsVisible calls, from notifyTabListener, setupTabs and
	 * selectTab; a null listener turns those calls into no-ops.
	 */
	public void setTabListener(FloatViewManager listener) {
		this.tabListener = listener;
	}

	/**
	 * Lets a host resync the floats with the tab last selected through selectTab.
	 */
	public void notifyTabListener() {
		if (tabListener != null) {
			// subscriptionTab is the index of the type-zero tab, so the floats show only while that
			// tab is selected.
			if (selectedTab == subscriptionTab) {
				tabListener.setFloatsVisible(true);
			} else {
				tabListener.setFloatsVisible(false);
			}
		}
	}

	/**
	 * Must run after rootView is inflated and before setupTabs, which returns early while the tab
	 * layout, pager or container is null.
	 */
	private void initViews() {
		loadingContainer = (FrameLayout) rootView.findViewById(R.id.loadingview);
		tabRoom = (RelativeLayout) rootView.findViewById(R.id.tab_room);
		placeholderView = rootView.findViewById(R.id.placeholder);
		dividerView = rootView.findViewById(R.id.layout_diver);
		tabContainer = (ViewGroup) rootView.findViewById(R.id.tab);
		// Inflated with attachToRoot false and then added by hand, so the tab view takes its
		// layout params from the container.
		tabView = LayoutInflater.from(context).inflate(R.layout.pandora_tab, tabContainer, false);
		tabContainer.addView(tabView);
		viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
		tabLayout = (SmartTabLayout) tabView.findViewById(R.id.discovertab);
		// This listener only tracks the position and restyles titles; selectTab is wired to the
		// pager's own listener in setupTabs.
		tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				updateTabStyles(currentPage);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				currentPage = viewPager.getCurrentItem();
			}
		});
		// Hidden until setupTabs has a non-empty list to show, so a failed load shows no empty tab
		// strip.
		tabContainer.setVisibility(View.GONE);
		if (NightModeUtil.isNightMode()) {
			tabContainer.setBackgroundColor(context.getResources().getColor(R.color.new_common_tab_bg_night));
			tabRoom.setBackgroundColor(context.getResources().getColor(R.color.new_common_tab_bg_night));
			// The divider gets common_line_divider in both modes; only the backgrounds differ.
			dividerView.setBackgroundColor(context.getResources().getColor(R.color.common_line_divider));
		} else {
			tabContainer.setBackgroundColor(context.getResources().getColor(R.color.common_backgroud_color));
			tabRoom.setBackgroundColor(context.getResources().getColor(R.color.common_backgroud_color));
			dividerView.setBackgroundColor(context.getResources().getColor(R.color.common_line_divider));
		}
	}

	/**
	 * Returns silently when any view is missing or the list is null or empty; otherwise it builds
	 * the adapter, wires the pager to the tab layout and styles the titles.
	 */
	private void setupTabs(final List<VideoTabItem> videoTabItems, int selectIndex) {
		if (tabContainer == null || viewPager == null || tabLayout == null || videoTabItems == null || videoTabItems.size() <= 0) {
			return;
		}
		try {
			tabContainer.setVisibility(View.VISIBLE);
			// The child fragment manager makes each page a child of this fragment, which is what
			// setUserVisibleHint iterates over.
			pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), buildTabItems(videoTabItems));
			viewPager.setSmoothScroll(false);
			viewPager.setScanScroll(true);
			viewPager.setAdapter(pagerAdapter);
			// Keeps up to two pages on each side of the current one alive, so pagerAdapter.getPage
			// can return a page that is not on screen.
			viewPager.setOffscreenPageLimit(2);
			// Runs before the selection listener is added below, so this first selection does not
			// go through selectTab; the floats are hidden by hand instead.
			viewPager.setCurrentItem(selectIndex);
			if (tabListener != null) {
				tabListener.setFloatsVisible(false);
			}
			// Each selection calls selectTab; anything it throws, such as a failed cast or an
			// index past the cached list, is printed instead of crashing the pager.
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					currentPage = position;
				}

				@Override
				public void onPageSelected(int position) {
					currentPage = position;
					try {
						selectTab(currentPage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					currentPage = viewPager.getCurrentItem();
				}
			});
			// The tab layout takes its titles from the adapter, so it is attached only after the
			// adapter is set.
			tabLayout.setViewPager(viewPager);
			tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
			// On the first build the pager is forced to page 0 whatever selectIndex was;
			// loadTabConfig always passes 0 anyway.
			if (firstLoad) {
				firstLoad = false;
				viewPager.setCurrentItem(0);
			}
			updateTabStyles(currentPage);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Records the position, then reads the cached list again to find that item's menuType, and
	 * from the type sends analytics, sets the placeholder and floats, and shows or hides the
	 * reader page's tab layout unless ReaderFragment.isHiding is set.
	 */
	private void selectTab(int curPage) throws Exception {
		selectedTab = curPage;
		// This looks up the page at readerTab, the type-one tab, not the page just selected, and
		// may be null if that page has not been created.
		final ReaderFragment fragment = (ReaderFragment) pagerAdapter.getPage(readerTab);
		// The placeholder is shown by default, and only a type-one page hides it.
		placeholderView.setVisibility(View.VISIBLE);
		if (tabListener != null) {
			tabListener.setFloatsVisible(false);
		}
		int type = -1;
		VideoTabList videoTabList = VideoTabHelper.loadVideoTabList(context);
		if (videoTabList != null) {
			// The position indexes discoverList directly, so an index past its end throws to the
			// pager listener's catch.
			VideoTabItem videoTabItem = videoTabList.discoverList == null ? null : videoTabList.discoverList.get(curPage);
			if (videoTabItem == null) {
				type = -1;
			} else {
				type = videoTabItem.menuType;
			}
		}
		// Type 0 is the subscription page, 1 the reader page and 2 the H5 game page, as built in
		// buildTabItems; types 3 and 4 fall through to the last branch. For example, selecting a
		// type-zero tab sends event 200005, fires SELECT_SUBSCRIPTION_FRAGMENT and shows the
		// floats.
		if (type == 0) { //订阅
			Analytics.onEvent(context, "200005");
			StatAnalytics.onEvent(context, 200005, "200005", 0, 200005, "200005", 0, AppConstants.STAT_EXTRA, null);
			EventBus.fireEvent(EventType.SELECT_SUBSCRIPTION_FRAGMENT);
			if (!ReaderFragment.isHiding && fragment != null && fragment instanceof ReaderFragment) {
				fragment.showTabLayout();
			}
			if (tabListener != null) {
				tabListener.setFloatsVisible(true);
			}
		} else if (type == 1) {
			placeholderView.setVisibility(View.GONE);
			Analytics.onEvent(context, "200003");
			StatAnalytics.onEvent(context, 200003, "200003", 0, 200003, "200003", 0, AppConstants.STAT_EXTRA, null);
			if (!ReaderFragment.isHiding && fragment != null && fragment instanceof ReaderFragment) {
				fragment.hideTabLayout();
			}
		} else if (type == 2) {
			Analytics.onEvent(context, "200004");
			StatAnalytics.onEvent(context, 200004, "200004", 0, 200004, "200004", 0, AppConstants.STAT_EXTRA, null);
			if (!ReaderFragment.isHiding && fragment != null && fragment instanceof ReaderFragment) {
				fragment.showTabLayout();
			}
		} else {
			if (!ReaderFragment.isHiding && fragment != null && fragment instanceof ReaderFragment) {
				fragment.showTabLayout();
			}
		}
	}


	/**
	 * Used by the night mode handler: it moves the pager to selectIndex, restyles titles and
	 * reapplies the day or night text color list to every tab; the list is used only for the empty
	 * check.
	 */
	private void refreshTabs(final List<VideoTabItem> videoTabItems, int selectIndex) {
		if (tabContainer == null || viewPager == null || tabLayout == null || videoTabItems == null || videoTabItems.size() <= 0) {
			return;
		}
		try {
			viewPager.setCurrentItem(selectIndex);
			updateTabStyles(selectIndex);
			// The loop bound is the number of children of the tab layout's first child, and any
			// index without a tab view is skipped.
			for (int i = 0; i < ((ViewGroup) tabLayout.getChildAt(0)).getChildCount(); i++) {
				View view = tabLayout.getTabAt(i);
				if (view == null) {
					continue;
				}
				TextView textView = (TextView) view.findViewById(R.id.custom_text);
				if (NightModeUtil.isNightMode()) {
					textView.setTextColor(context.getResources().getColorStateList(R.color.discover_tab_text_night));
				} else {
					textView.setTextColor(context.getResources().getColorStateList(R.color.discover_tab_text));
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates one page per item, keyed by menuType, each with TAB_NAME and URL arguments; types 2
	 * and 3 both use H5GameFragment. An item of any other type gets no page, so page positions
	 * match discoverList positions only while every item has a type from 0 to 4.
	 */
	private FragmentPagerItems buildTabItems(List<VideoTabItem> videoTabItems) {
		FragmentPagerItems pages = new FragmentPagerItems(context);
		pages.clear();
		// With a single tab, the selection indicator is made transparent.
		if (videoTabItems.size() == 1) {
			tabLayout.setSelectedIndicatorColors(context.getResources().getColor(R.color.transparent));
		} else {
			if (NightModeUtil.isNightMode()) {
				tabLayout.setSelectedIndicatorColors(context.getResources().getColor(R.color.custom_tab_indicator_night));
			} else {
				tabLayout.setSelectedIndicatorColors(context.getResources().getColor(R.color.custom_tab_indicator));
			}
		}
		for (VideoTabItem tabItem : videoTabItems) {
			String title = tabItem.menuName;
			if (tabItem.menuType == 2) {//h5的游戏页
				Bundle bundle = new Bundle();
				bundle.putString("TAB_NAME", title);
				bundle.putString("URL", tabItem.menuUrl);
				pages.add(FragmentPagerItem.of(title, H5GameFragment.class, bundle));
			} else if (tabItem.menuType == 1) {//Reader
				Bundle bundle1 = new Bundle();
				bundle1.putString("TAB_NAME", title);
				bundle1.putString("URL", tabItem.menuUrl);
				pages.add(FragmentPagerItem.of(title, ReaderFragment.class, bundle1));
			} else if (tabItem.menuType == 0) {//订阅
				Bundle bundle = new Bundle();
				bundle.putString("TAB_NAME", title);
				bundle.putString("URL", tabItem.menuUrl);
				pages.add(FragmentPagerItem.of(title, SubscriptionFragment.class, bundle));
			} else if (tabItem.menuType == 3) {
				Bundle bundle = new Bundle();
				bundle.putString("TAB_NAME", title);
				bundle.putString("URL", tabItem.menuUrl);
				pages.add(FragmentPagerItem.of(title, H5GameFragment.class, bundle));
			} else if (tabItem.menuType == 4){ //news
				Bundle newsBundle = new Bundle();
				newsBundle.putString("TAB_NAME", title);
				newsBundle.putString("URL", tabItem.menuUrl);
				pages.add(FragmentPagerItem.of(title, NewsFragment.class, newsBundle));
			}
		}
		return pages;
	}

	/**
	 * computeIndexes runs before the index getters are read. For example, a cached list of three
	 * items sets 35 dp side margins, hides the overlay and builds the pages at index 0. An empty
	 * or missing list shows the loading overlay and then picks the next step from the network and
	 * VideoTabHelper's selected index.
	 */
	public void loadTabConfig() {
		VideoTabList list = VideoTabHelper.loadVideoTabList(context);
		List<VideoTabItem> videoTabItems = null;
		if (list != null) {
			list.computeIndexes();
			readerTab = list.getTypeOneIndex();
			subscriptionTab = list.getTypeZeroIndex();
			gameTab = list.getTypeTwoIndex();
			videoTabItems = list.discoverList;
		}
		int videoTabSize = videoTabItems == null ? 0 : videoTabItems.size();
		if (videoTabSize == 3) {
			// Edits the container's existing layout params in place; other tab counts keep
			// whatever margins the layout already has.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabContainer.getLayoutParams();
			params.leftMargin = ScreenUtils.dpToPx(TAB_MARGIN_DP);
			params.rightMargin = ScreenUtils.dpToPx(TAB_MARGIN_DP);
		}
		if (videoTabSize > 0) {
			loadingContainer.setVisibility(View.GONE);
			pageState = 3;
			setupTabs(videoTabItems, 0);
		} else {
			showState(loadingContainer, PandoraFragment.STATE_LOADING);
			// Selected index 2 is set only after a fetched list was saved, so reaching here means
			// that saved list has no items; the no-network message replaces the loading view and
			// no request is made.
			if (VideoTabHelper.getSelectedIndex() == 2 && videoTabSize == 0) {
				showState(loadingContainer, PandoraFragment.STATE_NO_NETWORK);
				return;
			}
			// Offline shows the connection-failed message; when online, a request is sent only if
			// the selected index is 0, and any other index leaves the loading view up.
			if (!NetworkUtils.isNetworkAvailable(context)) {
				showState(loadingContainer, PandoraFragment.STATE_ERROR);
			} else if (VideoTabHelper.getSelectedIndex() == 0) {
				fetchTabConfig(context, PandoraFragment.STATE_LOADING);
			}
		}
	}

	/**
	 * With state STATE_LOADING, meaning no usable cache, a success always stores the server
	 * version and, when the list is non-null, saves it, sets selected index 2 and rebuilds through
	 * loadTabConfig, while any failure shows the error overlay. Any other state saves only a newer
	 * version: with a local version of 4, a server version of 5 is saved and 4 is ignored, with no
	 * rebuild and no overlay. Every call in this class passes STATE_LOADING.
	 */
	private void fetchTabConfig(final Context context, final int state) {
		// Read before the request so that the comparison uses the version stored when the fetch
		// began, or 0 when none is stored.
		final int localVersion = PreferenceUtils.getInt(context, "KEY_VIDEO_TAB_VER", 0);
		VideoTabHelper.requestVideoTabList(this.context,
				new Requestor.RequestCallback() {
					@Override
					public void onFailure(Requestor request, int status, String header) {
						if (state == PandoraFragment.STATE_LOADING) {
							showState(loadingContainer, PandoraFragment.STATE_ERROR);
						}
					}

					@Override
					public void onSuccess(Requestor request, String response) {
						// The response string is not read; the list and version come from the
						// request object, and a request of any other class counts as a failure.
						if (request instanceof VideoMenuRequest) {
							try {
								VideoMenuRequest videoRequest = (VideoMenuRequest) request;
								VideoTabList newVideoTabList = videoRequest.getVideoTabList();
								int version = videoRequest.getVersion();
								if (state == PandoraFragment.STATE_LOADING) { //没有缓存
									PreferenceUtils.putInt(context, "KEY_VIDEO_TAB_VER", version);
									// A null list still stores the version but leaves the loading
									// view showing.
									if (newVideoTabList != null) {
										VideoTabHelper.saveVideoTabList(configCache, newVideoTabList);
										VideoTabHelper.setSelectedIndex(2);
										loadTabConfig();
									}
								} else {
									if (version > localVersion) {
										PreferenceUtils.putInt(context, "KEY_VIDEO_TAB_VER", version);
										if (newVideoTabList != null) {
											VideoTabHelper.saveVideoTabList(configCache, newVideoTabList);
											VideoTabHelper.setSelectedIndex(2);
										}
									}
								}
							} catch (Exception e) {
								if (state == PandoraFragment.STATE_LOADING) {
									showState(loadingContainer, PandoraFragment.STATE_ERROR);
								}
								e.printStackTrace();
							}
						} else if (state == PandoraFragment.STATE_LOADING) {
							showState(loadingContainer, PandoraFragment.STATE_ERROR);
						}
					}
				});

	}

	/**
	 * Removes the container's children first, so only one overlay is shown at a time;
	 * STATE_LOADING gets the loading layout, and every other value gets the error layout.
	 */
	private void showState(FrameLayout container, int state) {
		container.setVisibility(View.VISIBLE);
		container.removeAllViews();
		if (state == STATE_LOADING) {
			showLoading(container);
		} else {
			showError(container, state);
		}
	}

	private void showLoading(FrameLayout container) {
		View view = View.inflate(context, R.layout.layout_loading, null);
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		pageState = STATE_LOADING;
	}

	/**
	 * pageState ends as STATE_NO_NETWORK only for that state; any other value gets the
	 * connection-failed text and STATE_ERROR. Retry shows loading and refetches, and the settings
	 * button shows a toast when the settings screen cannot be started.
	 */
	private void showError(FrameLayout container, int state) {
		pageState = 3;
		View view = View.inflate(context, R.layout.webview_error, null);
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView message = (TextView) view.findViewById(R.id.webview_error_msg);
		if (state == STATE_NO_NETWORK) {
			message.setText(R.string.blank_page_connet_network_null_msg);
			pageState = STATE_NO_NETWORK;
		} else {
			message.setText(R.string.blank_page_connet_network_fail_msg);
			pageState = STATE_ERROR;
		}
		view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showState(loadingContainer, STATE_LOADING);
				fetchTabConfig(context, STATE_LOADING);
			}
		});

		view.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				boolean isSuc = AppInfoUtils.startActivitySafely(v.getContext(), intent);
				if (!isSuc) {
					Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Does nothing until setupTabs has built an adapter. It walks the cached items but acts only
	 * on the current position, checking the page's class before casting: type 0 refreshes the
	 * subscription list, type 2 the H5 game, and types 1, 3 and 4 do nothing.
	 */
	@Override
	public void refreshCurrentPage() {
		if (viewPager == null || pagerAdapter == null) {
			return;
		}
		int position = viewPager.getCurrentItem();
		List<VideoTabItem> videoTabs = VideoTabHelper.loadVideoTabList(context).discoverList;
		for (int i = 0; i < videoTabs.size(); i++) {
			VideoTabItem videoTabItem = videoTabs.get(i);
			if (i == position) {
				if (videoTabItem.menuType == 1) {
					if (!(pagerAdapter.getPage(i) instanceof ReaderFragment)) {
						return;
					}
				} else if (videoTabItem.menuType == 0) {
					if (!(pagerAdapter.getPage(i) instanceof SubscriptionFragment)) {
						return;
					}
					((SubscriptionFragment) pagerAdapter.getPage(i)).refreshList();
				} else if (videoTabItem.menuType == 2) {
					if (!(pagerAdapter.getPage(i) instanceof H5GameFragment)) {
						return;
					}
					((H5GameFragment) pagerAdapter.getPage(i)).refresh();
				}
			}
		}
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		if (type == EventType.NIGHT_MODE) {
			if (intent != null) {
				nightMode = intent.getIntExtra("currentMode", ThemeUtils.MODE_DAY);
				VideoTabList list = VideoTabHelper.loadVideoTabList(context);
				if (list != null && list.discoverList != null) {
					// selectedTab is still -1 if no selection has gone through selectTab.
					refreshTabs(list.discoverList, selectedTab);
				}
				// A missing extra defaults to MODE_DAY, which takes the day colors.
				if (nightMode == ThemeUtils.MODE_NIGHT) {
					tabContainer.setBackgroundColor(context.getResources().getColor(R.color.new_common_tab_bg_night));
					tabRoom.setBackgroundColor(context.getResources().getColor(R.color.new_common_tab_bg_night));
					dividerView.setBackgroundColor(context.getResources().getColor(R.color.common_line_divider));
				} else {
					tabContainer.setBackgroundColor(context.getResources().getColor(R.color.new_common_tab_bg_day));
					tabRoom.setBackgroundColor(context.getResources().getColor(R.color.common_backgroud_color));
					dividerView.setBackgroundColor(context.getResources().getColor(R.color.common_line_divider));
				}
			}
			// Rebuilds the overlay recorded in pageState, so it is inflated again under the new
			// mode; when pageState is 3 the overlay is left as it is.
			if (pageState == STATE_ERROR) {
				showState(loadingContainer, PandoraFragment.STATE_ERROR);
			} else if (pageState == STATE_LOADING) {
				showState(loadingContainer, PandoraFragment.STATE_LOADING);
			} else if (pageState == STATE_NO_NETWORK) {
				showState(loadingContainer, PandoraFragment.STATE_NO_NETWORK);
			}
		} else if (type == EventType.READ_SHOW_MORE || type == EventType.READ_HIDE_MORE) {

		} else if (type == EventType.H5_GAME_SWIPER_START) {
			// Between the start and end events of an H5 game swiper, the pager's setScanScroll is
			// switched off and then back on.
			viewPager.setScanScroll(false);
		} else if (type == EventType.H5_GAME_SWIPER_END) {
			viewPager.setScanScroll(true);
		} else if (type == EventType.NETWORK_AVAILABLE) {
			// Refetches only when no pages have been built; if tabs already exist, the event is
			// ignored.
			if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
				showState(loadingContainer, PandoraFragment.STATE_LOADING);
				fetchTabConfig(context, PandoraFragment.STATE_LOADING);
			}
		} else if (type == EventType.BOTTOM_TAB_CHANGE) {
			// Bottom tab place 2 jumps the pager to the reader page's index.
			int selection = intent.getIntExtra("bottomTabPlace", 0);
			if (selection == 2 && viewPager != null) {
				viewPager.setCurrentItem(readerTab);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 1) {
		}
	}

	/**
	 * The selected title gets the size-16 dimension in fake bold, and every other title gets size
	 * 15 without bold; the indicator color is reapplied on each pass of the loop.
	 */
	private void updateTabStyles(int position) {
		if (tabLayout == null) {
			return;
		}
		for (int i = 0; i < ((ViewGroup) tabLayout.getChildAt(0)).getChildCount(); i++) {
			View view = tabLayout.getTabAt(i);
			if (view == null) {
				continue;
			}
			TextView textView = (TextView) view.findViewById(R.id.custom_text);
			if (textView == null) {
				continue;
			}
			if (i == position) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen
						.main_clean_size_16));
				textView.getPaint().setFakeBoldText(true);
			} else {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen
						.main_clean_size_15));
				textView.getPaint().setFakeBoldText(false);
			}
			if (NightModeUtil.isNightMode()) {
				tabLayout.setSelectedIndicatorColors(context.getResources().getColor(R.color
						.custom_tab_indicator_night));
			} else {
				tabLayout.setSelectedIndicatorColors(context.getResources().getColor(R.color
						.custom_tab_indicator));
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Returns early when the fragment has no activity. It passes visibility on to child
		// SubscriptionFragments: on hide it marks any visible one as hidden by parent, and on show
		// it restores only the ones so marked and sets the TTS source to the subscription list.
		super.setUserVisibleHint(isVisibleToUser);

		if (getActivity() == null) {
			return;
		}

		List<Fragment> fragmentList = getChildFragmentManager().getFragments();
		if (isVisibleToUser) {
			if (fragmentList != null && fragmentList.size() > 0) {
				for (Fragment f : fragmentList) {
					if (f instanceof SubscriptionFragment) {
						SubscriptionFragment subfragment = (SubscriptionFragment) f;
						if (subfragment.isHiddenByParent()) {
							TtsReadingManager.getInstance().setSource(TtsReadingManager.ListSource.SUBSCRIPTION);
							subfragment.setHiddenByParent(false);
							subfragment.setUserVisibleHint(true);
						}
					}
				}
			}
		} else {
			if (fragmentList != null && fragmentList.size() > 0) {
				for (Fragment f : fragmentList) {
					if (f instanceof SubscriptionFragment) {
						SubscriptionFragment subfragment = (SubscriptionFragment) f;
						if (subfragment.getUserVisibleHint()) {
							subfragment.setHiddenByParent(true);
							subfragment.setUserVisibleHint(false);
						}
					}
				}
			}
		}
	}
}
