/*
 * Shows a bookstore web page in a WebView and connects it to native screens and to the host
 * activity's bottom tab bar. onCreateView builds the view once, starts loadPage and registers for
 * bus events. The WebViewClient sends each clicked link to a native activity, an action handler or
 * a reload, and showState draws the loading and error states into a shared container. A static
 * counter, backStackCount, is decremented by goBack and checked by hideTabLayout and showTabLayout
 * to decide when the tab bar slides in or out. Data reaches the page through evaluated JavaScript
 * calls whose arguments are escaped by escapeJs.
 */
package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tormelin.zone.ndaction.NdActionHandler;
import com.solrovia.account.activity.PersonPropertyActivity;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.NightModeSettings;
import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.ReadDetailActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.request.RecordTypeRequest;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.resmodule.ApiUrls;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import pl.droidsonroids.gif.GifImageView;

/**
 * The host activity must implement BackHandlerInterface, otherwise initViews throws a
 * ClassCastException.
 */
public class ReaderFragment extends BaseFragment implements EventListener {
    public static final int STATE_LOADING = 0; // 加载中状态
    public static final int STATE_NETWORK_FAIL = 1; // 网络错误状态
    public static final int STATE_NETWORK_NULL = 2; //网络无连接状态
    //@formatter:off
    public static final int STATE_HIDDEN = 3; //隐藏加载区域
    /**
     * Any link containing this path opens the native property screen instead of loading in the
     * page.
     */
    private static final String MONEY_PAGE_PATH = "money.aspx";
    /**
     * Links containing this prefix reload the start page through loadPage.
     */
    private static final String H5_BOOK_STORE_PREFIX = "shareh5.news.example/H5BookStore/";
    //@formatter:on
    public static String url = ApiUrls.getBookStoreUrl();
    /**
     * Inflated once and kept across view recreation; onCreateView and onDestroyView detach it from
     * its old parent so it can be returned again.
     */
    private View rootView;
    private Context hostContext;

    private X5WebView webView;
    private FrameLayout loadingContainer;
    // 夜间模式遮罩view
    private TextView nightScreenView;
    // 加载提示
    public RelativeLayout loadingLayout;
    public GifImageView loadingGif;

    /**
     * Static, so it is shared by every instance; goBack decrements it but never below zero, and
     * hideTabLayout and showTabLayout only animate while it is non-zero.
     */
    public static int backStackCount = 0;
    public static boolean needRefresh = true;
    private boolean hasReadOnline = false;
    public boolean pendingReload = false;//标记回退到首页之后是否需要重新刷新首页
    public static boolean pageVisible = false;
    /**
     * Once the animation end handler sets this, later animation ends only reset backStackCount
     * instead of reloading again.
     */
    public static boolean isHiding = false;
    /**
     * Starts at -1; the animation end handler only reloads and reshows the tab bar when this is
     * neither -1 nor STATE_NETWORK_NULL.
     */
    public static int lastState = -1;
    // 底部tab布局及其高度
    public RelativeLayout tabLayout;
    /**
     * Read in the first global layout pass of tabLayout; it is 0 until then, so an earlier show
     * animation targets height 0.
     */
    public int tabLayoutHeight;
    /**
     * True only after onPageFinished saw a connection; while it is false, a NETWORK_AVAILABLE
     * event reloads the page.
     */
    private boolean pageLoaded = false;

    //@formatter:off
    protected ReaderFragment.BackHandlerInterface backHandler;

    /**
     * Implemented by the host activity, which receives this fragment in onStart.
     */
    public interface BackHandlerInterface {
        public void setSelectedFragment(ReaderFragment readerFragment);
    }
    //@formatter:on
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before the cached-view check, so a URL argument replaces the shared static url on
        // every view creation, even when the old view is reused.
        loadArguments();
        hostContext = this.getActivity();
        // The view is built and loaded only on the first call, which keeps page state when the
        // fragment's view is destroyed and created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.reader, null);
            initViews();
            loadPage();
        }
        needRefresh = true;
        pageVisible = false;
        // A reused rootView may still be attached to a previous container, and Android rejects
        // adding a view that already has a parent, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Listeners are removed only in onDestroy, not in onDestroyView.
        addEvent();
        return rootView;
    }

    //@formatter:off
    private void loadArguments() {
        Bundle args = getArguments();
        if(args != null) {
            // An empty or absent URL argument leaves the current static url untouched.
            String url2 = args.getString("URL");
            if(!TextUtils.isEmpty(url2)) {
                url = url2;
            }
        }
    }

    private void addEvent() {
        EventBus.addListener(EventType.READ_FRAGMENT_REFRESH, this);
        EventBus.addListener(EventType.READ_CHANGDU_BOOK, this);
        EventBus.addListener(EventType.NIGHT_MODE, this);
        EventBus.addListener(EventType.POST_READ_PROGRESS, this);
        EventBus.addListener(EventType.READ_RECOMMEND_MORE, this);
        EventBus.addListener(EventType.READ_HIDE_MORE, this);
        EventBus.addListener(EventType.READ_SHOW_MORE, this);
        EventBus.addListener(EventType.NETWORK_AVAILABLE, this);
    }

    private void removeEvent() {
        EventBus.removeListener(EventType.READ_FRAGMENT_REFRESH, this);
        EventBus.removeListener(EventType.READ_CHANGDU_BOOK, this);
        EventBus.removeListener(EventType.NIGHT_MODE, this);
        EventBus.removeListener(EventType.POST_READ_PROGRESS, this);
        EventBus.removeListener(EventType.READ_RECOMMEND_MORE, this);
        EventBus.removeListener(EventType.READ_HIDE_MORE, this);
        EventBus.removeListener(EventType.READ_SHOW_MORE, this);
        EventBus.removeListener(EventType.NETWORK_AVAILABLE, this);
    }

    private void initViews() {
        loadingContainer = (FrameLayout) rootView.findViewById(R.id.loadingview);
        nightScreenView = (TextView) rootView.findViewById(R.id.night_screen);
        initWebView();
        // The tab bar belongs to the host activity, so it is looked up there rather than in
        // rootView.
        tabLayout = (RelativeLayout) getActivity().findViewById(R.id.mainactivity_tab_layout);
        ViewTreeObserver vto = tabLayout.getViewTreeObserver();
        // The height is 0 until the tab bar has been laid out, so it is read in the first layout
        // pass; the listener then removes itself, so the JavaScript bridge named android is added
        // only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                tabLayoutHeight = tabLayout.getHeight();
                webView.addJavascriptInterface(new JavaScriptObject(hostContext, ReaderFragment.this), "android");
                tabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandler = (BackHandlerInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, so the host always holds the fragment that started most recently.
        backHandler.setSelectedFragment(this);
    }

    /**
     * Without a connection the failure view is shown and pageLoaded is cleared, so a later
     * NETWORK_AVAILABLE event retries through onEvent.
     */
    public void loadPage() {
        if (NetworkUtils.isNetworkAvailable(hostContext)) {
            showState(loadingContainer, STATE_LOADING);
            webView.loadUrl(url);
        } else {
            pageLoaded = false;
            showState(loadingContainer, STATE_NETWORK_FAIL);
        }
    }

    //@formatter:off
    public void initWebView() {
        webView = (X5WebView) rootView.findViewById(R.id.myweb);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Cache, database and geolocation storage go to private directories of the application
        // (mode 0 is Context.MODE_PRIVATE).
        WebSettings webSetting = webView.getSettings();
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        webSetting.setAppCachePath(getActivity().getApplicationContext()
                .getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getActivity().getApplicationContext()
                .getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getActivity().getApplicationContext()
                .getDir("geolocation", 0).getPath());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Cancelling refuses the page that has the certificate error; pageLoaded stays
                // false so a network-available event can retry the load.
                sslErrorHandler.cancel();
                pageLoaded = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fired for every finished page, so listeners learn that a load ended even when it
                // ends in the failure view.
                EventBus.fireEvent(EventType.DISCOVER_REFRESH_OVER);
                // Finishing does not prove success, so the connection is checked again; only with
                // a connection is the WebView shown, the state container hidden and the night
                // overlay reapplied.
                if (!NetworkUtils.isNetworkAvailable(hostContext)) {
                    showState(loadingContainer, STATE_NETWORK_FAIL);
                    pageLoaded = false;
                } else {
                    webView.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.GONE);
                    applyNightMode();
                    pageLoaded = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error replaces the content with the failure view and clears pageLoaded
                // so the page can be retried later.
                showState(loadingContainer, STATE_NETWORK_FAIL);
                pageLoaded = false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Returning true tells the WebView the app handled the link and it must not load
                // it. Only a link equal to the start url gets default handling; any other link is
                // checked in order against the money path, the ndaction scheme and the bookstore
                // prefix, and all else opens the detail screen.
                boolean returnvalue = true;
                if (!urls.isEmpty() && !url.isEmpty() && urls.equals(url)) {
                    returnvalue = super.shouldOverrideUrlLoading(view, urls);
                } else {
                    // This check runs before any routing branch, so hasReadOnline is set even when
                    // the link then opens a native screen.
                    if (urls.contains("readonline"))
                        hasReadOnline = true;
                    if (urls != null) {
                        if (urls.contains(MONEY_PAGE_PATH)) {
                            Intent intent = new Intent(getActivity(), PersonPropertyActivity.class);
                            startActivity(intent);
                            return returnvalue;
                        } else if (!TextUtils.isEmpty(urls) && urls.startsWith("ndaction:")) {
                            applyNightMode();
                            // 纯阅内跳对接
                            NdActionHandler.from(getActivity()).handle(null, urls, null, null, true);
                            return returnvalue;
                        } else if (urls.contains(H5_BOOK_STORE_PREFIX)) {
                            // A bookstore prefix link reloads the start page and then falls
                            // through to default handling, whose return value is what the WebView
                            // receives.
                            loadPage();
                        } else {
                            // Example: a link ending in /book/12 opens ReadDetailActivity with the
                            // full link in the readurl extra, while the WebView stays on its
                            // current page.
                            Intent readDetail = new Intent(getActivity(), ReadDetailActivity.class);
                            readDetail.putExtra("readurl", urls);
                            startActivity(readDetail);
                            return returnvalue;
                        }
                    }
                    returnvalue = super.shouldOverrideUrlLoading(view, urls);
                }
                return returnvalue;
            }
        });
    }

    //@formatter:on
    public void scrollToTop() {
        // Runs scrollTo inside the current page instead of reloading it.
        webView.loadUrl("javascript:scrollTo(0, 0);");
    }

    private void animateTabLayout(final View target, final int from, final int to) {
        // Nothing animates when the target already has the requested height, so repeated show or
        // hide calls do not restart the animation.
        if (target.getLayoutParams().height != to) {
            // Values 1 to 50 become a fraction by dividing by 50, so the first frame is already 2
            // percent of the way; with from 0 and to 120, a value of 25 gives fraction 0.5 and a
            // height of 60.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{1, 50});
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private IntEvaluator evaluator = new IntEvaluator();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (int) animation.getAnimatedValue() / (float) 50;
                    target.getLayoutParams().height = (int) evaluator.evaluate(fraction, from, to);
                    // A show or hide event is fired on every frame, not once per animation.
                    if (from < to) {
                        EventBus.fireEvent(EventType.READ_SHOW_MORE);
                    } else {
                        EventBus.fireEvent(EventType.READ_HIDE_MORE);
                    }
                    // Changing layout params and requesting layout animates the bar's real layout
                    // height, so content below it moves with it.
                    target.requestLayout();
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end handler runs for both directions. When isHiding is set it only
                    // resets the counter; otherwise, with a known state other than
                    // STATE_NETWORK_NULL, it reloads the start page and shows the tab bar, and
                    // setting isHiding first keeps that nested animation's end from reloading
                    // again.
                    if (isHiding) {
                        backStackCount = 0;
                    }
                    if (lastState != STATE_NETWORK_NULL && lastState != -1 && !isHiding) {
                        isHiding = true;
                        backStackCount = 0;
                        webView.loadUrl(url);
                        animateTabLayout(tabLayout, 0, tabLayoutHeight);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setDuration(150).start();
        }
    }

    //@formatter:on

    /**
     * 根据夜间模式设置遮罩和加载提示的背景
     */
    private void applyNightMode() {
        // The overlay is made visible in both modes; only its color changes between the night
        // screen color and the normal view background.
        if (nightScreenView != null) {
            nightScreenView.setVisibility(View.VISIBLE);
            if (NightModeSettings.isNightMode() && hostContext != null) {
                nightScreenView.setBackgroundColor(hostContext.getResources().getColor(R.color.common_night_screen));
            } else {
                nightScreenView.setBackgroundColor(hostContext.getResources().getColor(R.color.view_bg));
            }
            // The loading views exist only after showLoadingView has run, hence the null checks;
            // their background and image are set to the same resources in both modes.
            if (loadingLayout != null && loadingGif != null) {
                loadingLayout.setBackgroundColor(hostContext.getResources().getColor(R.color.common_white_background));
                loadingGif.setImageResource(R.drawable.loadings);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root view so the next onCreateView can attach it to a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with addEvent in onCreateView; after this the fragment receives no bus events.
        removeEvent();
        super.onDestroy();
    }

    //@formatter:off
    @Override
    public void onDetach() {
        // The cached rootView keeps the WebView across view recreation, so it is released here
        // when the fragment leaves its activity.
        AppInfoUtils.destroyWebView(webView);
        super.onDetach();
    }

    private void showState(FrameLayout viewContainer, int state) {
        viewContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps at most one state view in the container; STATE_HIDDEN only hides
        // it, and any other value gets the error view.
        viewContainer.removeAllViews();
        if (state == STATE_LOADING) {
            showLoadingView(viewContainer);
        } else if (state == STATE_HIDDEN) {
            viewContainer.setVisibility(View.GONE);
        } else {
            showErrorView(viewContainer, state);
        }
    }

    private void showLoadingView(FrameLayout viewContainer) {

        View view = View.inflate(getActivity(), R.layout.layout_loading, null);
        // Kept in fields so applyNightMode can restyle the current loading view.
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        loadingGif = (GifImageView) view.findViewById(R.id.ad_gifimage);
        viewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showErrorView(FrameLayout viewContainer, int state) {
        View view = View.inflate(hostContext, R.layout.webview_error, null);
        viewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) view.findViewById(R.id.webview_error_msg);
        // STATE_NETWORK_NULL shows the no-connection text; STATE_NETWORK_FAIL and any other value
        // show the failure text.
        if (state == STATE_NETWORK_NULL) {
            textView.setText(R.string.blank_page_connet_network_null_msg);
        } else {
            textView.setText(R.string.blank_page_connet_network_fail_msg);
        }
        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through loadPage, which checks the connection again and may show this
                // view again.
                loadPage();
            }
        });


        view.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When startActivitySafely reports that the system settings screen could not be
                // opened, a long toast is shown.
                if (!AppInfoUtils.startActivitySafely(v.getContext(), new Intent(Settings.ACTION_SETTINGS))) {
                    Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onEvent(EventType action, Intent data) {
        // Both events only set hasReadOnline; nothing is reloaded here.
        if (action == EventType.READ_FRAGMENT_REFRESH || action == EventType.READ_CHANGDU_BOOK) {
            hasReadOnline = true;
        } else if (action == EventType.NIGHT_MODE) {
            applyNightMode();
        } else if (action == EventType.POST_READ_PROGRESS) {
            if (data != null) {
                String bookid = data.getStringExtra("bookId");
                String chaptername = data.getStringExtra("chapterName");
                String readurl = data.getStringExtra("readUrl");
                if (webView != null) {
                    // Each value is escaped before it goes inside a single-quoted JavaScript
                    // argument; a missing extra stays null, which string concatenation writes as
                    // the word null.
                    webView.loadUrl("javascript:SetReadChapter('" + escapeJs(bookid) + "','"
                            + escapeJs(chaptername) + "','" + escapeJs(readurl) + "')");
                }
            }
        } else if (action == EventType.READ_RECOMMEND_MORE) {
            // Treated like a back press: goBack(true) steps the page's router back or reloads the
            // start page.
            goBack(true, null);
        } else if (action == EventType.NETWORK_AVAILABLE) {
            //网络恢复的时候再次加载界面
            if (!pageLoaded) {
                loadPage();
            }
        }
    }

    // 转义后放入JS单引号字符串
    private static String escapeJs(String value) {
        // Null is returned as is, and the caller's string concatenation decides how it appears.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    //@formatter:on
    //用来发送纯阅通用记录
    public static void sendReadRecord(String bookId, String chapterName,
                                      String readUrl, int flag) {

        // Uses the application-wide context so it can be called statically; both callbacks are
        // empty, so the request's outcome is ignored.
        DiscoverDataManager.requestReadRecord(AppContext.AppContext, bookId, chapterName,
                readUrl, flag, new Requestor.RequestCallback() {

                    @Override
                    public void onSuccess(Requestor requestor, String result) {

                    }

                    @Override
                    public void onFailure(Requestor requestor, int errorcode, String errorInfo) {

                    }
                });
    }

    public void goBack(boolean bBack, String tag) {
        if (bBack) {
            // Cleared on every back press.
            needRefresh = false;
            // At count 1 this step brings the counter to 0, and the tab bar is shown again 100 ms
            // later through a handler posted on the UI thread.
            if (backStackCount == 1) {
                backStackCount = backStackCount <= 0 ? 0 : backStackCount - 1;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateTabLayout(tabLayout, 0, tabLayoutHeight);
                            }
                        }, 100);
                    }
                });
                // A pending reload replaces the router step with a fresh load of the start url and
                // resets the counter.
                if (pendingReload) {//回退回首页需要重新刷新逻辑
                    pendingReload = false;
                    backStackCount = 0;
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl("javascript:mainView.router.back()");
                }

            } else {
                // Other counts step down but never below 0; in this branch the tab bar is shown
                // only when a reload is pending.
                backStackCount = backStackCount <= 0 ? 0 : backStackCount - 1;
                if (pendingReload) {//回退回首页需要重新刷新逻辑
                    pendingReload = false;
                    backStackCount = 0;
                    animateTabLayout(tabLayout, 0, tabLayoutHeight);
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl("javascript:mainView.router.back()");
                }
            }
        } else {
            // Without bBack nothing is loaded; only the counter and the tab bar change, using the
            // same delayed show when the count is 1.
            if (backStackCount == 1) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateTabLayout(tabLayout, 0, tabLayoutHeight);
                            }
                        }, 100);
                    }
                });
            }
            backStackCount = backStackCount > 0 ? backStackCount - 1 : 0;
        }
    }

    //隐藏底部tab
    public void hideTabLayout() {
        // At count 0 these two methods do nothing, so the bar keeps its current state.
        if (backStackCount != 0) {
            animateTabLayout(tabLayout, tabLayoutHeight, 0);
        }
    }

    //显示底部tab
    public void showTabLayout() {
        if (backStackCount != 0) {
            animateTabLayout(tabLayout, 0, tabLayoutHeight);
        }
    }

    //@formatter:off
    public void loadReadHistory() {
        // The result is read from the RecordTypeRequest itself rather than from strResult, and any
        // other requestor type is ignored.
        DiscoverDataManager.requestReadHistory(hostContext, 1, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String strResult) {
                if (requestor != null && requestor instanceof RecordTypeRequest) {
                    String res = ((RecordTypeRequest) requestor).getResult().toString();

                    if (webView != null && !StringUtils.isEmpty(res)) {
                        try {
                            // The history text is escaped into one single-quoted JavaScript
                            // argument; exceptions from loadUrl are only printed.
                            webView.loadUrl("javascript:OnGetReadHistory('" + escapeJs(res) + "')");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Requestor requestor, int errorCode, String errorInfo) {

            }
        });
    }
}
