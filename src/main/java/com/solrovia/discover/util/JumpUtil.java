/*
 * Routes navigation requests from push messages, content cards and in-app URLs to app screens,
 * external browsers or market apps, or to EventBus messages that switch tabs. jumpByType(Context,
 * ...) serves push and dialog entries. jumpByType(CardDetail) dispatches on card type, and
 * parseJump matches substrings of a URL. The last two reuse shared helpers such as openWebView,
 * openExplorer, intoNewsDetail and intoNewsTopicActivity. Helpers with no Context argument start
 * from AppContext.AppContext with FLAG_ACTIVITY_NEW_TASK, which Android requires outside an
 * Activity. Top-of-stack lookups read the last entry of ActivityStack.activities as the current
 * screen.
 */
package com.solrovia.discover.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrovia.account.activity.ActionActivity;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.ui.EarningCategoryManager;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.AddSubscriptionActivity;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.NewsTopicActivity;
import com.solrovia.discover.activity.PhotosActivity;
import com.solrovia.discover.activity.ReadDetailActivity;
import com.solrovia.discover.activity.SearchActivity;
import com.solrovia.discover.activity.SubscriptionHomePageActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.CardDetail;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.ArticleCallbackRequest;
import com.solrovia.discover.web.protocol.action.NdActionDispatcher;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpUtil {

    /**
     * Values of CardDetail.type handled by jumpByType(CardDetail); the set continues with 9 to 14
     * below, mixed in with the push constants.
     */
    public final static int JUMP_TYPE_BUILD_IN_BROWSER = 1; //内置浏览器
    public final static int JUMP_TYPE_BUILD_OUT_BROWSER = 2; //外置浏览器
    public final static int JUMP_TYPE_ASSIGN_NEWS_CHANNEL = 3; //指定栏目资讯
    public final static int JUMP_TYPE_NEWS_DETAIL = 4; //资讯详情跳转
    public final static int JUMP_TYPE_SUBSCRIBE_MAIN = 5; //订阅首页
    public final static int JUMP_TYPE_SUBSCRIBE_ADD = 6; //订阅加号页面
    public final static int JUMP_TYPE_ASSIGN_TAB = 7; //底部各Tab跳转
    public final static int JUMP_TYPE_WONDERFUL_ACTIVITIES = 8; //趣闻

    /**
     * Values for the from argument of the push overload; only 0 triggers push analytics and the
     * back-stack construction after the switch.
     */
    public final static int JUMP_TYPE_FROM_DIALOG = 1;// 信息指针对话框
    public final static int JUMP_TYPE_FROM_PUSH = 0;// 信息推送

    /**
     * Values for type in jumpByType(Context, ...); any other value, 8 included, falls to the
     * built-in web view branch.
     */
    public final static int PUSH_TYPE_NEWS = 1; //新闻
    public final static int PUSH_TYPE_ACTIVITY = 2; //活动
    public final static int PUSH_TYPE_TOPIC = 4; //专题
    public final static int PUSH_TYPE_SUB_HOMEPAGE = 5;// 订阅
    public final static int JUMP_TYPE_APP_STORE = 9; //跳转应用商店
    public final static int JUMP_TYPE_READ_INDEX = 10;//阅读首页
    public final static int JUMP_TYPE_READ_SDK_DETAIL = 11;//跳转SDK阅读详情
    public final static int JUMP_TYPE_NEWS_TOPIC = 12;//资讯专题
    public final static int JUMP_TYPE_NDGAME = 13;
    public final static int JUMP_TYPE_EARNING_CAT = 14; //赚钱分类

    /**
     * @param type         1:新闻详情 4:专题列表 5:订阅主页 其他:内置浏览器
     * @param from         0:信息推送
     * @param relateId     新闻、专题或订阅号id
     * @param relateUrl    链接地址
     * @param resourceType 资源类型
     * @param relateTitle  标题
     */
    public static void jumpByType(Context context, int type, int from, String relateId, String relateUrl, String resourceType, String relateTitle) {
        // Every branch of the switch assigns intent, which is started after it. For news opened
        // from a push, and always for subscription and topic, relateId must be an integer string,
        // or Integer.valueOf throws NumberFormatException.
        Intent intent;
        switch (type) {
            case PUSH_TYPE_NEWS://进入新闻详情页
                intent = new Intent(context, NewsDetailPlusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("articleid", relateId);
                bundle.putString("detailurl", relateUrl);
                // An empty resourceType defaults to 0; a non-numeric value makes parseInt throw.
                if (StringUtils.isEmpty(resourceType)) {
                    bundle.putInt("resourcetype", 0);
                } else {
                    bundle.putInt("resourcetype", Integer.parseInt(resourceType));
                }
                intent.putExtras(bundle);
                if (from == JUMP_TYPE_FROM_PUSH) {
                    Analytics.onEvent(context, "100803");
                    StatAnalytics.onEvent(context, 100803, "100803", 0, 100803, "100803",
                            Integer.valueOf(relateId).intValue(), AppConstants.channel, null);
                }
                break;
            case PUSH_TYPE_SUB_HOMEPAGE://进入订阅
                intent = new Intent(context, SubscriptionHomePageActivity.class);
                PublicAccount publicAccount = new PublicAccount();
                // isFollow is fixed at 1 here, whereas the card path reads it from
                // AppConfig.isSubscribed.
                publicAccount.isFollow = 1;
                publicAccount.accountId = Integer.valueOf(relateId);
                intent.putExtra("subscriptionBean", publicAccount);
                if (from == JUMP_TYPE_FROM_PUSH) {
                    Analytics.onEvent(context, "100802");
                    StatAnalytics.onEvent(context, 100802, "100802", 0, 100802, "100802",
                            Integer.valueOf(relateId).intValue(), AppConstants.channel, null);
                }

                break;

            case PUSH_TYPE_TOPIC:
                intent = new Intent(context, NewsTopicActivity.class);
                NewsCard newsCard = new NewsCard();
                newsCard.id = Integer.valueOf(relateId);
                // Only the id is known, so placeId and index get -1, the same values
                // intoNewsTopicActivity uses.
                newsCard.placeId = -1;
                newsCard.index = -1;
                intent.putExtra("extra_newsbean", newsCard);
                break;

            default:
                intent = new Intent(context, SimpleWebViewActivity.class);
                intent.putExtra("URL", relateUrl);
                intent.putExtra("TITLE", relateTitle);
                intent.putExtra("ACTIVITY_ID", relateId);
                // Type 8 adds SOURCE 1 to the web view extras; other default types send only URL,
                // TITLE, ACTIVITY_ID and the account.
                if (type == 8) {
                    intent.putExtra("SOURCE", 1);
                }
                if (CurrentAccount.getAccount() != null) {
                    intent.putExtra("account", CurrentAccount.getAccount().account);
                }
                break;
        }
        // For pushes, the launcher's main intent is placed beneath the target in one
        // startActivities call, so Back from the target returns to the app's main screen.
        // startActivities needs API 11. Older devices and non-push entries start only the target.
        if (Build.VERSION.SDK_INT >= 11 && from == JUMP_TYPE_FROM_PUSH) {
            intent.putExtra("frompush", true);
            Intent mainIntet = context.getPackageManager()
                    .getLaunchIntentForPackage(AppInfoUtils.getPackageName(context));
            int mainIntetFlag = Intent.FLAG_ACTIVITY_NEW_TASK;
            // While ActivityStack.isForeground is set, clearTopPending grants CLEAR_TOP once and is
            // then reset. Later pushes in the same restart use NEW_TASK only.
            if (ActivityStack.isForeground) {
                // While the app is in the foreground, CLEAR_TOP is added only if
                // ActivityStack.keepClearTop is set. The flag is cleared right here, so it applies
                // to a single push; otherwise NEW_TASK is used alone.
                if (ActivityStack.keepClearTop) {
                    mainIntetFlag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK;
                    ActivityStack.keepClearTop = false;
                }
            } else {
                // When the app is not in the foreground, the main screen is always started with
                // CLEAR_TOP as well as NEW_TASK.
                mainIntetFlag = Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            }
            // If the package has no launch intent, only the target activity is started.
            if (mainIntet != null) {
                mainIntet.setFlags(mainIntetFlag);
                context.startActivities(new Intent[]{mainIntet, intent});
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    public static void intoAddSubscription() {
        Intent intent = new Intent(AppContext.AppContext, AddSubscriptionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.AppContext.startActivity(intent);
    }

    /**
     * Starts from the caller's context without adding NEW_TASK, so a non-Activity context would
     * not meet Android's requirement. setPackage limits resolution to this app.
     */
    public static void openWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        if (CurrentAccount.getAccount() != null) {
            intent.putExtra("account", CurrentAccount.getAccount().account);
        }
        intent.setPackage(AppContext.AppContext.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Application-context variant with no title extra; openExplorer falls back to it, and the card
     * and URL dispatchers call it.
     */
    public static void openWebView(String url) {
        Intent intent = new Intent(AppContext.AppContext, SimpleWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("URL", url);
        if (CurrentAccount.getAccount() != null) {
            intent.putExtra("account", CurrentAccount.getAccount().account);
        }
        intent.setPackage(AppContext.AppContext.getPackageName());
        AppContext.AppContext.startActivity(intent);
    }


    public static void jumpToWonderfulActivity() {
        // Without a network only a toast is shown. With one, signed-in users go to ActionActivity
        // and everyone else goes to the login screen.
        if (!NetworkUtils.isNetworkAvailable(AppContext.AppContext)) {
            ToastUtils.show(AppContext.AppContext, AppContext.AppContext.getString(R.string.user_header_update_failure));
        } else {
            if (CurrentAccount.hasAccount()) {
                Intent intent = new Intent(AppContext.AppContext, ActionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.AppContext.startActivity(intent);
            } else {
                Intent intent = new Intent(AppContext.AppContext, UserLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.AppContext.startActivity(intent);
            }
        }
    }

    //跳转底部Tab或直接跳入子栏目
    public static void jumpToTab(int relateId) {
        // relateId 100, 200 and 300 select bottom tabs 0, 1 and 2. Any other value is taken as a
        // discover channel id: bottom tab 0 is selected first, then DISCOVER_TAB_CHANGE carries
        // the id as tabPlaceId. For example, 57 switches to tab 0 and then to channel 57.
        switch (relateId) {
            case 100: {
                Intent intent1 = new Intent();
                intent1.putExtra("bottomTabPlace", 0);
                EventBus.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent1);
                return;
            }
            case 200:
                Intent intent2 = new Intent();
                intent2.putExtra("bottomTabPlace", 1);
                EventBus.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent2);
                return;
            case 300:
                Intent intent3 = new Intent();
                intent3.putExtra("bottomTabPlace", 2);
                EventBus.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent3);
                return;
            default:
                Intent intent4 = new Intent();
                intent4.putExtra("bottomTabPlace", 0);
                EventBus.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent4);
                Intent intent5 = new Intent();
                intent5.putExtra("tabPlaceId", relateId);
                EventBus.fireEvent(EventType.DISCOVER_TAB_CHANGE, intent5);
                return;
        }
    }

    public static void intoReadDetailSDK(final String SDKUrl) {
        // Hands the URL on only when the topmost tracked activity is a NewsDetailPlusActivity; in
        // every other case nothing happens.
        if (ActivityStack.activities != null && ActivityStack.activities.size() > 0) {
            final Activity topActivity = ActivityStack.activities.get(ActivityStack.activities.size() - 1);
            if (topActivity != null && topActivity instanceof NewsDetailPlusActivity) {
                ((NewsDetailPlusActivity) topActivity)
                        .openNativeUrl(SDKUrl);
            }
        }
    }

    public static void intoReadDetailActivity(String url) {
        Intent intent = new Intent(AppContext.AppContext, ReadDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("readurl", url);
        AppContext.AppContext.startActivity(intent);
    }

    public static void intoNewsTopicActivity(int specialTopicId) {
        // -1 is what parseContentId returns when it finds no id, so that value opens nothing.
        if (specialTopicId != -1) {
            NewsCard newsCard = new NewsCard();
            newsCard.id = specialTopicId;
            newsCard.placeId = -1;
            newsCard.index = -1;
            final Intent intent = new Intent(AppContext.AppContext, NewsTopicActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Bundle mBundle = new Bundle();
            mBundle.putSerializable("extra_newsbean", newsCard);
            intent.putExtras(mBundle);
            AppContext.AppContext.startActivity(intent);
        }
    }

    public static void intoNewsDetail(final int articleId) {
        Activity topActivity = null;
        final LoadingDialog dialog;
        // The loading dialog needs an Activity, so it is shown only when a top activity exists and
        // the id is valid. Otherwise dialog stays null, and both callbacks check for that before
        // dismissing.
        if (ActivityStack.activities != null
                && ActivityStack.activities.size() > 0) {
            topActivity = ActivityStack.activities
                    .get(ActivityStack.activities.size() - 1);
            if (topActivity != null && articleId != -1) {
                dialog = new LoadingDialog(topActivity);
                dialog.show();
            } else {
                dialog = null;
            }
        } else {
            dialog = null;
        }
        if (articleId != -1) {
            // The account id is sent only when CurrentAccount has an account object, and is null
            // otherwise.
            String accountId = CurrentAccount.hasAccount() ? CurrentAccount.getAccount() != null
                    ? CurrentAccount.getAccount().account
                    : null : null;
            final PlaceDetail placeDetail = new PlaceDetail();
            // Fetches the card list for articleId, with null and -1 for the other filters. The
            // success callback casts the requestor to ArticleCallbackRequest to read the parsed
            // JSON result.
            DiscoverDataManager.requestCardList(AppContext.AppContext, null, -1, articleId, accountId, new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor requestor, String result) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        JSONObject json = ((ArticleCallbackRequest) requestor).getResult();
                        placeDetail.fromJson(json.getJSONObject("data"));
                        if (placeDetail.cards.size() >= 1 && placeDetail.cards != null && placeDetail.cards.get(0) != null) {
                            // Only the first card is opened, and its type picks the screen: 6
                            // opens PhotosActivity, 3 opens VideoDetailActivity and any other
                            // value opens NewsDetailPlusActivity.
                            NewsCard newsCard = placeDetail.cards.get(0);
                            try {
                                Intent intent = null;
                                if (newsCard.type == 6) {
                                    intent = new Intent(AppContext.AppContext, PhotosActivity.class);
                                } else if (newsCard.type == 3) {
                                    intent = new Intent(AppContext.AppContext, VideoDetailActivity.class);
                                } else {
                                    intent = new Intent(AppContext.AppContext, NewsDetailPlusActivity.class);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                final Bundle mBundle = new Bundle();
                                mBundle.putSerializable("extra_newsbean", newsCard);
                                intent.putExtras(mBundle);
                                AppContext.AppContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (JSONException e) {
                        // A response without a valid "data" object shows the empty-list toast; the
                        // dialog was already dismissed at the start of the callback.
                        e.printStackTrace();
                        ToastUtils.show(AppContext.AppContext,
                                AppContext.AppContext.getString(R.string.loading_list_null));
                    }
                }

                @Override
                public void onFailure(Requestor requestor, int errorCode, String errorMsg) {
                    // The server's message is shown only if it is non-empty; the dialog is
                    // dismissed in both cases.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(AppContext.AppContext, errorMsg);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    public static void openExplorer(String url) {
        // A null or empty URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri webUrl = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A chooser lets the user pick a browser. If starting it throws, for example
                // because no app can handle the URL, the catch opens the URL in the built-in web
                // view instead.
                Intent browserIntent = Intent.createChooser(intent,
                        AppContext.AppContext.getString(R.string.webclient_chooser));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.AppContext.startActivity(browserIntent);
            } catch (Exception e) {// 调用浏览器没装软件时，打开内置

                e.printStackTrace();
                openWebView(url);
            }
        }
    }

    public static void jumpEarningCat(Context context, int placeId) {
        // Only records placeId as the current category in EarningCategoryManager; no screen is
        // started here.
        EarningCategoryManager.getInstance(context).setCategory(placeId);
    }

    public static void jumpByType(CardDetail cardDetail) {
        // A null card returns at once, and types without a case below are ignored.
        if (cardDetail == null) {
            return;
        }
        switch (cardDetail.type) {
            case JUMP_TYPE_BUILD_IN_BROWSER:
                openWebView(cardDetail.relateUrl);
                break;
            case JUMP_TYPE_BUILD_OUT_BROWSER:
                openExplorer(cardDetail.relateUrl);
                break;
            case JUMP_TYPE_ASSIGN_NEWS_CHANNEL:
                // Unlike the default branch of jumpToTab, this fires only DISCOVER_TAB_CHANGE and
                // leaves the bottom tab unchanged.
                Intent intent1 = new Intent();
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("tabPlaceId", cardDetail.relateId);
                EventBus.fireEvent(EventType.DISCOVER_TAB_CHANGE, intent1);
                break;
            case JUMP_TYPE_NEWS_DETAIL:
                intoNewsDetail(cardDetail.relateId);
                break;
            case JUMP_TYPE_SUBSCRIBE_MAIN:

                Intent intent = new Intent(AppContext.AppContext, SubscriptionHomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicAccount publicAccount = new PublicAccount();
                publicAccount.accountId = cardDetail.relateId;
                // isFollow reflects the subscription state that AppConfig stores for relateId: 1
                // if subscribed, 0 if not.
                if (AppConfig.isSubscribed(AppContext.AppContext, cardDetail.relateId)) {
                    publicAccount.isFollow = 1;
                } else {
                    publicAccount.isFollow = 0;
                }
                intent.putExtra("subscriptionBean", publicAccount);

                AppContext.AppContext.startActivity(intent);
                break;
            case JUMP_TYPE_SUBSCRIBE_ADD:
                intoAddSubscription();
                break;
            case JUMP_TYPE_ASSIGN_TAB:
                jumpToTab(cardDetail.relateId);
                break;
            case JUMP_TYPE_WONDERFUL_ACTIVITIES:
                jumpToWonderfulActivity();
                break;
            case JUMP_TYPE_APP_STORE://直接跳转应用商店

                try {
                    Uri uri = Uri.parse("market://details?id=" + cardDetail.relateUrl);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.AppContext.startActivity(goToMarket);
                } catch (Exception e) {
                    ToastUtils.show(AppContext.AppContext, AppContext.AppContext.getString(R.string.fivestart_nosoft));
                }
                break;
            case JUMP_TYPE_READ_INDEX:
                intoReadDetailActivity(cardDetail.relateUrl);
                break;
            case JUMP_TYPE_READ_SDK_DETAIL:
                // Logs event 101611, then leaves the opening to whoever handles
                // MAIN_INTO_CHANGDU_SDK, with the URL in the SDKUrl extra.
                Analytics.onEvent(AppContext.AppContext, "101611");
                StatAnalytics.onEvent(AppContext.AppContext, 101611, "101611", 0, 101611, "101611",
                        0, AppConstants.channel, null);
                Intent intent2 = new Intent();
                intent2.putExtra("SDKUrl", cardDetail.relateUrl);
                EventBus.fireEvent(EventType.MAIN_INTO_CHANGDU_SDK, intent2);
                break;
            case JUMP_TYPE_NEWS_TOPIC:
                intoNewsTopicActivity(cardDetail.relateId);
                break;
            case JUMP_TYPE_NDGAME:
                NdActionDispatcher.openActionNewTask(AppContext.AppContext, cardDetail.relateUrl);
                break;
        }
    }

    /**
     * Posts the same MAIN_INTO_CHANGDU_SDK event as the card dispatcher's read-SDK case, without
     * the analytics.
     */
    public static void mainJumpReadDetailSDK(String SDKUrl) {
        Intent intent2 = new Intent();
        intent2.putExtra("SDKUrl", SDKUrl);
        EventBus.fireEvent(EventType.MAIN_INTO_CHANGDU_SDK, intent2);
    }

    public static void parseJump(String jumpUrl) {
        // Checks run in this order and the first match wins. A URL holding both
        // mobonewsopenurltype=1 and act=2238 therefore opens in the web view, not in search. URLs
        // that match nothing are ignored, and jumpUrl must not be null.
        if (jumpUrl.contains("mobonewsopenurltype=0")) {
            //外置浏览器打开链接
            openExplorer(jumpUrl);
        } else if (jumpUrl.contains("mobonewsopenurltype=1")) {
            //内置浏览器打开链接
            jumpUrl = parseWebDetail(jumpUrl);
            openWebView(jumpUrl);
        } else if (jumpUrl.contains("act=2238&word=")) {
            //跳转到搜索页面
            intoSearchActivity(jumpUrl);
        } else if (jumpUrl.contains("act=2239&articleId=") || jumpUrl.contains("act=2211&topicId=")) {
            //打开资讯专题点击专题推荐，则跳转客户端的资讯页面
            if (jumpUrl.contains("act=2239&articleId=")) {
                // The id is read from after "articleId=" to the end of the URL, so it must be the
                // last parameter.
                int contentId = parseContentId(jumpUrl, "articleId");
                intoNewsDetail(contentId);
            } else if (jumpUrl.contains("act=2211&topicId=")) {
                int contentId = parseContentId(jumpUrl, "topicId");
                intoNewsTopicActivity(contentId);
            }
        } else if (jumpUrl.contains("mobonewstype=1")) {
            // The "&mobonewstype=1" marker is removed before the URL reaches the open news detail
            // screen.
            intoReadDetailSDK(changduUrlWrapper(jumpUrl));
        } else if (jumpUrl.contains("mobonewstype=2")) {
            intoReadDetailActivity(jumpUrl.substring(0, Math.max(0, jumpUrl.indexOf("mobonewstype=2") - 1)));
        }
    }

    public static int parseContentId(String jumpUrl, String param) {
        if (!TextUtils.isEmpty(param)) {
            // Skips the first occurrence of param plus one character for the '=' and takes the
            // rest. "...&articleId=123" with param "articleId" yields "123". Trailing text would
            // reach Integer.valueOf, which throws NumberFormatException on non-digits. An empty
            // param or an empty remainder returns -1.
            String contentId = jumpUrl.substring(jumpUrl.indexOf(param) + param.length() + 1, jumpUrl.length());
            if (!TextUtils.isEmpty(contentId)) {
                return Integer.valueOf(contentId);
            }
        }
        return -1;
    }

    public static void intoSearchActivity(String jumpUrl) {
        UrlHelper urlHelper = new UrlHelper(jumpUrl);
        String keyword = urlHelper.getParameter("word");
        String type = urlHelper.getParameter("type");
        Intent searchIntent = new Intent(AppContext.AppContext, SearchActivity.class);
        searchIntent.putExtra("KEYWORD", keyword);
        // Integer.valueOf throws NumberFormatException when the type parameter is missing or not
        // numeric, so the search only opens if the URL carries a numeric type.
        searchIntent.putExtra("type", Integer.valueOf(type));
        searchIntent.setPackage(AppContext.AppContext.getPackageName());
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.AppContext.startActivity(searchIntent);
    }

    public static String parseWebDetail(String jumpUrl) {
        // The URL must contain '?'. With none, lastIndexOf returns -1 and substring throws.
        int index = jumpUrl.lastIndexOf('?');
        return jumpUrl.substring(0, index);
    }

    public static String changduUrlWrapper(String jumpUrl) {
        // Removes every occurrence of the marker together with its leading '&'; a marker preceded
        // by '?' stays.
        return jumpUrl.replace("&mobonewstype=1", "");
    }
}
