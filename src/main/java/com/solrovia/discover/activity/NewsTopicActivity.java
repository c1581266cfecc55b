/*
 * Shows a topic screen for the NewsCard passed in the launching Intent. It fetches the topic
 * through DiscoverApi, hands it to a TopicAdapter on a pinned-header list inside a pull-to-refresh
 * view, and switches one shared overlay layout between loading, error, empty and hidden. A second
 * request fetches share details, which the right title-bar button later passes to ShareManager.
 * Pull-down, the retry button and a network-available event all lead back to loadTopicData, so the
 * adapter is built once and then refreshed in place. Event-bus listeners are registered only when
 * the card is present, and they are removed in onDestroy.
 */
package com.solrovia.discover.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.PinnedHeaderListView;
import com.solrovia.commonlib.ui.PullDownListView;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.TopicAdapter;
import com.solrovia.discover.api.DiscoverApi;
import com.solrovia.discover.entity.EmoticonDetail;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.Topic;
import com.solrovia.discover.request.ShareInfoRequest;
import com.solrovia.discover.request.TopicRequest;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.my.branch.ShareManager;
import com.solrovia.resmodule.ApiUrls;
import com.umeng.socialize.UMShareAPI;

/**
 * 专题
 */
public class NewsTopicActivity extends BaseActivity implements OnClickListener, EventListener, PullDownListView.RefreshListener {
    /**
     * 加载中
     */
    public static final int STATE_LOADING = 0;
    /**
     * 加载失败
     */
    public static final int STATE_ERROR = 1;

    /**
     * 加载空内容
     */
    public static final int STATE_EMPTY = 2;

    /**
     * 加载内容
     */
    public static final int STATE_CONTENT = 3;
    /**
     * id占位符
     */
    public static final String ID_PLACEHOLDER = "{id}";

    /**
     * Static, so once a night-mode event sets it to true, the value outlives this instance and is
     * shared by every instance of the screen.
     */
    private static boolean nightMode = false;
    private ImageView backButton, rightButton;
    private TextView titleView;
    private RelativeLayout headBackground;
    /**
     * loadingView is the overlay that showState empties and refills for each state; backToTopView
     * scrolls the list back to its first row.
     */
    private RelativeLayout loadingView, backToTopView;
    private LinearLayout listContainer;
    private PinnedHeaderListView listView = null;
    private PullDownListView pullListView = null;
    private TopicAdapter adapter = null;
    private ShareManager shareManager;

    private Context context;
    private StatusBarTint statusBarTint;
    private String userId = null;
    /**
     * Works with the adapter null check so that the adapter is created and attached only on the
     * first successful load.
     */
    private boolean firstLoad = true; //是否是第一次加载数据
    /**
     * Replaced by each successful topic response, and may become null when the response carries no
     * topic.
     */
    Topic topicData = new Topic();

    private NewsCard newsBean;
    private Handler handler = new Handler();
    /**
     * Set by SHARE_DIALOG events; while it is false, a tap on the share button returns without
     * doing anything.
     */
    private Boolean shareDialogEnabled = true;

    //分享信息
    private EmoticonDetail shareInfo;

    //分享链接模板
    private final String shareUrlTemplate = ApiUrls.newsHost + "/topicdetail/{id}/share";


    /**
     * The order matters: initViews must run before showState, because showState needs loadingView.
     * If the Intent carries no card, the screen shows a toast and finishes without registering
     * events or sending requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar and tint are applied only from API 19 on. On older devices
        // statusBarTint stays null, which is why the night-mode handler checks it before use.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            statusBarTint = new StatusBarTint(this);
            statusBarTint.setTintEnabled(true);
            statusBarTint.setTintResource(R.color.custom_black);
        }
        ActivityHelper.applyTheme(this, true);
        setContentView(R.layout.discover_special_topic_layout);
        context = this;
        // Both analytics calls log the same event code, once each time the screen is created.
        Analytics.onEvent(context, "101100");
        StatAnalytics.onEvent(context, 101100, "101100", 0, 101100, "101100", 0, AppConstants.statSource, null);

        initViews();
        showState(loadingView, NewsTopicActivity.STATE_LOADING);
        // The caller must put a serializable NewsCard under this key; if it is missing or of
        // another type, the cast yields null or throws.
        newsBean = (NewsCard) getIntent().getSerializableExtra("extra_newsbean");
        if (newsBean == null) {
            ToastUtils.show(context, R.string.user_loading_failure);
            this.finish();
        } else {
            addEvent();
            loadUserId();
            initViews();
            loadTopicData();
            loadShareInfo();
        }
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and keeps the other window flags. The
     * changed attributes take effect only once they are written back through setAttributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Passes every activity result on to the UMShareAPI instance, so the share library gets the
     * results of the screens it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the header, list and overlay views, wires the click listeners, and creates the
     * ShareManager used by the share button.
     */
    private void initViews() {
        headBackground = (RelativeLayout) this.findViewById(R.id.head_background);
        backButton = (ImageView) this.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        rightButton = (ImageView) this.findViewById(R.id.rightBtn);
        rightButton.setOnClickListener(this);
        // The share button is visible from the start; loadShareInfo makes it visible and clickable
        // again once share details arrive.
        rightButton.setVisibility(View.VISIBLE);

        titleView = (TextView) this.findViewById(R.id.titleTV);
        // 返回顶部
        backToTopView = (RelativeLayout) this.findViewById(R.id.click_back_top);
        backToTopView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listView != null) {
                    listView.setSelection(0);
                }
            }
        });
        pullListView = (PullDownListView) this.findViewById(R.id.pulllistview);
        pullListView.setRefreshListioner(this);
        // The pull view's inner list is cast to PinnedHeaderListView, so the layout must place
        // that list type inside it.
        listView = (PinnedHeaderListView) pullListView.innerListView;
        listView.setDivider(null);
        /*添加固定头部，在setAdapter之前调用*/
        listView.setPinnedHeaderView(LayoutInflater.from(context).inflate(
                R.layout.pinnedlistview_header, listView, false));
        loadingView = (RelativeLayout) this.findViewById(R.id.loadingview);

        shareManager = new ShareManager();
        listContainer = (LinearLayout) this.findViewById(R.id.listview_ll);
    }

    /**
     * Called by the pull-down view; it reloads the whole topic rather than appending, and both
     * request callbacks end the refresh indicator.
     */
    @Override
    public void refresh() {
        loadTopicData();
    }

    /**
     * 请求专题接口数据
     */
    public void loadTopicData() {
        // The request is keyed by the card's id, placeId and index. A success with no topic is
        // shown as an error; otherwise the adapter is built or updated, and then the content or
        // empty state is chosen.
        DiscoverApi.getInstance().requestTopic(context, newsBean.id, newsBean.placeId, newsBean.index, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor response, String message) {
                // Runs whether the load came from a pull-down, a retry or a network event, so the
                // indicator is cleared in every case.
                pullListView.onRefreshComplete();
                TopicRequest topic = (TopicRequest) response;
                topicData = topic.getTopic();
                if (topicData == null) {
                    showState(loadingView, STATE_ERROR);
                } else {
                    // On the first success the adapter is created, initialised and attached as
                    // both list adapter and scroll listener. Later successes reuse it through
                    // setTopic, init and notifyDataSetChanged, so the scroll listener stays
                    // attached.
                    if (adapter == null) {
                        if (firstLoad) {
                            firstLoad = false;
                            adapter = new TopicAdapter(context, topicData, listView);
                            adapter.setListView(pullListView);
                            adapter.init();
                            listView.setAdapter(adapter);
                            listView.setOnScrollListener(adapter);
                        }
                    } else {
                        adapter.setTopic(topicData);
                        adapter.init();
                        adapter.notifyDataSetChanged();
                    }
                    TitleBarHelper.setTitle((Activity) context, topicData.title);
                    // A null module list or one with zero entries leads to STATE_EMPTY. For
                    // example, a topic with a title but 0 modules sets the title bar and then
                    // shows the empty message.
                    if (topicData.modules != null && topicData.modules.size() > 0) {
                        showState(loadingView, NewsTopicActivity.STATE_CONTENT);
                    } else {
                        showState(loadingView, NewsTopicActivity.STATE_EMPTY);
                    }
                }
            }

            @Override
            public void onFailure(Requestor response, int errorCode, String message) {
                pullListView.onRefreshComplete();
                showState(loadingView, STATE_ERROR);
            }
        });

    }

    /**
     * Always clears the overlay first so that state views never stack. LOADING inflates the
     * spinner, CONTENT hides the overlay, and any other value, including EMPTY (2) and ERROR (1),
     * goes to showErrorView.
     */
    private void showState(RelativeLayout layout, int state) {
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        if (state == STATE_LOADING) {
            showLoading(layout);
        } else if (state == STATE_CONTENT) {
            layout.setVisibility(View.GONE);
        } else {
            showErrorView(layout, state);
        }

    }

    /**
     * Fills the overlay with the loading layout, stretched to match the parent in both directions.
     */
    private void showLoading(RelativeLayout layout) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View v = View.inflate(context, R.layout.layout_loading, null);
        layout.addView(v, params);
    }

    /**
     * ERROR and EMPTY share one layout and differ only in the message text. Retry calls
     * loadTopicData directly, so the error view stays on screen until the response replaces it.
     */
    private void showErrorView(RelativeLayout layout, int state) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View v = View.inflate(context, R.layout.webview_error, null);
        layout.addView(v, params);

        TextView errorMsgTV = (TextView) v.findViewById(R.id.webview_error_msg);
        if (state == NewsTopicActivity.STATE_EMPTY) {
            errorMsgTV.setText(R.string.blank_page_connet_network_null_msg);
        } else {
            errorMsgTV.setText(R.string.blank_page_connet_network_fail_msg);
        }
        v.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadTopicData();
            }
        });
        v.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // If startActivitySafely reports that the settings screen could not be opened, a
                // long toast explains this instead.
                if (!AppInfoUtils.startActivitySafely(v.getContext(), intent)) {
                    Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * userId stays null when there is no signed-in account, and it is passed to the share call as
     * it is.
     */
    public void loadUserId() {
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            userId = CurrentAccount.getAccount().account;
        }
    }

    /**
     * Handles only the back and share buttons; clicks on views with other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.back) {
            this.finish();
        } else if (id == R.id.rightBtn) {
            // When offline the user gets a toast. When online but share dialogs are turned off by
            // an event, the click silently does nothing.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (!shareDialogEnabled) {
                    return;
                }
                Analytics.onEvent(context, "100210");
                StatAnalytics.onEvent(context, 100210, "100210", 0, 100210, "100210", (newsBean == null ? 0 : newsBean.id), AppConstants.statSource, null);
                // These defaults, empty strings and source id 0, are passed as they are when share
                // details have not arrived or their request failed.
                String shareTitle = "";
                String shareImage = "";
                String shareContent = "";
                String shareUrl = "";
                int sourceId = 0;

                if (shareInfo != null) {
                    shareTitle = shareInfo.title;
                    shareImage = shareInfo.icon;
                    shareContent = shareInfo.subtitle;
                    shareUrl = shareInfo.extra;
                }

                if (newsBean != null) {
                    sourceId = newsBean.id;
                }

                // In the callback, a reward request is sent after the share finishes, but only if
                // shareManager.supportsUpdate() returns true. Reward errors are handled by a
                // callback that shareManager builds.
                shareManager.share(
                        NewsTopicActivity.this,
                        3,
                        shareTitle,
                        shareImage,
                        shareContent,
                        shareUrl,
                        5,
                        sourceId,
                        userId,
                        null,
                        0,
                        new ShareManager.ShareCallback() {
                            @Override
                            public void onShareFinished(int result) {
                                if (shareManager.supportsUpdate()) {
                                    AccountBusiness.getInstance().requestReward(context, 1,
                                            shareManager.createErrorCallback(context));
                                }
                            }
                        }
                );
            } else {
                ToastUtils.show(context, context.getString(R.string.connect_wif_network_unavailable));
            }
        }
    }

    /**
     * 加载分享信息
     */
    public void loadShareInfo() {
        // Replaces {id} with the card id; for example, id 42 turns the template into newsHost +
        // "/topicdetail/42/share".
        String url = shareUrlTemplate;
        if (!TextUtils.isEmpty(url)) {
            url = url.replace(ID_PLACEHOLDER, String.valueOf(newsBean.id));
            final ShareInfoRequest request = new ShareInfoRequest(context, url);
            request.execute(new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor response, String message) {
                    // Keeps the article from the response as share details and makes the share
                    // button visible and clickable. On failure shareInfo stays null, so sharing
                    // uses the empty defaults.
                    shareInfo = request.getArticle();
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setClickable(true);
                }

                @Override
                public void onFailure(Requestor response, int errorCode, String message) {

                }
            });
        }
    }

    /**
     * SHARE_DIALOG reads DIALOG_KEY, which defaults to true when absent. NETWORK_AVAILABLE reloads
     * the topic. NIGHT_MODE acts only when the source extra is 3; a missing extra reads as 0 and
     * is ignored.
     */
    @Override
    public void onEvent(EventType event, Intent intent) {
        if (event == EventType.SHARE_DIALOG) {
            shareDialogEnabled = intent.getBooleanExtra("DIALOG_KEY", true);
        } else if (event == EventType.NIGHT_MODE) {
            if (intent != null) {
                int source = intent.getIntExtra("source", 0);
                if (source == 3) {
                    nightMode = true;

                    // The pinned header is inflated again so that it is built with the current
                    // theme.
                    listView.setPinnedHeaderView(LayoutInflater.from(context).inflate(
                            R.layout.pinnedlistview_header, listView, false));
                    // Both branches set the same status-bar tint, header background and list
                    // background. They differ only in the title colour and the back and share
                    // button images.
                    if (ThemeUtils.isNightMode()) {
                        if (statusBarTint != null) {
                            statusBarTint.setTintResource(R.color.custom_black);
                        }
                        titleView.setTextColor(this.getResources().getColor(com.dravonia.lib.R.color.common_textcolor_night));
                        headBackground.setBackgroundColor(getResources().getColor(R.color
                                .common_white_background));
                        backButton.setImageResource(R.drawable.new_back_btn_bg_night);

                        rightButton.setImageResource(R.drawable.new_discover_morefunction_night);
                        listContainer.setBackgroundColor(getResources().getColor(R.color.foot_loading_bg));
                        ActivityHelper.applyTheme(this, true);
                    } else {
                        if (statusBarTint != null) {
                            statusBarTint.setTintResource(R.color.custom_black);
                        }
                        titleView.setTextColor(this.getResources().getColor(com.dravonia.lib.R.color.android_white));
                        headBackground.setBackgroundColor(getResources().getColor(R.color
                                .common_white_background));
                        backButton.setImageResource(R.drawable.new_back_btn_bg);
                        rightButton.setImageResource(R.drawable.new_discover_morefunction);
                        listContainer.setBackgroundColor(getResources().getColor(R.color.foot_loading_bg));
                        ActivityHelper.applyTheme(this, true);
                    }
                }
            }
        } else if (event == EventType.NETWORK_AVAILABLE) {
            loadTopicData();
        }
    }

    @Override
    public void onResume() {
        // Closes any share dialog that is still showing when the screen returns to the foreground.
        super.onResume();
        if (shareManager != null) {
            shareManager.dismissShareDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same three event types that addEvent registered, before the superclass
        // finishes destroying the screen, so the bus stops calling this instance.
        removeEvent();
        super.onDestroy();
    }

    /**
     * Must register exactly the event types that removeEvent unregisters, or the bus keeps a
     * reference to this screen after it is destroyed.
     */
    private void addEvent() {
        EventBus.register(EventType.SHARE_DIALOG, this);
        EventBus.register(EventType.NIGHT_MODE, this);
        EventBus.register(EventType.NETWORK_AVAILABLE, this);
    }

    private void removeEvent() {
        EventBus.unregister(EventType.SHARE_DIALOG, this);
        EventBus.unregister(EventType.NIGHT_MODE, this);
        EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
    }

    /**
     * Only delegates to the superclass and adds no behaviour of its own.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
