/*
 * Builds a share sheet inside a CenterDialog and sends taps to UMeng ShareAction calls for WeChat,
 * WeChat Moments, QQ and Sina Weibo, plus extra rows for copy link, night mode, text size, report
 * and source page. showShareDialog inflates the layout, fills the shared fields (shareUrl,
 * shareTitle, shareText, shareContent, thumbImage) and then calls setupShareItems. setupShareItems
 * sets which rows are visible for the chosen style and wires each row to handleShareAction or to
 * its own action. The share helpers read those fields, so showShareDialog must run before any
 * share. When action is positive the dialog stays hidden and that share runs at once.
 */
package com.solrovia.umengshare.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.StaticParameter;
import com.solrovia.analytics.StatAnalytics;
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
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.resmodule.ApiUrls;
import com.solrovia.umengshare.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One instance keeps the state of the last showShareDialog call. It also listens for dismissal so
 * it can drop its dialog reference.
 */
public class ShareDialog implements DialogInterface.OnDismissListener {

    /**
     * A new dialog is built on each showShareDialog call, and onDismiss sets this back to null.
     * Every click handler checks for null before it calls dismiss.
     */
    private CenterDialog dialog;
    private Context context;
    private Activity activity;

    /**
     * Holds either the URL the caller supplied or ApiUrls.getShareUrl(). The WeChat and QQ cards
     * use it, and copy link puts it on the clipboard.
     */
    private String shareUrl;

    private String shareTitle;
    private String shareText;
    /**
     * Full text with the link appended. Only the Sina share reads it.
     */
    private String shareContent;

    /**
     * Remote thumbnail. Where it is non-null it is chosen over the launcher icon, and the QQ
     * branch sets it back to null after use.
     */
    private UMImage thumbImage = null;

    private TextView dividerLine;
    private LinearLayout moreFunctionLayout;

    /**
     * Layout styles read by setupShareItems and by the cancel handler. Only SHARE_STYLE_TITLED and
     * SHARE_STYLE_NO_SINA show the dialog title.
     */
    public static final int SHARE_STYLE_TITLED = 1;
    public static final int SHARE_STYLE_SHORT = 2;
    public static final int SHARE_STYLE_PLAIN = 3;
    public static final int SHARE_STYLE_WITH_MORE = 4;
    public static final int SHARE_STYLE_WITH_FONT = 5;

    //分享页去掉新浪微博
    public static final int SHARE_STYLE_NO_SINA = 6;

    /**
     * When articleId has this value, a tap on the report row does nothing and the dialog stays
     * open.
     */
    public static final int NO_ARTICLE = -1;

    /**
     * Action codes for handleShareAction. Any other value, such as 0 or a negative number, matches
     * no case, but it still fires the SHARE_DIALOG event.
     */
    public static final int ACTION_WEIXIN = 11;
    public static final int ACTION_WEIXIN_CIRCLE = 12;
    public static final int ACTION_QQ = 13;
    public static final int ACTION_SINA = 14;
    /**
     * This extra is set to true on the SHARE_DIALOG event fired at the end of every
     * handleShareAction call.
     */
    public static final String DIALOG_KEY = "DIALOG_KEY";

    /**
     * Passed as the callback to every ShareAction built below.
     */
    UMShareListener shareListener;

    /**
     * The Activity serves both as Context and as the ShareAction host. No dialog is built until
     * showShareDialog runs.
     */
    public ShareDialog(Activity activity, UMShareListener listener) {
        this.context = activity;
        this.activity = activity;
        this.shareListener = listener;
    }

    /**
     * source picks the analytics event IDs (0, 1 or 2 are logged on cancel; only 1 is logged on
     * shares). A positive action runs that share right away without showing the dialog.
     */
    public void showShareDialog(String dialogTitle, String title, String shareUrl, String imageUrl, final String shareContent,
                                final int source, final int shareStyle, final int articleId, final String cpName,
                                final String webUrl, int action) {
        dialog = new CenterDialog.Builder(context).create();
        if (dialogTitle != null) {
            if (shareStyle == SHARE_STYLE_TITLED || shareStyle == SHARE_STYLE_NO_SINA) {
                dialog.setTitle(dialogTitle);
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.share_by_way, null);
        TextView tvNightMode = (TextView) view.findViewById(R.id.tv_night_mode);
        // The label names the mode a tap will switch to, so the night label appears while the day
        // theme is on.
        if (ThemeUtils.isNightMode()) {
            tvNightMode.setText(R.string.discover_day_mode);
        } else {
            tvNightMode.setText(R.string.discover_night_mode);
        }
        dialog.setView(view);
        dialog.setNegativeButton(this.context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel is logged only when the style is not SHARE_STYLE_SHORT and source is 0, 1
                // or 2. Any other source cancels without logging.
                if (shareStyle != SHARE_STYLE_SHORT) {
                    if (source == 1) {
                        Analytics.onEvent(context, "100454");
                        StatAnalytics.onEvent(context, 100454, "100454", 0, 100454, "100454", 0, AppConstants.SOURCE, null);
                    } else if (source == 0) {
                        Analytics.onEvent(context, "100211");
                        StatAnalytics.onEvent(context, 100211, "100211", 0, 100211, "100211", 0, AppConstants.SOURCE, null);
                    } else if (source == 2) {
                        Analytics.onEvent(context, "100506");
                        StatAnalytics.onEvent(context, 100506, "100506", 0, 100506, "100506", 0, AppConstants.SOURCE, null);
                    }

                }
                dialog.cancel();
            }
        });
        // When action is positive the dialog is never shown and no dismiss listener is set. In
        // that case setupShareItems starts the requested share.
        if (action <= 0) {
            dialog.show();
            dialog.setOnDismissListener(this);
        }
        // An empty or null URL falls back to the default share URL, so shareUrl is never left
        // unset.
        if (!StringUtils.isEmpty(shareUrl)) {
            this.shareUrl = shareUrl;
        } else {
            this.shareUrl = ApiUrls.getShareUrl();
        }
        // With a title, Sina text is title plus resolved URL: title "Foo" with shareUrl "abc"
        // gives "Foo abc". With no title, defaults come from resources, and the Sina text uses
        // ApiUrls.getShareUrl() even when a shareUrl was supplied.
        if (title != null) {
            shareTitle = title;
            // An empty shareContent leaves shareText null.
            if (!StringUtils.isEmpty(shareContent)) {
                shareText = shareContent;
            } else {
                shareText = null;
            }
            this.shareContent = shareTitle + " " + this.shareUrl;
        } else {
            shareTitle = context.getString(R.string.share_title);
            shareText = context.getString(R.string.share_text, context.getString(R.string.app_name));
            this.shareContent = "【" + context.getString(R.string.share_title) + "】" + context.getString(R.string.share_text, context.getString(R.string.app_name)) + " " + ApiUrls.getShareUrl();
        }

        // This must come after the fields above are set, because an immediate share started from
        // setupShareItems reads them.
        setupShareItems(view, imageUrl, source, shareStyle, articleId, cpName, webUrl, action);
    }

    /**
     * Sets which rows are visible for shareStyle, then applies the global hide-share flag. It runs
     * the preset action, then attaches click listeners that reuse the captured arguments.
     */
    private void setupShareItems(View view, final String imageUrl, final int source, final int shareStyle,
                                 final int articleId, final String cpName, final String webUrl, final int action) {
        // The local thumb is always the launcher icon. A supplied image goes into the thumbImage
        // field, which takes precedence in handleShareAction. An empty imageUrl clears
        // thumbImage.
        UMImage thumbNormalImage = new UMImage(context, R.drawable.straight_laucher_icon);
        // Only null and "" count as missing here. The string "null" becomes a UMImage, while the
        // QQ branch treats it as missing.
        if (null != imageUrl && !imageUrl.equals("")) {
            thumbImage = new UMImage(context, imageUrl);
        } else {
            thumbImage = null;
        }
        final UMImage thumb = thumbNormalImage;
        RelativeLayout slWeibo = (RelativeLayout) view.findViewById(R.id.view_share_sina);
        RelativeLayout slQQ = (RelativeLayout) view.findViewById(R.id.view_share_qq);
        RelativeLayout slWeixin = (RelativeLayout) view.findViewById(R.id.view_share_weixin);
        RelativeLayout slWeixinCircle = (RelativeLayout) view.findViewById(R.id.view_share_weixin_pyq);
        RelativeLayout viewCopyUrl = (RelativeLayout) view.findViewById(R.id.view_copyurl);
        RelativeLayout viewNightMode = (RelativeLayout) view.findViewById(R.id.view_night_mode);
        RelativeLayout viewTextSize = (RelativeLayout) view.findViewById(R.id.view_textsize);
        RelativeLayout viewReport = (RelativeLayout) view.findViewById(R.id.view_report);
        RelativeLayout viewScource = (RelativeLayout) view.findViewById(R.id.view_scource);
        LinearLayout slShare = (LinearLayout) view.findViewById(R.id.view_share);
        // The Weibo row shows only if either Sina package is installed. SHARE_STYLE_NO_SINA hides
        // it again further down.
        if (!isSinaInstalled(context)) {
            slWeibo.setVisibility(View.GONE);
        } else {
            slWeibo.setVisibility(View.VISIBLE);
        }
        moreFunctionLayout = (LinearLayout) view.findViewById(R.id.more_function);
        dividerLine = (TextView) view.findViewById(R.id.divider_line);
        // Rows not mentioned in a branch keep the visibility set in the layout file.
        // SHARE_STYLE_TITLED only hides the divider, and an unknown style changes nothing here.
        if (shareStyle == SHARE_STYLE_SHORT) {
            slShare.setPadding(0, 30, 0, 0);
            viewCopyUrl.setVisibility(View.VISIBLE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
        } else if (shareStyle == SHARE_STYLE_PLAIN) {
            slShare.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
        } else if (shareStyle == SHARE_STYLE_TITLED) {
            dividerLine.setVisibility(View.GONE);
        } else if (shareStyle == SHARE_STYLE_WITH_MORE) {
            slShare.setPadding(0, 30, 0, 0);
            viewCopyUrl.setVisibility(View.VISIBLE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
            viewScource.setVisibility(View.VISIBLE);
        } else if (shareStyle == SHARE_STYLE_WITH_FONT) {
            slShare.setPadding(0, 30, 0, 0);
            viewTextSize.setVisibility(View.VISIBLE);
            viewReport.setVisibility(View.VISIBLE);
            viewCopyUrl.setVisibility(View.VISIBLE);
            moreFunctionLayout.setVisibility(View.VISIBLE);
        } else if (shareStyle == SHARE_STYLE_NO_SINA) {
            slWeibo.setVisibility(View.GONE);
            moreFunctionLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        // This block sets the share row's final visibility. The else branch makes it visible again
        // even after SHARE_STYLE_PLAIN hid it. The divider is one pixel high, with a bottom margin
        // of 35dp when sharing is hidden and 15dp otherwise, converted to pixels.
        if (StaticParameter.getIsHideShare()) {
            slShare.setVisibility(View.GONE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params1.bottomMargin = DensityUtil2.dp2px(35.0F);
            dividerLine.setLayoutParams(params1);
        } else {
            slShare.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params1.bottomMargin = DensityUtil2.dp2px(15.0F);
            dividerLine.setLayoutParams(params1);
        }

        // Called every time the dialog is set up. With action at zero or below no share runs, but
        // source 1 still logs 100453 and the SHARE_DIALOG event still fires.
        handleShareAction(action, articleId, source, thumb, imageUrl);

        slWeibo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleShareAction(ACTION_SINA, articleId, source, thumb, imageUrl);
            }
        });

        slWeixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleShareAction(ACTION_WEIXIN, articleId, source, thumb, imageUrl);
            }
        });

        slWeixinCircle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleShareAction(ACTION_WEIXIN_CIRCLE, articleId, source, thumb, imageUrl);
            }
        });

        slQQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleShareAction(ACTION_QQ, articleId, source, thumb, imageUrl);
            }
        });

        viewCopyUrl.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) AppContext.AppContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the resolved shareUrl, which may be the default URL rather than the
                // caller's value, through the deprecated android.text clipboard API.
                clipboardManager.setText(shareUrl);
                ToastUtils.showToast(context, context.getString(R.string.discover_copyurl_success));
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        viewNightMode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The value 3 is passed on as the "source" extra of the NIGHT_MODE event.
                toggleNightMode(3);
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        viewTextSize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the text-size settings screen and logs the tap, with no check on articleId
                // or style.
                Intent intent = new Intent();
                Analytics.onEvent(context, "100442");
                StatAnalytics.onEvent(context, 100442, "100442", 0, 100442, "100442", 0, AppConstants.SOURCE, null);
                intent.setClass(context, WordSizeSettingActivity.class);
                activity.startActivity(intent);
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        viewReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The report screen gets the article id and cpName. Without an article, the tap is
                // ignored and the dialog stays open.
                if (articleId != NO_ARTICLE) {
                    Analytics.onEvent(context, "100206");
                    StatAnalytics.onEvent(context, 100206, "100206", 0, 100206, "100206", articleId, AppConstants.SOURCE, null);
                    Intent intent = ImplicitStatic.getReportActivityIntent();
                    intent.putExtra("articleid", articleId);
                    intent.putExtra("account", cpName);
                    activity.startActivity(intent);
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            }
        });

        viewScource.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null webUrl the source row does nothing. Otherwise it opens the simple
                // web view with that URL.
                if (webUrl != null) {
                    Intent intent = ImplicitStatic.getSimpleWebViewActivityIntent();
                    intent.putExtra("URL", webUrl);
                    intent.putExtra("account", cpName);
                    activity.startActivity(intent);
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * For each known action it dismisses the dialog and logs for source 1. It checks that the
     * target app is installed, where it does, and then shares with thumbImage or the launcher
     * icon.
     */
    public void handleShareAction(int action, int articleId, int source, UMImage thumbNormalImage, String imageUrl) {
        if (source == 1) {
            Analytics.onEvent(context, "100453");
            StatAnalytics.onEvent(context, 100453, "100453", 0, 100453, "100453", 0, AppConstants.SOURCE, null);
        }
        switch (action) {
            case ACTION_WEIXIN:
                if (null != dialog) {
                    dialog.dismiss();
                }
                // When WeChat is missing, the dialog closes and nothing is shared. No message is
                // shown, unlike the QQ branch.
                if (StaticParameter.isWXAppInstalled(context)) {
                    if (source == 1) {
                        Analytics.onEvent(context, "100457");
                        StatAnalytics.onEvent(context, 100457, "100457", 0, 100457, "100457", 0, AppConstants.SOURCE, null);
                    }
                    if (thumbImage != null) {
                        shareToWeixin(thumbImage);
                    } else {
                        shareToWeixin(thumbNormalImage);
                    }
                }
                break;
            case ACTION_WEIXIN_CIRCLE:
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (StaticParameter.isWXAppInstalled(context)) {
                    if (source == 1) {
                        Analytics.onEvent(context, "100460");
                        StatAnalytics.onEvent(context, 100460, "100460", 0, 100460, "100460", 0, AppConstants.SOURCE, null);
                    }
                    if (thumbImage != null) {
                        shareToWeixinCircle(thumbImage);
                    } else {
                        shareToWeixinCircle(thumbNormalImage);
                    }
                }
                break;
            case ACTION_QQ:
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (source == 1) {
                    Analytics.onEvent(context, "100466");
                    StatAnalytics.onEvent(context, 100466, "100466", 0, 100466, "100466", 0, AppConstants.SOURCE, null);
                }
                if (AppInfoUtils.isQQInstalled(context)) {
                    // The choice here depends on imageUrl, not on thumbImage. For example,
                    // imageUrl "" leads to shareToQq with the launcher icon, and since thumbImage
                    // is null that card gets no thumbnail at all.
                    if (imageUrl == null || imageUrl.equals("null") || imageUrl.equals("")) {
                        shareToQq(thumbNormalImage);
                    } else {
                        shareToQq(thumbImage);
                        // Clearing the field makes later shares from this instance use the
                        // launcher icon. A second QQ tap with the same imageUrl passes null, and
                        // shareToQq then sets no thumb.
                        thumbImage = null;
                    }
                } else {
                    ToastUtils.showToast(context, R.string.qq_not_exist);
                }
                break;
            case ACTION_SINA:
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (source == 1) {
                    Analytics.onEvent(context, "100463");
                    StatAnalytics.onEvent(context, 100463, "100463", 0, 100463, "100463", 0, AppConstants.SOURCE, null);
                }
                // There is no install check in this branch. The Sina row is hidden by
                // setupShareItems when neither Sina package is found.
                if (thumbImage != null) {
                    shareToSina(thumbImage);
                } else {
                    shareToSina(thumbNormalImage);
                }
                break;
        }
        // Fires after every call, including unknown actions, apps that are not installed and the
        // setup call from setupShareItems.
        Intent intent = new Intent();  //新建Intent对象
        intent.putExtra(DIALOG_KEY, true);
        EventBus.fireEvent(EventType.SHARE_DIALOG, intent);

    }

    /**
     * Sends a web card: shareTitle as the title, shareText as the description (null when no
     * content was given) and the given image as the thumb.
     */
    private void shareToWeixin(UMImage image) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareText);
        web.setThumb(image);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                .withMedia(web).share();

    }

    /**
     * Same card as shareToWeixin, sent to the Moments platform.
     */
    private void shareToWeixinCircle(UMImage image) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareText);
        web.setThumb(image);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                .withMedia(web).share();
    }

    private void shareToQq(UMImage image) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareText);
        // The thumb is attached only when the thumbImage field is non-null, whatever image is
        // passed in.
        if (thumbImage != null) {
            web.setThumb(image);
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                .withMedia(web).share();
    }

    private void shareToSina(UMImage image) {
        // Sina gets plain text (shareContent, which already holds the link) with the image
        // attached, not a web card.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withText(this.shareContent).
                withMedia(image).share();
    }

    /**
     * Flips the theme and saves the choice. currentMode holds the new mode: from day it saves true
     * and sends MODE_NIGHT. The NIGHT_MODE event carries that mode and the caller's source.
     */
    public void toggleNightMode(int source) {
        int currentMode;
        if (!ThemeUtils.isNightMode()) {
            currentMode = ThemeUtils.MODE_NIGHT;
            ThemeUtils.saveNightMode(AppContext.AppContext, true);
            ThemeUtils.setNightMode(true);
        } else {
            currentMode = ThemeUtils.MODE_DAY;
            ThemeUtils.saveNightMode(AppContext.AppContext, false);
            ThemeUtils.setNightMode(false);
        }
        Intent intent = new Intent();
        intent.putExtra("currentMode", currentMode);
        intent.putExtra("source", source);
        EventBus.fireEvent(EventType.NIGHT_MODE, intent);
    }

    public static boolean isSinaInstalled(Context context) {
        // Either package being present makes the Weibo row visible.
        return ApkInstaller.isAppInstalled(context, "com.umeng.socialize.sina") || ApkInstaller.isAppInstalled(context, "com.sina.weibo");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dropping the reference makes later dismiss calls in the listeners skip. The next
        // showShareDialog call builds a fresh dialog.
        if (dialog != null) {
            dialog = null;
        }
    }
}
