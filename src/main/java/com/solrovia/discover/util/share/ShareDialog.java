/*
 * Builds the share-and-more-actions dialog for a news or video card and carries out whichever row
 * the user taps. showShareDialog stores the card and anchor view, creates a CenterDialog and
 * resolves the title, text and URL to share. bindShareItems then shows or hides rows by showtype
 * and attaches their listeners. Share taps go through dispatchShareAction to an Umeng ShareAction
 * that reports to the caller's listener. The other rows switch the theme, open the text-size,
 * report or source screens, or like, collect or dislike the card, and most announce the result on
 * EventBus. Listeners read the instance fields at tap time, and onDismiss clears the dialog field
 * so later handlers skip dismissing it.
 */
package com.solrovia.discover.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.StaticParameter;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.WordSizeSettingActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NoLikeNewsActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.util.cache.InfoCacheManager;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;
import com.solrovia.resmodule.ApiUrls;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONArray;

/**
 * One instance keeps one dialog at a time. Each showShareDialog call overwrites dialog, article,
 * anchorView and the share text fields. Listeners read the article and shareUrl fields when
 * tapped, so they see the values from the latest call.
 */
public class ShareDialog implements DialogInterface.OnDismissListener {


    /**
     * These two double as showtype values. SHOW_TITLE is the only showtype that lets a non-null
     * title appear, and SOURCE_FEED is the only one that skips the cancel-button analytics.
     */
    public final static int SHOW_TITLE = 1;
    public final static int SOURCE_FEED = 2;

    /**
     * Further showtype values. Each picks a branch in bindShareItems that decides which rows of
     * the shared layout are visible.
     */
    public final static int SHOW_TYPE_MORE_ONLY = 3;
    public final static int SHOW_TYPE_SOURCE = 4;
    public final static int SHOW_TYPE_ARTICLE = 5;

    public final static int SHOW_TYPE_VIDEO_LIST = 6;
    public final static int SHOW_TYPE_VIDEO_DETAIL = 7;

    /**
     * Any action of zero or less makes showShareDialog show the dialog; this constant is one such
     * value and matches no case in dispatchShareAction.
     */
    public final static int NO_ACTION = -1;

    /**
     * Share codes dispatchShareAction switches on. A share row passes its own code when tapped,
     * and a caller can pass one as the action argument to share at once without showing the
     * dialog.
     */
    public final static int SHARE_WEIXIN = 11;
    public final static int SHARE_WEIXIN_CIRCLE = 12;
    public final static int SHARE_QQ = 13;
    public final static int SHARE_SINA = 14;
    /**
     * The constructor sets context and activity to the same Activity. Intents and strings use
     * context, while ShareAction and startActivity use activity.
     */
    private Context context;
    /**
     * Set from a non-empty picurl on each call, else cleared; a QQ share also clears it.
     */
    private UMImage shareImage = null;
    /**
     * Rebuilt on every show and set to null by onDismiss. Every handler checks it for null before
     * calling dismiss.
     */
    private CenterDialog dialog;
    /**
     * Holds the remove popup from showNoLikeMenu so the popup's own click listener can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Anchor and card from the latest show. The like, collect and dislike rows read them, and each
     * path tolerates a null card.
     */
    private View anchorView;
    private NewsCard article;


    /**
     * Share payload resolved in showShareDialog. The WEIXIN and QQ paths wrap title, text and URL
     * in a UMWeb, while the SINA path sends only sinaText and an image.
     */
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String sinaText;
    /**
     * Kept as fields because the showtype branches and the hide-share setting both change their
     * visibility or layout params.
     */
    private LinearLayout moreFunctionLayout;
    private TextView line_divide;
    private Activity activity;
    /**
     * Extra key on the SHARE_DIALOG event that dispatchShareAction fires after every call, always
     * with the value true.
     */
    public static final String DIALOG_KEY = "DIALOG_KEY";
    /**
     * Also the collectState value that marks an article as already collected; the layout and
     * collectArticle both compare against it.
     */
    private static final int COLLECTION_TYPE_COLLECT = 6;
    /**
     * Sent by collectArticle when the card's collection state already equals
     * COLLECTION_TYPE_COLLECT, so a second tap asks the server to undo the collect.
     */
    private static final int COLLECTION_TYPE_CANCEL = 7;
    /**
     * Passed unchanged to every ShareAction as its callback, so the caller learns the outcome of
     * each platform share.
     */
    UMShareListener shareListener;

    /**
     * Only stores references; nothing is inflated or shown until showShareDialog runs.
     */
    public ShareDialog(Activity activity, UMShareListener shareListener) {
        this.context = activity;
        this.activity = activity;
        this.shareListener = shareListener;
    }


    /**
     * showtype chooses the visible rows; action either shows the dialog (zero or less) or shares
     * at once (a SHARE_ code). picurl, articleType, articleId, account and sourceUrl pass through
     * to the row handlers.
     */
    public void showShareDialog(String title, String shareTitle, String shareUrl, final String picurl, String shareText, final int articleType, final int showtype, final int articleId,
                                String account, final String sourceUrl, int action, NewsCard article, View anchorView) {
        this.article = article;
        this.anchorView = anchorView;
        // A new dialog is built on every call, so a second call leaves the earlier dialog to its
        // own dismissal.
        dialog = new CenterDialog.Builder(context).create();
        if (title != null && showtype == SHOW_TITLE) {
            dialog.setTitle(title);
        }
        View shareLayout = LayoutInflater.from(context).inflate(R.layout.share_by_way, null);
        TextView vNightMode = (TextView) shareLayout.findViewById(R.id.tv_night_mode);
        // The label names the mode a tap would switch to: "day mode" while night mode is on,
        // "night mode" otherwise.
        Boolean isNightMode = ThemeUtils.isNightMode();
        dialog.setView(shareLayout);
        if (isNightMode) {
            vNightMode.setText(R.string.discover_day_mode);
        } else {
            vNightMode.setText(R.string.discover_night_mode);
        }

        // Cancel records one analytics event chosen by articleType 0, 1 or 2, but never for
        // SOURCE_FEED. Any other articleType records nothing, and in every case the dialog is
        // cancelled.
        dialog.setNegativeButton(context.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (showtype != SOURCE_FEED) {
                            if (articleType == 1) {
                                Analytics.onEvent(context, "100454");
                                StatAnalytics.onEvent(context, 100454, "100454", 0, 100454, "100454", 0, AppConstants.STAT_SOURCE, null);
                            } else if (articleType == 0) {
                                Analytics.onEvent(context, "100211");
                                StatAnalytics.onEvent(context, 100211, "100211", 0, 100211, "100211", 0, AppConstants.STAT_SOURCE, null);
                            } else if (articleType == 2) {
                                Analytics.onEvent(context, "100506");
                                StatAnalytics.onEvent(context, 100506, "100506", 0, 100506, "100506", 0, AppConstants.STAT_SOURCE, null);
                            }
                        }
                        dialog.cancel();
                    }
                });

        // a positive action opens a share target directly without showing the dialog
        if (action <= 0) {
            // The dismiss listener is attached only on this path. A dialog that is never shown
            // because a share ran directly keeps its field non-null after dispatchShareAction
            // dismisses it.
            dialog.show();
            dialog.setOnDismissListener(this);
        }

        // Default URL from ApiUrls, replaced below only by a non-null, non-empty caller URL.
        this.shareUrl = ApiUrls.getShareUrl();
        // A null shareTitle drops the caller's text and URL in favour of string resources filled
        // with the app name. The sina text then wraps the title in 【】 and appends the default URL.
        if (shareTitle != null) {
            this.shareTitle = shareTitle;

            // An empty shareText leaves the field null.
            if (!TextUtils.isEmpty(shareText) && !shareText.equals(""))
                this.shareText = shareText;
            else
                this.shareText = null;

            if (shareUrl != null && !"".equals(shareUrl)) {
                this.shareUrl = shareUrl;
            }
            // Example: title "Rain" with URL "u" gives "Rain u"; with a null or empty caller URL,
            // the default share URL is used instead.
            sinaText = this.shareTitle + " " + this.shareUrl;
        } else {
            this.shareTitle = context.getString(R.string.share_title);
            this.shareText = context.getString(R.string.share_text, context.getString(R.string.app_name));
            sinaText = "【" + context.getString(R.string.share_title) + "】" + context.getString(R.string.share_text, context.getString(R.string.app_name)) + " " + ApiUrls.getShareUrl();
        }

        // Runs after the fields above are set, because dispatchShareAction inside it may share
        // immediately and read shareTitle, shareText, shareUrl and sinaText.
        bindShareItems(shareLayout, picurl, articleType, showtype, articleId, account, sourceUrl, action);
    }

    private void bindShareItems(View shareLayout, final String picurl, final int articleType, final int showtype, final int articleId, final String account, final String sourceUrl, int action) {


        // Fallback thumbnail from a bundled drawable, used whenever no article picture was
        // supplied.
        final UMImage laucheImage = new UMImage(context, R.drawable.straight_laucher_icon);
        // shareImage is rebuilt on every call, so a picture from an earlier show never leaks into
        // a share without one.
        if (picurl != null && !picurl.equals("")) {
            shareImage = new UMImage(context, picurl);
        } else {
            shareImage = null;
        }
        RelativeLayout sinaLayout = (RelativeLayout) shareLayout
                .findViewById(R.id.view_share_sina);
        RelativeLayout qqLayout = (RelativeLayout) shareLayout
                .findViewById(R.id.view_share_qq);
        RelativeLayout weixinLayout = (RelativeLayout) shareLayout
                .findViewById(R.id.view_share_weixin);
        RelativeLayout weixinCircelLayout = (RelativeLayout) shareLayout
                .findViewById(R.id.view_share_weixin_pyq);
        RelativeLayout copyurlLayout = (RelativeLayout) shareLayout
                .findViewById(R.id.view_copyurl);

        RelativeLayout nightLayout = (RelativeLayout) shareLayout.findViewById(R.id.view_night_mode);
        RelativeLayout worldsizeLayout = (RelativeLayout) shareLayout.findViewById(R.id.view_textsize);
        RelativeLayout viewReport = (RelativeLayout) shareLayout.findViewById(R.id.view_report);
        RelativeLayout sourceView = (RelativeLayout) shareLayout.findViewById(R.id.view_scource);
        RelativeLayout collectView = (RelativeLayout) shareLayout.findViewById(R.id.view_collect);
        RelativeLayout notInterestingView = (RelativeLayout) shareLayout.findViewById(R.id.view_boring);
        LinearLayout shareView = (LinearLayout) shareLayout.findViewById(R.id.view_share);
        RelativeLayout viewUp = (RelativeLayout) shareLayout.findViewById(R.id.view_up);
        final TextView upNameView = (TextView) shareLayout.findViewById(R.id.up_name);
        final ImageView upView = (ImageView) shareLayout.findViewById(R.id.up);

        // The sina row appears only when either of the two checked packages is installed; other
        // share rows are not filtered here.
        if (!isSinaInstalled(context)) {
            sinaLayout.setVisibility(View.GONE);
        } else {
            sinaLayout.setVisibility(View.VISIBLE);
        }

        moreFunctionLayout = (LinearLayout) shareLayout.findViewById(R.id.more_function);
        line_divide = (TextView) shareLayout.findViewById(R.id.divider_line);

        // Each branch changes only the rows it names, and every other row keeps its layout
        // default. A showtype matching no branch leaves the layout as inflated.
        if (showtype == SOURCE_FEED) {
            // setPadding takes pixels, so this top gap is 30 px whatever the screen density.
            shareView.setPadding(0, 30, 0, 0);
            copyurlLayout.setVisibility(View.VISIBLE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.GONE);
        } else if (showtype == SHOW_TYPE_MORE_ONLY) {
            shareView.setVisibility(View.GONE);
            line_divide.setVisibility(View.GONE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.GONE);
        } else if (showtype == SHOW_TITLE) {
            line_divide.setVisibility(View.GONE);
            viewUp.setVisibility(View.GONE);
        } else if (showtype == SHOW_TYPE_SOURCE) {
            shareView.setPadding(0, 30, 0, 0);
            copyurlLayout.setVisibility(View.VISIBLE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
            sourceView.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.GONE);
        } else if (showtype == SHOW_TYPE_ARTICLE) {
            shareView.setPadding(0, 30, 0, 0);
            worldsizeLayout.setVisibility(View.VISIBLE);
            viewReport.setVisibility(View.VISIBLE);
            copyurlLayout.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.GONE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
        } else if (showtype == SHOW_TYPE_VIDEO_LIST) { // 视频收藏
            shareView.setPadding(0, 30, 0, 0);
            nightLayout.setVisibility(View.GONE);
            worldsizeLayout.setVisibility(View.GONE);
            collectView.setVisibility(View.VISIBLE);
            notInterestingView.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.VISIBLE);
            if (article != null) {
                // A negative like count shows as 0; for example up = -2 shows 0, and up = 7 shows
                // 7.
                upNameView.setText(context.getString(R.string.video_up, article.up > 0 ? article.up : 0));
                // upOrDown equal to 1 shows the liked icon; every other value shows the not-liked
                // icon.
                if (article.upOrDown == 1) {
                    upView.setImageResource(R.drawable.video_up);
                } else {
                    upView.setImageResource(R.drawable.video_no_up);
                }
            } else {
                viewUp.setVisibility(View.GONE);
            }
            viewReport.setVisibility(View.VISIBLE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
            if (article != null) {
                // COLLECTION_TYPE_COLLECT means already collected; any other value shows the
                // not-collected icon.
                if (article.collection == COLLECTION_TYPE_COLLECT) {
                    ImageView collectImgV = (ImageView) collectView.findViewById(R.id.collect);
                    collectImgV.setImageResource(R.drawable.share_collect_bg);
                } else {
                    ImageView collectImgV = (ImageView) collectView.findViewById(R.id.collect);
                    collectImgV.setImageResource(R.drawable.share_notcollect_bg);
                }
            }

        } else if (showtype == SHOW_TYPE_VIDEO_DETAIL) { // 视频收藏
            shareView.setPadding(0, 30, 0, 0);
            nightLayout.setVisibility(View.GONE);
            worldsizeLayout.setVisibility(View.GONE);
            collectView.setVisibility(View.VISIBLE);
            notInterestingView.setVisibility(View.GONE);
            viewReport.setVisibility(View.VISIBLE);
            viewUp.setVisibility(View.VISIBLE);
            // Replaces the report row's params entirely, so any weight or margins from the layout
            // file are dropped.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            viewReport.setLayoutParams(layoutParams);
            moreFunctionLayout.setVisibility(View.VISIBLE);
            if (article != null) {
                if (article.collection == COLLECTION_TYPE_COLLECT) {
                    ImageView collectImgV = (ImageView) collectView.findViewById(R.id.collect);
                    collectImgV.setImageResource(R.drawable.share_collect_bg);
                } else {
                    ImageView collectImgV = (ImageView) collectView.findViewById(R.id.collect);
                    collectImgV.setImageResource(R.drawable.share_notcollect_bg);
                }
            }
            if (article != null) {
                upNameView.setText(context.getString(R.string.video_up, article.up > 0 ? article.up : 0));
                if (article.upOrDown == 1) {
                    upView.setImageResource(R.drawable.video_up);
                } else {
                    upView.setImageResource(R.drawable.video_no_up);
                }
            } else {
                viewUp.setVisibility(View.GONE);
            }
        }


        // This runs after the showtype branch, so the share strip's final visibility depends only
        // on this flag. The divider's bottom margin is 35 dp when sharing is hidden and 15 dp
        // otherwise.
        if (StaticParameter.getIsHideShare()) {
            shareView.setVisibility(View.GONE);
            // A divider 1 px high that spans the full width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            params.bottomMargin = DensityUtil2.dp2px(35.0F);
            line_divide.setLayoutParams(params);
        } else {
            shareView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            params.bottomMargin = DensityUtil2.dp2px(15.0F);
            line_divide.setLayoutParams(params);
        }


        // Called before the listeners are attached. A SHARE_ code shares straight away. Any other
        // action matches no case, but the articleType 1 event and the SHARE_DIALOG event still
        // fire.
        dispatchShareAction(action, articleId, articleType, laucheImage, picurl);
        // Each share row calls the same dispatcher with its own code and the arguments captured
        // from this call.
        sinaLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchShareAction(SHARE_SINA, articleId, articleType, laucheImage, picurl);
            }
        });


        weixinLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchShareAction(SHARE_WEIXIN, articleId, articleType, laucheImage, picurl);
            }
        });

        weixinCircelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchShareAction(SHARE_WEIXIN_CIRCLE, articleId, articleType, laucheImage, picurl);
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchShareAction(SHARE_QQ, articleId, articleType, laucheImage, picurl);
            }
        });

        // Copies the resolved shareUrl field, not the caller's raw argument, using the text
        // ClipboardManager obtained from the application context.
        copyurlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                android.text.ClipboardManager cmb = (android.text.ClipboardManager) AppContext.AppContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                ToastUtils.show(
                        context, context
                                .getString(R.string.discover_copyurl_success));

                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        // The value 3 is forwarded unchanged as the event's "source" extra.
        nightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchNightMode(3);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Records its analytics, opens the text-size screen from the activity, then closes the
        // dialog.
        worldsizeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Analytics.onEvent(context, "100442");
                StatAnalytics.onEvent(context, 100442, "100442", 0, 100442, "100442", 0, AppConstants.STAT_SOURCE, null);
                intent.setClass(context, WordSizeSettingActivity.class);
                activity.startActivity(intent);

                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        // An articleId of -1 makes the tap do nothing, and the dialog stays open.
        viewReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (articleId != -1) {// 调用分享时候，articleId给了一个默认值
                    Analytics.onEvent(context, "100206");
                    StatAnalytics.onEvent(context, 100206, "100206", 0, 100206, "100206", articleId, AppConstants.STAT_SOURCE, null);
                    Intent intent = ImplicitStatic.getReportActivityIntent();
                    intent.putExtra("articleid", articleId);
                    intent.putExtra("account", account);
                    activity.startActivity(intent);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }


            }
        });
        // Needs both a card and a signed-in account. The local count, icon, event and cache change
        // only in onSuccess, so a failed request leaves the card as it was and only shows the
        // server's description.
        viewUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null && CurrentAccount.getAccount() != null) {
                    DiscoverDataManager.requestNewsList(context, CurrentAccount.getAccount().account,
                            String.valueOf(article.id), 1, article.placeId, article.index, new Requestor.RequestCallback() {
                                @Override
                                public void onSuccess(Requestor request, String results) {
                                    if (!StringUtils.isEmpty(results)) {
                                        ToastUtils.show(context, results);
                                    }
                                    Analytics.onEvent(context, "100233");
                                    StatAnalytics.onEvent(context, 100233, "100233", 0, 100233, "100233", article == null ? 0 : article.id, AppConstants.STAT_SOURCE, null);

                                    if (article != null) {
                                        // Example: up 4 becomes 5 and shows 5, with no clamping
                                        // here, and upOrDown becomes 1.
                                        article.up = article.up + 1;
                                        upNameView.setText(context.getString(R.string.video_up, article.up));
                                        article.upOrDown = 1;
                                        upView.setImageResource(R.drawable.video_up);
                                        Intent intent = new Intent();
                                        intent.putExtra("nowUpNum", article.up);
                                        intent.putExtra("fromMoreFunction", true);
                                        // Sends the new count with fromMoreFunction = true to
                                        // JOKE_UP_CLICK listeners.
                                        EventBus.fireEvent(EventType.JOKE_UP_CLICK, intent);
                                        // Saves every counter and state of the card to the cache,
                                        // not just the like count.
                                        InfoCacheManager.getInstance().saveInfo(String.valueOf(article.id), article.up, article.comments, article.collection, article.browseCount, article.upOrDown);
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Requestor request, int errorCode,
                                              String description) {
                                    if (!StringUtils.isEmpty(description)) {
                                        ToastUtils.show(context, description);
                                    }
                                }
                            });
                }
            }
        });
        // Opens the source page in a web view only when sourceUrl is non-null; otherwise the tap
        // does nothing.
        sourceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sourceUrl != null) {
                    Intent intent = ImplicitStatic.getSimpleWebViewActivityIntent();
                    intent.putExtra("URL", sourceUrl);
                    intent.putExtra("account", account);
                    activity.startActivity(intent);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }


            }
        });

        // Dismisses first, then shows the dislike UI at the stored anchor, which does nothing if
        // the anchor or card is null.
        notInterestingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showNoLikeMenu(context, anchorView, article);
            }
        });
        // collectArticle does nothing for a null card, but the dialog is dismissed either way.
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectArticle(article);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Every share case dismisses the dialog first. The two WEIXIN cases do nothing further without
     * the app, QQ shows a toast instead, and SINA shares without checking here.
     */
    public void dispatchShareAction(int shareType, int articleId, int articleType, UMImage laucheImage, String picurl) {
        if (articleType == 1) {
            Analytics.onEvent(context, "100453");
            StatAnalytics.onEvent(context, 100453, "100453", 0, 100453, "100453", 0, AppConstants.STAT_SOURCE, null);
        }
        switch (shareType) {
            case SHARE_WEIXIN: {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (StaticParameter.isWXAppInstalled(context)) {
                    if (articleType == 1) {
                        Analytics.onEvent(context, "100457");
                        StatAnalytics.onEvent(context, 100457, "100457", 0, 100457, "100457", 0, AppConstants.STAT_SOURCE, null);
                    }
                    // Uses the article picture when one was built, otherwise the bundled icon.
                    if (shareImage != null) {
                        shareToWeixin(shareImage);
                    } else {
                        shareToWeixin(laucheImage);
                    }

                }

                break;
            }
            case SHARE_WEIXIN_CIRCLE: {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (StaticParameter.isWXAppInstalled(context)) {
                    if (articleType == 1) {
                        Analytics.onEvent(context, "100460");
                        StatAnalytics.onEvent(context, 100460, "100460", 0, 100460, "100460", 0, AppConstants.STAT_SOURCE, null);
                    }
                    if (shareImage != null) {
                        shareToWeixinCircle(shareImage);
                    } else {
                        shareToWeixinCircle(laucheImage);
                    }

                }

                break;
            }

            case SHARE_QQ: {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (articleType == 1) {
                    Analytics.onEvent(context, "100466");
                    StatAnalytics.onEvent(context, 100466, "100466", 0, 100466, "100466", 0, AppConstants.STAT_SOURCE, null);
                }
                if (AppInfoUtils.isQQInstalled(context)) {
                    // This case tests picurl itself, and the literal text "null" also counts as
                    // missing, so the bundled icon goes out.
                    if (picurl != null && !picurl.equals("null") && !picurl.equals("")) {
                        shareToQq(shareImage);
                        shareImage = null;
                    } else {
                        shareToQq(laucheImage);
                    }

                } else {
                    ToastUtils.show(context, R.string.qq_not_exist);
                }

                break;
            }
            case SHARE_SINA: {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (articleType == 1) {
                    Analytics.onEvent(context, "100463");
                    StatAnalytics.onEvent(context, 100463, "100463", 0, 100463, "100463", 0, AppConstants.STAT_SOURCE, null);
                }
                // The chosen image goes with sinaText; there is no UMWeb card on this path.
                if (shareImage != null) {
                    shareToSina(shareImage);
                } else {
                    shareToSina(laucheImage);
                }

                break;
            }
        }
        // Fires after every call, including an action that matched no case.
        EventBus.fireEvent(EventType.SHARE_DIALOG, new Intent().putExtra(DIALOG_KEY, true));
    }

    /**
     * Wraps URL, title and text in a UMWeb with the given thumbnail and shares it on
     * SHARE_MEDIA.WEIXIN.
     */
    private void shareToWeixin(UMImage image) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(shareText);//描述
        web.setThumb(image);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).
                withMedia(web).share();
    }

    /**
     * Same payload as shareToWeixin, sent to SHARE_MEDIA.WEIXIN_CIRCLE.
     */
    private void shareToWeixinCircle(UMImage image) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(shareText);//描述
        web.setThumb(image);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).
                withMedia(web).share();
    }

    /**
     * Same web card as the WEIXIN paths, sent to SHARE_MEDIA.QQ.
     */
    private void shareToQq(UMImage image) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(shareText);//描述
        if (shareImage != null) {
            web.setThumb(image);
        }

        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).
                withMedia(web).share();
    }

    /**
     * Plain text plus image, so the link reaches the post only inside sinaText.
     */
    private void shareToSina(UMImage image) {


        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).
                withText(sinaText).
                withMedia(image).share();
    }


    /**
     * Clearing the field makes later handlers skip dismissing a dialog that has already closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog != null) {
            this.dialog = null;
        }
    }

    /**
     * Flips the current theme. The argument is only reported as "source". currentMode is the mode
     * after the switch: MODE_NIGHT when turning night on, MODE_DAY when turning it off.
     */
    public void switchNightMode(int to) {

        // Picks the opposite of the current mode. For example, day mode gives isNight = true and
        // MODE_NIGHT.
        boolean isNight;
        int currentMode;
        if (!ThemeUtils.isNightMode()) {
            isNight = true;
            currentMode = ThemeUtils.MODE_NIGHT;
        } else {
            isNight = false;
            currentMode = ThemeUtils.MODE_DAY;
        }

        // Saves the choice through the application context, applies it in memory, then announces
        // it on NIGHT_MODE.
        ThemeUtils.saveNightMode(AppContext.AppContext, isNight);
        ThemeUtils.setNightMode(isNight);
        Intent intent = new Intent();
        intent.putExtra("currentMode", currentMode);
        intent.putExtra("source", to);

        EventBus.fireEvent(EventType.NIGHT_MODE, intent);

    }


    /**
     * True when either of the two packages is installed.
     */
    public static boolean isSinaInstalled(Context context) {
        if (ApkInstaller.isAppInstalled(context, "com.umeng.socialize.sina") ||
                ApkInstaller.isAppInstalled(context, "com.sina.weibo")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Cards with tags (and not a topic card) open the full dislike screen at the anchor position.
     * Otherwise a small "remove" popup appears. Does nothing without an anchor or a card.
     */
    public void showNoLikeMenu(final Context context, View v, final NewsCard bean) {
        if (v == null || bean == null) {
            return;
        }

        // Needs a non-empty tags list and a type other than TYPE_TOPIC. A null tags list or a
        // topic card falls through to the popup.
        if ((bean.tags != null && bean.tags.size() != 0) && (bean.type != ClickGuard.TYPE_TOPIC)) {
            Intent intent = new Intent(context, NoLikeNewsActivity.class);
            // The anchor's on-screen x and y go to the dislike screen as xPi and yPi so it can
            // position itself.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int xPi = location[0];
            int yPi = location[1];
            intent.putExtra("xPi", xPi);
            intent.putExtra("yPi", yPi);
            intent.putExtra("bean", bean);
            context.startActivity(intent);

        } else {
            // A popup 95 by 28 dp that takes focus, so it receives touches.
            View view = View.inflate(context, R.layout.discover_no_interest_popupwindow,
                    null);
            popupWindow = new PopupWindow(view,
                    DensityUtil2.dp2px(95.0F), DensityUtil2.dp2px(28.0F),
                    true);
            // An Android PopupWindow needs a background for outside touches to dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int xPi = location[0];
            int yPi = location[1];
            // Sits left of the anchor by its own width plus 5 dp, and a third of the anchor's
            // height above its top. Example: x 600, width 285, gap 15 gives 300; y 1000, height 90
            // gives 970.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xPi - popupWindow.getWidth() - DensityUtil2.dp2px(5.0F), yPi - v.getHeight() / 3);

            TextView removeView = (TextView) view.findViewById(R.id.remove);
            // Always empty; the remove action sends no tags.
            final JSONArray tags = new JSONArray();

            // Falls back to the literal "no_account" when no one is signed in.
            final String accountId = CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null ? CurrentAccount.getAccount().account : "no_account";
            removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the popup, sends request code 8 with the card's place and index,
                    // and fires DISLIKE_NEWS at once without waiting for the server.
                    popupWindow.dismiss();
                    DiscoverDataManager.requestNewsListWithArray(context, accountId, String.valueOf(bean.id), 8, bean.placeId, bean.index, tags, new Requestor.RequestCallback() {
                        @Override
                        public void onSuccess(Requestor request, String results) {
                            if (!StringUtils.isEmpty(results)) {
                                ToastUtils.show(context, results);
                            }
                        }

                        @Override
                        public void onFailure(Requestor request, int errorCode, String description) {
                            if (!StringUtils.isEmpty(description)) {
                                ToastUtils.show(context, description);
                            }
                        }
                    });
                    // The event carries the card, so listeners can act on it while the request is
                    // still in flight.
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    EventBus.fireEvent(EventType.DISLIKE_NEWS, intent);
                }
            });

        }
    }

    /**
     * Toggles the collect state. A card already at COLLECTION_TYPE_COLLECT sends
     * COLLECTION_TYPE_CANCEL, and any other state sends COLLECTION_TYPE_COLLECT. The local
     * collection field is not changed here.
     */
    private void collectArticle(NewsCard article) {

        int collectionType = COLLECTION_TYPE_COLLECT;//判断是否收藏过

        if (article != null) {
            if (article.collection == COLLECTION_TYPE_COLLECT) {
                collectionType = COLLECTION_TYPE_CANCEL;
            }
            Intent intent = new Intent();
            intent.putExtra("articleId", String.valueOf(article.id));
            intent.putExtra("collectionType", collectionType);
            // Fires before the sign-in check, so listeners hear the toggle even when no request is
            // sent.
            EventBus.fireEvent(EventType.COLLECTION_CLICK, intent);
            UserInfo userInfo = CurrentAccount.getAccount();
            // Without a context or a signed-in account with a non-empty name, no request goes out.
            if (context == null || userInfo == null || TextUtils.isEmpty(userInfo.account)) {
                return;
            }
            // The server's message or error description is shown as a toast only when it is
            // non-empty.
            DiscoverDataManager.requestArticleAction(context, userInfo.account, String.valueOf(article.id), collectionType, new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor request, String results) {
                    if (!StringUtils.isEmpty(results)) {
                        ToastUtils.show(context, results);
                    }
                }

                @Override
                public void onFailure(Requestor request, int errorCode, String description) {
                    if (!StringUtils.isEmpty(description)) {
                        ToastUtils.show(context, description);
                    }
                }
            });
        }

    }
}
