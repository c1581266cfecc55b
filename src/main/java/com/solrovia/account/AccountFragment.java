/*
 * Builds the account tab screen: onCreateView inflates a layout or reuses the cached one, wires
 * the click targets, shows the current user's avatar and name, and creates a menu adapter whose
 * badges are recalculated from preference counters on each resume. Clicks open other screens, and
 * most of them first check network availability and then CurrentAccount.hasAccount(), falling back
 * to the login screen. The fragment registers itself with EventCenter in onCreateView and
 * unregisters in onDestroy, reacting to login, network, sign-in and config events. Toggling night
 * mode saves the theme, sets the static nightModeChanged flag so the next onCreateView
 * re-inflates, and broadcasts a NIGHT_MODE event.
 */
package com.solrovia.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelin.ReaderSettings;
import com.solrovia.account.activity.DownloadActivity;
import com.solrovia.account.activity.MenumoreActivity;
import com.solrovia.account.activity.PersonPropertyActivity;
import com.solrovia.account.activity.TimesSquareActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.account.userinfo.UserInforActivity;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.event.EventCenter;
import com.solrovia.commonlib.event.EventObserver;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.ListViewForScrollView;
import com.solrovia.commonlib.ui.ObservableScrollView;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.ui.ScrollViewListener;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.TextFormatUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

/**
 * 我的fragment
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener,
        EventObserver, ScrollViewListener {
    public final static String TAG = "AccountFragment";
    /**
     * Extra names matching the literal keys that refreshBadges puts into the intents it fires.
     */
    public final static String KEY_COMMENT_NUM = "commentNum";
    public final static String KEY_PRAISE_NUM = "praiseNum";
    public final static String KEY_SYSMSG_COUNT = "sysmsgcount";
    public final static String KEY_ACTNUM = "actnum";
    public final static String KEY_COUNT = "count";
    /**
     * 是否为夜间模式
     */
    private boolean nightMode;
    /**
     * Last sign-in state taken from a SIGN_SUCCESS event; broadcastSignState sends it again after
     * the layout is rebuilt.
     */
    private boolean signedIn = false;
    private TextView userNameView;
    private RoundImageViewByXfermode headerImage;
    private RelativeLayout nightModeLayout;
    // 夜间模式文字提示
    private TextView nightModeText;
    private ViewGroup rootView;
    private ListViewForScrollView listView;
    private AccountMenuAdapter adapter;
    private Context context;
    private ImageView signImage;
    private ObservableScrollView scrollView;
    private RelativeLayout moneyLayout;
    /**
     * Static, so it outlives this fragment instance; toggleNightMode sets it and the next
     * onCreateView clears it after re-inflating.
     */
    public static boolean nightModeChanged = false;

    /**
     * 静默登录失败时只重试一次
     */
    private boolean loginRetried = false;

    /**
     * Keeps one rootView across calls, so the inflated hierarchy survives view recreation; it
     * inflates only when nothing is cached yet or after a theme switch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = this.getActivity();
        if (rootView == null || nightModeChanged) {
            try {
                // The null parent leaves the view unattached; the caller attaches the returned
                // view.
                rootView = (ViewGroup) inflater.inflate(R.layout.account_fragment, null);
                nightModeChanged = false;
                // 日夜间模式切换完成后更新intent
                broadcastSignState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A reused rootView may still belong to the previous container, and Android throws when a
        // view that already has a parent is added again, so it is detached first.
        ViewParent p = rootView.getParent();
        if (p != null) {
            ((ViewGroup) p).removeView(rootView);
        }
        // The order matters: initViews must bind userNameView and headerImage before
        // refreshUserInfo writes to them.
        this.addEvent();
        this.initViews();
        this.refreshUserInfo();
        this.refresh();
        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Unregisters both this fragment and its adapter from EventCenter before the superclass tears
     * down.
     */
    @Override
    public void onDestroy() {
        this.removeEvent();
        if (adapter != null) {
            adapter.removeEvent();
        }
        super.onDestroy();
    }

    private void initViews() {
        nightMode = ThemeUtils.isNightMode();
        headerImage = (RoundImageViewByXfermode) rootView
                .findViewById(R.id.header_img);
        moneyLayout = (RelativeLayout) rootView.findViewById(R.id.mymoney_layout);
        userNameView = (TextView) rootView.findViewById(R.id.user_name);
        nightModeText = (TextView) rootView
                .findViewById(R.id.night_mode_text);
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll_container);
        scrollView.setScrollViewListener(this);
        RelativeLayout signInLayout = (RelativeLayout) rootView
                .findViewById(R.id.sign_in);
        listView = (ListViewForScrollView) rootView.findViewById(R.id.account_listview);
        Button settings = (Button) rootView.findViewById(R.id.settingsBtn);
        // On API 19 and above, with a standard status bar, the layout's own button placement is
        // kept; otherwise the settings button is pinned as a 30dp square at the top right, 26dp
        // from the right edge and 18dp from the top.
        if (Build.VERSION.SDK_INT >= 19 && !AppInfoUtils.isCustomStatusBarRom()) {
        } else {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    DensityUtil2.dp2px(30.0F), DensityUtil2.dp2px(30.0F));
            param.rightMargin = DensityUtil2.dp2px(26.0F);
            param.topMargin = DensityUtil2.dp2px(18.0F);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            settings.setLayoutParams(param);
        }
        nightModeLayout = (RelativeLayout) rootView
                .findViewById(R.id.settingsNight);
        signImage = (ImageView) rootView.findViewById(R.id.sign_img);

        rootView.findViewById(R.id.collection_layout).setOnClickListener(this);
        signInLayout.setOnClickListener(this);
        headerImage.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        settings.setOnClickListener(this);
        nightModeLayout.setOnClickListener(this);
        this.initAdapter();

        // The label names the mode a click would switch to: in day mode it shows the night-mode
        // text, and the reverse.
        if (!nightMode) {
            nightModeText.setText(context.getString(R.string.night_mode));
        } else {
            nightModeText.setText(context.getString(R.string.day_mode));
        }
    }

    /**
     * initViews runs on every onCreateView, so the previous adapter's event registrations are
     * dropped before it is replaced and only the newest adapter stays registered.
     */
    private void initAdapter() {
        if (this.adapter != null) {
            this.adapter.removeEvent();
        }
        this.adapter = new AccountMenuAdapter(context, listView);
        // Non-focusable, so the nested list does not take focus inside the scroll container.
        this.listView.setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are recomputed each time the screen comes back, picking up counters other screens
        // wrote to preferences meanwhile.
        refreshBadges();
    }

    /**
     * Reads counters and flags from preferences, sets each menu item's badge state, then announces
     * the counts again through EventCenter. Does nothing until initAdapter has created the
     * adapter.
     */
    private void refreshBadges() {
        if (adapter != null) {
            int message_liked_read = PreferenceUtils.getInt(context,
                    "message_liked_read", 0);
            int message_comment_read = PreferenceUtils.getInt(context,
                    "message_comment_read", 0);
            int account_action_actnum = PreferenceUtils.getInt(
                    context, "ACCOUNT_ACTION_ACTNUM", 0);
            int account_action_count = PreferenceUtils.getInt(
                    context, "ACCOUNT_ACTION_COUNT", 0);
            int sysmsgcount = PreferenceUtils.getInt(context,
                    "system_message_read", 0);
            boolean feedback = PreferenceUtils.getBoolean(context,
                    "feed_back", false);
            boolean is_open = PreferenceUtils.getBoolean(context, "SIGN_OPEN", false);
            // 红包活动是否开启
            boolean redPaperEntrance =
                    PreferenceUtils.getBoolean(context, "RED_PAPER_ENTRANCE", true);

            // The comments item is flagged if either unread comments or unread likes exist; e.g.
            // comments 0 and likes 3 gives true.
            adapter.updateItemState(R.string.my_comments,
                    message_comment_read > 0 | message_liked_read > 0, false);
            // The action item is flagged when its count is above 0; the third argument is true
            // only when actnum is exactly 0, which is also the default when the key is missing.
            adapter.updateItemState(R.string.account_action,
                    account_action_count > 0,
                    account_action_actnum == 0);
            adapter.updateItemState(R.string.my_sysmsg, sysmsgcount > 0,
                    false);
            adapter.updateItemState(R.string.my_feedback, feedback,
                    false);
            // The share item defaults to true when the preference was never written.
            adapter.updateItemState(R.string.is_share_app,
                    redPaperEntrance, false);
            // One Intent is reused for the first three events, so extras add up: with comments 2
            // and likes 5, the praise event carries commentNum 2 as well as praiseNum 5.
            Intent intent = new Intent();
            if (message_comment_read > 0) {
                intent.putExtra("commentNum", message_comment_read);
                EventCenter.fireEvent(EventType.ACCOUNT_COMMENT_SUCCESS, intent);
            }

            if (message_liked_read > 0) {
                intent.putExtra("praiseNum", message_liked_read);
                EventCenter.fireEvent(EventType.ACCOUNT_PRAISE_SUCCESS, intent);
            }
            if (account_action_count > 0) {
                intent.putExtra("count", account_action_count);
                intent.putExtra("actnum", account_action_actnum);
                EventCenter.fireEvent(EventType.IS_HAVE_NEW_ACTION, intent);
            }
            // FEEDBACK_REPLY fires on every refresh, whatever the feedback flag says.
            EventCenter.fireEvent(EventType.FEEDBACK_REPLY);
            // SIGN_SUCCESS fires in both branches, and only the signin extra differs; this
            // fragment observes that event too, so its own yellow point is updated through
            // onEvent.
            if (is_open) {//已签到
                EventCenter.fireEvent(EventType.SIGN_SUCCESS, new Intent().putExtra("signin", true));
            } else {
                EventCenter.fireEvent(EventType.SIGN_SUCCESS, new Intent().putExtra("signin", false));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the navigation and theme helpers below.
        int id = v.getId();
        if (id == R.id.header_img) {
            // 点击头像，进入用户信息界面
            openUserInfo();
        } else if (id == R.id.sign_in) {
            // 签到
            onSignInClick();
        } else if (id == R.id.user_grade_layout) {
            openUserGrade();
        } else if (id == R.id.collection_layout) {
            // 打开我的收藏
            openCollection();
        }
        else if (id == R.id.settingsBtn) {
            // 设置
            openSettings();
        } else if (id == R.id.settingsNight) {
            // 夜间模式
            toggleNightMode();
        }
        else if (id == R.id.mymoney_layout) {
            openMoneyPage();
        }
    }

    /**
     * 日夜间模式切换完成后更新intent
     */
    private void broadcastSignState() {
        // Sends signedIn as it now stands; before any SIGN_SUCCESS has arrived, that value is
        // false.
        Intent intent = new Intent();
        intent.putExtra("signin", signedIn);
        EventCenter.fireEvent(EventType.SIGN_SUCCESS, intent);
    }

    /**
     * The network check comes first, so a logged-in user who is offline sees the no-network text
     * instead of their name.
     */
    private void refreshUserInfo() {
        if (!NetworkUtils.isAvailable(context)) {
            userNameView.setText(getString(R.string.network_not_available));
        } else if (CurrentAccount.hasAccount()) {
            // Shows the avatar, and the nickname or, when nick is null or empty, the account name.
            final UserInfo userInfo = CurrentAccount.getAccount();
            // 获取用户的头像
            this.setHeaderImage(userInfo.headUrl);
            // 获取用户的昵称
            this.setUserName(TextUtils.isEmpty(userInfo.nick) ? userInfo.name : userInfo.nick);
        } else {
            // 请登录..
            userNameView.setText(R.string.user_not_login);
        }
    }

    public void setUserName(String name) {
        this.userNameView.setText(TextFormatUtils.formatName(name));
    }

    public void setHeaderImage(String header) {
        UserInfoHelper.loadAvatar(headerImage, header);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code openUserInfo uses; user info is reloaded only when that
            // screen returns user_ischange true, and a null result changes nothing.
            case 15:
                if (data != null
                        && data.getBooleanExtra("user_ischange",
                        false)) {
                    this.refreshUserInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Analytics are logged before the network check, so the click is counted even when offline or
     * logged out.
     */
    private void onSignInClick() {
        Analytics.onEvent(context, "100407");
        StatAnalytics.onEvent(context, 100407, "100407", 0,
                100407, "100407", 0, AppConstants.STAT_SOURCE,
                null);
        if (!NetworkUtils.isAvailable(context)) {
            ToastUtils.show(context, getString(R.string.user_no_network));
        } else {
            if (CurrentAccount.hasAccount()) {
                startActivity(new Intent(context,
                        TimesSquareActivity.class));
            } else {
                startLoginActivity();
            }
        }
    }

    public void startLoginActivity() {
        this.startActivityForResult(
                new Intent(context, UserLoginActivity.class),
                UserLoginActivity.LOGIN_REQUEST_CODE);
    }

    public void openUserInfo() {
        Analytics.onEvent(context, "100300");
        StatAnalytics.onEvent(context, 100300, "100300", 0,
                100300, "100300", 0, AppConstants.STAT_SOURCE,
                null);
        if (!NetworkUtils.isAvailable(context)) {
            ToastUtils.show(context, getString(R.string.user_no_network));
        } else {
            if (!CurrentAccount.hasAccount()) {
                // 未登录
                this.startLoginActivity();
            } else {
                this.startActivityForResult(new Intent(context,
                        UserInforActivity.class), 15);
            }
        }
    }

    /**
     * No network or login check; settings open in every case.
     */
    public void openSettings() {
        Analytics.onEvent(context, "100432");
        StatAnalytics.onEvent(context, 100432, "100432", 0,
                100432, "100432", 0, AppConstants.STAT_SOURCE,
                null);
        startActivity(new Intent(getActivity(), MenumoreActivity.class));
    }

    /**
     * Unlike the other openers, it logs the analytics event only for a logged-in user who is
     * online.
     */
    public void openMoneyPage() {
        if (!NetworkUtils.isAvailable(context)) {
            ToastUtils.show(context, getString(R.string.user_no_network));
        } else {
            if (CurrentAccount.hasAccount()) {
                Analytics.onEvent(context, "100418");
                StatAnalytics.onEvent(context, 100418, "100418", 0,
                        100418, "100418", 0, AppConstants.STAT_SOURCE,
                        null);
                startActivity(new Intent(context,
                        PersonPropertyActivity.class));
            } else {
                this.startLoginActivity();
            }
        }
    }

    public void openUserGrade() {
        if (!NetworkUtils.isAvailable(context)) {
            ToastUtils.show(context, getString(R.string.user_no_network));
        } else {
            if (CurrentAccount.hasAccount()) {
                // Reached only when online and logged in; UserInfoHelper shows the grade using
                // this context.
                UserInfoHelper.showUserGrade(context);
            } else {
                this.startLoginActivity();
            }
        }
    }

    /**
     * Opens the download screen with no network or login check.
     */
    public void openDownload() {
        startActivity(new Intent(getActivity(), DownloadActivity.class));
    }

    public void openCollection() {
        Analytics.onEvent(context, "100400");
        StatAnalytics.onEvent(context, 100400, "100400", 0, 100400, "100400", 0, AppConstants.STAT_SOURCE,
                null);
        if (!NetworkUtils.isAvailable(context)) {
            ToastUtils.show(context, getString(R.string.user_no_network));
        } else {
            if (CurrentAccount.hasAccount()) {
                // The target activity is named by a string, so this module needs no class
                // reference to it.
                ImplicitStatic.startImplicitActivity(context, "com.solrovia.discover.activity.AccountCollectionActivity");
            } else {
                this.startLoginActivity();
            }
        }
    }

    /**
     * 实现对各种新消息的监听
     */
    public void addEvent() {
        EventCenter.register(EventType.ACCOUNT_LOGIN_SUCCESS, this);
        EventCenter.register(EventType.NETWORK_AVAILABLE, this);
        EventCenter.register(EventType.ACCOUNT_USERINFO_UPDATE, this);
        EventCenter.register(EventType.ACCOUNT_SIGN_BYHAND, this);
        EventCenter.register(EventType.NIGHT_MODE, this);
        EventCenter.register(EventType.SIGN_SUCCESS, this);
        EventCenter.register(EventType.REQUEST_CONFIG_ACT_SUCESS, this);
    }

    public void removeEvent() {
        EventCenter.unregister(EventType.ACCOUNT_LOGIN_SUCCESS, this);
        EventCenter.unregister(EventType.NETWORK_AVAILABLE, this);
        EventCenter.unregister(EventType.ACCOUNT_USERINFO_UPDATE, this);
        EventCenter.unregister(EventType.ACCOUNT_SIGN_BYHAND, this);
        EventCenter.unregister(EventType.NIGHT_MODE, this);
        EventCenter.unregister(EventType.SIGN_SUCCESS, this);
        EventCenter.unregister(EventType.REQUEST_CONFIG_ACT_SUCESS, this);
    }

    /**
     * Only the config branch moves to the UI thread; the other branches update views on the
     * calling thread.
     */
    @Override
    public void onEvent(EventType eventType, Intent intent) {
        if (eventType == EventType.ACCOUNT_LOGIN_SUCCESS
                || eventType == EventType.ACCOUNT_USERINFO_UPDATE) {
            this.refreshUserInfo();
        } else if (eventType == EventType.NETWORK_AVAILABLE) {
            //网络连接后,重新登录
            loginSilently();
        } else if (eventType == EventType.BUTTON_INSTALL_STATE
                || eventType == EventType.EVENT_TYPE_DELETE) {
            // refresh has no body, so these events have no visible effect.
            this.refresh();
        } else if (eventType == EventType.SIGN_SUCCESS) {
            if (intent != null) {
                // The assignment sits inside the condition: signedIn takes the extra, false when
                // it is missing, and that value sets the yellow point's visibility. An event with
                // no intent leaves both unchanged.
                if (signedIn = intent.getBooleanExtra("signin", false)) {
                    if (rootView != null) rootView.findViewById(R.id.sign_yellowPointIV).setVisibility(View.VISIBLE);
                } else {
                    if (rootView != null) rootView.findViewById(R.id.sign_yellowPointIV).setVisibility(View.GONE);
                }
            }
        } else if (eventType == EventType.ACCOUNT_SIGN_BYHAND) {
            if (CurrentAccount.getAccount() != null) {
                // The red dot shows only for a logged-in user not yet signed in today under its name.
                // A null account leaves the dot as it was.
                if (CurrentAccount.hasAccount()
                        && !UserInfoHelper.isSignedToday(context, CurrentAccount
                        .getAccount().name)) {
                    rootView.findViewById(R.id.sign_red_dot).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.sign_red_dot).setVisibility(View.GONE);
                }
            }
        }
        // 活动配置项有新数据的时候，需要更新到界面上
        else if (eventType == EventType.REQUEST_CONFIG_ACT_SUCESS) {
            // Returns early when the fragment is detached and there is no activity to post to.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (listView != null && adapter != null) {
                        // The adapter is detached, reloaded and attached again so the list
                        // rebuilds its rows from the newly loaded items.
                        listView.setAdapter(null);
                        adapter.loadItems();
                        listView.setAdapter(adapter);
                    }
                }
            });
        }
    }

    /**
     * Empty; onCreateView calls it, and so does onEvent for install-state and delete events.
     */
    public void refresh() {
    }

    /**
     * Each branch saves the new mode, sets it in memory, updates the label on the old view and
     * fires NIGHT_MODE with the matching intent. The intent takes its mode from the argument, so
     * building it before or after setNightMode gives the same result.
     */
    private void toggleNightMode() {

        // Dropping the cached view forces re-inflation on the next onCreateView; the views bound
        // by initViews stay referenced until then, which is why nightModeText can still be set
        // below.
        rootView = null;
        if (!ThemeUtils.isNightMode()) {
            Analytics.onEvent(context, "100405");
            StatAnalytics.onEvent(context, 100405, "100405", 0,
                    100405, "100405", 0, AppConstants.STAT_SOURCE,
                    null);
            ThemeUtils.saveNightMode(context, true);
            ThemeUtils.setNightMode(true);

            Intent intent = buildNightModeIntent(true);
            nightModeChanged = true;
            nightModeText.setText(context.getString(R.string.day_mode));
            EventCenter.fireEvent(EventType.NIGHT_MODE, intent);

        } else {
            Analytics.onEvent(context, "100406");
            StatAnalytics.onEvent(context, 100406, "100406", 0,
                    100406, "100406", 0, AppConstants.STAT_SOURCE,
                    null);
            ThemeUtils.saveNightMode(context, false);
            Intent intent = buildNightModeIntent(false);
            ThemeUtils.setNightMode(false);
            nightModeChanged = true;
            nightModeText.setText(context.getString(R.string.night_mode));
            EventCenter.fireEvent(EventType.NIGHT_MODE, intent);
        }
        // Read after the branch, so the reader follows the mode just set: switching to night calls
        // setDayMode(false).
        ReaderSettings.setDayMode(!ThemeUtils.isNightMode() ? true : false);

    }

    /**
     * Encodes the mode as currentMode 2 for night and 1 for day.
     */
    public static Intent buildNightModeIntent(boolean isNightMode) {
        Intent intent = new Intent();
        if (isNightMode)
            intent.putExtra("currentMode", 2);
        else
            intent.putExtra("currentMode", 1);
        return intent;
    }

    /**
     * Fires on every scroll change, not only when the 30dp line is crossed; the check is strict,
     * so if dp2px(30) returns 90, y 100 sends changeBarBg true and y 90 sends false.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldX, int oldY) {
        Intent intent = new Intent();
        if (y > DensityUtil2.dp2px(30.0F)) {
            intent.putExtra("changeBarBg", true);
        } else {
            intent.putExtra("changeBarBg", false);
        }
        EventCenter.fireEvent(EventType.ACCOUNT_SCROLLVIEW_LISTENER, intent);
    }

    @Override
    public void onScrollEdge(boolean toTop) {
    }

    /**
     * 进行静默登录
     */
    private void loginSilently() {
        if (!CurrentAccount.hasAccount()) {
            AccountBusiness.getInstance().login(context, 1,
                    new Requestor.RequestCallback() {

                        @Override
                        public void onSuccess(Requestor requestor,
                                      String message) {
                            // 发送登录成功的Event
                            EventCenter.fireEvent(EventType.ACCOUNT_LOGIN_SUCCESS);
                        }

                        @Override
                        public void onFailure(Requestor requestor, int statusCode, String message) {
                            // Shows the failure message only when it is non-empty.
                            if (!TextFormatUtils.isEmpty(message)) {
                                ToastUtils.show(context, message);
                            }
                            // 如果登陆失败，则再重新登录一次.
                            if (!loginRetried) {
                                // Set before the retry call and never reset in this class, so one
                                // fragment instance retries a failed silent login at most once
                                // over its lifetime, across all network-available events.
                                loginRetried = true;
                                loginSilently();
                            }
                        }
                    });
        }
    }
}
