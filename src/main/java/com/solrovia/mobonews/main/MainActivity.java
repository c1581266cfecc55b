/*
 * Hosts the app's main screen: a bottom tab bar over a pager of discover, video, optional Pandora
 * and account fragments, shown after a splash stage. onCreate sets theme, layout margins and
 * EventBus subscriptions, then initView starts SplashBusiness with this activity as its
 * LoadMainCallback; directLoadMain then builds the custom-tab drawer and calls loadMainActivity to
 * assemble the pages. After that, most work arrives through onEvent, which updates tab badges by
 * posting codes to the handler, switches pages or rebuilds them. The static tab indices are shared
 * by setviewPager, pageSelected, the touch listener and the handler, and are reassigned whenever
 * the page list is rebuilt.
 */
package com.solrovia.mobonews.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormelin.ReaderUser;
import com.tormelin.WaitingView;
import com.solrovia.account.AccountFragment;
import com.solrovia.account.ad.AdInfo;
import com.solrovia.account.ad.AdManager;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.ui.BottomTabNavigator;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.cardsmodule.download.DownloadDao;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.base.NobackActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CustomViewPager;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.FileUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.api.CityWeatherApi;
import com.solrovia.discover.api.CustomTabController;
import com.solrovia.discover.api.ServerUrlConfig;
import com.solrovia.discover.baidutts.FloatViewManager;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.card.ActiveWindowManager;
import com.solrovia.discover.fragment.DiscoverFragment;
import com.solrovia.discover.fragment.PandoraFragment;
import com.solrovia.discover.fragment.ReaderFragment;
import com.solrovia.discover.fragment.SubscriptionFragment;
import com.solrovia.discover.fragment.VideoFragment;
import com.solrovia.discover.request.DeviceRequest;
import com.solrovia.discover.util.CityUtils;
import com.solrovia.discover.view.MultiDirectionSlidingDrawer;
import com.solrovia.discover.view.draggridview.DragGridView;
import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.WMApplication;
import com.solrovia.mobonews.splash.SplashBusiness;
import com.solrovia.monetize.display.AdHelper;
import com.solrovia.my.branch.ShareManager;
import com.solrovia.video.VideoPlayerManager;
import com.solrovia.video.VideoPlayController;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NobackActivity implements WaitingView, EventListener, ReaderFragment.BackHandlerInterface, SplashBusiness.LoadMainCallback {
    /**
     * Created in loadMainActivity and given a new adapter in setNightPage; it is null until the
     * splash stage hands over, which is why notifyAction and the BOTTOM_TAB_CHANGE branch check it
     * for null.
     */
    CustomViewPager viewPager;
    /**
     * Assigned in setviewPager; its tab views are fetched by index into accountPagerView,
     * discoverPagerView and pandoraPagerView once the adapter is attached.
     */
    public static SmartTabLayout viewPagerTab;
    /**
     * Runs the delayed tasks (back-press debounce, splash start, loading-view removal, background
     * init). onDestroy clears and nulls it, and directLoadMain recreates it if it is null.
     */
    private Handler mHandler = new Handler();
    private DragGridView dragGridView = null;
    private GridView gridView = null;


    /**
     * Bottom margin in dp kept below the pager for the tab bar; dp2px converts it per screen
     * density, and only the Pandora page sets the margin to 0.
     */
    private static final int MARGINBOTTOM = 49;
    private static final int MIN_SHOW_TIME = 1500;
    /**
     * Message codes for the handler below; they only need to differ from each other.
     */
    private static final int DISCOVER_MASSGAGE_COUNT_VISIBLE = 700;
    private static final int SHOW_FLOATVIEWMANAGER = 800;
    private static final int ACCOUNT_MASSAGE_DOT_VISIBLE = 600;
    private static final int PANDORA_MASSAGE_DOT_VISIBLE = 900;
    /**
     * Pager positions of the tabs. loadMainActivity and setNightPage rewrite the reader and
     * account indices: with the Pandora page the order is 0 discover, 1 video, 2 reader, 3
     * account; without it the account index becomes 2 and the reader index -1, which no pager
     * position matches.
     */
    private static int LAUNCHER_DISCOVER_INDEX = 0;
    private static int LAUNCHER_VIDEO_INDEX = 1;
    private static int LAUNCHER_READER_INDEX = 2;
    private static int LAUNCHER_ACCOUNT_INDEX = 3;
    /**
     * Window in which a second back press quits; two seconds, measured from the time startQuitWait
     * records.
     */
    private static final long QUIT_AWAIT_THRESHOLD = 2 * TimeConstants.ONE_SECOND;
    /**
     * Intent extra keys: PAGEFROM carries the FROMNOTIFY marker when the screen is opened from a
     * notification, and FROMNOTIFYID carries that notification's id so cancelNotify can remove it.
     */
    public static final String FROMNOTIFY = "Mainnotify";
    public static final String FROMNOTIFYID = "Mainnotifyid";
    public static final String PAGEFROM = "MainFROM";
    public static boolean isMainActivityShown = false;
    private Toast mQuitToast;
    private RelativeLayout mMainTabLayout;
    /**
     * Time of the first back press in milliseconds; 0 means no quit is pending, and onPause resets
     * it to 0.
     */
    private long mQuitPressedTime = 0L;
    /**
     * Index of the tab currently shown. pageSelected and TabTouchListener update it, and
     * setDiscoverRefreshIcon, onRestart and the handler use it to decide float visibility and icon
     * state.
     */
    private int mCurrentPos;
    private View tabPager;
    private View accountPagerView, discoverPagerView, pandoraPagerView;
    private TextView edit_state, custom_title;
    private RelativeLayout.LayoutParams layoutParams;
    private int statusBarHeight;
    private TextView headStatusBar;
    private boolean isShowYellowPointByMessage = false, isShowYellowPointBySysMessage = false;
    /**
     * Latest comment and like counts from the account events; hasNotifyNum reports whether either
     * is positive.
     */
    private int CommentCount, PraiseCount;
    private boolean isLeaveDiscover = false;
    private boolean isShowYellowPointByAction = false;
    private boolean isFirstClick = true;
    private boolean isFeedback = false;
    private boolean isSignIn = false; //签到
    private String num;
    /**
     * True while the discover tab shows its normal icon and label, false while setIconImg has
     * swapped in the refresh icon; setviewPager reads it when tab views are rebuilt.
     */
    public boolean mHomeOrRefresh = true;
    /**
     * Records, on the first departure from the discover tab, whether its icon was in the refresh
     * state; setDiscoverRefreshIcon uses it on return to decide whether to ask for the icon to
     * change back.
     */
    public boolean mLeaveHome = true;
    public int mLeaveCount = 0;//区别离开发现页是直接点击发现变成刷新，还是其他页面后出现刷新
    /**
     * Counts ACCOUNT_LOGIN_SUCCESS events so the city configuration is loaded only on the first
     * one.
     */
    public int firstLogin = 0;
    private View lineView;
    private RelativeLayout bottom_enter;

    private MultiDirectionSlidingDrawer mDrawer;
    private CustomTabController dragGridViewBusiness;
    private ReaderFragment selectedFragment;
    /**
     * Whether the reading floats are currently shown; onRestart and onDestroy use it so floats are
     * not shown twice or hidden when absent.
     */
    private boolean isExistFloatview = false;
    /**
     * Cleared for 500 ms after a back press inside the reader, so presses that come faster take
     * the pendingReload path in onKeyDown.
     */
    private boolean isCanGoBack = true;
    /**
     * Nesting counter for showWaiting and hideWaiting, so the dialog closes only after the last
     * caller hides it.
     */
    private int invokeWaitingCnt = 0;
    /**
     * The float view manager is attached as the Pandora fragment's tab listener only on the first
     * visit; later visits just notify it.
     */
    private boolean isFirstInPandora = true;
    private MainTasks mainBusiness;
    private LoadingDialog waitingView;
    private View loadingView;
    private RelativeLayout splash_image_ad;
    private Button btn_countdown;
    private SplashBusiness splashBusiness;
    private ImageView splash_image_id, launcher_image_id;
    private StatusBarTint tintManager;
    private FloatViewManager floatViewManager;
    private Context mContext;
    private VideoPlayController mVideoManager;

    FragmentPagerItems pages;
    FragmentPagerItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches pass the current night-mode setting, so the theme matches it before
        // setContentView inflates the layout.
        if (!ThemeUtils.isNightMode()) {
            ThemeUtils.applyTheme(MainActivity.this, false);
        } else {
            ThemeUtils.applyTheme(MainActivity.this, true);
        }
        ActivityStack.isForeground = true;
        mContext = this;
        // Domain names are fetched and old caches are cleared before any view or request is set
        // up.
        new ServerUrlConfig(mContext).fetchDomainNames();
        mainBusiness = new MainTasks(mContext);
        CacheCleaner.clear(mContext);
        statusBarHeight = AppInfoUtils.getStatusBarHeight(mContext);
        setContentView(R.layout.activity_main_layout);
        // Resets global startup flags so a fresh launch of this activity does not see state left
        // from a previous run.
        AppConfig.pendingAction = "";
        isMainActivityShown = true;
        AppConfig.splashShown = false;
        AppConfig.mainLoaded = false;
        ToastUtils.init(this);
        // These pager params are shared with pageSelected and setHeadStatusVisible, which change
        // the margins as tabs switch; the bottom margin leaves room for the 49 dp tab bar.
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = DensityUtil2.dp2px(MARGINBOTTOM);
        // On KitKat and later, unless the ROM is one AppInfoUtils treats as having a custom status
        // bar, the window is laid out under the status bar, so the pager is pushed down by the
        // status bar height and the header view fills the gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!AppInfoUtils.isCustomStatusBarRom()) {
                layoutParams.topMargin = statusBarHeight;
                setFullScreenEnable(false);
            }
        }
        // Listeners are registered before initView starts loading, so events fired while the
        // splash and pages load reach onEvent.
        addEvent();
        tintManager = new StatusBarTint(this);
        mVideoManager = VideoPlayerManager.getInstance().getController(this);
        initView();
    }

    private void initView() {
        // The header view is sized to exactly the status bar height; setHeadStatusVisible hides it
        // on the account tab.
        headStatusBar = (TextView) findViewById(R.id.header);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        headStatusBar.setLayoutParams(params);
        mMainTabLayout = (RelativeLayout) findViewById(R.id.mainactivity_tab_layout);
        loadingView = findViewById(R.id.loadingView);
        launcher_image_id = (ImageView) findViewById(R.id.launcher_image_id);
        splash_image_id = (ImageView) findViewById(R.id.splash_image_id);
        splash_image_ad = (RelativeLayout) findViewById(R.id.splash_image_ad);
        btn_countdown = (Button) findViewById(R.id.btn_countdown);
        bottom_enter = (RelativeLayout) findViewById(R.id.bottom_enter);
        // needToDisplayLauncherImage returns true, so the splash path runs and the page setup
        // happens when SplashBusiness calls directLoadMain.
        boolean needToShowLauncherImage = needToDisplayLauncherImage();
        if (needToShowLauncherImage) {
            checkLauncherImg();

        } else {
            directLoadMain();
            loadMainActivity();

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Temporary share and joke directories are deleted before handlers and listeners are torn
        // down.
        FileUtils.deleteDirectory(SystemConst.JOKE_FILE);
        FileUtils.deleteDirectory(SystemConst.UMENG_SHARE_PIC_DIR);
        // Pending delayed runnables and messages are dropped so none runs against a destroyed
        // activity; both handlers are then nulled, which the null checks in onEvent and
        // TabTouchListener observe.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        removeEvent();
        // Floats are hidden and released, and the reading engine stopped, so nothing keeps drawing
        // or speaking after the activity is gone.
        if (floatViewManager != null) {
            floatViewManager.hideSmallFloat();
            floatViewManager.hidePlayerFloat();
            floatViewManager.releaseFloatViews();
            isExistFloatview = false;
        }
        TtsReadingManager.getInstance().stopReading();
        mVideoManager.destroy();
        mVideoManager = null;
        AdHelper.clearAdCaches();
        ActiveWindowManager.getInstance().dismiss();
        if (pages != null)
            pages.clear();
    }

    /**
     * With visible true, every ready fragment that is a DiscoverFragment or PandoraFragment is
     * unpaused and marked user-visible; with false, only those currently marked visible are hidden
     * and paused. Fragments of other types are left as they are.
     */
    private void setIsVisibleFlag(boolean visible) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> children = fm.getFragments();
            if (children != null && children.size() > 0) {
                if (visible) {
                    for (Fragment child : children) {
                        if (((BaseFragment) child).isReady()) {
                            if (child instanceof DiscoverFragment || child instanceof PandoraFragment) {
                                ((BaseFragment) child).setPaused(false);
                                child.setUserVisibleHint(true);
                            }

                        }
                    }


                } else {
                    for (Fragment child : children) {
                        if (child.getUserVisibleHint()) {
                            if (child instanceof DiscoverFragment || child instanceof PandoraFragment) {
                                child.setUserVisibleHint(false);
                                ((BaseFragment) child).setPaused(true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments are made visible first; then the notification that opened the screen is
        // cancelled and its action applied, both read from the current intent.
        setIsVisibleFlag(true);
        cancelNotify();
        notifyAction();
        mVideoManager.resume();
        ActiveWindowManager.getInstance().refresh();
        // Fired so any open share dialog is closed when the screen returns.
        EventBus.fireEvent(EventType.UMENG_SHARE_DIALOG_DISMISS);//结束友盟分享的dialog
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The theme is reapplied on restart because night mode may have changed in another screen;
        // in day mode the divider colour is reset too.
        if (ThemeUtils.isNightMode()) {
            ThemeUtils.applyTheme(MainActivity.this, true);
        } else {
            ThemeUtils.applyTheme(MainActivity.this, false);
            if (lineView != null)
                lineView.setBackgroundColor(this.getResources().getColor(R.color.center_dialog_divider_line));
        }
        // The SETTING_BAIDUTTS preference drives the reading floats: when it is on and none exist
        // they are shown, visible only on the discover tab; when it is off and floats exist they
        // are hidden and reading stops.
        if (PreferenceUtils.getBoolean(mContext, "SETTING_BAIDUTTS", false)) {
            if (!isExistFloatview && floatViewManager != null) {
                floatViewManager.showSmallFloat();
                isExistFloatview = true;
                floatViewManager.showPlayerFloat();
                if (mCurrentPos == LAUNCHER_DISCOVER_INDEX) {
                    floatViewManager.setFloatsVisible(true);
                } else {
                    floatViewManager.setFloatsVisible(false);
                }
            }
        } else {
            if (isExistFloatview && floatViewManager != null) {
                floatViewManager.hidePlayerFloat();
                floatViewManager.hideSmallFloat();
                isExistFloatview = false;
                TtsReadingManager.getInstance().stopReading();
            }
        }
        // The update check runs only once GlobalConfig reports it is initialized.
        if (GlobalConfig.initialized) {
            new ShareManager().checkForUpdate(this, true);
        }

    }

    @Override
    public void setSelectedFragment(ReaderFragment readerFragment) {
        this.selectedFragment = readerFragment;
    }

    /**
     * Back is handled in order: an open drawer is closed, then the reader's own back stack is
     * popped, and otherwise the double-press quit flow runs unless a video is playing. Other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean resu = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawer != null && mDrawer.isOpened()) {
                // isClosing and isAnimating prevent a second close request while one is already in
                // progress; the CLOSE_CUSTOM_MENU_TAB event reaches closeDrawer through onEvent.
                if (!MultiDirectionSlidingDrawer.isClosing && !MultiDirectionSlidingDrawer.isAnimating) {
                    MultiDirectionSlidingDrawer.isClosing = true;
                    EventBus.fireEvent(EventType.CLOSE_CUSTOM_MENU_TAB);
                }
            } else if (selectedFragment != null && ReaderFragment.backStackCount > 0) {
                // A press within 500 ms of the previous one still goes back but first sets
                // pendingReload on the fragment.
                if (isCanGoBack) {
                    isCanGoBack = false;
                    this.selectedFragment.goBack(true, "goback");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isCanGoBack = true;

                        }
                    }, 500);
                } else {
                    this.selectedFragment.pendingReload = true;
                    this.selectedFragment.goBack(true, "goback");
                }

                resu = true;
            } else {
                // While a video plays, the press is consumed without starting the quit flow.
                if (!mVideoManager.isPlaying()) {
                    fireQuitMission();
                }
                resu = true;
            }
        } else {
            resu = super.onKeyDown(keyCode, event);
        }
        return resu;
    }

    /**
     * The first press records the time and shows the press-again toast; a second press inside the
     * threshold calls quit. For example, presses at 10.0 s and 11.5 s differ by 1500 ms, under
     * 2000, so the app quits; presses at 10.0 s and 12.5 s differ by 2500 ms, so the wait
     * restarts.
     */
    private void fireQuitMission() {
        if (isQuitAwait()) {
            quit();
        } else {
            startQuitWait();
            // The toast text is the press-again string followed by the app name.
            String string = getString(R.string.press_again_to_quit) + getResources().getString(R.string.app_name);
            ToastUtils.show(mContext, string);

        }
    }

    @Override
    public void onPause() {
        // Resetting the quit time here means a press, then leaving and returning, starts the
        // two-second wait again.
        setIsVisibleFlag(false);
        cancelQuitWait();
        super.onPause();
        mVideoManager.pause();

    }

    /**
     * Leaving this empty keeps the framework from saving fragment and view state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super is not called, so no instance state is saved
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Storing the new intent lets the following onResume read its notification extras in
     * cancelNotify and notifyAction.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private boolean needToDisplayLauncherImage() {

        return true;
    }

    /**
     * initContentView must run first because it creates mainBusiness and floatViewManager, which
     * the later page setup uses; splash loading then starts 150 ms later on mHandler.
     */
    private void checkLauncherImg() {
        initContentView();
        splashBusiness = new SplashBusiness(mContext, splash_image_id, launcher_image_id, splash_image_ad, btn_countdown);
        splashBusiness.setLoadMainCallback(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashBusiness.loadSplash();
            }
        }, 150);
    }


    /**
     * Builds the tab bar and pager: the tab view provider is installed, pages are added in index
     * order, the adapter is attached, tab views are fetched by index and badges set, then login,
     * night mode and any splash-requested tab switch follow.
     */
    private void loadMainActivity() {
        waitingView = new LoadingDialog(this);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.mainactivity_tab);
        tabPager = LayoutInflater.from(mContext).inflate(
                R.layout.custom_tab_text, viewGroup, false);
        viewGroup.addView(tabPager);
        viewPager = (CustomViewPager) findViewById(R.id.mainactivity_viewpager);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setSmoothScroll(false);
        viewPager.setScanScroll(false);
        // setviewPager must install the custom tab provider before viewPagerTab.setViewPager
        // below, which creates the tab views through it.
        setviewPager(1);
        pages = new FragmentPagerItems(mContext);
        pages.add(FragmentPagerItem.of(mContext.getResources().getString(R.string.launcher_label_discover),
                DiscoverFragment.class));
        pages.add(FragmentPagerItem.of(mContext.getResources().getString(R.string.launcher_label_video),
                VideoFragment.class));
        // A cached config value, defaulting to "true", decides whether the Pandora page exists;
        // any value other than "false" includes it and sets the indices to match the page order.
        String pandroraFlag = CacheCleaner.getConfigValue(105, "true");
        if (!pandroraFlag.equals("false")) {
            pages.add(FragmentPagerItem.of(mContext.getResources().getString(R.string.tab_item_title_discover),
                    PandoraFragment.class));
            LAUNCHER_ACCOUNT_INDEX = 3;
            LAUNCHER_READER_INDEX = 2;
        } else {
            LAUNCHER_ACCOUNT_INDEX = 2;
            LAUNCHER_READER_INDEX = -1;
        }

        pages.add(FragmentPagerItem.of(mContext.getResources().getString(R.string.launcher_label_user),
                AccountFragment.class));
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        viewPagerTab.setViewPager(viewPager);
        viewPager.setCurrentItem(LAUNCHER_DISCOVER_INDEX);
        ActivityHelper.applyTheme(this, false);
        // The starting position is also published to ReaderFragment.lastState, which pageSelected
        // and the touch listener keep updated.
        mCurrentPos = LAUNCHER_DISCOVER_INDEX;
        ReaderFragment.lastState = mCurrentPos;
        accountPagerView = viewPagerTab.getTabAt(LAUNCHER_ACCOUNT_INDEX);
        discoverPagerView = viewPagerTab.getTabAt(LAUNCHER_DISCOVER_INDEX);
        // With no Pandora page, pandoraPagerView stays unset and the Pandora badge methods do
        // nothing.
        if (LAUNCHER_READER_INDEX != -1)
            pandoraPagerView = viewPagerTab.getTabAt(LAUNCHER_READER_INDEX);
        setPandoraYelloPoint(false);
        setVisiviPoint();
        viewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int index) {

                        mVideoManager.reset();
                        pageSelected(index);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
        // Logs in with the shared listener, which fires ACCOUNT_LOGIN_SUCCESS when an account
        // results; onEvent then refreshes counters and ads.
        AccountBusiness.getInstance().login(this, 1, listener);


        // When the saved theme is night and either the system or the app reports night mode, night
        // mode is saved and the NIGHT_MODE event is fired so the views recolour themselves.
        if (ThemeUtils.isNightMode()) {

            try {
                boolean systemNightMode = AppInfoUtils.isSystemNightMode();
                boolean appNightMode = AppInfoUtils.isAppNightMode();
                if (systemNightMode || appNightMode) {
                    Intent intent = new Intent();
                    intent.putExtra("currentMode", ThemeUtils.MODE_NIGHT);
                    ThemeUtils.saveNightMode(mContext, true);
                    EventBus.fireEvent(EventType.NIGHT_MODE, intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A non-zero place id from the splash configuration switches the bottom tab once the pages
        // exist; 0 means no switch.
        int bottomTabPlace = splashBusiness.getPlaceId();//检查splash是否有配置底部tab跳转位置
        if (bottomTabPlace != 0) {
            BottomTabNavigator.getInstance().switchTab(mContext, bottomTabPlace);

        }
    }

    /**
     * The account dot is hidden only when KEY_IS_SHOW_ACCOUNT is true and isMessageNotRead finds
     * nothing pending; for example, an unread comment count of 2 keeps it visible even when that
     * preference is true.
     */
    private void setVisiviPoint() {
        if (accountPagerView != null) {
            if (PreferenceUtils.getBoolean(mContext, "KEY_IS_SHOW_ACCOUNT", false) && !isMessageNotRead()) {
                accountPagerView.findViewById(R.id.yellowPointIV).setVisibility(View.INVISIBLE);
            } else {
                accountPagerView.findViewById(R.id.yellowPointIV).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * While PANDORA_YELLOPOINT_SHOW is false the dot is shown; a call with pushInfo true stores
     * true and hides it, so every later call finds the flag set and keeps the dot hidden.
     */
    private void setPandoraYelloPoint(boolean pushInfo) {
        if (pandoraPagerView != null) {
            if (!PreferenceUtils.getBoolean(mContext, "PANDORA_YELLOPOINT_SHOW", false)) {
                pandoraPagerView.findViewById(R.id.yellowPointIV).setVisibility(View.VISIBLE);
                if (pushInfo) {
                    PreferenceUtils.putBoolean(mContext, "PANDORA_YELLOPOINT_SHOW", true);
                    pandoraPagerView.findViewById(R.id.yellowPointIV).setVisibility(View.INVISIBLE);
                }
            } else {
                pandoraPagerView.findViewById(R.id.yellowPointIV).setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * 请求回调
     */
    Requestor.RequestCallback listener = new Requestor.RequestCallback() {

        // The login success event is fired only when CurrentAccount holds an account after the
        // request; failures are ignored here.
        @Override
        public void onSuccess(Requestor req, String json) {
            if (CurrentAccount.getAccount() != null) {
                EventBus.fireEvent(EventType.ACCOUNT_LOGIN_SUCCESS);
            }
        }

        @Override
        public void onFailure(Requestor req, int errorCode, String errorMessage) {

        }

    };

    /**
     * Installs the provider that builds each bottom tab view; the argument is not read. Positions
     * are compared against the static indices at build time, so views rebuilt after the indices
     * change get the right icons.
     */
    private void setviewPager(int current) {
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position,
                                          PagerAdapter adapter) {
                int labelRes = R.string.launcher_label_discover;
                int iconRes = R.drawable.launcher_btn_discover;
                if (position == LAUNCHER_DISCOVER_INDEX) {
                    // When mHomeOrRefresh is false the discover tab is built with the refresh icon
                    // and label, so a rebuild keeps the icon state set by setIconImg.
                    if (!mHomeOrRefresh) {
                        iconRes = R.drawable.home_refresh_icon;
                        labelRes = R.string.refresh_home;
                        mHomeOrRefresh = false;
                    } else {
                        mHomeOrRefresh = true;
                    }

                } else if (position == LAUNCHER_VIDEO_INDEX) {
                    iconRes = R.drawable.launcher_btn_video;
                    labelRes = R.string.launcher_label_video;
                } else if (position == LAUNCHER_READER_INDEX) {
                    iconRes = R.drawable.launcher_btn_find;
                    labelRes = R.string.tab_item_title_discover;
                } else if (position == LAUNCHER_ACCOUNT_INDEX) {
                    iconRes = R.drawable.launcher_btn_account;
                    labelRes = R.string.launcher_label_user;
                }
                return tabView(container, position, iconRes, labelRes);
            }
        });
    }

    /**
     * With mQuitPressedTime at 0, the difference is the current epoch time, far above the
     * threshold, so no quit is pending.
     */
    private boolean isQuitAwait() {
        return (System.currentTimeMillis() - mQuitPressedTime) < QUIT_AWAIT_THRESHOLD;
    }

    /**
     * The activity is not finished here; the app-level logout is called, the reader back stack is
     * cleared, toasts are cancelled and the ad dialog state is reset.
     */
    private void quit() {

        ActivityStack.isForeground = false;
        ActivityStack.isExiting = true;
        if (selectedFragment != null) {
            ReaderFragment.backStackCount = 0;
        }
        hideQuitToast();
        ToastUtils.cancel();
        ((WMApplication) getApplication()).logout(mContext);
        AdManager.dialogShown = false;
        AdManager.canShowDialog = false;
        AdManager.getInstance().reset();
    }

    private void hideQuitToast() {
        if (mQuitToast != null) {
            mQuitToast.cancel();
            mQuitToast = null;
        }

    }

    private void startQuitWait() {
        mQuitPressedTime = System.currentTimeMillis();
    }

    private void cancelQuitWait() {
        mQuitPressedTime = 0L;
    }

    /**
     * The notification is cancelled only when the intent carries the FROMNOTIFY marker and a
     * positive id; the default id 0 skips it.
     */
    private void cancelNotify() {
        String from = getIntent().getStringExtra(PAGEFROM);
        int notifyId = getIntent().getIntExtra(FROMNOTIFYID, 0);
        if (!TextUtils.isEmpty(from) && FROMNOTIFY.equals(from) && notifyId > 0)
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Every result reaches the share SDK, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both known actions select the discover page (0 equals LAUNCHER_DISCOVER_INDEX); a missing
     * action extra defaults to 0. After handling, -1 is stored into the intent, so later onResume
     * calls fall to the default case and no longer force the tab.
     */
    private void notifyAction() {
        String from = getIntent().getStringExtra(PAGEFROM);
        if (FROMNOTIFY.equals(from)) {
            int action = getIntent().getIntExtra("NOTIFYCATION_ACTION_KEY", 0);
            switch (action) {
                case 0://首页
                    // On the first onResume the pager does not exist yet while the splash runs, so
                    // the action is not consumed and stays in the intent for a later resume.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                        getIntent().putExtra("NOTIFYCATION_ACTION_KEY", -1);

                    }
                    break;
                case 1://发现
                    if (viewPager != null) {
                        viewPager.setCurrentItem(LAUNCHER_DISCOVER_INDEX);
                        getIntent().putExtra("NOTIFYCATION_ACTION_KEY", -1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any positive stored counter or true flag counts as unread; RED_PAPER_ENTRANCE defaults to
     * true, so when that key is missing the account dot shows.
     */
    private boolean isMessageNotRead() {
        int liked = PreferenceUtils.getInt(mContext, "message_liked_read", 0);
        int comment = PreferenceUtils.getInt(mContext, "message_comment_read", 0);
        int systemNews = PreferenceUtils.getInt(mContext, "ACCOUNT_ACTION_COUNT", 0);
        int systemMessage = PreferenceUtils.getInt(mContext, "system_message_read", 0);
        boolean feedBack = PreferenceUtils.getBoolean(mContext, "feed_back", false);
        boolean sign = PreferenceUtils.getBoolean(mContext, "SIGN_OPEN", false);
        boolean redPaper = PreferenceUtils.getBoolean(mContext, "RED_PAPER_ENTRANCE", true);
        return liked > 0 || comment > 0 || systemNews > 0 || systemMessage > 0 || feedBack || sign || redPaper;
    }

    /**
     * 绑定监听事件
     */
    public void addEvent() {
        // Each type registered here has a matching removal in removeEvent; keep both lists in step
        // when adding an event type.
        EventBus.addListener(EventType.NEWS_PUSH_SETTING, this);
        EventBus.addListener(EventType.ACCOUNT_LOGIN_SUCCESS, this);
        EventBus.addListener(EventType.EVENT_TYPE_INSTALL, this);
        EventBus.addListener(EventType.ACCOUNT_SIGN_BYHAND, this);
        EventBus.addListener(EventType.DISCOVER_REFRESH_OVER, this);
        EventBus.addListener(EventType.ACCOUNT_COMMENT_SUCCESS, this);
        EventBus.addListener(EventType.ACCOUNT_PRAISE_SUCCESS, this);
        EventBus.addListener(EventType.ACCOUNT_Comment_PRAISE_SUCCESS, this);
        EventBus.addListener(EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS, this);
        EventBus.addListener(EventType.HEADER_REFRESH_CLICK, this);
        EventBus.addListener(EventType.NIGHT_MODE, this);
        EventBus.addListener(EventType.SHOW_MSG_NUM, this);
        EventBus.addListener(EventType.OPEN_CUSTOM_MENU_TAB, this);
        EventBus.addListener(EventType.CLOSE_CUSTOM_MENU_TAB, this);
        EventBus.addListener(EventType.LOCATION_SUCCESS, this);
        EventBus.addListener(EventType.BOTTOM_TAB_CHANGE, this);
        EventBus.addListener(EventType.FEEDBACK_REPLY, this);
        EventBus.addListener(EventType.SIGN_SUCCESS, this);
        EventBus.addListener(EventType.SHARE_SUCCESS, this);
        EventBus.addListener(EventType.IS_HAVE_NEW_ACTION, this);
        EventBus.addListener(EventType.HOME_REFRESH, this);
        EventBus.addListener(EventType.SHRINK_FLOATVIEW, this);
        EventBus.addListener(EventType.MAIN_INTO_CHANGDU_SDK, this);
        EventBus.addListener(EventType.SHOW_MAIN_ACCOUNT_REDPOINT, this);
        EventBus.addListener(EventType.NETWORK_AVAILABLE, this);
        EventBus.addListener(EventType.ACCOUNT_SCROLLVIEW_LISTENER, this);
        EventBus.addListener(EventType.MAIN_INDEX_NEWS_NUM_TIP, this);
        EventBus.addListener(EventType.POST_READ_PROGRESS, this);
        EventBus.addListener(EventType.GO_TO_RED_PAPER, this);

    }

    /**
     * 移除监听事件
     */
    public void removeEvent() {
        EventBus.removeListener(EventType.NEWS_PUSH_SETTING, this);
        EventBus.removeListener(EventType.ACCOUNT_LOGIN_SUCCESS, this);
        EventBus.removeListener(EventType.EVENT_TYPE_INSTALL, this);
        EventBus.removeListener(EventType.ACCOUNT_SIGN_BYHAND, this);
        EventBus.removeListener(EventType.DISCOVER_REFRESH_OVER, this);
        EventBus.removeListener(EventType.ACCOUNT_PRAISE_SUCCESS, this);
        EventBus.removeListener(EventType.ACCOUNT_COMMENT_SUCCESS, this);
        EventBus.removeListener(EventType.ACCOUNT_Comment_PRAISE_SUCCESS, this);
        EventBus.removeListener(EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS, this);
        EventBus.removeListener(EventType.HEADER_REFRESH_CLICK, this);
        EventBus.removeListener(EventType.NIGHT_MODE, this);
        EventBus.removeListener(EventType.SHOW_MSG_NUM, this);
        EventBus.removeListener(EventType.OPEN_CUSTOM_MENU_TAB, this);
        EventBus.removeListener(EventType.CLOSE_CUSTOM_MENU_TAB, this);
        EventBus.removeListener(EventType.LOCATION_SUCCESS, this);
        EventBus.removeListener(EventType.BOTTOM_TAB_CHANGE, this);
        EventBus.removeListener(EventType.FEEDBACK_REPLY, this);
        EventBus.removeListener(EventType.SIGN_SUCCESS, this);
        EventBus.removeListener(EventType.SHARE_SUCCESS, this);
        EventBus.removeListener(EventType.IS_HAVE_NEW_ACTION, this);
        EventBus.removeListener(EventType.HOME_REFRESH, this);
        EventBus.removeListener(EventType.SHRINK_FLOATVIEW, this);
        EventBus.removeListener(EventType.MAIN_INTO_CHANGDU_SDK, this);
        EventBus.removeListener(EventType.SHOW_MAIN_ACCOUNT_REDPOINT, this);
        EventBus.removeListener(EventType.NETWORK_AVAILABLE, this);
        EventBus.removeListener(EventType.ACCOUNT_SCROLLVIEW_LISTENER, this);
        EventBus.removeListener(EventType.MAIN_INDEX_NEWS_NUM_TIP, this);
        EventBus.removeListener(EventType.POST_READ_PROGRESS, this);
        EventBus.removeListener(EventType.GO_TO_RED_PAPER, this);

    }

    @Override
    public void onEvent(EventType eventType, Intent intent) {
        // After login the reader user is signed in when the account name is non-empty, then
        // MainTasks refreshes counters, sign-in state, feedback and ad config, and the ad is
        // reloaded with its dialog flag cleared.
        if (eventType == EventType.ACCOUNT_LOGIN_SUCCESS) {
            if (CurrentAccount.getAccount() != null) {
                if (!TextUtils.isEmpty(CurrentAccount.getAccount().account)) {
                    ReaderUser.signIn(CurrentAccount.getAccount().account, CurrentAccount.getAccount().name);
                }
            }
            mainBusiness.refreshCommentAndPraiseCounts();
            mainBusiness.refreshSystemMessages();
            mainBusiness.checkSignIn();
            mainBusiness.refreshActionStatus();
            mainBusiness.refreshFeedbackUnread();
            mainBusiness.fetchAdConfig(this);
            mainBusiness.markNotFirstOpen();
            mainBusiness.refreshWxUserName();
            AdManager.dialogShown = false;
            AdManager.getInstance().loadAd(this);
            firstLogin++;
            // Only the first login in this activity's life loads the city configuration.
            if (firstLogin == 1) {
                CityWeatherApi.loadConfig(mContext, new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor req, String json) {
                        try {
                            JSONObject object = ((DeviceRequest) req).getResponse();
                            // An empty or missing data array leaves the cached city data
                            // untouched; only a non-empty response is saved.
                            if (object.getJSONArray("data") == null || object.getJSONArray("data").length() == 0) {

                            } else {
                                CityUtils.saveCityCache(object.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Requestor req, int errorCode, String errorMessage) {

                    }
                });
            }
        } else if (eventType == EventType.EVENT_TYPE_INSTALL) {
            // An install event without an intent or package name is ignored.
            if (intent != null) {
                String packageName = intent.getStringExtra("packageName");
                if (!TextUtils.isEmpty(packageName)) {
                    isInstallEven(packageName);
                }
            }
        } else if (eventType == EventType.ACCOUNT_SIGN_BYHAND) {
            // All three branches post the same message, so the account dot is recomputed from
            // preferences whatever the sign-in state.
            if (!CurrentAccount.hasAccount() || CurrentAccount.getAccount() == null) {//登录后在获取是否签到
                if (handler != null)
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
            } else if (!UserInfoHelper.isSignedToday(mContext, CurrentAccount.getAccount().account)) {
                if (handler != null)
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
            }
        } else if (eventType == EventType.DISCOVER_REFRESH_OVER) {
            isFirstClick = true;
        } else if (eventType == EventType.ACCOUNT_COMMENT_SUCCESS) {
            // The count from the event replaces the stored one, and the dot flag follows whether
            // either count is positive; the handler then recomputes the dot through
            // setVisiviPoint.
            CommentCount = getCommnetCount(intent);
            if (hasNotifyNum()) {
                if (handler != null) {
                    isShowYellowPointByMessage = true;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                }
            } else {
                if (handler != null) {
                    isShowYellowPointByMessage = false;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                }
            }

        } else if (eventType == EventType.ACCOUNT_PRAISE_SUCCESS) {
            PraiseCount = getPraiseCount(intent);
            if (hasNotifyNum()) {
                if (handler != null) {
                    isShowYellowPointByMessage = true;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                }
            } else {
                if (handler != null) {
                    isShowYellowPointByMessage = false;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                }
            }

        } else if (eventType == EventType.ACCOUNT_Comment_PRAISE_SUCCESS) {
            // Missing extras keep the previous counts, since the stored values are used as
            // defaults.
            if (intent != null) {
                CommentCount = intent.getIntExtra("commentNum", CommentCount);
                PraiseCount = intent.getIntExtra("praiseNum", PraiseCount);
            }
            if (hasNotifyNum()) {
                if (handler != null) {
                    isShowYellowPointByMessage = true;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                }
            } else {
                if (handler != null) {
                    isShowYellowPointByMessage = false;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                }
            }
        } else if (eventType == EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS) {
            if (intent != null) {
                // A missing count defaults to 0, which hasSysMsg treats as no system messages.
                int sysmsgcount = intent.getIntExtra("sysmsgcount", 0);
                if (hasSysMsg(sysmsgcount)) {
                    if (handler != null) {
                        isShowYellowPointBySysMessage = true;
                        handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                    }
                } else {
                    if (handler != null) {
                        isShowYellowPointBySysMessage = false;
                        handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
                    }
                }
            }
        } else if (eventType == EventType.SIGN_SUCCESS) {
            if (intent != null) {
                boolean signin = intent.getBooleanExtra("signin", false);
                if (signin) {
                    isSignIn = true;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);//更换签到状态
                } else {
                    isSignIn = false;
                    handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);//更换签到状态
                }
            }
        } else if (eventType == EventType.HEADER_REFRESH_CLICK) {
            // Refreshes the fragment at the pager's current item, through the same dispatch as a
            // repeated tab tap.
            doubleOnclickForRefresh(viewPager.getCurrentItem());
        } else if (eventType == EventType.NIGHT_MODE) {
            // Recolours in order: status bar tint, header and divider colours, then setNightPage
            // rebuilds the pages so the fragments pick up the new theme; an open drawer is also
            // asked to close.
            AccountFragment.nightModeChanged = true;
            tiniManagerDark();
            if (intent != null) {
                // A missing currentMode defaults to day colours.
                int currentMode = intent.getIntExtra("currentMode", ThemeUtils.MODE_DAY);
                if (currentMode == ThemeUtils.MODE_NIGHT) {
                    headStatusBar.setBackgroundColor(getResources().getColor(R.color.common_white_background_night));
                    lineView.setBackgroundColor(getResources().getColor(R.color.common_line_night));
                } else {
                    headStatusBar.setBackgroundColor(getResources().getColor(R.color.common_white_background));
                    lineView.setBackgroundColor(getResources().getColor(R.color.center_dialog_divider_line));
                }
                setNightPage(mCurrentPos);
            }
            if (mDrawer != null && mDrawer.isOpened()) {
                MultiDirectionSlidingDrawer.isClosing = true;
                EventBus.fireEvent(EventType.CLOSE_CUSTOM_MENU_TAB);
            }
            ActiveWindowManager.getInstance().updateTint();
        } else if (eventType == EventType.NEWS_PUSH_SETTING) {
            mainBusiness.syncPushSetting();
        } else if (eventType == EventType.SHOW_MSG_NUM) {
            if (intent != null) {
                // A null intent clears the stored number, and the handler then hides the discover
                // badge; a non-empty string is shown as the badge text.
                num = intent.getStringExtra("msg_num");
                handler.sendEmptyMessage(DISCOVER_MASSGAGE_COUNT_VISIBLE);
            } else {
                num = null;
                handler.sendEmptyMessage(DISCOVER_MASSGAGE_COUNT_VISIBLE);
            }

        } else if (eventType == EventType.OPEN_CUSTOM_MENU_TAB) {
            opencustomtab();
        } else if (eventType == EventType.CLOSE_CUSTOM_MENU_TAB) {
            closeDrawer(intent);
        } else if (eventType == EventType.BOTTOM_TAB_CHANGE) {
            if (viewPager != null) {
                if (intent != null) {
                    // A missing place extra defaults to 0, which selects the discover page.
                    int bottomTabPlace = intent.getIntExtra("bottomTabPlace", 0);
                    viewPager.setCurrentItem(bottomTabPlace);
                }
            }
        } else if (eventType == EventType.FEEDBACK_REPLY) {
            // The feedback flag is read back from preferences and the dot refreshed.
            isFeedback = PreferenceUtils.getBoolean(mContext, "feed_back", false);
            if (handler != null) {
                handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
            }
        } else if (eventType == EventType.SHARE_SUCCESS) {//分享成功后刷新用户客户端用户信息
            mainBusiness.refreshUserInfo();
        } else if (eventType == EventType.IS_HAVE_NEW_ACTION) {//获取用户的新活动的回调
            int count = 0;
            if (intent != null) {
                count = intent.getIntExtra("count", 0);
            }
            // Any non-zero action count shows the dot through the action flag.
            if (hasSysMsg(count)) {
                isShowYellowPointByAction = true;
            } else {
                isShowYellowPointByAction = false;
            }
            if (handler != null) {
                handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
            }
        } else if (eventType == EventType.HOME_REFRESH) {
            if (intent != null) {
                int placeId = DiscoverFragment.getCurrentPlaceId();
                intent.getIntExtra("PLACEID", 0);
                // Off the discover tab the icon is reset to normal; on it, the icon switches to
                // refresh only when the stored status for the current place id is true and it is
                // currently normal, and switches back only when it is currently in the refresh
                // state.
                if (mCurrentPos != 0) {
                    setIconImg(false);
                } else if (PreferenceUtils.getBoolean(mContext, "NOW_TAB_PLACE_STATUS" + placeId, false)) {
                    if (mHomeOrRefresh)
                        setIconImg(true);
                } else {
                    if (!mHomeOrRefresh)
                        setIconImg(false);
                }
            }
        } else if (eventType == EventType.SHRINK_FLOATVIEW) {
            // Collapses the float to its small form when one exists.
            if (floatViewManager != null)
                floatViewManager.switchToSmallFloat();
        } else if (eventType == EventType.MAIN_INTO_CHANGDU_SDK) {
            invokeChangduSDK(intent.getStringExtra("SDKUrl"));
        } else if (eventType == EventType.MAIN_INDEX_NEWS_NUM_TIP) {
            mainBusiness.fetchMessageNum();
        } else if (eventType == EventType.SHOW_MAIN_ACCOUNT_REDPOINT) {
            if (accountPagerView != null)
                accountPagerView.findViewById(R.id.yellowPointIV).setVisibility(View.VISIBLE);
        } else if (eventType == EventType.NETWORK_AVAILABLE) {//有网络的时候重新请求登录
            // Login is retried only when no account is held; errors with a message are shown as a
            // toast.
            if (!CurrentAccount.hasAccount()) {
                AccountBusiness.getInstance().login(mContext, 1, new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor req, String json) {
                        EventBus.fireEvent(EventType.ACCOUNT_LOGIN_SUCCESS);
                    }

                    @Override
                    public void onFailure(Requestor req, int errorCode, String errorMessage) {
                        if (!StringUtils.isEmpty(errorMessage))
                            ToastUtils.show(mContext, errorMessage);
                    }

                });
            }
        } else if (eventType == EventType.ACCOUNT_SCROLLVIEW_LISTENER) {//用户中心滑动顶部的监听,判断是否需要修改状态栏
            // A null intent leaves the tint unchanged; when tinting is enabled, changeBarBg true
            // gives a white bar and false a fully transparent one.
            boolean scroll = (intent != null);
            if (scroll && ActivityHelper.tintEnabled) {
                tintManager.setTintEnabled(true);
                boolean changeBarBg = intent.getBooleanExtra("changeBarBg", false);
                if (changeBarBg)
                    tintManager.setTintResource(R.color.common_white_background);
                else
                    tintManager.setTintResource(R.color.transparent_full);
            }
        } else if (eventType == EventType.POST_READ_PROGRESS) {
            // Passes the book id, chapter name and read URL from the event to ReaderFragment's
            // read record, with the last argument fixed at 1.
            if (intent != null) {
                String bookId = intent.getStringExtra("bookId");
                String chapter = intent.getStringExtra("chapterName");
                String url = intent.getStringExtra("readUrl");
                ReaderFragment.sendReadRecord(bookId, chapter, url,
                        1);
            }
        } else if (eventType == EventType.GO_TO_RED_PAPER) {
            // The dot is refreshed only when an account exists.
            if (CurrentAccount.hasAccount() && handler != null)
                handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
        }
    }


    /**
     * 打开自定义tab抽屉
     */
    private synchronized void opencustomtab() {
        // Does nothing if the drawer view is missing or already open; otherwise it colours the
        // drawer for the current theme, binds the saved and recommended tabs to the grids and
        // opens it, firing ANIMATION_END with isopened true when opening ends.
        if (mDrawer != null) {

            if (!mDrawer.isOpened()) {
                if (ThemeUtils.isNightMode()) {
                    findViewById(R.id.mdarwer_bg).setBackgroundColor(mContext
                            .getResources().getColor(R.color.diy_tab_night_bg));
                    custom_title.setTextColor(mContext.getResources().getColor(
                            R.color.common_title_night));
                    ((TextView) findViewById(R.id.recommend_tab_title))
                            .setTextColor(mContext.getResources().getColor(
                                    R.color.common_title_night));
                    findViewById(R.id.edit_state).setBackgroundResource(
                            R.drawable.custom_tab_btn_bg_shape_night);
                    ((TextView) findViewById(R.id.edit_state)).setTextColor(mContext
                            .getResources().getColor(
                                    R.color.search_keyword_color_night));
                } else {
                    findViewById(R.id.mdarwer_bg).setBackgroundColor(mContext
                            .getResources().getColor(
                                    R.color.custom_drag_color));
                    custom_title.setTextColor(mContext.getResources().getColor(
                            R.color.common_text_color));
                    ((TextView) findViewById(R.id.recommend_tab_title))
                            .setTextColor(mContext.getResources().getColor(
                                    R.color.common_text_color));
                    findViewById(R.id.edit_state).setBackgroundResource(
                            R.drawable.custom_tab_btn_bg_shape);
                    ((TextView) findViewById(R.id.edit_state)).setTextColor(mContext
                            .getResources().getColor(R.color.tag_default_bg));

                }

                // Binding from DiscoverTab's lists gives the grids the tabs as they were before
                // editing; closeDrawer later compares them with the edited adapter lists.
                dragGridViewBusiness.bindData(DiscoverTab.tabs, DiscoverTab.customTabs);
                dragGridViewBusiness.setListeners();
                mDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
                    @Override
                    public void onDrawerOpened() {
                        Intent in = new Intent();
                        in.putExtra("isopened", true);
                        EventBus.fireEvent(EventType.ANIMATION_END, in);
                    }
                });
                mDrawer.setVisibility(View.VISIBLE);
                mDrawer.animateOpen();
                mDrawer.showContent();
            }
            // Floats are hidden while the drawer is open and shown again by closeDrawer; analytics
            // are recorded for the open.
            floatViewManager.setFloatsVisible(false);
            Analytics.onEvent(mContext, "200011");//数据统计
            StatAnalytics.onEvent(mContext,
                    200011, "200011", 0,
                    200011, "200011", 0,
                    AppConstants.DEFAULT_SOURCE, null);
        }
    }

    /**
     * 关闭DragGridView
     */
    private synchronized void closeDrawer(Intent intent) {

        // The close listener hides the drawer and fires ANIMATION_END with isopened false, pairing
        // with the event fired on open.
        mDrawer.animateClose();
        mDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                mDrawer.setVisibility(View.INVISIBLE);
                Intent in = new Intent();
                in.putExtra("isopened", false);
                EventBus.fireEvent(EventType.ANIMATION_END, in);
            }
        });

        // Both lists are reloaded from the database, so the comparison below is between what is
        // stored and what the user arranged in the grids.
        DiscoverTab.tabs = DiscoverTabDb.loadTabsByFlag(mContext, "1", false);
        DiscoverTab.customTabs = DiscoverTabDb.loadTabsByFlag(mContext, "1", true);
        if (DiscoverTab.tabs != null && DiscoverTab.customTabs != null && dragGridViewBusiness != null && dragGridViewBusiness.getMyTabAdapter() != null
                && dragGridViewBusiness.getRecommendTabAdapter() != null) {
            // With an intent, the edited lists are saved along with its click index (default 0);
            // without one, they are saved only when tab names differ from the stored ones,
            // CUSTOM_TAB_REVISE is set, and the index of the current tab in the edited list is
            // stored.
            if (intent != null) {
                int click = intent.getIntExtra("click", 0);
                DiscoverTabDb.saveTabs(mContext, dragGridViewBusiness.getMyTabAdapter().getTabs(), dragGridViewBusiness.getRecommendTabAdapter().getTabs(), click);

            } else {
                if (!DiscoverTabDb.sameTabNames(DiscoverTab.tabs, dragGridViewBusiness.getMyTabAdapter().getTabs()) ||
                        !DiscoverTabDb.sameTabNames(DiscoverTab.customTabs, dragGridViewBusiness.getRecommendTabAdapter().getTabs())) {
                    PreferenceUtils.putBoolean(mContext, "CUSTOM_TAB_REVISE", true);
                    DiscoverTabDb.saveTabs(mContext, dragGridViewBusiness.getMyTabAdapter().getTabs(), dragGridViewBusiness.getRecommendTabAdapter().getTabs(), DiscoverTabDb.indexOfCurrentTab(dragGridViewBusiness.getMyTabAdapter().getTabs()));
                }
            }
        }

        mDrawer.hideContent();
        floatViewManager.setFloatsVisible(true);
        Analytics.onEvent(mContext, "200012");//数据统计
        StatAnalytics.onEvent(mContext,
                200012, "200012", 0,
                200012, "200012", 0,
                AppConstants.DEFAULT_SOURCE, null);
    }


    /**
     * 改变皮肤中改变tab配色
     */
    public void setNightPage(int current) {

        pages.clear();
        pages.add(FragmentPagerItem.of(mContext
                        .getResources().getString(R.string.launcher_label_discover),
                DiscoverFragment.class));
        pages.add(FragmentPagerItem.of(mContext
                        .getResources().getString(R.string.launcher_label_video),
                VideoFragment.class));

        String pandroraFlag = CacheCleaner.getConfigValue(105, "true");
        if (!pandroraFlag.equals("false")) {
            pages.add(FragmentPagerItem.of(mContext.getResources().getString(R.string.tab_item_title_discover),
                    PandoraFragment.class));
            LAUNCHER_ACCOUNT_INDEX = 3;
            LAUNCHER_READER_INDEX = 2;
        } else {
            LAUNCHER_ACCOUNT_INDEX = 2;
            LAUNCHER_READER_INDEX = -1;
        }
        pages.add(FragmentPagerItem.of(mContext
                        .getResources().getString(R.string.launcher_label_user),
                AccountFragment.class));


        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPagerTab.setViewPager(viewPager);
        viewPager.setCurrentItem(current);
        accountPagerView = viewPagerTab.getTabAt(LAUNCHER_ACCOUNT_INDEX);
        discoverPagerView = viewPagerTab.getTabAt(LAUNCHER_DISCOVER_INDEX);
        if (LAUNCHER_READER_INDEX != -1)
            pandoraPagerView = viewPagerTab.getTabAt(LAUNCHER_READER_INDEX);
        // The badge messages are posted again because the rebuilt tab views start in their default
        // state.
        if (handler != null) {
            handler.sendEmptyMessage(ACCOUNT_MASSAGE_DOT_VISIBLE);
            handler.sendEmptyMessage(DISCOVER_MASSGAGE_COUNT_VISIBLE);
            setPandoraYelloPoint(false);
        }
        addEvent();
    }


    /**
     * A null intent or a missing extra gives 0; getPraiseCount works the same way for likes.
     */
    private int getCommnetCount(Intent intent) {
        int count = 0;
        if (intent != null) {
            int commentNum = intent.getIntExtra("commentNum", 0);
            count = count + commentNum;
        }
        return count;
    }

    private int getPraiseCount(Intent intent) {
        int count = 0;
        if (intent != null) {
            int praiseNum = intent.getIntExtra("praiseNum", 0);
            count = count + praiseNum;
        }
        return count;
    }

    /**
     * Looks up the installed package among downloaded card apps and sends one analytics event
     * chosen by its show type (7, 3 or 4); other types and unknown packages send nothing.
     */
    public void isInstallEven(String pkgName) {

        CardApp cardApp = DownloadDao.queryByPackage(pkgName);

        if (cardApp != null) {
            if (cardApp.showType == 7) {
                StatAnalytics.onEvent(mContext,
                        101301, "101301", 0,
                        101301, "101301", 0,
                        GlobalConfig.networkOperator, null);
            } else if (cardApp.showType == 3) {
                StatAnalytics.onEvent(mContext,
                        101303, "101303", 0,
                        101303, "101303", 0,
                        GlobalConfig.networkOperator, null);
            } else if (cardApp.showType == 4) {
                StatAnalytics.onEvent(mContext,
                        101305, "101305", 0,
                        101305, "101305", 0,
                        GlobalConfig.networkOperator, null);
            }
        }

    }

    /**
     * Every call shows the dialog and adds one to the counter; the arguments are not used.
     */
    @Override
    public void showWaiting(boolean showProgress, int progress, boolean cancelable) {
        invokeWaitingCnt++;
        waitingView.show();
    }

    @Override
    public void hideWaiting() {
        // The dialog closes only when the counter drops to 0 or below: for example, two
        // showWaiting calls and one hideWaiting leave it open, and the second hideWaiting closes
        // it.
        invokeWaitingCnt--;
        if (invokeWaitingCnt <= 0) {
            waitingView.dismiss();
        }
    }

    @Override
    public boolean isWaiting() {
        return waitingView.isShowing();
    }

    /**
     * Replaces the MainTasks created in onCreate with one that is initialised, and creates the
     * float view manager the page setup needs.
     */
    private void initContentView() {
        mainBusiness = new MainTasks(this);
        mainBusiness.init();
        floatViewManager = new FloatViewManager(this);
        // Only on older systems or custom status-bar ROMs is the countdown button resized to 54 by
        // 24 dp and placed 13 dp from the top and 10 dp from the right; otherwise the layout's own
        // placement stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppInfoUtils.isCustomStatusBarRom()) {

        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DensityUtil2.dp2px(54), DensityUtil2.dp2px(24));
            layoutParams.setMargins(0, DensityUtil2.dp2px(13), DensityUtil2.dp2px(10), 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btn_countdown.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void directLoadMain() {
        // Recreated because onDestroy may have nulled it before the splash hands over.
        if (mHandler == null)
            mHandler = new Handler();

        initMainView();

        // initMainView already sets the loading view to GONE; five seconds later it is also
        // removed from its parent.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ViewParent parent = loadingView.getParent();
                if (parent != null)
                    ((ViewGroup) parent).removeView(loadingView);
            }

        }, 5 * TimeConstants.ONE_SECOND);
    }

    public void initMainView() {
        lineView = findViewById(R.id.layout_diver);
        mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
        // On KitKat and later with the standard status bar, the drawer starts 65 dp from the top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppInfoUtils.isCustomStatusBarRom()) {
            RelativeLayout.LayoutParams drawerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            drawerParams.topMargin = DensityUtil2.dp2px(65);
            mDrawer.setLayoutParams(drawerParams);
        }

        dragGridView = (DragGridView) findViewById(R.id.my_list);
        gridView = (GridView) findViewById(R.id.recoment_list);
        edit_state = (TextView) findViewById(R.id.edit_state);
        custom_title = (TextView) findViewById(R.id.custom_tab_menu_title);
        // The controller needs both grids plus the edit button and title; opencustomtab and
        // closeDrawer use it to bind and read the tab lists.
        dragGridViewBusiness = new CustomTabController(MainActivity.this,
                dragGridView, gridView, edit_state, custom_title);
        loadingView.setVisibility(View.GONE);
        loadMainActivity();
        // Ad dialogs are allowed only from this point; quit sets the flag back to false.
        AdManager.canShowDialog = true;
        if (PreferenceUtils.getBoolean(mContext, "SETTING_BAIDUTTS", false) && floatViewManager != null) {
            floatViewManager.showSmallFloat();
            isExistFloatview = true;
        }
        // Twelve seconds after the pages load, background initialisation runs and the ad dialog is
        // shown only when ad info exists, no dialog has been shown and an account is logged in.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainBusiness.startBackgroundInit();
                AdInfo adInfo = AdManager.getInstance().getAdInfo();
                if (adInfo != null && !AdManager.dialogShown && CurrentAccount.getAccount() != null) {
                    AdManager.getInstance().downloadAndShow(MainActivity.this, adInfo);
                }
            }
        }, 12 * TimeConstants.ONE_SECOND);
    }

    private boolean hasNotifyNum() {
        return CommentCount > 0 || PraiseCount > 0;
    }

    /**
     * Any non-zero count, negative included, counts as having messages.
     */
    private boolean hasSysMsg(int count) {
        return count != 0;
    }

    private void tiniManagerDark() {
        if (viewPager != null) {
            ActivityHelper.applyTheme(this, false);
        }

    }

    /**
     * Only URLs starting with "ndaction:" are passed on; a null, empty or differently prefixed URL
     * is ignored.
     */
    public void invokeChangduSDK(String url) {
        String prefix = "ndaction:";
        if (!TextUtils.isEmpty(url) && url.startsWith(prefix)) {
            com.tormelin.zone.ndaction.NdActionHandler.from(this)
                    .handle(null, url, null, null, true);
        }
    }

    private void pageSelected(int position) {
        // Taken before mCurrentPos changes, so the account analytics fire only when arriving from
        // another tab and not on reselection.
        boolean fromAccount = (mCurrentPos == LAUNCHER_ACCOUNT_INDEX);
        mCurrentPos = position;
        setHeadStatusVisible(mCurrentPos);
        ReaderFragment.lastState = mCurrentPos;
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // Branch order matters when the Pandora page is absent: the account index is then 2 and
        // the reader index -1, so position 2 goes to the account branch and the reader branch
        // cannot match.
        if (mCurrentPos == LAUNCHER_ACCOUNT_INDEX) {
            if (!fromAccount) {
                Analytics.onEvent(mContext, "100003");
                StatAnalytics.onEvent(mContext,
                        100003,
                        "100003", 0,
                        100003,
                        "100003",
                        0, GlobalConfig.networkOperator, null);
            }
            UserInfoHelper.showAutoAccountNotice(mContext);
            // The refresh time is saved once per departure from discover; returning to discover
            // clears isLeaveDiscover so the next departure saves again.
            if (!isLeaveDiscover) {
                mainBusiness.saveRefreshTime();
                isLeaveDiscover = true;
            }
            layoutParams.bottomMargin = DensityUtil2.dp2px(MARGINBOTTOM);
            viewPager.setLayoutParams(layoutParams);
            setDiscoverRefreshIcon(mCurrentPos);
        } else if (mCurrentPos == LAUNCHER_DISCOVER_INDEX) {//首页
            Analytics.onEvent(mContext, "100000");
            StatAnalytics.onEvent(mContext,
                    100000, "100000", 0,
                    100000, "100000", 0,
                    GlobalConfig.networkOperator, null);
            isLeaveDiscover = false;
            AppConfig.showRefreshBadge = false;
            // Entering discover reloads its tab data; errors from the cast or the load are only
            // printed.
            try {
                ((DiscoverFragment) adapter.getPage(LAUNCHER_DISCOVER_INDEX)).loadTabData(ContextHelper.unwrapContext(mContext));
                mainBusiness.saveRefreshTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            layoutParams.bottomMargin = DensityUtil2.dp2px(MARGINBOTTOM);
            viewPager.setLayoutParams(layoutParams);
            setDiscoverRefreshIcon(mCurrentPos);
        } else if (mCurrentPos == LAUNCHER_READER_INDEX) {
            Analytics.onEvent(mContext, "200029");
            StatAnalytics.onEvent(mContext,
                    200029, "200029", 0,
                    200029, "200029", 0,
                    GlobalConfig.networkOperator, null);
            if (handler != null)
                handler.sendEmptyMessage(PANDORA_MASSAGE_DOT_VISIBLE);
            // A reader that was hiding has its back stack count reset, so back presses do not pop
            // stale pages.
            if (ReaderFragment.isHiding)
                ReaderFragment.backStackCount = 0;
            ReaderFragment.isHiding = false;
            PandoraFragment readerFragment = (PandoraFragment) adapter.getPage(mCurrentPos);
            if (readerFragment != null) {
                if (isFirstInPandora) {
                    if (readerFragment != null && floatViewManager != null) {
                        readerFragment.setTabListener(floatViewManager);
                        readerFragment.notifyTabListener();
                    }
                    isFirstInPandora = false;
                } else {
                    readerFragment.notifyTabListener();
                }
            }
            if (!isLeaveDiscover) {
                mainBusiness.saveRefreshTime();
                isLeaveDiscover = true;
            }
            // The Pandora page fills the space down to the bottom edge; every other tab keeps the
            // 49 dp margin.
            layoutParams.bottomMargin = 0;
            viewPager.setLayoutParams(layoutParams);
            setDiscoverRefreshIcon(mCurrentPos);
        } else if (mCurrentPos == LAUNCHER_VIDEO_INDEX) {
            layoutParams.bottomMargin = DensityUtil2.dp2px(MARGINBOTTOM);
            viewPager.setLayoutParams(layoutParams);
            setDiscoverRefreshIcon(mCurrentPos);
            Analytics.onEvent(mContext, "200028");
            StatAnalytics.onEvent(mContext,
                    200028,
                    "200028", 0,
                    200028,
                    "200028",
                    0, GlobalConfig.networkOperator, null);
        }
    }

    /**
     * Inflates one tab from custom_tab_icon with the given icon and label and attaches a
     * TabTouchListener for its position, which takes over all touch handling for the tab.
     */
    private View tabView(ViewGroup viewGroup, int position, int icon, int name) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.custom_tab_icon, viewGroup, false);
        if (view != null) {
            ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
            TextView tabText = (TextView) view.findViewById(R.id.tab_text);
            tabIcon.setImageDrawable(mContext.getResources().getDrawable(icon));
            tabText.setText(mContext.getResources().getString(name));
            view.setOnTouchListener(new TabTouchListener(position));
        }

        return view;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes are handled on the main thread; the account and Pandora cases do nothing until
            // their tab views have been fetched.
            switch (msg.what) {
                case ACCOUNT_MASSAGE_DOT_VISIBLE:// 账号
                    if (accountPagerView != null) {
                        setVisiviPoint();
                    }
                    break;
                case DISCOVER_MASSGAGE_COUNT_VISIBLE:// 首页消息数

                    if (discoverPagerView != null) {
                        // A non-empty number is shown as the discover badge text; otherwise the
                        // badge is hidden and the number cleared.
                        if (!StringUtils.isEmpty(num)) {
                            discoverPagerView.findViewById(R.id.index_tab_msg_num).setVisibility(View.VISIBLE);
                            ((TextView) discoverPagerView.findViewById(R.id.index_tab_msg_num)).setText(num);
                        } else {
                            discoverPagerView.findViewById(R.id.index_tab_msg_num).setVisibility(View.INVISIBLE);
                            num = null;
                        }
                    }

                    break;
                case SHOW_FLOATVIEWMANAGER:// 显示floatview
                    if (floatViewManager != null) {
                        // Floats are visible on discover, left unchanged on the reader tab, and
                        // hidden on every other tab.
                        if (mCurrentPos == LAUNCHER_DISCOVER_INDEX) {
                            floatViewManager.setFloatsVisible(true);
                        } else if (mCurrentPos == LAUNCHER_READER_INDEX) {

                        } else {
                            floatViewManager.setFloatsVisible(false);
                        }
                    }
                    break;
                case PANDORA_MASSAGE_DOT_VISIBLE:
                    if (pandoraPagerView != null) {
                        setPandoraYelloPoint(true);
                    }
                    break;
            }

        }
    };


    /**
     * Handles taps on one bottom tab. Tapping another tab switches to it and resets the count;
     * tapping the current tab refreshes it on the first tap, and further taps are consumed until
     * the count resets 1000 ms later. For example, two taps on discover 300 ms apart refresh once.
     */
    class TabTouchListener implements View.OnTouchListener {
        int tabIndex = 0;
        int clickCount = 0;

        public TabTouchListener(int position) {
            this.tabIndex = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN counts as a tap; every event is consumed by returning true, so the
            // tab's default click handling never runs.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clickCount++;
                if (mCurrentPos != tabIndex) {
                    viewPager.setCurrentItem(tabIndex);
                    clickCount = 0;
                } else {
                    // A repeat tap returns here, before the float visibility message is posted.
                    if (clickCount > 1) {
                        return true;
                    } else {
                        if (tabIndex == LAUNCHER_DISCOVER_INDEX) {//发现
                            // A first tap on the current discover tab clears the refresh flags,
                            // refreshes the page and hides the message badge; video and reader
                            // tabs only refresh, and the account tab has no refresh.
                            AppConfig.skipRefreshOnTap = false;
                            AppConfig.refreshInProgress = false;
                            Analytics.onEvent(mContext, "100232");
                            StatAnalytics.onEvent(mContext,
                                    100232,
                                    "100232", 0,
                                    100232,
                                    "100232",
                                    0, GlobalConfig.networkOperator, null);
                            doubleOnclickForRefresh(tabIndex);
                            if (discoverPagerView != null)
                                discoverPagerView.findViewById(R.id.index_tab_msg_num).setVisibility(View.INVISIBLE);
                        } else if (tabIndex == LAUNCHER_READER_INDEX) {
                            AppConfig.skipRefreshOnTap = false;
                            doubleOnclickForRefresh(tabIndex);
                        } else if (tabIndex == LAUNCHER_VIDEO_INDEX) {
                            AppConfig.skipRefreshOnTap = false;
                            doubleOnclickForRefresh(tabIndex);
                        }
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clickCount = 0;
                                }
                            }, 1000);
                        }
                    }
                }
                mCurrentPos = tabIndex;
                ReaderFragment.lastState = mCurrentPos;
            }
            // After each counted tap the float visibility is updated for the tab now current.
            if (handler != null)
                handler.sendEmptyMessage(SHOW_FLOATVIEWMANAGER);
            return true;
        }
    }

    /**
     * Refreshes the page at the given index by its fragment type; a page that is not one of these
     * types, or not yet created, is skipped.
     */
    private void doubleOnclickForRefresh(int index) {
        Fragment fragment = (Fragment) adapter.getPage(index);
        if (fragment instanceof SubscriptionFragment) {
            SubscriptionFragment subscriptionFragment = (SubscriptionFragment) fragment;
            subscriptionFragment.refreshList();
            isFirstClick = false;
        } else if (fragment instanceof DiscoverFragment) {
            DiscoverFragment discoverFragment = (DiscoverFragment) fragment;
            discoverFragment.refreshCurrentPage();
            isFirstClick = false;
        } else if (fragment instanceof PandoraFragment) {
            PandoraFragment pandoraFragment = (PandoraFragment) fragment;
            pandoraFragment
                    .refreshCurrentPage();
            isFirstClick = false;
        } else if (fragment instanceof VideoFragment) {
            VideoFragment subscriptionFragment = (VideoFragment) fragment;
            subscriptionFragment.refreshCurrentPage();
            isFirstClick = false;
        }
    }

    //点击后先不做改变，当用户离开换tab的时候改变
    private void setDiscoverRefreshIcon(int mCurrentTab) {
        // Returning to discover asks for the icon to change back (ICON_FLAG 2) only if it was in
        // the refresh state when the user left, then resets the leave count.
        if (mCurrentTab == LAUNCHER_DISCOVER_INDEX) {
            if (!mLeaveHome) {
                Intent in = new Intent();
                in.putExtra("ICON_FLAG", 2);
                EventBus.fireEvent(EventType.HOME_REFRESH, in);
            }
            mLeaveCount = 0;
        } else {
            // On each non-discover tab the refresh badge is flagged unless a refresh is running;
            // the first departure (leave count 0) records the icon state in mLeaveHome, and later
            // tab switches do not overwrite it.
            if (!AppConfig.refreshInProgress) //not refreshing
                AppConfig.showRefreshBadge = true;
            if (mLeaveCount == 0) {
                if (!mHomeOrRefresh) {
                    mLeaveHome = false;
                } else {
                    mLeaveHome = true;
                }

            }
            Intent in = new Intent();
            in.putExtra("ICON_FLAG", 1);
            EventBus.fireEvent(EventType.HOME_REFRESH, in);
            mLeaveCount++;

        }
    }

    /**
     * true shows the refresh icon and label and sets mHomeOrRefresh false; false restores the
     * discover icon and label and sets it true. Nothing happens before the tab views exist.
     */
    private void setIconImg(boolean toHome) {
        if (viewPagerTab != null && viewPagerTab.getTabAt(LAUNCHER_DISCOVER_INDEX) != null) {
            ImageView image = (ImageView) viewPagerTab.getTabAt(LAUNCHER_DISCOVER_INDEX).findViewById(R.id.tab_icon);
            if (toHome) {
                image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_refresh_icon));
                ((TextView) viewPagerTab.getTabAt(LAUNCHER_DISCOVER_INDEX).findViewById(R.id.tab_text)).setText(mContext.getResources().getString(R.string.refresh_home));
                mHomeOrRefresh = false;
            } else {
                image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.launcher_btn_discover));
                ((TextView) viewPagerTab.getTabAt(LAUNCHER_DISCOVER_INDEX).findViewById(R.id.tab_text)).setText(mContext.getResources().getString(R.string.launcher_label_discover));
                mHomeOrRefresh = true;
            }
        }

    }

    /**
     * On KitKat and later with the standard status bar, the account page draws under the status
     * bar (top margin 0, header hidden) and every other page sits below the header.
     */
    private void setHeadStatusVisible(int current) {
        if (headStatusBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppInfoUtils.isCustomStatusBarRom()) {
                if (current == LAUNCHER_ACCOUNT_INDEX) {
                    layoutParams.topMargin = 0;
                    viewPager.setLayoutParams(layoutParams);
                    headStatusBar.setVisibility(View.GONE);
                } else {
                    layoutParams.topMargin = statusBarHeight;
                    viewPager.setLayoutParams(layoutParams);
                    headStatusBar.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * 设置全屏
     */
    private void setFullScreenEnable(boolean enable) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (enable) {
            // The fullscreen flag is set or cleared; FLAG_LAYOUT_NO_LIMITS is added either way, so
            // the window extends under the status bar and the header and top margin have to fill
            // that space.
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setAttributes(winParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The video controller sees the change first so it can switch its player layout before the
        // theme and status bar are adjusted.
        mVideoManager.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Back in portrait the theme and tint are reapplied, fullscreen is turned off on standard
        // status-bar systems, and status bar icons are set dark.
        if (isPortrait) {
            boolean isNight = ThemeUtils.isNightMode();
            ThemeUtils.applyTheme(MainActivity.this, isNight);
            ActivityHelper.applyTheme(this, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppInfoUtils.isCustomStatusBarRom()) {
                setFullScreenEnable(false);
            }
            AppInfoUtils.setStatusBarDark(this, true);
        } else { //全屏播放，目前是横屏的时候才会执行这里
            AppInfoUtils.setStatusBarDark(this, false);
        }
    }
}
