/*
 * Shows a video article's detail page: a player at the top, a header with recommendations above a
 * comment list, and a bar for writing comments with an emoji panel. onCreate builds a NewsCard
 * from the intent (an id plus detail URL, or a serialized card) and finishes at once when neither
 * is present; otherwise it sets up views and listeners, then loads the detail from the offline
 * cache or the network, and separately loads share and ad settings. showDetail fills the header,
 * starts the video (taking over the main screen's player when it is playing the same URL), the
 * comment count and the collect button. Event-bus callbacks keep collect and like state in sync,
 * reload after the network returns and show an interstitial ad when the video completes. A pull-up
 * gesture on the list fires PULL_UP_TO_BACK events and can close the page, and onStop reports
 * viewing time once.
 */
package com.solrovia.discover.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.StaticParameter;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.AccountRequestLauncher;
import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.analytics2.AnalyticsHelper;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.base.ListCallbacks;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.PullToRefreshListView;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiFragment;
import com.solrovia.commonlib.utils.emoji.EmojiGridFragment;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.CommentListAdapter2;
import com.solrovia.discover.entity.EmoticonDetail;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.ShareInfo;
import com.solrovia.discover.request.ArticleDetailRequest;
import com.solrovia.discover.request.ShareInfoRequest;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.discover.util.share.ShareHelper;
import com.solrovia.discover.util.view.NewsDetailHeaderView;
import com.solrovia.discover.util.view.RecommendListHelper;
import com.solrovia.discover.util.view.StateViewHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobo.sdk.util.view.KeyboardUtils;
import com.solrovia.monetize.ad.AdBean;
import com.solrovia.monetize.ad.AdEventReporter;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.adrequest.AdRequest;
import com.solrovia.monetize.adrequest.AdRequestManager;
import com.solrovia.monetize.adview.InterstitialAdManager;
import com.solrovia.video.VideoConstants;
import com.solrovia.video.VideoLayout;
import com.solrovia.video.VideoParams;
import com.solrovia.video.VideoPlayController;
import com.solrovia.video.VideoPlayerManager;
import com.solrovia.video.VideoPlayerView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function : 视频详情页
 */
public class VideoDetailActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, View.OnTouchListener, EventListener,
        EmojiFragment.OnEmojiInputListener, EmojiGridFragment.OnEmojiSelectedListener,
        StateViewHelper.RetryListener {

    /**
     * Built with this activity as its RetryListener, so a retry tap on loadingView comes back
     * through onRetry.
     */
    private StateViewHelper loadingHelper;
    /**
     * Created lazily in requestDetail and reused, so each retry executes the same request object
     * again.
     */
    ArticleDetailRequest detailRequestor;
    /**
     * Stays null until the cache parse or the request succeeds; the header_img and extra_btn
     * clicks and the onStop report read it.
     */
    protected Article detailBean;
    /**
     * Cleared after the first report in onStop, so viewing time is reported at most once per
     * instance.
     */
    private boolean statTimerEnabled = true;
    /**
     * Reset on every onStart while reporting is still enabled, so the reported time runs from the
     * latest start to the stop.
     */
    private long startTimeMillis;
    private long stopTimeMillis;
    /**
     * 当前文章所在的来源标记
     */
    private int startSource;
    /**
     * 来源结果
     */
    public static final int SOURCE_RESULT = 1;
    /**
     * 来源评论
     */
    public static final int SOURCE_COMMENT = 2;
    /**
     * 来源回复
     */
    public static final int SOURCE_REPLY = 3;

    /**
     * 收藏状态：7 未收藏，6 已收藏
     */
    private int collectionStatus;
    /**
     * 从断网缓存进入
     */
    private boolean fromDisconnect;
    /**
     * 列表回调计数，最多累计到3
     */
    private int retryCount;
    /**
     * 文章详情信息
     */
    private NewsCard newsBean;

    /**
     * 上一页携带的详情信息
     */
    public static final String EXTRA_NEWSBEAN = "extra_newsbean";
    /**
     * loadShareConfig swaps this token in the stored share URL template for the article id; for
     * example a template ending in id={id} ends in id=42 for article 42.
     */
    public static final String PLACEHOLDER_ID = "{id}";
    /**
     * 详情用户登录userId
     */
    private String userId = null;
    /**
     * 点赞收藏辅助类
     */
    private CollectHelper collectHelper;
    /**
     * 输入法管理
     */
    private InputMethodManager inputMethodManager;

    /**
     * 评论代理类
     */
    private CommentListAdapter2 commentHelper;

    /**
     * 分享内容
     */
    private EmoticonDetail shareBean;
    /**
     * 表情面板是否显示
     */
    private boolean emojiShown = false;
    /**
     * 键盘是否可见
     */
    private boolean keyboardVisible = false;
    /**
     * Set when the emoji button is tapped while the keyboard is up; the keyboard listener opens
     * the panel once the keyboard reports hidden, then clears it.
     */
    private boolean pendingKeyboard = false;

    /**
     * 上拉距离是否超过返回阈值
     */
    private boolean pullUpReached = false;
    /**
     * True from the first MOVE of a gesture until its UP or CANCEL; marks that touchStartY and
     * listScrollable belong to the current gesture.
     */
    private boolean touching = false;

    /**
     * Pull-to-refresh is turned off in initViews; the pull-up gesture is read through onTouch
     * instead.
     */
    private PullToRefreshListView listView;

    /**
     * Always this activity; set in onCreate before any other method uses it.
     */
    private Context context;
    /**
     * Holds ClickGuard.isAtTop at the first MOVE of a gesture; together with
     * commentHelper.atBottom it decides whether onTouch tracks the pull distance.
     */
    private boolean listScrollable = false;

    /**
     * refresh is called after a comment is sent successfully, once the shown count has been
     * raised.
     */
    public interface CommentRefreshListener {
        public void refresh();
    }

    private CommentRefreshListener commentListener;

    /**
     * Y of the first MOVE in the current gesture; onTouch measures the pull from here.
     */
    private float touchStartY = 0;

    // 分享
    private ShareHelper shareHelper;
    // 视频
    private VideoLayout videoLayout;
    /**
     * Obtained from VideoPlayerManager for this activity; onDestroy destroys it and sets it to
     * null, so it must not be used after that.
     */
    private VideoPlayController videoController;
    /**
     * Created only on KITKAT and later, so onConfigurationChanged checks it for null.
     */
    private StatusBarTint statusBarTint;

    // View
    private RelativeLayout loadingView;
    private RelativeLayout commentLayout;
    private LinearLayout editCommentLayout;
    private RelativeLayout editView;
    private TextView commentCountView;
    private RelativeLayout replyLayout;
    private EditText commentEditText;

    private RelativeLayout recommendLayout;
    private NewsDetailHeaderView headerHelper;
    private Button collectButton;

    private Button sendButton;
    private ImageView emojiSwitch;
    private LinearLayout emojiContainer;
    private ImageView backButton;
    private ImageView moreButton;

    /**
     * 数据加载完成
     */
    private boolean dataLoaded = false;
    /** 插屏广告 */
    private String adUnitId;
    /**
     * Taken from the ad config's adShowPlace together with adUnitId; while adUnitId is empty, no
     * interstitial is created.
     */
    private int adType;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android calls onDestroy directly when finish is called inside onCreate, so the
        // early-exit path below skips onStart and onResume.
        super.onCreate(savedInstanceState);
        // The translucent status bar flag and the tint object exist only from KITKAT on; older
        // versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 在非全屏情况下，设定沉浸模式
            setStatusBarTranslucent(true);
            statusBarTint = new StatusBarTint(this);
            statusBarTint.setTintEnabled(true);
            statusBarTint.setTintResource(R.color.common_black_color);
        }

        context = this;
        setContentView(R.layout.video_detail);
        // Defaults to 0, which matches none of the SOURCE_ constants, so showDetail does not
        // scroll and back simply finishes.
        startSource = getIntent().getIntExtra("startSource", 0);
        fromDisconnect = getIntent().getBooleanExtra("fromdisconnect", false);
        /**
         * 获取上一页传递进来的数据
         */
        String articleid = getIntent().getStringExtra("articleid");
        String articledetailurl = getIntent().getStringExtra("detailurl");
        String articleRecommendurl = getIntent().getStringExtra("recommendurl");
        int articletype = getIntent().getIntExtra("resourcetype", 0);

        // Explicit id and detail URL extras take priority over the serialized card, and both must
        // be non-empty; the recommend URL may be null.
        if (!StringUtils.isEmpty(articleid) && !StringUtils.isEmpty(articledetailurl)) {
            newsBean = new NewsCard();
            newsBean.id = StringUtils.toInt(articleid);
            newsBean.detailUrl = articledetailurl;
            newsBean.recommendUrl = articleRecommendurl;
            newsBean.type = articletype;
        } else {
            newsBean = (NewsCard) getIntent().getSerializableExtra(
                    EXTRA_NEWSBEAN);
        }
        // Without a card nothing is set up; finishing here avoids the view and request setup
        // below, which all read newsBean.
        if (newsBean == null) {
            ToastUtils.show(context, R.string.user_loading_failure);
            finish();
        } else {
            // Order matters: views must exist before bindListeners attaches to them, and
            // loadUserId runs before loadDetail because the cache path calls showDetail at once
            // and passes userId to the header.
            initViews();
            bindListeners();
            loadUserId();
            loadDetail();
            loadShareConfig();
            loadMonetizeConfig();
            // Listeners are registered last, after every field that their callbacks touch has been
            // set.
            addEvent();
        }
    }

    private void initViews() {
        // The helper switches loadingView between the loading, error, no-network and dismissed
        // states used further down.
        loadingHelper = new StateViewHelper(this, this);
        loadingView = (RelativeLayout) findViewById(R.id.loadingview);

        // 分享框
        shareHelper = new ShareHelper();
        // 返回键
        backButton = (ImageView) findViewById(R.id.back);
        // 更多
        moreButton = (ImageView) findViewById(R.id.iv_more);
        // Only the more button gets its click listener here; the other buttons are bound in
        // bindListeners.
        moreButton.setOnClickListener(this);
        // View层：创建控制器，并绑定View层
        videoController = VideoPlayerManager.getInstance().getController(this);
        // This page starts playback on its own unless setupVideo hands over the main screen's
        // player.
        videoController.setAutoPlay(true);
        videoLayout = (VideoLayout) findViewById(R.id.video_layout);

        // 头部
        View headerView = getLayoutInflater().inflate(R.layout.video_detail_header, null);
        headerHelper = new NewsDetailHeaderView(this);
        headerHelper.initView(headerView);

        recommendLayout = (RelativeLayout) headerView
                .findViewById(R.id.rl_recommend);
        // Recommendations are shown from the incoming card right away, without waiting for the
        // detail.
        RecommendListHelper.getInstance(context).show(recommendLayout, newsBean);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
        editCommentLayout = (LinearLayout) findViewById(R.id.rl_edit_comment);

        emojiSwitch = (ImageView) findViewById(R.id.iv_swich);
        emojiContainer = (LinearLayout) findViewById(R.id.ll_emojis);
        commentEditText = (EditText) findViewById(R.id.et_edit_comment);
        editView = (RelativeLayout) findViewById(R.id.rly_editView);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        replyLayout = (RelativeLayout) findViewById(R.id.rly_reply);
        collectButton = (Button) findViewById(R.id.btn_collect);
        sendButton = (Button) findViewById(R.id.btn_edit);
        // The watcher only recolors the send button in onTextChanged.
        commentEditText.addTextChangedListener(this);
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 评论列表
        listView = (PullToRefreshListView) findViewById(R.id.scroll_tab_1);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        // Pulling is off for this list; the only touch handling is the pull-up tracking in
        // onTouch.
        listView.setPullEnable(false);
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        // The adapter receives the edit box, the input method and both comment layouts, so it can
        // switch the comment bar itself, for example when a reply is started from the list.
        commentHelper = new CommentListAdapter2(context, listView, newsBean,
                commentEditText, inputMethodManager, commentLayout,
                editCommentLayout, this);
        commentHelper.setCommentEnabled(true);
        // atBottom starts true, so onTouch tracks pull distance from the first gesture even before
        // the list reports its position.
        commentHelper.setAtBottom(true);
        // Comments load at the same time as the detail, without waiting for it.
        commentHelper.loadComments();
        listView.requestFocus();

        listView.setOnTouchListener(this);
        listView.setEnabled(true);

        // commitAllowingStateLoss lets the emoji fragment be added even if the state has already
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, EmojiFragment.newInstance()).commitAllowingStateLoss();
    }

    private void bindListeners() {
        // Each list scroll callback goes to incrementRetry, which counts up to 3.
        commentHelper.setDataItemClickListener(new ListCallbacks.DataItemClickListener() {
            @Override
            public void onScroll(int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                incrementRetry();
            }

        });

        // The listener records keyboard visibility for the emoji button, and finishes a deferred
        // switch once the keyboard is down.
        AppInfoUtils.addKeyboardListener(this,
                new AppInfoUtils.OnKeyboardChangedListener() {
                    @Override
                    public void onKeyboardChanged(int height, boolean isShow) {
                        keyboardVisible = isShow;
                        // The panel opens only if a switch is pending, the panel is not already
                        // open and the keyboard is now hidden; the flag is cleared first so the
                        // switch happens once.
                        if (pendingKeyboard && !emojiShown && !keyboardVisible) {
                            pendingKeyboard = false;
                            toggleEmojiPanel(true);
                        }
                    }
                });

        backButton.setOnClickListener(this);
        emojiSwitch.setOnClickListener(this);
        commentEditText.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        editView.setOnClickListener(this);
        collectButton.setOnClickListener(this);
    }

    /**
     * Offline entries are parsed from the cache and shown synchronously; every other entry shows
     * the loading state and requests the detail from the network.
     */
    private void loadDetail() {
        if (fromDisconnect) {
            // 读取断网缓存
            try {
                // The cached record is looked up by the article id as a string and must be JSON
                // with a data object holding the article.
                String detailData = DisconnectCache
                        .readDetailRecord(String.valueOf(newsBean.id));
                JSONObject obj = new JSONObject(detailData);

                detailBean = new Article();
                detailBean.fromJson(obj.getJSONObject("data"));
                // dataLoaded is not set on this path, so a later NETWORK_AVAILABLE event runs
                // loadDetail again, which still reads the cache because fromDisconnect never
                // changes.
                showDetail();
            } catch (JSONException e) {
                e.printStackTrace();
                loadingHelper.setState(loadingView, StateViewHelper.STATE_ERROR);
            }
        } else {
            // 加载中
            loadingHelper.setState(loadingView, StateViewHelper.STATE_LOADING);
            requestDetail();
        }
    }

    /**
     * The callbacks set dataLoaded, which decides whether NETWORK_AVAILABLE triggers another load.
     */
    private void requestDetail() {
        if (detailRequestor == null) {
            detailRequestor = new ArticleDetailRequest(context,
                    newsBean, AppConstants.DEV_ID);
        }

        detailRequestor.execute(new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor request, String responseMsg) {
                // A non-empty server message is shown as a toast even when the request succeeds.
                if (!StringUtils.isEmpty(responseMsg)) {
                    ToastUtils.show(context, responseMsg);
                }
                // 请求成功,取得数据
                ArticleDetailRequest detailRequest = (ArticleDetailRequest) request;
                detailBean = detailRequest.getDetail();

                // dataLoaded becomes true after showDetail even when getDetail returned null and
                // the error state was shown.
                showDetail();
                // 设置数据状态
                dataLoaded = true;
            }

            @Override
            public void onFailure(Requestor request, int errorType, String errorMsg) {
                dataLoaded = false;
                // Error type 2 shows the no-network state; every other error type shows the
                // generic error state.
                if (errorType == 2) {
                    loadingHelper.setState(loadingView, StateViewHelper.STATE_NO_NETWORK);
                } else {
                    loadingHelper.setState(loadingView, StateViewHelper.STATE_ERROR);
                }
            }
        });
    }

    /**
     * Only the first video of the detail is used, and an empty list leaves the player untouched.
     */
    private void setupVideo() {
        List<ShareInfo> videos = detailBean.videos;
        if (videos.size() > 0) {
            ShareInfo videoBean = videos.get(0);
            VideoParams videoParams = new VideoParams();
            videoParams.setTitle(videoBean.title);
            // The thumbnail is set only when the URL is non-empty, otherwise VideoParams keeps
            // whatever default it has.
            if (!TextUtils.isEmpty(videoBean.imageUrl)) {
                videoParams.setThumbnailUrl(videoBean.imageUrl);
            }
            videoParams.setVideoPath(videoBean.url);
            // VideoLayout设定所播放视频的参数
            videoLayout.setVideoParams(videoParams);
            videoLayout.hideTitle();
            // 控制器绑定View层播放按钮
            if (videoController != null) {
                videoController.bindPlayButton(videoLayout);
                videoController.setPlayType(2);
                // 设置请求参数
                if (CurrentAccount.getAccount() != null && newsBean != null) {
                    videoController.setRequestParams(
                            CurrentAccount.getAccount().account,
                            newsBean.articleType, newsBean.id,
                            newsBean.type, newsBean.placeId);
                }
            }
            // 传递VideoPlayerView到播放页面
            VideoPlayController mainController = VideoPlayerManager
                    .getInstance().getController(
                            "com.solrovia.mobonews.main.MainActivity");
            if (mainController != null && videoController != null) {
                VideoPlayerView mainPlayerView = mainController.getPlayerView();
                if (mainPlayerView != null) {
                    String mainVideoUrl = mainPlayerView.getVideoUrl();
                    // The handoff needs an exact URL match; when the URLs differ, this page keeps
                    // its own player and relies on auto play.
                    if (!TextUtils.isEmpty(videoBean.url) && videoBean.url.equals(mainVideoUrl)) {
                        // 播放器转移
                        mainController.transferPlayer(videoController);
                        videoLayout.addView(mainPlayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // 视频主界面传递的videoLayout绑定到Controller
                        videoController.setLayout(videoLayout);
                        mainPlayerView.setSticky(true);
                        mainPlayerView.setHostActivity(this);
                        // Only when getBgState returns 0 does this page start playback itself; any
                        // other value leaves the transferred player as it is.
                        if (mainPlayerView.getBgState() == 0) {
                            mainPlayerView.setAutoPlay(true);
                            mainPlayerView.play();
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void showDetail() {
        // A null detail, from the cache or the request, shows the error state, and nothing else on
        // the page is filled.
        if (detailBean == null) {
            loadingHelper.setState(loadingView, StateViewHelper.STATE_ERROR);
        } else {
            // 绑定
            if (headerHelper != null) {
                headerHelper.bindNews(detailBean, newsBean, userId);
            }
            setupVideo();
            commentLayout.setVisibility(View.VISIBLE);
            // 评论数数量
            if (detailBean.commentCount == 0) {
                commentCountView.setVisibility(View.INVISIBLE);
            } else {
                commentCountView.setText(String
                        .valueOf(detailBean.commentCount));
            }

            // 7 means not collected and 6 means collected; any other value leaves the button
            // background as it was and makes collect clicks do nothing.
            collectionStatus = detailBean.collection;
            if (detailBean.collection == 7) {
                collectButton.setBackgroundResource(R.drawable.discover_news_notcollected);
            } else if (detailBean.collection == 6) {
                collectButton.setBackgroundResource(R.drawable.discover_new_collected);
            }
            // A new helper is created each time showDetail runs, bound to the article id and the
            // status it starts with.
            collectHelper = new CollectHelper(context, collectButton, String.valueOf(detailBean.articleId), collectionStatus);

            // String.valueOf of an int is never empty, so the check really depends on the detail
            // URL and the list being present.
            if (!StringUtils.isEmpty(String.valueOf(newsBean.id))
                    && !StringUtils.isEmpty(newsBean.detailUrl) && listView != null) {
                switch (startSource) {
                    case SOURCE_COMMENT:
                    case SOURCE_REPLY:
                        // 滑到评论区
                        listView.setSelectionFromTop(2, 200);
                        break;
                    case SOURCE_RESULT:
                    default:
                        break;
                }
            }

            // Only when both title and content are empty is state 2 shown; otherwise the loading
            // overlay is dismissed.
            if (StringUtils.isEmpty(detailBean.title)
                    && StringUtils.isEmpty(detailBean.content)) {

                loadingHelper.setState(loadingView, 2);
            } else {
                loadingHelper.setState(loadingView, StateViewHelper.STATE_DISMISS);
            }
        }
    }

    /**
     * userId stays null while no account is logged in; the header and the share dialog receive it
     * as null.
     */
    public void loadUserId() {
        if (CurrentAccount.hasAccount()) {
            if (CurrentAccount.getAccount() != null) {
                userId = CurrentAccount.getAccount().account;
            }
        }
    }

    /**
     * When sharing is hidden or no template is stored, nothing is requested and shareBean stays
     * null; a failed request also leaves it null, and then the more button does nothing.
     */
    public void loadShareConfig() {
        // 分享内容
        if (!StaticParameter.getIsHideShare()) {
            String url = PreferenceUtils.getString(context, "COMMENT_SHARE", null);
            if (!TextUtils.isEmpty(url)) {
                url = url.replace(PLACEHOLDER_ID, String.valueOf(newsBean.id));
                ShareInfoRequest shareRequest = new ShareInfoRequest(context,
                        url);
                shareRequest.execute(new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor request, String responseMsg) {
                        // The loaded share content is kept for the more button's click, which
                        // needs it to open the share dialog.
                        shareBean = shareRequest.getArticle();

                    }

                    @Override
                    public void onFailure(Requestor request, int errorType,
                                        String errorMsg) {

                    }
                });
            }
        }
    }

    /**
     * 切换评论输入
     * 
     * @param show
     */
    public void toggleCommentEdit(boolean show) {
        if (show) {
            commentLayout.setVisibility(View.GONE);
            editCommentLayout.setVisibility(View.VISIBLE);
            showCommentInput(commentEditText);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            editCommentLayout.setVisibility(View.GONE);
            commentEditText.clearFocus();
        }
    }

    /**
     * The emoji panel is closed and its icon reset before the keyboard is asked for, so the two
     * are never open together.
     */
    public void showCommentInput(EditText et) {
        et.requestFocus();
        emojiContainer.setVisibility(View.GONE);
        emojiSwitch.setImageResource(R.drawable.emoji_icon);
        emojiShown = false;
        // SHOW_IMPLICIT lets the system decide whether the keyboard actually appears.
        inputMethodManager.showSoftInput(et,
                InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text gives the send button the active color, and empty text gives it the
        // inactive color.
        if (s.toString().length() > 0) {
            sendButton.setTextColor(getResources().getColor(
                    R.color.new_common_tab_bg));
        } else {
            sendButton.setTextColor(getResources().getColor(
                    R.color.send_btn_text_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids that match no branch are ignored.
        int id = v.getId();
        if (id == R.id.rly_editView) { // 点击进入评论界面
            toggleCommentEdit(true);
        } else if (id == R.id.btn_edit) { // 发送评论
            // Emoji are converted before the empty check, so the check applies to the converted
            // text.
            String content = EmojiUtil.convertEmoji(commentEditText.getText()
                    .toString());
            // Checks run in order: logged in, then non-empty text, then network; a failure opens
            // the login page or shows a toast and sends nothing.
            if (CurrentAccount.hasAccount()) {
                if (!StringUtils.isEmpty(content)) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Analytics.onEvent(context, "100225");
                        StatAnalytics.onEvent(context, 100225, "100225", 0, 100225, "100225",
                                newsBean == null ? 0 : newsBean.id, AppConstants.DEV_ID, null);
                        // 回复不可重复点击
                        sendButton.setEnabled(false);
                        AccountRequestLauncher.sendRequest(
                                context,
                                String.valueOf(newsBean.id),
                                newsBean.placeId,
                                newsBean.showType,
                                commentHelper.replyToId,// 被回复评论的id
                                content, commentHelper.replyToUserId, new Requestor.RequestCallback() {

                                    @Override
                                    public void onSuccess(Requestor request,
                                                          String responseMsg) {

                                        try {
                                            if (!StringUtils
                                                    .isEmpty(responseMsg)) {
                                                ToastUtils.show(context,
                                                        responseMsg);
                                            }
                                            commentEditText.setText(null);
                                            // 恢复默认提示
                                            commentEditText.setHint(context.getString(R.string.comment_write));
                                            inputMethodManager.hideSoftInputFromWindow(
                                                    commentEditText
                                                            .getWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS);
                                            // The new count is the shown text plus one, with an
                                            // empty badge counting as 0; for example "5" becomes
                                            // "6", and an empty badge becomes "1". A non-numeric
                                            // text throws, and the catch below ends the update
                                            // there.
                                            String count = commentCountView
                                                    .getText().toString();
                                            if (StringUtils.isEmpty(count)) {
                                                count = String.valueOf(0);
                                            }
                                            commentCountView.setText(String
                                                    .valueOf(Integer
                                                            .parseInt(count) + 1));
                                            // Needed because showDetail hides the badge when the
                                            // article had no comments.
                                            commentCountView
                                                    .setVisibility(View.VISIBLE);

                                            if (commentListener != null) {
                                                commentListener.refresh();
                                            }
                                            sendButton.setEnabled(true);
                                            // Other screens receive the article id and the new
                                            // count via JOKE_SEND_COMMENT, so they can update
                                            // their own counts.
                                            Intent intent = new Intent();
                                            intent.putExtra("articleId", String.valueOf(newsBean.id));
                                            intent.putExtra("nowCommentNum", Integer.parseInt(commentCountView.getText().toString()));
                                            EventBus.fireEvent(EventType.JOKE_SEND_COMMENT, intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Requestor request,
                                                        int errorType, String errorMsg) {
                                        sendButton.setEnabled(true);
                                        Analytics.onEvent(context, "100224");
                                        StatAnalytics.onEvent(context, 100224, "100224", 0, 100224,
                                                "100224", newsBean == null ? 0 : newsBean.id, AppConstants.DEV_ID,
                                                null);

                                        if (!StringUtils
                                                .isEmpty(errorMsg)) {
                                            ToastUtils.show(context,
                                                    errorMsg);
                                        }

                                    }

                                });
                    } else {
                        ToastUtils
                                .show(context,
                                        context.getString(R.string.connect_wif_network_unavailable));
                    }

                } else {
                    ToastUtils.show(context,
                            context.getString(R.string.comment_content_null));
                }
            } else {
                startActivity(new Intent(context, UserLoginActivity.class));
            }
        } else if (id == R.id.rly_reply) {
            // Jumps to the same comment position that showDetail uses for entries from a comment
            // or a reply.
            if (listView != null) {
                listView.setSelectionFromTop(2, 200);
            }
        } else if (id == R.id.btn_collect) {
            if (CurrentAccount.hasAccount()) {
                // Clicks are blocked before the flip; this method makes the button clickable again
                // only in the branch that changes nothing.
                collectButton.setClickable(false);
                // Status 7 means not collected and 6 means collected. A click flips between them,
                // and any other value (detail not loaded) changes nothing.
                if (collectionStatus == 7) { // 收藏
                    collectHelper.setClickEvent(CollectHelper.COLLECT);
                    // The local status flips at once, without waiting for any server result, so
                    // the next click reverses it.
                    collectionStatus = 6;
                    Analytics.onEvent(context, "100202");
                    StatAnalytics.onEvent(context, 100202, "100202", 0, 100202,
                            "100202", newsBean == null ? 0 : newsBean.id, AppConstants.DEV_ID,
                            null);
                } else if (collectionStatus == 6) { // 取消收藏
                    collectHelper.setClickEvent(CollectHelper.UNCOLLECT);
                    collectionStatus = 7;
                    Analytics.onEvent(context, "100203");
                    StatAnalytics.onEvent(context, 100203, "100203", 0, 100203,
                            "100203", newsBean == null ? 0 : newsBean.id, AppConstants.DEV_ID,
                            null);
                } else {
                    collectButton.setClickable(true);
                }
            } else {
                startActivity(new Intent(context, UserLoginActivity.class));
            }
        } else if (id == R.id.back) {
            handleBack();
        } else if (id == R.id.header_img) {
            // Reads wechatData from detailBean, so this click expects the detail to be loaded.
            Intent subscription = new Intent(context,
                    SubscriptionHomePageActivity.class);
            subscription.putExtra("subscriptionBean", detailBean.wechatData);
            context.startActivity(subscription);
        } else if (id == R.id.extra_btn) {
            // The button type chooses between the SDK reader and the app's reader page; any other
            // type does nothing.
            if (detailBean.buttonType == Article.STATE_ONE) {
                JumpUtil.intoReadDetailSDK(detailBean.buttonUrl);
            } else if (detailBean.buttonType == Article.STATE_TWO) {
                JumpUtil.intoReadDetailActivity(detailBean.buttonUrl);
            }
        } else if (id == R.id.iv_swich) {
            // Three cases: the panel is open, so close it; the keyboard is up, so hide it and open
            // the panel later; or open the panel now.
            if (!emojiShown) {

                if (keyboardVisible) {
                    // 先收起键盘，键盘隐藏后再显示表情
                    KeyboardUtils.hideKeyboard(commentEditText);
                    // Opening the panel waits for the keyboard listener, so panel and keyboard are
                    // not shown together.
                    pendingKeyboard = true;
                } else {
                    // 显示
                    toggleEmojiPanel(true);
                }
            } else {
                // 隐藏
                toggleEmojiPanel(false);
            }
        } else if (id == R.id.et_edit_comment) {
            // Tapping the edit box closes the emoji panel, and toggleEmojiPanel brings the
            // keyboard back.
            toggleEmojiPanel(false);
        } else if (id == R.id.iv_more) {
            // With sharing hidden, the dialog opens with empty title and image fields; otherwise
            // it needs shareBean from loadShareConfig and does nothing without it.
            if (StaticParameter.getIsHideShare()) {
                // The card is given the current collect status, so the share dialog shows the
                // state after any clicks on this page.
                newsBean.collection = collectionStatus;
                shareHelper.share(this, 0, "", "", "", "", 7, newsBean.id, userId, null, 0, newsBean, null,
                        new ShareHelper.ShareCallback() {
                            @Override
                            public void onShareFinished(int status) {
                                // A reward is requested once the share finishes, whatever status
                                // value is passed in.
                                AccountBusiness
                                        .getInstance()
                                        .requestReward(
                                                AppContext.context,
                                                1,
                                                shareHelper.createRequestCallback(AppContext.context));

                            }
                        });

            } else if (shareHelper != null && shareBean != null) {
                newsBean.collection = collectionStatus;
                // The loaded detail's up or down state wins; before the detail arrives, the card's
                // own value is kept.
                newsBean.upOrDown = detailBean == null ? newsBean.upOrDown : detailBean.upOrDown;
                shareHelper.share(this, 0,
                        shareBean.title, shareBean.icon,
                        shareBean.subtitle, shareBean.extra,
                        7, newsBean.id,
                        userId, null, 0, newsBean, null, new ShareHelper.ShareCallback() {
                            @Override
                            public void onShareFinished(int status) {
                                AccountBusiness
                                        .getInstance()
                                        .requestReward(
                                                AppContext.context,
                                                1,
                                                shareHelper.createRequestCallback(AppContext.context));

                            }
                        });
            }
        }
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        if (type == EventType.COLLECTION_CLICK) {
            if (intent != null) {
                // A missing extra gives -1, which changes no background but makes collect clicks
                // do nothing until a later event or showDetail sets 6 or 7.
                collectionStatus = intent.getIntExtra("collectionType", -1);
                if (collectionStatus == 7) { // 未收藏
                    collectButton.setBackgroundResource(R.drawable.discover_news_notcollected);
                } else if (collectionStatus == 6) { // 已收藏
                    collectButton.setBackgroundResource(R.drawable.discover_new_collected);
                }
            }
        } else if (type == EventType.NETWORK_AVAILABLE) {
            // A reload runs only while dataLoaded is false, so a page that has loaded successfully
            // does not reload.
            if (dataLoaded == false) {
                loadDetail();
                commentHelper.loadComments();
            }
        } else if (type == EventType.JOKE_UP_CLICK) {
            if (intent != null) {
                if (newsBean != null) {
                    // The like state and count are stored on the card, which the share dialog
                    // receives later.
                    newsBean.upOrDown = 1;
                    newsBean.up = intent.getIntExtra("nowUpNum", 0);
                }
            }
        } else if (type == EventType.VIDEO_PLAY_STATE) {
            if (intent != null) {
                // Only the completed state shows an ad, and only once loadMonetizeConfig has
                // stored an ad id; a new manager is made for each completion.
                int playState = intent.getIntExtra("playState", 0);
                switch ((playState)) {
                    case VideoConstants.PLAY_STATE_COMPLETED:
                        if (!StringUtils.isEmpty(adUnitId)) {
                            InterstitialAdManager adManager = new InterstitialAdManager(context,
                                    adUnitId, newsBean.placeId, adType);
                            adManager.setAdListener(new AdListener() {

                                @Override
                                public void onAdLoaded(int resultCode) {
                                    // 展示广告渠道
                                    Analytics.onEvent(context, "200045");
                                    StatAnalytics.onEvent(context, 200045, "200045", 0, 200045,
                                            "200045", 0, AppConstants.DEV_ID,
                                            null);
                                    // This local userId hides the field and is read again at event
                                    // time, so it is null if the user has logged out by then.
                                    String userId = CurrentAccount.getAccount() != null ? CurrentAccount.getAccount().account : null;
                                    AdEventReporter.adEvent(context,
                                            context.getResources().getString(R.string.ad_showtype_dialog),
                                            4, 2, 0, userId);

                                }

                                @Override
                                public void onAdFailed(int resultCode, int errorCode) {

                                }

                                @Override
                                public void onAdClosed(int resultCode) {

                                }

                                @Override
                                public void onAdClicked(int resultCode) {
                                    // 点击广告渠道
                                    Analytics.onEvent(context, "200046");
                                    StatAnalytics.onEvent(context, 200046, "200046", 0,
                                            200046,
                                            "200046", 0, AppConstants.DEV_ID,
                                            null);
                                    String userId = CurrentAccount.getAccount() != null ? CurrentAccount.getAccount().account : null;
                                    AdEventReporter.adEvent(context,
                                            context.getResources().getString(R.string.ad_showtype_dialog),
                                            4, 1, 0, userId);
                                }
                            });
                            // 加载广告
                            adManager.loadAd();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Showing the panel also records the switch for analytics; hiding it also brings back the
     * keyboard, so the two swap places.
     */
    public void toggleEmojiPanel(boolean show) {
        if (show) {
            // 显示
            emojiContainer.setVisibility(View.VISIBLE);
            emojiSwitch.setImageResource(R.drawable.keybord_icon);
           emojiShown = true;
            // 切换至表情键盘统计
            Analytics.onEvent(context, "101619");
            StatAnalytics.onEvent(context, 101619, "101619", 0, 101619,
                    "101619", 0, AppConstants.DEV_ID,
                    null);
        } else {
            // 隐藏
            emojiContainer.setVisibility(View.GONE);
            KeyboardUtils.showKeyboard(commentEditText);
            emojiSwitch.setImageResource(R.drawable.emoji_icon);
            emojiShown = false;
        }
    }

    /**
     * 处理返回事件
     */
    private void handleBack() {
        // When the page was opened from a push or a notification and the app is not in the
        // foreground, the launcher activity is started first so closing this page does not leave
        // the user outside the app.
        if (!ActivityStack.isForeground
                && (getIntent().getBooleanExtra("frompush", false) || getIntent()
                .getBooleanExtra("fromnotify", false))) {
            Intent mainIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(
                            AppInfoUtils.getPackageName(context));
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(mainIntent);
        }
        // Pages opened for a result always return the collect status, even when the emoji panel is
        // open.
        if (startSource == SOURCE_RESULT) {
            putCollectionResult();
            finish();
        } else if (emojiShown) {
            emojiShown = false;
            toggleCommentEdit(false);
        } else {
            finish();
        }
    }

    /**
     * 设置评论监听
     *
     * @param listener
     */
    public void setCommentListener(CommentRefreshListener listener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        commentListener = listener;
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        handleBack();
    }

    /**
     * 把收藏状态存入到intent中
     */
    private void putCollectionResult() {

        // The result code is SOURCE_RESULT, and collection_status carries 6, 7 or whatever value
        // the status has at that moment.
        Intent intent = new Intent();
        intent.putExtra("collection_status", collectionStatus);
        setResult(SOURCE_RESULT, intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 触摸滚动列表时，隐藏输入框
            if (inputMethodManager.isActive(commentEditText)) {
                commentEditText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(
                        commentEditText.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                commentEditText.setHint(context.getString(R.string.comment_write));
                commentHelper.replyToId = null;
                commentHelper.replyToUserId = 0;
                toggleCommentEdit(false);
            }
            // Only MOVE, UP and CANCEL are handled, so the start Y and the at-top check are taken
            // at the first MOVE of a gesture, not at DOWN.
            if (!touching) {
                listScrollable = ClickGuard.isAtTop(listView);
                touching = true;
                touchStartY = event.getY();
            }
            // The distance is tracked only if the adapter reports the bottom or the list was at
            // the top when the gesture's first MOVE arrived.
            if (touching && (commentHelper.atBottom || listScrollable)) {
                float moveY = event.getY();
                // The distance is the start Y minus the current Y, so moving up is positive; for
                // example, a start at 900 and a current 500 give 400 px, which does not reach a
                // 200 dp threshold of 600 px on a density-3 screen.
                int distance = (int) (touchStartY - moveY);
                EventBus.fireEvent(EventType.PULL_UP_TO_BACK,
                        createDistanceIntent(distance));
                if (distance > DensityUtil2.dp2px(200.0F)) {
                    pullUpReached = true;
                } else {
                    pullUpReached = false;
                }

            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Gestures whose first MOVE never arrived are not tracked, so a tap only fires the
            // zero-distance reset below.
            if (touching) {
                touching = false;
                // A cancelled gesture never closes the page, however far it was pulled.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pullUpReached = false;
                }
                // The position is checked again at release, so a list that has scrolled away from
                // the top or bottom keeps the page open.
                if (pullUpReached  && (commentHelper.atBottom || ClickGuard.isAtTop(listView))) {
                    Analytics.onEvent(context, "100230");
                    StatAnalytics.onEvent(context, 100230, "100230", 0, 100230,
                            "100230", newsBean == null ? 0 : newsBean.id, AppConstants.DEV_ID,
                            null);
                    // 则允许回退
                    EventBus.fireEvent(EventType.PULL_UP_TO_BACK,
                            createDistanceIntent(0));
                    // The page closes after 500 ms instead of at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    EventBus.fireEvent(EventType.PULL_UP_TO_BACK,
                            createDistanceIntent(0));
                }
            } else {
                EventBus.fireEvent(EventType.PULL_UP_TO_BACK,
                        createDistanceIntent(0));
            }
        }
        // Returning false lets the list handle the same events, so normal scrolling keeps working.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share library needs the activity result to finish its login or share flows.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Counts scroll callbacks from the comment list and stops raising the count at 3.
     */
    public void incrementRetry() {
        if (retryCount < 3) {
            retryCount++;
        } else if (fromDisconnect) {
        }
    }

    /**
     * Listeners read the pull distance from the distance extra; 0 means reset.
     */
    private Intent createDistanceIntent(int distance) {
        Intent pullUpIntent = new Intent();
        pullUpIntent.putExtra("distance", distance);
        return pullUpIntent;
    }

    /**
     * Called at the end of onCreate; removeEvent removes these same four types in onDestroy.
     */
    private void addEvent() {
        EventBus.register(EventType.COLLECTION_CLICK, this);
        EventBus.register(EventType.NETWORK_AVAILABLE, this);
        EventBus.register(EventType.JOKE_UP_CLICK, this);
        EventBus.register(EventType.VIDEO_PLAY_STATE, this);
    }

    private void removeEvent() {
        EventBus.unregister(EventType.COLLECTION_CLICK, this);
        EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
        EventBus.unregister(EventType.JOKE_UP_CLICK, this);
        EventBus.unregister(EventType.VIDEO_PLAY_STATE, this);
        // Also removes headerHelper as a JOKE_UP_CLICK listener.
        EventBus.unregister(EventType.JOKE_UP_CLICK, headerHelper);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once onStop has reported, the start time is no longer updated.
        if (statTimerEnabled) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the edit box can take focus, the emoji panel is closed on resume, so it never
        // reopens over a returning keyboard.
        if (commentEditText.isFocusable()) {
            emojiContainer.setVisibility(View.GONE);
            emojiSwitch.setImageResource(R.drawable.emoji_icon);
            emojiShown = false;
        }

        // The video resumes here and pauses in onPause, so it plays only while the page is in the
        // foreground.
        videoController.resume();

        // Hides any progress dialog from a share flow the user left for another app.
        if (shareHelper != null) {
            shareHelper.dismissProgress();
        }
    }
    /**
     * Sets or clears only the translucent status bit, leaving the other window flags untouched;
     * onCreate always passes true.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean makeTranslucent) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (makeTranslucent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onRetry() {
        // 重新加载详情
        loadDetail();
        commentHelper.loadComments();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The backspace key on the emoji panel edits the comment box.
        EmojiFragment.backspace(commentEditText);
    }

    @Override
    public void onEmojiSelected(String emojiCode) {
        // A selected emoji is inserted into the comment box.
        EmojiFragment.insertEmoji(commentEditText, emojiCode);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止页面统计,需完成数据初始化
        if (statTimerEnabled && detailBean != null) {
            stopTimeMillis = System.currentTimeMillis();
            // Elapsed milliseconds are divided as integers, so fractions of a second are dropped.
            int seconds = (int) ((stopTimeMillis - startTimeMillis) / TimeConstants.MILLIS_PER_SECOND);
            StatAnalytics.onEvent(context, 100227, "100227", seconds,
                    100227, "100227", detailBean.articleId, AppConstants.DEV_ID, null);
            // Later stops send nothing, so only the first stop after the detail has loaded is
            // reported.
            statTimerEnabled = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video pauses whenever the page leaves the foreground.
        videoController.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEvent();
        if (videoController != null) {
            videoController.destroy();
        }
        // Cleared after destroy so no later callback reuses a destroyed controller.
        videoController = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only cards of type 3 pass orientation changes to the video controller; for every other
        // type the change is ignored here.
        if (newsBean == null || newsBean.type != 3) {
            return;
        }
        videoController.onConfigurationChanged(newConfig);
        if (statusBarTint != null) {
            // Portrait turns the tint back on with a dark status bar; landscape turns both off for
            // full-screen video.
            boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                statusBarTint.setTintEnabled(true);
                AppInfoUtils.setStatusBarDark(this, true);
            } else {
                statusBarTint.setTintEnabled(false);
                AppInfoUtils.setStatusBarDark(this, false);
            }
        }
    }

    /**
     * The ad id and placement are stored only when a non-empty id comes back; on failure adUnitId
     * stays null and no interstitial is shown when the video completes.
     */
    private void loadMonetizeConfig() {//插屏广告
        AdRequestManager.getInstance().requestBannerAds(context,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor request, String responseMsg) {
                        if (request instanceof AdRequest) {
                            AdRequest adRequest = (AdRequest) request;
                            AdBean adBean = adRequest.getAdData();
                            if (adBean != null && !StringUtils.isEmpty(adBean.adId)) {
                                adUnitId = adBean.adId;
                                adType = adBean.adShowPlace;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Requestor request, int errorType, String errorMsg) {

                    }
                });
    }
}
