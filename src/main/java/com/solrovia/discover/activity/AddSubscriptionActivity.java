/*
 * Shows subscription categories as a vertical tab strip beside a pager, with one
 * AddSubscriptionFragment page per category. loadTabs merges two flag-filtered lists from
 * DiscoverTabDb through SubscriptionRequests.mergeTabs and drops entries whose isWechat is 0. It
 * then hands the rest to setupViewPager, which builds the pages through buildPagerItems. The
 * static checkedStates map decides on destroy whether EXIT_ADD_SUBSCRIPTION is fired. POST_CONCERN
 * events refresh the matching page's adapter, and NIGHT_MODE events re-theme the header and tabs.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.CustomViewPager;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.SubscriptionAdapter;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.fragment.AddSubscriptionFragment;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.ogaclejapan.smarttablayout.VerticalTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.widget.QTabView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddSubscriptionActivity extends BaseActivity implements
        View.OnClickListener, EventListener {
    private ImageView backImage;
    private RelativeLayout headBackground;
    private CustomViewPager viewPager;
    private RelativeLayout searchButton;
    /**
     * Public and static, so it outlives this activity. This class never writes entries; it only
     * reads its size and clears it on destroy.
     */
    public static Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    private LinearLayout searchHead;
    private TextView searchText;
    private View dividerView;
    private View tabView;
    private VerticalTabLayout verticalTabLayout;

    private ViewGroup tabContainer;
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;
    private Context context;
    /**
     * The filtered list behind the pager. buildPagerItems may remove entries from it, and
     * POST_CONCERN relies on list index and page index staying equal.
     */
    private List<DiscoverTab> subscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_subscription);
        context = this;
        // initView must run before loadTabs, because setupViewPager returns early while the tab
        // container, pager or tab layout is still null.
        initView();
        addEvent();
        loadTabs();

        ActivityHelper.applyTheme(this, true);
    }

    private void loadTabs() {
        List<DiscoverTab> old = DiscoverTabDb.loadTabsByFlag(context, "1", false);
        List<DiscoverTab> subscribe = DiscoverTabDb.loadTabsByFlag(context, "1", true);
        subscriptions = SubscriptionRequests.mergeTabs(context, old, subscribe);
        // Removes entries through the iterator so the list can be changed while it is walked. For
        // example, [a (isWechat 1), b (isWechat 0)] becomes [a].
        Iterator<DiscoverTab> it = subscriptions.iterator();
        while (it.hasNext()) {
            DiscoverTab t = it.next();
            if (t.isWechat == 0) {
                it.remove();
            }
        }

        // With an empty result no pager is built and the tab container stays hidden, as initView
        // left it.
        int size = subscriptions == null ? 0 : subscriptions.size();
        if (size > 0) {
            setupViewPager(subscriptions, 0);
        }
    }

    /**
     * Builds the pager and the vertical tabs from list and opens page index. It returns without
     * changes when any needed view is null or the list is empty.
     */
    private void setupViewPager(final List<DiscoverTab> list, int index) {
        if (tabContainer == null || viewPager == null
                || verticalTabLayout == null || list == null || list.size() <= 0) {
            return;
        }

        try {
            tabContainer.setVisibility(View.VISIBLE);
            // buildPagerItems runs here and may shorten list and rewrite the URLs of its entries.
            pagerAdapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), buildPagerItems(list));
            viewPager.setSmoothScroll(false);
            viewPager.setScanScroll(false);
            viewPager.setAdapter(pagerAdapter);
            // The start page is set before the tab strip is linked, so the matching tab shows as
            // selected.
            viewPager.setCurrentItem(index);
            viewPager
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageScrolled(int position,
                                                   float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (list.size() != 0
                                    && position >= list.size()) {
                            }
                        }
                    });

            verticalTabLayout.setupWithViewPager(viewPager);
            // Each tab is a ninth of the screen width tall; at 1080 px wide that is 120 px.
            verticalTabLayout.setTabHeight(GlobalConfig.screenWidth / 9);
            verticalTabLayout.setTabLayouTextSize(28);
            verticalTabLayout
                    .setTabMode(VerticalTabLayout.TAB_MODE_SCROLLABLE);
            verticalTabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * This also sets the indicator colour on verticalTabLayout, which the caller has already
     * checked is non-null. The list entries themselves are changed in place, and a native tab
     * without a page is removed from the list.
     */
    private FragmentPagerItems buildPagerItems(List<DiscoverTab> subscriptions) {
        // A new collection is built on every call and kept in pagerItems, so the clear runs on an
        // object that is already empty.
        pagerItems = new FragmentPagerItems(context);
        pagerItems.clear();
        if (ThemeUtils.isNightMode()) {
            verticalTabLayout.setSelectedIndicatorColors(context.getResources()
                    .getColor(R.color.rect));
        } else {
            verticalTabLayout.setSelectedIndicatorColors(context.getResources()
                    .getColor(R.color.sub_tab_select_text_color));
        }

        Iterator<DiscoverTab> tabIt = subscriptions.iterator();
        while (tabIt.hasNext()) {
            DiscoverTab tab = tabIt.next();
            // native种类栏目，在url后加上‘&city=’及当前城市名
            String tabName = tab.tabName;
            // A "native" tab takes its name from alias, else from DiscoverConst.LOCALNAME, and is
            // removed from the list when both are empty, so list and page indexes stay equal. An
            // empty alias is filled with LOCALNAME.
            if (tab.tabName.equals("native")) {
                if (StringUtils.isEmpty(tab.alias)) {
                    if (StringUtils
                            .isEmpty(AppConfig.cityName)) {
                        tabIt.remove();
                        continue;
                    } else {
                        tab.alias = AppConfig.cityName;
                        tabName = AppConfig.cityName;
                    }
                } else {
                    tabName = tab.alias;
                }
                // The encoded name is appended to the entry's own URL. An alias of "New York" adds
                // "&city=New+York".
                tab.url = new StringBuffer(tab.url).append(
                        "&city=" + URLEncoder.encode(tabName)).toString();
            }

            // These extras become the page fragment's arguments, one bundle per page.
            Bundle extra = new Bundle();
            extra.putString("TAB_NAME", tabName);
            extra.putString("URL", tab.url);
            extra.putInt("PLACEID", tab.placeId);
            pagerItems.add(FragmentPagerItem.of(tabName,
                    AddSubscriptionFragment.class, extra));
        }
        return pagerItems;
    }

    /**
     * Finds the header and search views, then inflates the tab strip layout into the sub_tab
     * container and keeps that container hidden until setupViewPager shows it.
     */
    private void initView() {
        searchButton = (RelativeLayout) findViewById(R.id.search_button_for_subscription);
        searchHead = (LinearLayout) findViewById(R.id.search_lin_head);
        searchText = (TextView) findViewById(R.id.search_text);
        dividerView = findViewById(R.id.layout_diver);
        searchButton.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.back);
        headBackground = (RelativeLayout) findViewById(R.id.head_background);
        tabContainer = (ViewGroup) findViewById(R.id.sub_tab);
        // The layout is inflated with the container as parent so it gets its layout params, but is
        // not attached (false), and is then added explicitly.
        tabView = LayoutInflater.from(context).inflate(
                R.layout.subscription_tab, tabContainer, false);
        tabContainer.addView(tabView);
        viewPager = (CustomViewPager) findViewById(R.id.subscription_viewpager);
        verticalTabLayout = (VerticalTabLayout) tabView
                .findViewById(R.id.subscriptiontab);
        tabContainer.setVisibility(View.GONE);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. Search logs an event and opens SearchActivity with the type
        // extra set to TYPE_ROOM.
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.search_button_for_subscription) {
            Intent intent = new Intent(context, SearchActivity.class);
            Analytics.onEvent(context, "200008");
            StatAnalytics.onEvent(context, 200008, "200008", 0,
                    200008, "200008", 0, AppConstants.STAT_SOURCE, null);
            intent.putExtra("type", SearchActivity.TYPE_ROOM);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EXIT_ADD_SUBSCRIPTION fires only when checkedStates is non-empty, and the map is cleared
        // in that case only. placeIdByArticleType is cleared on every destroy.
        if (isSubscriptionChanged()) {
            checkedStates.clear();
            EventBus.fireEvent(EventType.EXIT_ADD_SUBSCRIPTION);
        }
        // Cleared on every destroy, whether or not the subscriptions changed.
        SubscriptionRequests.placeIdByArticleType.clear();
        removeEvent();
    }

    /**
     * 判断订阅列表是否发生变化
     *
     * @return true 发生变化；false 未发生变化
     */
    private boolean isSubscriptionChanged() {
        // Any entry counts as a change, whatever its value. A map holding only {5=false} still
        // returns true.
        return checkedStates.size() > 0;
    }

    /**
     * 增加事件观察
     */
    private void addEvent() {
        EventBus.addListener(EventType.POST_CONCERN, this);
        EventBus.addListener(EventType.NIGHT_MODE, this);
    }

    /**
     * 注销掉监听
     */
    private void removeEvent() {
        EventBus.removeListener(EventType.POST_CONCERN, this);
        EventBus.removeListener(EventType.NIGHT_MODE, this);
    }

    /**
     * 事件监听
     */
    @Override
    public void onEvent(EventType eventType, Intent intent) {
        // Finds the page whose tab has the event's place id (0 if the extra is missing). Only a
        // page whose fragment exists and is an AddSubscriptionFragment with an adapter is
        // refreshed.
        if (eventType == EventType.POST_CONCERN) {
            if (intent != null && subscriptions != null) {
                int placeId = intent.getIntExtra("PLACEID", 0);
                int index = DiscoverTabDb.indexOfPlaceId(subscriptions, placeId);
                // Guards the list lookup so an index past the end is skipped.
                if (subscriptions.size() > index) {
                    DiscoverTab temp = subscriptions.get(index);
                    Fragment fragment = pagerAdapter.getPage(index);
                    if (fragment != null
                            && fragment instanceof AddSubscriptionFragment) {
                        AddSubscriptionFragment addFm = (AddSubscriptionFragment) fragment;
                        SubscriptionAdapter adapter = addFm.getAdapter();
                        if (adapter != null) {
                            adapter.refresh();
                        }
                    }
                }
            }
        } else if (eventType == EventType.NIGHT_MODE) {
            // The theme is applied on every NIGHT_MODE event, but the colours below are updated
            // only when the event carries an intent.
            ActivityHelper.applyTheme(this, true);
            if (intent != null) {
                // 日夜夜间切换处理
                updateTabColors();
                if (ThemeUtils.isNightMode()) {
                    // The search head drawable and search text colour are the same in both modes;
                    // only the back icon and header background change.
                    searchHead.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.search_new_shape));
                    backImage.setImageResource(R.drawable.new_back_btn_bg_night);
                    headBackground.setBackgroundColor(getResources().getColor(
                            R.color.new_common_night_bg));
                    searchText.setTextColor(context.getResources().getColor(
                            R.color.sub_num_text_color));
                } else {
                    searchHead.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.search_new_shape));
                    backImage.setImageResource(R.drawable.new_back_btn_bg);
                    headBackground.setBackgroundColor(getResources().getColor(
                            R.color.android_white));
                    searchText.setTextColor(context.getResources().getColor(
                            R.color.sub_num_text_color));
                }
                dividerView.setBackgroundColor(getResources().getColor(
                        R.color.common_line_divider));
            }
        }
    }

    /**
     * 按日夜模式刷新各标签的背景和文字颜色
     */
    public void updateTabColors() {
        // Recolours every tab for the current mode. The checked tab gets the list background and
        // the selected text colour, and the others get the tab background and normal text colour.
        if (verticalTabLayout != null) {
            int tabBackground = R.color.sub_tab_background;
            int listBackground = R.color.common_white_background;
            int textColor = R.color.common_text_color;
            int selectTextColor = R.color.sub_tab_select_text_color;
            if (ThemeUtils.isNightMode()) {
                tabBackground = R.color.sub_tab_background_night;
                listBackground = R.color.common_white_background_night;
                selectTextColor = R.color.rect_night;
                textColor = R.color.common_text_color_night;
            }
            // Every tab is cast to QTabView, so the tab layout must hold only QTabView tabs.
            int size = verticalTabLayout.getTabsCount();
            for (int i = 0; i < size; i++) {
                QTabView temp = (QTabView) verticalTabLayout
                        .getTabAt(i);
                if (temp.isChecked()) {
                    temp.getContainer().setBackgroundColor(
                            context.getResources().getColor(listBackground));
                    temp.getTextView().setTextColor(
                            context.getResources().getColor(selectTextColor));
                } else {
                    temp.getContainer().setBackgroundColor(
                            context.getResources().getColor(tabBackground));
                    temp.getTextView().setTextColor(
                            context.getResources().getColor(textColor));
                }
            }
        }
    }
}
