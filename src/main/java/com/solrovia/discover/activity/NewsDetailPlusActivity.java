/*
 * Shows one news article and its comment thread in a single recycler view, with a bottom bar for
 * commenting, collecting and sharing. onCreate reads the intent extras into a NewsCard, builds the
 * views, makes this activity every listener, and then starts the detail, first comment page and
 * share-info requests. Their callbacks fill in the header, the bottom bar and the adapter. Comment
 * pages are chained by the nextCallback token and appended to commentItems, and both are reset
 * before any reload from the first page. Night-mode and font-size events set the static
 * needsRebuild flag and call onRestart, which inflates the layout again and repeats the whole load
 * sequence.
 */
package com.solrovia.discover.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelin.ReaderSettings;
import com.tormelin.WaitingView;
import com.tormelin.zone.ndaction.NdActionHandler;
import com.solrovia.StaticParameter;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.AccountRequestLauncher;
import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiFragment;
import com.solrovia.commonlib.utils.emoji.EmojiGridFragment;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.NewsDetailAdapter;
import com.solrovia.discover.api.ItemRequester;
import com.solrovia.discover.api.WeatherNotifier;
import com.solrovia.discover.entity.EmoticonDetail;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.Comment;
import com.solrovia.discover.model.CommentList;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.ArticleDetailRequest;
import com.solrovia.discover.request.ArticleRequest;
import com.solrovia.discover.request.ShareInfoRequest;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.discover.util.newsdetail.NewsDetailHeaderView;
import com.solrovia.discover.util.newsdetail.StateViewHelper;
import com.solrovia.discover.view.recyclerview.LRecyclerAdapter;
import com.solrovia.discover.view.recyclerview.LRecyclerView;
import com.solrovia.discover.view.recyclerview.listener.OnLoadMoreListener;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobo.sdk.util.view.KeyboardUtils;
import com.solrovia.my.branch.ShareManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements every callback it uses, so bindListeners registers this one instance for
 * clicks, touches, text changes, keyboard changes, emoji input, retry, scroll and load-more, and
 * onClick dispatches on the view id.
 */
public class NewsDetailPlusActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, View.OnTouchListener, WaitingView, EventListener, EmojiFragment.OnEmojiInputListener, EmojiGridFragment.OnEmojiSelectedListener, AppInfoUtils.OnKeyboardChangedListener, StateViewHelper.RetryListener, LRecyclerView.LScrollListener, OnLoadMoreListener {

    /**
     * This key is read only when the separate articleid or detailurl extra is missing; the whole
     * serialized NewsCard is then taken from the intent.
     */
    public static final String EXTRA_NEWS_BEAN = "extra_newsbean";

    public static final String EXTRA_BEAN_FOR_COMMENT = "bean_for_comment";

    /*
     * 启动来源
     * 一：正常启动界面
     * 二、三：启动后跳转到评论区
     */
    public static final int START_SOURCE_ONE = 1;
    /**
     * With TWO or THREE, the first successful comment page calls scrollToComments while
     * autoScrollPending is still true.
     */
    public static final int START_SOURCE_TWO = 2;
    public static final int START_SOURCE_THREE = 3;
    /**
     * The flag is static, so it is shared by every instance of this activity. It is set by the
     * night-mode (source 3) and font-size events, and onRestart clears it only after a full
     * rebuild.
     */
    private  static boolean needsRebuild = false;

    /**
     * loadShareInfo replaces this token in the COMMENT_SHARE template with the article id; for
     * example "share/{id}" with id 42 becomes "share/42".
     */
    public static final String ARTICLE_ID_PLACEHOLDER = "{id}";

    /**
     * subscribeState takes only ZERO (not following) or ONE (following) in this file, and ONE
     * equals the isFollow value 1 that updateDetailUi checks.
     */
    public final static int STATE_ZERO = 0;
    public final static int STATE_ONE = 1;
    public final static int STATE_TWO = 2;
    public final static int STATE_THREE = 3;

    /**
     * The field is static and feeds isFastClick, so the one-second debounce window is shared
     * across all instances.
     */
    private static long lastClickTime;
    private CommentList commentList;
    /**
     * Comment pages accumulate here. A single empty Comment is added as a placeholder when there
     * are none, and the list is cleared before any reload from the first page.
     */
    public List<Comment> commentItems = new ArrayList<>();

    private String articleId;
    private String detailUrl;
    private String recommendUrl;
    private NewsCard newsBean;
    private int startSource;
    private int resourceType;
    private boolean fromDisconnect = false;
    private boolean fromJokeReply = false;
    /**
     * share sets this to false when it opens the dialog, and a SHARE_DIALOG event restores it from
     * its DIALOG_KEY extra; until then further share calls do nothing.
     */
    private Boolean shareDialogEnabled = true;
    /**
     * Records whether the top subscription bar is currently slid in, so each slide animation runs
     * only once per crossing.
     */
    private boolean subDescShown = false;
    /**
     * scrollToComments clears this, so the automatic scroll to comments happens at most once per
     * load.
     */
    private boolean autoScrollPending = true;
    private String userId = null;
    /**
     * updateSubDescBar hides the bar for the first three scroll callbacks while this counts up.
     * The night-mode rebuild resets it to 0.
     */
    private int headerSkipCount = 0;
    public int subscribeState = STATE_ZERO;
    /**
     * The reading-time event is sent only once per instance; onStop clears this after reporting.
     */
    private boolean pendingStatTrack = true;
    private boolean emojiShown = false;
    private boolean keyboardShown = false;
    /**
     * Set when the emoji button is pressed while the keyboard is up; onKeyboardChanged opens the
     * panel once the keyboard reports hidden.
     */
    private boolean emojiPendingOpen = false;
    /**
     * This is true only after a successful online detail request. NETWORK_AVAILABLE reloads only
     * while it is false, and the offline path never sets it.
     */
    private boolean dataLoaded = false;
    /**
     * A null replyToId and a replyToUserId of 0 are the non-reply values. Tapping a comment row
     * fills them from that comment, and tapping again while the input is active resets them.
     */
    private String replyToId = null;
    private int replyToUserId = 0;

    /**
     * 7 is drawn with the not-collected image and 6 with the collected image. onClick flips
     * between them, and sendCollectResult returns the value to the caller.
     */
    private int collectionStatus;

    /**
     * startTime is set in onStart and endTime in onStop; their difference is the reading time
     * reported once in onStop.
     */
    private long startTime;
    private long endTime;

    /**
     * This is null until a detail loads, after a failed offline parse, and after a rebuild clears
     * it in onRestart.
     */
    protected Article newsDetail;

    private EditText commentInput;
    private ImageView emojiSwitch;
    private Button sendButton;
    private RelativeLayout loadingLayout;
    private LinearLayout emojiContainer;
    private StatusBarTint statusBarHelper;

    private CollectHelper collectHelper;
    private LoadingDialog loadingDialog;
    private StateViewHelper stateViewHelper;
    private InputMethodManager inputMethodManager;
    private ShareManager shareHelper;
    private NdActionHandler actionHandler;
    private Context context;

    /**
     * The request object is created once and reused, so retries and network-available reloads run
     * the same ArticleDetailRequest again.
     */
    private ArticleDetailRequest newsDetailRequestor;

    private LRecyclerView recyclerView;
    private ImageView backButton;
    private RelativeLayout backTopLayout;
    private ImageView moreButton;
    private RelativeLayout subDescLayout;
    private ImageView subHeaderImage;
    private TextView subTitleText;
    private RelativeLayout commentLayout;
    private Button collectButton;
    private RelativeLayout replyLayout;
    private TextView commentCountText;
    private RelativeLayout commentHintLayout;
    private LinearLayout commentInputLayout;


    private NewsDetailHeaderView headerHelper;

    /**
     * This is the paging token taken from the "callback" field of the last comment page. Null or
     * empty means there are no more pages, and the first page is requested with null.
     */
    private String nextCallback = null;

    private NewsDetailAdapter newsDetailAdapter;
    private LRecyclerAdapter recyclerAdapter;
    /**
     * This stays null until the share-info request succeeds; when share is not hidden, moreButton
     * is unclickable until then.
     */
    private EmoticonDetail shareInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.news_detail);
        // context must be set before loadIntentExtras, because it uses context for analytics and
        // the failure toast.
        context = this;
        loadIntentExtras();
        // loadIntentExtras has already shown a toast and called finish in this case; returning
        // skips every later step, because they all dereference newsBean.
        if (newsBean == null) {
            return;
        }
        initViews();
        bindListeners();
        loadUserInfo();
        loadDetail();
        loadComments();
        loadShareInfo();
        addEvent();
    }

    /**
     * Builds newsBean from the separate id, URL and type extras when both articleid and detailurl
     * are present, and otherwise from the serialized card.
     */
    private void loadIntentExtras() {
        articleId = getIntent().getStringExtra("articleid");
        detailUrl = getIntent().getStringExtra("detailurl");
        recommendUrl = getIntent().getStringExtra("recommendurl");
        startSource = getIntent().getIntExtra("startSource", 0);
        resourceType = getIntent().getIntExtra("resourcetype", 0);
        fromDisconnect = getIntent().getBooleanExtra("fromdisconnect", false);
        fromJokeReply = getIntent().getBooleanExtra("fromjokereply", false);

        /**
         * 判断是否来自于天气通知
         */
        boolean fromWeatherNotify = getIntent().getBooleanExtra("fromWeatherNotify", false);
        // An opening from the weather notification logs an analytics event and asks
        // WeatherNotifier to refresh.
        if (fromWeatherNotify) {
            Analytics.onEvent(context, "200034");
            StatAnalytics.onEvent(context, 200034, "200034", 0, 200034, "200034", 0, AppConstants.NEWS_DETAIL, null);
            WeatherNotifier.getInstance(context).refresh();
        }
        // Both extras must be non-empty to build a new card. For example, articleid "42" and any
        // detailurl give a NewsCard with id 42 through StringUtils.toInt, plus the recommend URL
        // and resource type.
        if (StringUtils.isEmpty(articleId) || StringUtils.isEmpty(detailUrl)) {
            newsBean = (NewsCard) getIntent().getSerializableExtra(EXTRA_NEWS_BEAN);
        } else {
            newsBean = new NewsCard();
            newsBean.id = StringUtils.toInt(articleId);
            newsBean.detailUrl = detailUrl;
            newsBean.recommendUrl = recommendUrl;
            newsBean.type = resourceType;
        }
        // A null card leaves nothing to show, so the user gets a failure toast and the activity
        // finishes.
        if (newsBean == null) {
            ToastUtils.show(context, R.string.user_loading_failure);
            finish();
        }
    }

    /**
     * Does real work only when needsRebuild is set. onEvent calls this directly after setting the
     * flag, and ordinary lifecycle restarts skip it.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if(needsRebuild){
            // Clearing the old article makes the rebuilt header and bottom bar wait for a fresh
            // detail load.
            newsDetail = null;
            View rootView = resetRootView();
            View screenView = View.inflate(this, R.layout.news_detail, null);
            if (rootView != null) {
                ((ViewGroup)rootView).addView(screenView, getNavigationBarHeight(statusBarHelper));
            }
            ActivityHelper.applyTheme(this, true);
            initViews();
            bindListeners();
            loadUserInfo();
            loadDetail();
            loadComments();
            loadShareInfo();
            addEvent();
            // The flag is cleared last, after the new layout has been given its listeners and its
            // loads have started.
            needsRebuild = false;
        }
    }

    /**
     * Runs on create and on every rebuild, so each view field points at the most recently inflated
     * layout and the adapters are new each time.
     */
    private void initViews() {
        stateViewHelper = new StateViewHelper(context);
        loadingDialog = new LoadingDialog(this);
        recyclerView = (LRecyclerView) findViewById(R.id.recycler_view);
        // Pull-to-refresh is off, so comments arrive only through the first load and onLoadMore.
        recyclerView.setPullRefreshEnabled(false);
        newsDetailAdapter = new NewsDetailAdapter(this, newsBean, this);
        recyclerAdapter = new LRecyclerAdapter(newsDetailAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backTopLayout = (RelativeLayout) findViewById(R.id.rl_back_top);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setVisibility(View.VISIBLE);
        // When share is not hidden, the more button stays unclickable until loadShareInfo receives
        // share data.
        if (!StaticParameter.getIsHideShare()) {
            moreButton.setClickable(false);
        }
        subDescLayout = (RelativeLayout) findViewById(R.id.rl_sub_desc);
        subHeaderImage = (ImageView) findViewById(R.id.iv_sub_header);
        subTitleText = (TextView) findViewById(R.id.tv_sub_title);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
        collectButton = (Button) findViewById(R.id.btn_collect);
        replyLayout = (RelativeLayout) findViewById(R.id.rl_reply);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        commentHintLayout = (RelativeLayout) findViewById(R.id.rl_comment_hint);
        commentInputLayout = (LinearLayout) findViewById(R.id.ll_comment);

        emojiSwitch = (ImageView) findViewById(R.id.iv_swich);
        commentInput = (EditText) findViewById(R.id.edit_comment);
        sendButton = (Button) findViewById(R.id.btn_send);
        emojiContainer = (LinearLayout) findViewById(R.id.ll_emojis);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        headerHelper = new NewsDetailHeaderView(this, newsBean);
        // The header is added only when it has a view; its count feeds the target position in
        // scrollToComments.
        if (headerHelper.getView() != null) {
            recyclerAdapter.addHeaderView(headerHelper.getView());
        }
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shareHelper = new ShareManager();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // which can happen when a rebuild is triggered by an event.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emojicons,
                EmojiFragment.newInstance()).commitAllowingStateLoss();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        backTopLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        subHeaderImage.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        commentHintLayout.setOnClickListener(this);
        commentInput.setOnClickListener(this);
        commentInput.addTextChangedListener(this);
        emojiSwitch.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recyclerView.setOnTouchListener(this);
        stateViewHelper.setListener(this);
        AppInfoUtils.addKeyboardListener(this, this);
        recyclerView.setLScrollListener(this);
        recyclerView.setOnLoadMoreListener(this);
    }

    /**
     * 加载数据
     */
    private void loadDetail() {
        // Offline articles are parsed from the locally cached JSON "data" object, with no loading
        // state and no network request. A missing or unreadable record shows the failure state.
        if (fromDisconnect) {
            try {
                JSONObject jsonObject = new JSONObject(DisconnectCache.readDetailRecord(String.valueOf(newsBean.id)));
                newsDetail = new Article();
                newsDetail.fromJson(jsonObject.getJSONObject("data"));
                updateDetailUi();
            } catch (JSONException e) {
                e.printStackTrace();
                newsDetail = null;
                updateDetailUi();
            }
        } else {
            // The online path shows the loading state before the request, and the request's
            // callback replaces it with content or an error state.
            if (stateViewHelper != null) {
                stateViewHelper.showState(loadingLayout, StateViewHelper.stateLoading);
            }
            requestDetail();
        }
    }

    private void requestDetail() {
        if (newsDetailRequestor == null) {
            newsDetailRequestor = new ArticleDetailRequest(context, newsBean, AppConstants.NEWS_DETAIL);
        }
        newsDetailRequestor.execute(new Requestor.RequestCallback() {

            @Override
            public void onSuccess(Requestor requestor, String message) {
                // A non-empty server message is shown even on success.
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.show(context, message);
                }
                ArticleDetailRequest detailRequest = (ArticleDetailRequest) requestor;
                newsDetail = detailRequest.getDetail();
                updateDetailUi();
                // dataLoaded is set only after the UI is bound, so NETWORK_AVAILABLE stops
                // reloading from then on.
                dataLoaded = true;
            }

            @Override
            public void onFailure(Requestor requestor, int errorCode, String errorMessage) {
                dataLoaded = false;
                if (stateViewHelper != null) {
                    // Error code 2 selects the no-network state; every other code selects the
                    // generic error state.
                    int status = errorCode == 2 ? StateViewHelper.stateNoNetwork : StateViewHelper.stateError;
                    stateViewHelper.showState(loadingLayout, status);
                }
            }
        });
    }

    /**
     * Fills the header, bottom bar, subscription bar and collect button from newsDetail, or shows
     * the error state when it is null.
     */
    private void updateDetailUi() {
        if (newsDetail == null) {
            if (stateViewHelper != null) {
                stateViewHelper.showState(loadingLayout, StateViewHelper.stateError);
            }
        } else {
            if (headerHelper != null) {
                headerHelper.bindArticle(newsDetail);
            }

            if (newsBean.type == 2) {
                commentLayout.setVisibility(View.VISIBLE);
                // A zero count hides the number with INVISIBLE, which keeps its layout space; any
                // other count is shown as text.
                if (newsDetail.commentCount == 0) {
                    commentCountText.setVisibility(View.INVISIBLE);
                } else {
                    commentCountText.setText(String.valueOf(newsDetail.commentCount));
                }
            } else {
                if (newsDetail.commentCount == 0) {
                    commentCountText.setVisibility(View.INVISIBLE);
                } else {
                    commentCountText.setText(String.valueOf(newsDetail.commentCount));
                }
                commentLayout.setVisibility(View.VISIBLE);
            }
            // The top subscription bar is filled only when wechatData exists with a non-zero
            // accountId; an isFollow of 1 sets STATE_ONE, and any other value sets STATE_ZERO.
            if (newsDetail.wechatData != null && newsDetail.wechatData.accountId != 0) {
                UserInfoHelper.loadAvatar(subHeaderImage, newsDetail.wechatData.iconUrl);
                subTitleText.setText(newsDetail.wechatData.name);
                if (newsDetail.wechatData.isFollow == 1) {
                    subscribeState = STATE_ONE;
                } else {
                    subscribeState = STATE_ZERO;
                }
            }

            collectionStatus = newsDetail.collection;


            // Status values other than 7 or 6 leave the button background as it was.
            if (newsDetail.collection == 7) {
                collectButton.setBackgroundResource(R.drawable.discover_news_notcollected);
            } else if (newsDetail.collection == 6) {
                collectButton.setBackgroundResource(R.drawable.discover_new_collected);
            }
            // A new CollectHelper is created each time a detail is bound, seeded with that
            // detail's status, so collect clicks before a detail loads are handled by onClick's
            // else branch.
            collectHelper = new CollectHelper(context, collectButton, String.valueOf(newsDetail.articleId), collectionStatus);
            if (stateViewHelper != null) {
                // Passes state 3 when either the title or the content is non-empty, and state 2
                // when both are empty.
                stateViewHelper.showState(loadingLayout,
                        !StringUtils.isEmpty(newsDetail.title) || !StringUtils.isEmpty(newsDetail.content) ?
                                3 : 2);
            }
        }
    }

    /**
     * 滚动到评论区
     */
    public void scrollToComments() {
        // Clearing the flag first means a later comment page will not scroll again, whether this
        // call came from a click or from the automatic scroll.
        autoScrollPending = false;
        if (recyclerView != null && recyclerAdapter != null) {
            Comment firstComment = null;
            if (commentItems.size() > 0) {
                firstComment = commentItems.get(0);
            }
            // A first comment with an empty nickname sends the list to its very end, at
            // getItemCount.
            if (firstComment != null && TextUtils.isEmpty(firstComment.nickname)) {
                int itemCount = recyclerAdapter.getItemCount();
                recyclerView.smoothScrollToPosition(itemCount);
            } else {
                // With five or more inner items, the target is the header count plus 3; otherwise
                // it is the end. For example, 1 header and 8 comments give position 4, while 1
                // header and 3 comments scroll to itemCount.
                int targetPosition = (recyclerAdapter.getInnerAdapter() == null ? 0
                        : recyclerAdapter.getInnerAdapter().getItemCount()) >= 5
                        ? recyclerAdapter.getHeaderCount() + 3
                        : recyclerAdapter.getItemCount();
                recyclerView.smoothScrollToPosition(targetPosition);
            }
        }
    }

    /**
     * 加载更多评论
     */
    private void loadComments() {
        // Requests one page, passing nextCallback as the token; null asks for the first page.
        ItemRequester.requestItems(context, String.valueOf(newsBean.id), newsBean.placeId,
                newsBean.index, nextCallback, new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor requestor, String message) {
                        JSONArray jsonitems = null;
                        // Only ArticleRequest results are parsed, but the adapter is refreshed
                        // either way.
                        if (requestor != null && requestor instanceof ArticleRequest) {
                            JSONObject result = ((ArticleRequest) requestor).getResult();
                            try {
                                jsonitems = result.optJSONArray("comments");
                                commentList = new CommentList();
                                // getString throws a JSONException when "callback" is missing; the
                                // catch then skips appending for this page.
                                commentList.title = result.getString("callback");
                                // Items are appended when the array exists and either has entries
                                // or earlier pages have loaded. A first page with no comments
                                // instead gets the empty placeholder Comment and a no-more footer.
                                if (jsonitems != null && (jsonitems.length() > 0 || commentItems.size() > 0)) {
                                    for (int i = 0; i < jsonitems.length(); i++) {
                                        // Each JSON object is fed to commentList.fromJson, and the
                                        // resulting comments list is appended as a whole below.
                                        commentList.fromJson(jsonitems.getJSONObject(i));
                                    }
                                    if (commentList != null) {
                                        // An empty token marks the last page, so paging stops with
                                        // the no-more footer; otherwise the token is stored for
                                        // onLoadMore and the load-more footer is reset.
                                        if (StringUtils.isEmpty(commentList.title)) {
                                            nextCallback = null;
                                            commentItems.addAll(commentList.comments);
                                            recyclerView.setNoMore(true, true);
                                        } else {
                                            nextCallback = commentList.title;
                                            commentItems.addAll(commentList.comments);
                                            recyclerView.loadMoreComplete();
                                        }
                                    }
                                } else {
                                    commentItems.add(new Comment());
                                    recyclerView.setNoMore(true, false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter always gets the full accumulated list, followed by a full
                        // refresh.
                        newsDetailAdapter.setComments(commentItems);
                        recyclerAdapter.notifyDataSetChanged();

                        // The automatic scroll to comments happens only for the comment start
                        // sources or a joke reply, and only while it is still pending.
                        if (autoScrollPending && (startSource == START_SOURCE_TWO || startSource == START_SOURCE_THREE || fromJokeReply)) {
                            scrollToComments();
                        }
                    }

                    @Override
                    public void onFailure(Requestor requestor, int errorCode, String errorMessage) {
                        // A placeholder is added only when nothing is loaded yet, so a failed
                        // later page leaves the existing comments untouched.
                        if (commentItems.size() <= 0) {
                            commentItems.add(new Comment());
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sets or clears only the translucent-status bit, using OR and AND-NOT so the window's other
     * flags stay as they were.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar(boolean on) {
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
     * userId stays null unless an account exists; share sends it with the share request.
     */
    public void loadUserInfo() {
        boolean logined = CurrentAccount.hasAccount();
        if (logined && CurrentAccount.getAccount() != null) {
            userId = CurrentAccount.getAccount().account;
        }
    }

    /**
     * 设置评论模式
     *
     * @param commentMode 是否显示评论输入框
     */
    public void setCommentMode(boolean commentMode) {
        // Entering comment mode swaps the bottom bar for the input row and raises the keyboard
        // through showKeyboardFor, which also closes the emoji panel.
        if (commentMode) {
            commentLayout.setVisibility(View.GONE);
            commentInputLayout.setVisibility(View.VISIBLE);
            showKeyboardFor(commentInput);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentInputLayout.setVisibility(View.GONE);
            commentInput.clearFocus();
        }
    }

    /**
     * 软键盘弹起
     *
     * @param targetEdit 获取焦点的输入框
     */
    public void showKeyboardFor(EditText targetEdit) {
        // The input takes focus before showSoftInput, because the input method opens for the
        // focused view.
        targetEdit.requestFocus();
        emojiContainer.setVisibility(View.GONE);
        emojiSwitch.setImageResource(R.drawable.emoji_icon);
        emojiShown = false;
        inputMethodManager.showSoftInput(targetEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 回复评论
     */
    private void sendComment() {
        // Emoji are converted before the empty check, so that check applies to the text that will
        // actually be sent.
        String commentContent = EmojiUtil.convertEmoji(commentInput.getText().toString());
        boolean logined = CurrentAccount.hasAccount();
        // Checks run in order: login, then non-empty text, then network. A logged-out user goes to
        // the login screen whatever the text.
        if (logined) {
            if (!StringUtils.isEmpty(commentContent)) {
                if (NetworkUtils.isAvailable(context)) {
                    Analytics.onEvent(context, "100225");
                    StatAnalytics.onEvent(context, 100225, "100225", 0, 100225, "100225",
                            newsBean == null ? 0 : newsBean.id, AppConstants.NEWS_DETAIL, null);
                    // The send button is disabled while the request runs and re-enabled in both
                    // callbacks, so one tap sends one comment.
                    sendButton.setEnabled(false);

                    // replyToId and replyToUserId carry the last tapped comment, if any, so the
                    // new comment is sent as a reply to it.
                    AccountRequestLauncher.sendRequest(context, String.valueOf(newsBean.id), newsBean.placeId, newsBean.index,
                            replyToId, commentContent, replyToUserId, new Requestor.RequestCallback() {

                                @Override
                                public void onSuccess(Requestor requestor, String message) {
                                    try {
                                        if (!StringUtils.isEmpty(message)) {
                                            ToastUtils.show(context, message);
                                        }
                                        commentInput.setText(null);
                                        commentInput.setHint(context.getString(R.string.comment_write));
                                        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        // The displayed count goes up by one, and empty text
                                        // counts as 0; for example "12" becomes "13". Non-numeric
                                        // text makes parseInt throw, which the catch absorbs.
                                        String commentCount = commentCountText.getText().toString();
                                        if (StringUtils.isEmpty(commentCount)) {
                                            commentCount = String.valueOf(0);
                                        }
                                        commentCountText.setText(String.valueOf((Integer.parseInt(commentCount) + 1)));
                                        commentCountText.setVisibility(View.VISIBLE);
                                        sendButton.setEnabled(true);
                                        // Other screens learn the article id and its new comment
                                        // count through the JOKE_SEND_COMMENT event.
                                        Intent intent = new Intent();
                                        intent.putExtra("articleId", String.valueOf(newsBean.id));
                                        intent.putExtra("nowCommentNum",
                                                Integer.parseInt(commentCountText.getText().toString()));
                                        EventBus.fireEvent(EventType.JOKE_SEND_COMMENT, intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // This runs even if the block above threw. The list and token
                                    // are reset and the first page is reloaded, so the new comment
                                    // appears.
                                    commentItems.clear();
                                    nextCallback = null;
                                    loadComments();
                                }

                                @Override
                                public void onFailure(Requestor requestor, int errorCode, String errorMessage) {
                                    sendButton.setEnabled(true);
                                    Analytics.onEvent(context, "100224");
                                    StatAnalytics.onEvent(context, 100224, "100224", 0, 100224, "100224",
                                            newsBean == null ? 0 : newsBean.id, AppConstants.NEWS_DETAIL, null);
                                    if (!StringUtils.isEmpty(errorMessage)) {
                                        ToastUtils.show(context, errorMessage);
                                    }
                                }
                            });
                } else {
                    ToastUtils.show(context, context.getString(R.string.connect_wif_network_unavailable));
                }
            } else {
                ToastUtils.show(context, context.getString(R.string.comment_content_null));
            }
        } else {
            Intent intent = new Intent(context, UserLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // The comment row id is handled here as well, because the adapter was given this activity
        // as its listener.
        int viewId = view.getId();
        if (viewId == R.id.rl_comment_hint) {
            setCommentMode(true);
        } else if (viewId == R.id.btn_send) {
            sendComment();
        } else if (viewId == R.id.rl_reply) {
            scrollToComments();
        } else if (viewId == R.id.rl_back_top) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        } else if (viewId == R.id.btn_collect) {
            // Collecting needs a logged-in user. The button is made unclickable before the
            // request, and only the unknown-status branch makes it clickable again here.
            boolean isLogined = CurrentAccount.hasAccount();
            if (isLogined) {
                collectButton.setClickable(false);
                // The local status flips at once: 7 sends COLLECT and becomes 6, and 6 sends
                // UNCOLLECT and becomes 7. Before any detail loads the status is 0, so the else
                // branch runs.
                if (collectionStatus == 7) {
                    collectHelper.setClickEvent(CollectHelper.COLLECT);
                    collectionStatus = 6;
                    Analytics.onEvent(context, "100202");
                    StatAnalytics.onEvent(context, 100202, "100202", 0, 100202, "100202",
                            newsBean == null ? 0 : newsBean.id, AppConstants.NEWS_DETAIL, null);
                } else if (collectionStatus == 6) {
                    //取消收藏
                    collectHelper.setClickEvent(CollectHelper.UNCOLLECT);
                    collectionStatus = 7;
                    Analytics.onEvent(context, "100203");
                    StatAnalytics.onEvent(context, 100203, "100203", 0, 100203, "100203",
                            newsBean == null ? 0 : newsBean.id, AppConstants.NEWS_DETAIL, null);
                } else {
                    collectButton.setClickable(true);
                }
            } else {
                Intent intent = new Intent(context, UserLoginActivity.class);
                startActivity(intent);
            }
        } else if (viewId == R.id.iv_back) {
            handleBack();
        } else if (viewId == R.id.iv_more) {
            // isFastClick ignores a second tap within 1000 ms, so the share dialog opens at most
            // once per second.
            if (!isFastClick()) {
                Analytics.onEvent(context, "100210");
                StatAnalytics.onEvent(context, 100210, "100210", 0, 100210, "100210",
                        newsBean == null ? 0 : newsBean.id, AppConstants.NEWS_DETAIL, null);

                share(0);
            }
        } else if (viewId == R.id.iv_sub_header) {
            Intent subHomeIntent = new Intent(context, SubscriptionHomePageActivity.class);
            // The subscription home page opens only when the detail has wechatData.
            if (newsDetail.wechatData != null) {
                subHomeIntent.putExtra("subscriptionBean", newsDetail.wechatData);
                context.startActivity(subHomeIntent);
            }
        } else if (viewId == R.id.iv_swich) {
            // When the keyboard is up, it is hidden first and the panel is opened later from
            // onKeyboardChanged, so the panel and keyboard never show together.
            if (!emojiShown) {
                if (keyboardShown) {
                    KeyboardUtils.hideKeyboard(commentInput);
                    emojiPendingOpen = true;
                } else {
                    toggleEmojiPanel(true);
                }
            } else {
                toggleEmojiPanel(false);
            }
        } else if (viewId == R.id.edit_comment) {
            // Tapping the input closes the emoji panel, and toggleEmojiPanel(false) also brings up
            // the keyboard.
            toggleEmojiPanel(false);
        } else if (viewId == R.id.rly_layout) {
            // The row's tag is cast to Comment; a row with no tag does nothing.
            Comment comment = (Comment) view.getTag();
            if (comment != null) {
                // An active input means the tap cancels reply mode: the keyboard hides, the hint
                // and reply targets reset, and the bottom bar returns.
                if (inputMethodManager.isActive(commentInput)) {
                    commentInput.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    commentInput.setHint(context.getString(R.string.comment_write));
                    replyToId = null;
                    replyToUserId = 0;
                    commentLayout.setVisibility(View.VISIBLE);
                    commentInputLayout.setVisibility(View.GONE);
                } else {
                    toggleEmojiPanel(false);
                    replyToId = String.valueOf(comment.commentId);
                    // The commenter's userId is what gets sent as replyToUserId.
                    replyToUserId = comment.userId;
                    // Otherwise the tap starts a reply: the keyboard is toggled open, the hint
                    // names the commenter when there is a nickname, and the input row replaces the
                    // bottom bar.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (StringUtils.isEmpty(comment.nickname)) {
                        commentInput.setHint(context.getString(R.string.comment_write));
                    } else {
                        commentInput.setHint(context.getString(R.string.comment_call_user, comment.nickname));
                    }
                    commentInput.requestFocus();
                    commentLayout.setVisibility(View.GONE);
                    commentInputLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 在表情面板与软键盘之间切换
     */
    public void toggleEmojiPanel(boolean changeToEmoji) {
        // Passing false always shows the keyboard as well as hiding the panel, so the panel and
        // keyboard swap places.
        if (changeToEmoji) {
            emojiContainer.setVisibility(View.VISIBLE);
            emojiSwitch.setImageResource(R.drawable.keybord_icon);
            emojiShown = true;
            Analytics.onEvent(context, "101619");
            StatAnalytics.onEvent(context, 101619, "101619", 0, 101619, "101619", 0, AppConstants.NEWS_DETAIL, null);
        } else {
            emojiContainer.setVisibility(View.GONE);
            KeyboardUtils.showKeyboard(commentInput);
            emojiSwitch.setImageResource(R.drawable.emoji_icon);
            emojiShown = false;
        }
    }

    private void handleBack() {
        // Opened from a push or a notification while the app was not in the foreground, the
        // activity first starts the launcher intent in a new task, so something remains behind it
        // after it finishes.
        if (!ActivityStack.isForeground && (getIntent().getBooleanExtra("frompush", false) || getIntent().getBooleanExtra("fromnotify", false))) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(AppInfoUtils.getPackageName(context));
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(launchIntent);
        }
        // For START_SOURCE_ONE, back returns the collection status and finishes. For other
        // sources, an open emoji panel is closed first and a second back finishes.
        if (startSource == START_SOURCE_ONE) {
            sendCollectResult();
            finish();
        } else {
            if (emojiShown) {
                emojiShown = false;
                setCommentMode(false);
            } else {
                finish();
            }
        }
    }

    /**
     * The action handler is created on the first call and reused after that.
     */
    public void openNativeUrl(String url) {
        if (actionHandler == null) {
            actionHandler = NdActionHandler.from(this);
        }
        actionHandler.handle(null, url, null, null, true);
    }

    /**
     * Returns true for a tap less than 1000 ms after the last accepted one, and only accepted taps
     * move lastClickTime. For example, with an accepted tap at 5000, a tap at 5800 is rejected and
     * a tap at 6100 is accepted, becoming the new base.
     */
    public synchronized static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public void loadShareInfo() {
        // With no COMMENT_SHARE template saved, no request is made, and the more button keeps the
        // clickable state set in initViews.
        String shareRequestTemplate = PreferenceUtils.getString(context, "COMMENT_SHARE", null);
        if (!TextUtils.isEmpty(shareRequestTemplate)) {
            String resolvedUrl = shareRequestTemplate.replace(ARTICLE_ID_PLACEHOLDER, String.valueOf(newsBean.id));
            final ShareInfoRequest fetchShareRequest = new ShareInfoRequest(context, resolvedUrl);
            fetchShareRequest.execute(new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor requestor, String message) {
                    // Share data makes the more button clickable; a null result or a failure
                    // leaves it as it was.
                    shareInfo = fetchShareRequest.getArticle();
                    if (shareInfo != null) {
                        moreButton.setClickable(true);
                    }
                }

                @Override
                public void onFailure(Requestor requestor, int errorCode, String errorMessage) {

                }
            });
        }
    }

    public void share(int fromType) {
        // Needs network and an enabled dialog. Clearing the flag blocks further dialogs until a
        // SHARE_DIALOG event turns it back on.
        if (NetworkUtils.isAvailable(context) && shareDialogEnabled) {
            shareDialogEnabled = false;
            String title = "";
            String icon  = "";
            String subtitle = "";
            String detailUrl = "";

            // Without share data, every share field stays an empty string.
            if (shareInfo != null) {
                title = shareInfo.title;
                icon = shareInfo.icon;
                subtitle = shareInfo.subtitle;
                detailUrl = shareInfo.extra;
            }
            shareHelper.share(this, 0, title, icon, subtitle, detailUrl, 2,
                    newsBean.id, userId, null, fromType, new ShareManager.ShareCallback() {
                        @Override
                        public void onShareFinished(int resultCode) {
                            // After a share finishes, a reward request is sent only when the share
                            // manager reports supportsUpdate.
                            if (shareHelper.supportsUpdate()) {
                                AccountBusiness.getInstance().requestReward(
                                        context,
                                        1, shareHelper.createErrorCallback(context));
                            }
                        }
                    });
        }
    }

    private void sendCollectResult() {
        Intent intent = new Intent();
        intent.putExtra("collection_status", collectionStatus);
        // The caller receives result code 1 with the current collection_status.
        setResult(1, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that share flows started here get their activity
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(EventType eventType, Intent intent) {
        if (eventType == EventType.SHARE_DIALOG) {
            // The extra defaults to true, so an event without DIALOG_KEY re-enables the share
            // dialog.
            shareDialogEnabled = intent.getBooleanExtra("DIALOG_KEY", true);
        } else if (eventType == EventType.NIGHT_MODE) {
            // Copies the current ThemeUtils day mode into ReaderSettings before recoloring the
            // bottom bar from the currentMode extra.
            boolean nightMode = !ThemeUtils.isDayMode();
            ReaderSettings.setDayMode(!nightMode);
            if (intent != null) {
                if (intent.getIntExtra("currentMode", ThemeUtils.MODE_DAY) == ThemeUtils.MODE_NIGHT) {
                    commentLayout.setBackgroundColor(getResources().getColor(R.color.common_list));
                } else {
                    commentLayout.setBackgroundColor(getResources().getColor(R.color.android_white));
                }
                // A night-mode event with source 3 rebuilds the whole screen: comments, token and
                // header skip count are reset, and onRestart is called with needsRebuild set.
                if (intent.getIntExtra("source", 0) == 3) {
                    commentItems.clear();
                    nextCallback = null;
                    needsRebuild = true;
                    headerSkipCount = 0;
                    onRestart();
                }
            }
        } else if (eventType == EventType.WORD_SIZE_CHANGE) {
            // The font scale defaults to 1 and is written into the app-wide resources
            // configuration. The rebuild that follows inflates views under the new scale.
            float size = intent.getFloatExtra("fontScale", 1);
            DisplayMetrics metrics = AppContext.AppContext.getResources().getDisplayMetrics();
            Configuration config = AppContext.AppContext.getResources().getConfiguration();
            config.fontScale = size;
            AppContext.AppContext.getResources().updateConfiguration(config, metrics);
            needsRebuild = true;
            commentItems.clear();
            nextCallback = null;
            onRestart();
        } else if (eventType == EventType.SUBSCRIPTION_STATUS_CHANGE) {
            int wid = intent.getIntExtra("subscriptionId", -1);
            int status = intent.getIntExtra("status", -1);
            // The -1 defaults mark missing extras, so the event is ignored unless both the id and
            // status are given and the id matches the shown account.
            if (wid != -1 && status != -1) {
                if (newsDetail != null && newsDetail.wechatData != null
                        && wid == newsDetail.wechatData.accountId) {
                    if (status == 1) {
                        subscribeState = STATE_ONE;
                        if (headerHelper != null) {
                            headerHelper.setSubscribeText(context.getString(R.string.subscribed_text));
                        }
                    } else if (status == 0) {
                        subscribeState = STATE_ZERO;
                        if (headerHelper != null) {
                            headerHelper.setSubscribeText(context.getString(R.string.subscribe_text));
                        }
                    }
                    // The new state is written back to isFollow; status 1 stores 1, matching the
                    // value updateDetailUi treats as following.
                    newsDetail.wechatData.isFollow = subscribeState;
                }
            }
        } else if (eventType == EventType.NETWORK_AVAILABLE) {
            // The network coming back reloads the detail and the first comment page only if the
            // detail has not loaded yet.
            if (!dataLoaded) {
                loadDetail();
                commentItems.clear();
                nextCallback = null;
                loadComments();
            }
        }
    }

    /**
     * 根据头部订阅信息的位置显示或隐藏顶部订阅栏
     */
    public void updateSubDescBar() {
        int[] subInfoLocation = new int[2];
        // The first three calls only hide the bar and count up; for example, after a rebuild,
        // scroll callbacks one to three hide it, and the fourth starts the position checks.
        if (headerSkipCount < 3) {
            headerSkipCount++;
            if (subDescLayout != null) {
                subDescLayout.setVisibility(View.GONE);
            }
        } else {
            // The bar takes part only online, for a loaded detail that has a subscription account
            // and non-empty content.
            if (!fromDisconnect && newsDetail != null && newsDetail.wechatData != null
                    && newsDetail.wechatData.accountId != 0 && !TextUtils.isEmpty(newsDetail.content)) {
                if (subDescLayout != null) {
                    if (headerHelper != null) {
                        headerHelper.getSubHeaderLocation(subInfoLocation);
                    }
                    // subInfoLocation stays {0, 0} when headerHelper is null, which counts as
                    // below 20. Below 20, the bar slides in from -144 over 300 ms.
                    if (subInfoLocation[1] < 20 && !subDescShown) {
                        TranslateAnimation inAnim = new TranslateAnimation(0.0F, 0.0F, -144.0F, 0.0F);
                        inAnim.setDuration(300L);
                        inAnim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The bar is made visible at the start so the slide-in can be
                                // seen, and again at the end.
                                subDescLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                subDescLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        subDescLayout.startAnimation(inAnim);
                        subDescShown = true;
                    }
                    // The bar slides out only above 96, so between 20 and 96 nothing changes; for
                    // example, 10 shows it, 50 keeps its state, and 120 hides it.
                    if (subInfoLocation[1] > 96 && subDescShown) {
                        TranslateAnimation outside = new TranslateAnimation(0.0F, 0.0F, 0.0F, -144.0F);
                        outside.setDuration(300L);
                        outside.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The bar is gone only after the slide-out ends, so the animation
                                // plays on a visible view.
                                subDescLayout.setVisibility(View.GONE);
                            }
                        });
                        subDescLayout.startAnimation(outside);
                        subDescShown = false;
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start time is taken only while the reading-time event is still unsent.
        if (pendingStatTrack) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 添加系统点监听
     */
    private void addEvent() {
        // removeEvent unregisters the same six event types in onDestroy.
        EventBus.register(EventType.NIGHT_MODE, this);
        EventBus.register(EventType.WORD_SIZE_CHANGE, this);
        EventBus.register(EventType.SHARE_DIALOG, this);
        EventBus.register(EventType.SHARE_SUCCESS, this);
        EventBus.register(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
        EventBus.register(EventType.NETWORK_AVAILABLE, this);
    }

    /**
     * 移除系统点监听
     */
    private void removeEvent() {
        EventBus.unregister(EventType.NIGHT_MODE, this);
        EventBus.unregister(EventType.WORD_SIZE_CHANGE, this);
        EventBus.unregister(EventType.SHARE_DIALOG, this);
        EventBus.unregister(EventType.SHARE_SUCCESS, this);
        EventBus.unregister(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
        EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
    }

    private void setupStatusBar() {
        // On API 19 and later, the status bar is made translucent and tinted with the black color
        // resource; the theme is applied at every level.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatusBar(true);
            statusBarHelper = new StatusBarTint(this);
            statusBarHelper.setTintEnabled(true);
            statusBarHelper.setTintResource(R.color.common_black_color);
        }
        ActivityHelper.applyTheme(this, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case (MotionEvent.ACTION_MOVE):
                // A drag on the list while the input is active hides the keyboard, resets the hint
                // and leaves comment mode.
                if (inputMethodManager.isActive(commentInput)) {
                    commentInput.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    commentInput.setHint(context.getString(R.string.comment_write));
                    setCommentMode(false);
                }
            // The move case falls through here, so the handler always returns false and the list
            // still scrolls.
            default:
                return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button text takes the highlight color while there is any text and the default
        // color when the input is empty.
        if (s.toString().length() > 0) {
            sendButton.setTextColor(getResources().getColor(R.color.new_common_tab_bg));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.send_btn_text_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showWaiting(boolean cancelable, int stringId, boolean refreshUI) {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void hideWaiting() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public boolean isWaiting() {
        return false;
    }

    @Override
    public void onRetry() {
        // Retry reloads only the article detail; comments are not requested again.
        loadDetail();
    }

    @Override
    public void onKeyboardChanged(int inputHeight, boolean shown) {
        this.keyboardShown = shown;
        // Opens the emoji panel once the keyboard reports hidden after an emoji-button press, and
        // clears the pending flag so this happens once.
        if (emojiPendingOpen && !emojiShown && !keyboardShown) {
            emojiPendingOpen = false;
            toggleEmojiPanel(true);
        }
    }

    @Override
    public void onLoadMore() {
        // A stored token requests the next page; without one, the no-more footer is shown.
        if (!StringUtils.isEmpty(nextCallback)) {
            loadComments();
        } else {
            recyclerView.setNoMore(true, true);
        }
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Every scroll callback rechecks the subscription bar position.
        updateSubDescBar();
    }

    @Override
    public void onScrollStateChanged(int newState) {

    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiFragment.backspace(commentInput);
    }

    @Override
    public void onEmojiSelected(String emoji) {
        EmojiFragment.input(commentInput, emoji);
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rules as the back icon.
        handleBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume closes the emoji panel while the input is focusable, so the activity returns
        // with the panel hidden.
        if (commentInput.isFocusable()) {
            emojiContainer.setVisibility(View.GONE);
            emojiSwitch.setImageResource(R.drawable.emoji_icon);
            emojiShown = false;
        }
        if (shareHelper != null) {
            shareHelper.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The reading time is sent in whole seconds, with the remainder dropped by integer
        // division. If no detail has loaded, nothing is sent and the flag stays set, so the next
        // onStart resets the start time.
        if (pendingStatTrack && newsDetail != null) {
            endTime = System.currentTimeMillis();
            int diff = (int) ((endTime - startTime) / TimeConstants.SECOND);
            StatAnalytics.onEvent(context, 100227, "100227", diff, 100227, "100227",
                    newsDetail.articleId, AppConstants.NEWS_DETAIL, null);
            pendingStatTrack = false;
        }

        // The header is released only when the activity is finishing, not on an ordinary stop.
        if (headerHelper != null && isFinishing()) {
            headerHelper.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches addEvent, so a destroyed activity receives no more bus
        // events.
        removeEvent();
    }
}
