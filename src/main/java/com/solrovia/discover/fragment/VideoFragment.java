/*
 * Shows a tabbed pager of video news lists. The tab list is read from a local cache through
 * VideoTabHelper, and each tab becomes a NewsFragment page built from its name and URL. A network
 * request refreshes that cache. onCreateView inflates the root view once and reuses it on later
 * calls. It runs initViews before loadTabs because loadTabs and setupViewPager use the views that
 * initViews looks up. While the cache is empty, a loading or error view in loadingContainer is
 * shown instead of the pager, and loadState records which one it is so night-mode and network
 * events can redraw or retry it. A timestamp written on resume and stop decides when an
 * auto-refresh event is fired.
 */
package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.ui.EarningCategoryManager;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.account.discover.VideoTabHelper;
import com.solrovia.account.discover.VideoTabItem;
import com.solrovia.account.discover.VideoTabList;
import com.solrovia.account.videotab.net.VideoMenuRequest;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ContextHelper;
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
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.video.VideoPlayController;
import com.solrovia.video.VideoPlayerManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Refreshable through refreshCurrentPage and EventListener through onEvent, which
 * handles the NIGHT_MODE and NETWORK_AVAILABLE events registered in addEvent.
 */
public class VideoFragment extends BaseFragment implements Refreshable, EventListener {

    /**
     * Set on every onCreateView and used by nearly every method for resources and requests, so
     * none of them should run before onCreateView.
     */
    private Context activityContext;
    /**
     * Written by both page-change listeners; setupViewPager passes it to updateTabStyles so the
     * bold tab follows the page last seen.
     */
    private int currentPage = 0;
    private VideoPlayController videoPlayer;
    private View tabView;
    private CustomViewPager viewPager;
    private SmartTabLayout tabLayout;
    private ViewGroup tabContainer;
    /**
     * Recreated on each onCreateView; it writes refreshtime.txt and is the cache target passed to
     * saveVideoTabList.
     */
    private ContextHelper dataCache;
    private View dividerView;
    private FrameLayout loadingContainer;
    /**
     * Taken from the NIGHT_MODE intent; only MODE_NIGHT selects the night colours, and any other
     * value gets the day colours.
     */
    private int currentMode;
    private RelativeLayout tabRoom;
    /**
     * Kept across onCreateView calls, so the views, pager and adapter survive while the fragment
     * instance lives.
     */
    private ViewGroup rootView;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Lets setupViewPager force page 0 only the first time it builds the pager; later rebuilds
     * keep the index they were given.
     */
    private boolean firstLoad = true;
    /**
     * The last cached tab list that loaded with a non-null result, used by onEvent to recolour the
     * tabs after a theme change.
     */
    private VideoTabList tabData;
    /**
     * Values passed to showState: STATE_LOADING draws the spinner, any other value draws the error
     * view, and only STATE_NO_NETWORK gets the no-network message.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NO_NETWORK = 2;
    public static final int STATE_RETRY = 4;
    /**
     * STATE_NONE (3) matches none of the other STATE_ values, so as loadState it means no state
     * view is shown and onEvent redraws nothing.
     */
    private static final int MODE_DAY = 1,
            MODE_NIGHT = 2,
            STATE_NONE = 3;
    private int loadState = STATE_NONE;
    //直播按钮
    private View liveContainer;
    private ImageView liveImage;
    private View placeholderView;

    //刷新间隔，单位：毫秒
    public static final long REFRESH_INTERVAL = TimeConstants.MINUTE * 30;
    //离上次刷新多久后自动刷新，单位：毫秒
    private static final long AUTO_REFRESH_THRESHOLD = TimeConstants.HOUR * 1;
    /**
     * Static, so it is shared by every instance; checkAutoRefresh sets it and onStop clears it.
     */
    public static Boolean needAutoRefresh = false;//切换tab自动刷新

    /**
     * Because rootView is cached, views are built and tabs are loaded only on the first call;
     * later calls only detach the view, check for an auto refresh, register listeners and update
     * the live button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activityContext = this.getActivity();
        dataCache = new ContextHelper(activityContext);
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.video_main_layout, null);
            initViews();
            loadTabs();
        }
        // A View can have only one parent, so a cached root still attached to an earlier container
        // must be removed before it is returned to be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        try {
            // Reads the timestamp saved by the last onResume or onStop; an IOException while
            // reading is printed and skipped.
            checkAutoRefresh(ContextHelper.readRefreshTime(activityContext));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Listeners are added on every onCreateView and removed only in onDestroy.
        addEvent();
        updateLiveButton();
        return rootView;
    }

    private void addEvent() {
        EventBus.addListener(EventType.NIGHT_MODE, this);
        EventBus.addListener(EventType.NETWORK_AVAILABLE, this);
    }

    private void removeEvent() {
        EventBus.removeListener(EventType.NIGHT_MODE, this);
        EventBus.removeListener(EventType.NETWORK_AVAILABLE, this);
    }

    /**
     * The auto-refresh check reads the stored time before the new time is written; in the other
     * order the elapsed time would always be about zero and the check would never fire.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AppConfig.discoverStopped = false;
            checkAutoRefresh(ContextHelper.readRefreshTime(activityContext));
            dataCache.writeFile("refreshtime.txt", String.valueOf(System.currentTimeMillis()));
        }catch (IOException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only the day divider colour is reapplied here; the night colour is set by onEvent.
        if (!ThemeUtils.isNightMode()) {
            dividerView.setBackgroundColor(activityContext.getResources().getColor(R.color.center_dialog_divider_line));
        }
    }

    /**
     * Marks discover as stopped unless skipStopMark is set, and saves the stop time so the next
     * onResume measures elapsed time from it.
     */
    @Override
    public void onStop() {
        super.onStop();
        try{
            if (!AppConfig.skipStopMark)
                AppConfig.discoverStopped = true;
            dataCache.writeFile("refreshtime.txt", String.valueOf(System.currentTimeMillis()));
            needAutoRefresh = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unregisters both events, resets the DiscoverTabDb selection and clears loadState, so a later
     * event draws no state view for this instance.
     */
    @Override
    public void onDestroy() {
        removeEvent();
        DiscoverTabDb.resetSelection();
        loadState = STATE_NONE;
        super.onDestroy();
    }

    /**
     * Empty override without a super call, so nothing is written to the bundle for this fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Looks up the views and applies day or night drawables and colours once; later theme changes
     * are applied by onEvent.
     */
    private void initViews() {
        liveImage = (ImageView) rootView.findViewById(R.id.img_btn_live);
        if (ThemeUtils.isNightMode())
            liveImage.setImageResource(R.drawable.selector_btn_live_night);
        else
            liveImage.setImageResource(R.drawable.selector_btn_live);
        liveContainer = rootView.findViewById(R.id.btn_live);
        placeholderView = rootView.findViewById(R.id.placeholder);
        // The video controller is looked up by an activity class-name string and may be null,
        // which the tab listener checks.
        videoPlayer = VideoPlayerManager.getInstance().getController("com.solrovia.mobonews.main.MainActivity");
        dividerView = rootView.findViewById(R.id.layout_diver);
        loadingContainer = (FrameLayout) rootView.findViewById(R.id.loadingview);
        tabRoom = (RelativeLayout) rootView.findViewById(R.id.tab_room);
        tabContainer = (ViewGroup) rootView.findViewById(R.id.tab);
        // The tab strip is inflated with attachToRoot false and then added explicitly to
        // tabContainer.
        tabView = LayoutInflater.from(activityContext).inflate(R.layout.discover_tab, tabContainer, false);
        tabContainer.addView(tabView);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (SmartTabLayout) tabView.findViewById(R.id.discovertab);
        // This listener on the tab layout resets the shared video controller whenever a tab is
        // selected, then records and restyles the selected tab.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (videoPlayer != null)
                    videoPlayer.reset();
                currentPage = position;
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Hidden until setupViewPager receives a non-empty tab list.
        tabContainer.setVisibility(View.GONE);
        if (ThemeUtils.isNightMode()) {
            tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
            tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
        } else {
            tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
            tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
        }
    }

    /**
     * Returns without doing anything if a view is missing or the list is null or empty. Otherwise
     * it builds a fresh adapter of NewsFragment pages and selects currentIndex. The tabs list is
     * captured by the listeners, and the code catches only IllegalStateException. currentIndex
     * must be a valid index into tabs, because tabs.get(currentIndex) is called directly.
     */
    private void setupViewPager(final List<VideoTabItem> tabs, int currentIndex) {
        if (tabContainer == null || viewPager == null || tabLayout == null || tabs == null || tabs.size() <= 0) {
            return;
        }
        try {
            tabContainer.setVisibility(View.VISIBLE);
            pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), buildTabAdapter(tabs));
            viewPager.setSmoothScroll(false);
            viewPager.setScanScroll(true);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(currentIndex);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    currentPage = position;
                    // Guards against a page index beyond the captured list before any tab is read.
                    if (tabs.size() == 0 || position >= tabs.size()) {
                        return;
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    if (tabs.size() == 0 || position >= tabs.size()) {
                        return;
                    }
                    // Publishes the selected tab as currentVideoTabList and fires HOME_REFRESH
                    // with that tab's placeId under the PLACEID extra.
                    VideoTabHelper.currentVideoTabList = tabs.get(position);
                    VideoTabItem videoTabItem = tabs.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("PLACEID", videoTabItem.placeId);
                    EventBus.fireEvent(EventType.HOME_REFRESH, intent);
                    Map<String, String> stat = buildTabStats(tabs.get(position));
                    // Both analytics events are sent only when ClickGuard does not report a fast
                    // click, so quick repeated swipes are not counted.
                    if (!ClickGuard.isFastClick()) {
                        Analytics.onEvent(activityContext, "200035", stat);
                        StatAnalytics.onEvent(activityContext, 200035, "200035",
                                0, 200035, "200035", tabs.get(position).placeId,
                                AppConstants.STAT_SOURCE,null);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The initial tab is published here because onPageSelected runs only on later
            // selections.
            VideoTabHelper.currentVideoTabList = tabs.get(currentIndex);
            // The tab strip is bound after the pager has its adapter, since SmartTabLayout builds
            // its tab views from the pager's adapter.
            tabLayout.setViewPager(viewPager);
            tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // On the first build the pager is moved to page 0 after the listener is attached,
            // whatever currentIndex was.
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
     * Called on a theme change. It reselects currentIndex, restyles the tabs, and swaps each tab's
     * text colour state list to the day or night version. The early-return checks match
     * setupViewPager.
     */
    private void refreshTabColors(final List<VideoTabItem> videoTabs, int currentIndex) {
        if (tabContainer == null || viewPager == null || tabLayout == null || videoTabs == null || videoTabs.size() <= 0)
            return;
        try {
            viewPager.setCurrentItem(currentIndex);
            VideoTabHelper.currentVideoTabList = videoTabs.get(currentIndex);
            updateTabStyles(currentIndex);
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View tabItemView = tabLayout.getTabAt(i);
                if (tabItemView != null) {
                    TextView text = (TextView) tabItemView.findViewById(R.id.custom_text);
                    if (ThemeUtils.isNightMode()) {
                        text.setTextColor(activityContext.getResources().getColorStateList(R.color.discover_tab_text_night));
                    } else {
                        text.setTextColor(activityContext.getResources().getColorStateList(R.color.discover_tab_text));
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a map with "name" set to the tab's menuName, or an empty map when the name is null
     * or empty.
     */
    private Map<String, String> buildTabStats(VideoTabItem videoTabItem) {
        Map<String, String> stat = new HashMap<>();
        if (!TextUtils.isEmpty(videoTabItem.menuName)) {
            stat.put("name", videoTabItem.menuName);
        }
        return stat;
    }

    /**
     * With exactly one tab the selected indicator is made transparent, so no underline shows.
     * Otherwise the indicator colour follows the theme. Each tab becomes a NewsFragment page with
     * TAB_NAME and URL arguments.
     */
    private FragmentPagerItems buildTabAdapter(List<VideoTabItem> videoTabs) {
        FragmentPagerItems adapter = new FragmentPagerItems(activityContext);
        adapter.clear();
        if (videoTabs.size() == 1) {
            tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.transparent));
        } else {
            if (ThemeUtils.isNightMode())
                tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.custom_tab_indicator_night));
            else
                tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.custom_tab_indicator));
        }
        for (VideoTabItem videoTabItem : videoTabs) {
            String title = videoTabItem.menuName;
            Bundle args = new Bundle();
            args.putString("TAB_NAME", title);
            args.putString("URL", videoTabItem.menuUrl);
            adapter.add(FragmentPagerItem.of(title, NewsFragment.class, args));
        }
        return adapter;
    }

    /**
     * Tries the cache first. A non-empty list hides the state view, builds the pager and starts a
     * type-1 background check. An empty or missing list shows the loading view, then chooses among
     * no-network, error and a type-0 request using the selected index and network state.
     */
    public void loadTabs() {
        List<VideoTabItem> videoTabs = null;
        VideoTabList tabList = VideoTabHelper.loadVideoTabList(activityContext);
        if (tabList != null) {
            videoTabs = tabList.videoList;
            tabData = tabList;
        }
        int size = videoTabs == null ? 0 : videoTabs.size();
        if (size > 0) {
            loadingContainer.setVisibility(View.GONE);
            loadState = STATE_NONE;
            setupViewPager(videoTabs, VideoTabHelper.indexOfCurrentTab(videoTabs));
            requestTabs(activityContext, 1);
        } else {
            showState(loadingContainer, STATE_LOADING);
            // Selected index 2 is the value stored after a server list is saved, so an empty list
            // found here after a save shows the no-network message. For example, a type-0 success
            // saves an empty list, sets index 2, calls loadTabs, and this branch runs. Any index
            // other than 0 or 2 while online leaves the loading view showing.
            if (VideoTabHelper.getSelectedIndex() == 2 && size == 0)
                showState(loadingContainer, STATE_NO_NETWORK);
            else if (!NetworkUtils.isNetworkAvailable(activityContext))
                showState(loadingContainer, STATE_ERROR);
            else if (VideoTabHelper.getSelectedIndex() == 0)
                requestTabs(activityContext, 0);
        }
    }

    // requestType 0 shows the result or an error; other types only update the cache when the server version is newer
    private void requestTabs(final Context context, final int requestType) {
        // The local version is read before the request, so the callback compares against the value
        // at request time. It defaults to 0, so any positive server version counts as newer on the
        // first run.
        final int localVersion = PreferenceUtils.getInt(context, "KEY_VIDEO_TAB_VER", 0);
        VideoTabHelper.requestVideoTabList(activityContext, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String key) {
                if (requestor instanceof VideoMenuRequest) {
                    try {
                        VideoMenuRequest request = ((VideoMenuRequest) requestor);
                        VideoTabList tabList = request.getVideoTabList();
                        int version = request.getVersion();
                        // A type-0 result always stores the server version. If the list is present
                        // it is saved, index 2 is set and loadTabs runs again to build the pager
                        // from the new cache.
                        if (requestType == 0) {
                            PreferenceUtils.putInt(context, "KEY_VIDEO_TAB_VER", version);
                            if (tabList != null) {
                                VideoTabHelper.saveVideoTabList(dataCache, tabList);
                                VideoTabHelper.setSelectedIndex(2);
                                loadTabs();
                            }
                        } else {
                            // For other types the cache is replaced only when the server version
                            // is newer, for example local 3 against server 5. Server 3 changes
                            // nothing. The pager is not rebuilt here, so new tabs appear on the
                            // next loadTabs.
                            if (version > localVersion) {
                                PreferenceUtils.putInt(context, "KEY_VIDEO_TAB_VER", version);
                                if (tabList != null) {
                                    VideoTabHelper.saveVideoTabList(dataCache, tabList);
                                    VideoTabHelper.setSelectedIndex(2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading or saving the result shows the error view
                        // only for type-0 requests; background checks fail silently.
                        if (requestType == 0) {
                            showState(loadingContainer, STATE_ERROR);
                        }
                        e.printStackTrace();
                    }
                } else {
                    // A callback from a requestor that is not a VideoMenuRequest is treated like a
                    // failure.
                    if (requestType == 0) {
                        showState(loadingContainer, STATE_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Requestor requestor, int i, String key) {
                if (requestType == 0) {
                    showState(loadingContainer, STATE_ERROR);
                }
            }
        });
    }

    /**
     * Clears whatever state view was shown before, so only one loading or error view is ever
     * inside the container.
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
        View view = View.inflate(activityContext, R.layout.layout_loading, null);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadState = STATE_LOADING;
    }

    /**
     * loadState ends as STATE_NO_NETWORK or STATE_ERROR, matching the message shown, so onEvent
     * can redraw the same view after a theme change.
     */
    private void showError(FrameLayout container, int errorType) {
        loadState = STATE_NONE;
        View view = View.inflate(activityContext, R.layout.webview_error, null);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView errorText = (TextView) view.findViewById(R.id.webview_error_msg);
        if (errorType == STATE_NO_NETWORK) {
            errorText.setText(R.string.blank_page_connet_network_null_msg);
            loadState = STATE_NO_NETWORK;
        } else {
            errorText.setText(R.string.blank_page_connet_network_fail_msg);
            loadState = STATE_ERROR;
        }
        // Retry shows the loading view and repeats a type-0 request, whose callback either
        // rebuilds the pager or draws the error view again.
        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showState(loadingContainer, STATE_LOADING);
                requestTabs(activityContext, 0);
            }
        });
        view.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the system settings screen and shows a long toast if no activity can be
                // started.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                if (!AppInfoUtils.startActivitySafely(v.getContext(), intent)) {
                    Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }


    /**
     * Reloads the cached list only to bound the loop. The loop acts only at the pager's current
     * item. If that page is a NewsFragment whose list view exists, it prepares the adapter when it
     * is a BaseListAdapter and starts a pull-down refresh. If the current item is beyond the
     * cached list, nothing happens.
     */
    @Override
    public void refreshCurrentPage() {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        int curItem = viewPager.getCurrentItem();
        VideoTabList tabList = VideoTabHelper.loadVideoTabList(activityContext);
        List<VideoTabItem> tabs = null;
        tabs = tabList != null ? tabList.videoList : null;
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (i != curItem) {
                continue;
            }
            if (pagerAdapter.getPage(i) instanceof NewsFragment) {
                NewsFragment newsFragment = ((NewsFragment) pagerAdapter.getPage(i));
                NewPullDownListView pullDownListView = newsFragment.getPullDownListView();
                if (pullDownListView == null) {
                    return;
                }
                if (newsFragment.adapter instanceof BaseListAdapter)
                    newsFragment.adapter.prepareRefresh();
                pullDownListView.startRefresh();
            } else {
                return;
            }
        }
    }

    /**
     * Null or empty text leaves needAutoRefresh unchanged. Otherwise the text is parsed as
     * milliseconds, and text that is not a number throws NumberFormatException to the caller. For
     * example, if 65 minutes have passed against the one-hour threshold, needAutoRefresh becomes
     * true and AUTO_REFRESH_DISCOVER is fired; after 20 minutes it becomes false.
     */
    public static void checkAutoRefresh(String last_refresh_time) {
        if (!StringUtils.isEmpty(last_refresh_time)) {
            long last_time = Long.parseLong(last_refresh_time);
            if (System.currentTimeMillis() - last_time >= AUTO_REFRESH_THRESHOLD) {
                needAutoRefresh = true;
                EventBus.fireEvent(EventType.AUTO_REFRESH_DISCOVER);
            } else {
                needAutoRefresh = false;
            }
        }
    }

    @Override
    public void onEvent(EventType event, Intent intent) {
        // A theme change without an intent skips the recolouring but still redraws any state view
        // below.
        if (event == EventType.NIGHT_MODE) {
            if (intent != null) {
                // A missing extra defaults to MODE_DAY.
                currentMode = intent.getIntExtra("currentMode", MODE_DAY);
                if (tabData != null) {
                    refreshTabColors(tabData.videoList, VideoTabHelper.indexOfCurrentTab(tabData.videoList));
                }
                if (currentMode == MODE_NIGHT) {
                    dividerView.setBackgroundColor(activityContext.getResources().getColor(R.color.common_line_night));
                    tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
                    tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_night));
                    liveImage.setImageResource(R.drawable.selector_btn_live_night);
                } else {
                    dividerView.setBackgroundColor(activityContext.getResources().getColor(R.color.common_line_divider));
                    tabContainer.setBackgroundColor(activityContext.getResources().getColor(R.color.new_common_tab_bg_day));
                    tabRoom.setBackgroundColor(activityContext.getResources().getColor(R.color.common_backgroud_color));
                    liveImage.setImageResource(R.drawable.selector_btn_live);
                }
            }
            // The state view is inflated again so it picks up the new theme's resources; loadState
            // is STATE_NONE when the pager is showing, and then nothing is redrawn.
            if (loadState == STATE_ERROR) {
                showState(loadingContainer, STATE_ERROR);
            } else if (loadState == STATE_LOADING) {
                showState(loadingContainer, STATE_LOADING);
            } else if (loadState == STATE_NO_NETWORK) {
                showState(loadingContainer, STATE_NO_NETWORK);
            }
        } else if (event == EventType.NETWORK_AVAILABLE) {
            // Network recovery retries only when no pages exist yet; a built pager is left as it
            // is.
            if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
                showState(loadingContainer, STATE_LOADING);
                requestTabs(activityContext, 0);
            }
        }
    }

    /**
     * Gives the tab at position the 16-size bold text and every other tab the 15-size plain text.
     * Requires pagerAdapter to be set, which setupViewPager does before the tabs exist. The
     * indicator colour rule repeats the one in buildTabAdapter, using the adapter's page count.
     */
    private void updateTabStyles(int position) {
        if (tabLayout != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                View tabItemView = tabLayout.getTabAt(i);
                if (tabItemView != null) {
                    TextView text = (TextView) tabItemView.findViewById(R.id.custom_text);
                    if (text != null) {
                        if (i == position) {
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityContext.getResources().getDimension(R.dimen.main_clean_size_16));
                            text.getPaint().setFakeBoldText(true);
                        } else {
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityContext.getResources().getDimension(R.dimen.main_clean_size_15));
                            text.getPaint().setFakeBoldText(false);
                        }
                        if (pagerAdapter.getCount() == 1) {
                            tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.transparent));
                        } else if (ThemeUtils.isNightMode()) {
                            tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.custom_tab_indicator_night));
                        } else {
                            tabLayout.setSelectedIndicatorColors(activityContext.getResources().getColor(R.color.custom_tab_indicator));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Does nothing before the fragment is attached, since getChildFragmentManager needs a
        // host.
        if (getActivity() != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // When shown, text-to-speech reading is pointed at the discover list, and only the
            // children marked hidden by this parent get their hint back.
            if (isVisibleToUser) {
                TtsReadingManager.getInstance().setSource(TtsReadingManager.ListSource.DISCOVER);
                if (fragments != null && fragments.size() > 0) {
                    for(Fragment fragment : fragments){
                        if (fragment instanceof NewsFragment){
                            NewsFragment newsFragment = (NewsFragment) fragment;
                            if (newsFragment.isHiddenByParent()){
                                newsFragment.setHiddenByParent(false);
                                newsFragment.setUserVisibleHint(true);
                            }
                        }
                    }
                }
            }else {
                if (fragments != null && fragments.size() > 0){
                    for (Fragment fragment : fragments){
                        if (fragment instanceof NewsFragment){
                            NewsFragment newsFragment = (NewsFragment) fragment;
                            // Hiding this fragment hands the hint down: each child that had it
                            // gets setHiddenByParent(true) as a marker and loses the hint, so the
                            // branch above can restore exactly those children when this fragment
                            // is shown again.
                            if (newsFragment.getUserVisibleHint()){
                                newsFragment.setHiddenByParent(true);
                                newsFragment.setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the live button and its placeholder together only when the config value for key 9002
     * is the string "true"; a missing value defaults to "false". A click sets category 2 on
     * EarningCategoryManager. This runs on every onCreateView.
     */
    private void updateLiveButton(){
        if (android.text.TextUtils.equals("true", CacheCleaner.getConfig(9002, "false"))) {
            liveContainer.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.VISIBLE);
            liveContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EarningCategoryManager.getInstance(activityContext).setCategory(2);
                }
            });
        } else {
            liveContainer.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
        }
    }
}
