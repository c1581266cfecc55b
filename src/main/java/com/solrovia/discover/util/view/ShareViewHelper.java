/*
 * Builds the share bar of a detail page and sends shares to WeChat, WeChat Moments, QQ or Weibo
 * through ShareManager, plus a more-options share through ShareHelper. show swaps any earlier bar
 * out of its old container, wires the buttons to onClick and starts requestShareInfo, whose result
 * fills shareInfo in the background. Each share reads its title, image and content from shareInfo,
 * and the platform shares also read the link, falling back to empty strings while shareInfo is
 * null. The host activity must pass its results to onActivityResult2.
 */
package com.solrovia.discover.util.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.entity.EmoticonDetail;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.ShareInfoRequest;
import com.solrovia.discover.util.share.ShareHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.my.branch.ShareManager;
import com.solrovia.umengshare.share.ShareDialog;
import com.umeng.socialize.UMShareAPI;

public class ShareViewHelper implements View.OnClickListener {

    /**
     * Token in the stored share URL template that is replaced by the news id.
     */
    public static final String PLACEHOLDER_ID = "{id}";

    private ImageView weixinButton;
    private ImageView weixinFriendsButton;
    private ImageView qqSpaceButton;
    private ImageView weiboButton;
    private LinearLayout weiboSpaceLayout;

    private Activity activity;

    private RelativeLayout container;
    private String source;
    private View shareView;

    private NewsCard news;

    private ShareHelper commentShareHelper;

    private ShareManager shareHelper;

    private EmoticonDetail shareInfo;
    /**
     * Static, so the one-second guard in isFastClick spans every instance.
     */
    private static long lastClickTime;




    public ShareViewHelper(Activity activity) {
        this.activity = activity;

        shareHelper = new ShareManager();
        commentShareHelper = new ShareHelper();
    }

    public void show(RelativeLayout container, NewsCard news, String source, ImageView moreButton) {
        // A dead activity or any null argument ends the call, leaving the previous bar in place.
        if (!AppInfoUtils.isContextAlive(activity) || container == null || news == null || moreButton == null) {
            return;
        }

        // The bar from an earlier show call is taken out of its old container before the fields
        // point to the new one.
        if (this.container != null && shareView != null) {
            this.container.removeView(shareView);
        }
        this.container = container;
        this.source = source;
        this.news = news;
        shareView = View.inflate(activity, R.layout.video_detail_share, null);
        weixinButton = (ImageView) shareView.findViewById(R.id.id_weixin_share);
        weixinButton.setOnClickListener(this);

        weixinFriendsButton = (ImageView) shareView.findViewById(R.id.id_weixin_friends);
        weixinFriendsButton.setOnClickListener(this);

        qqSpaceButton = (ImageView) shareView.findViewById(R.id.id_qq_space);
        qqSpaceButton.setOnClickListener(this);

        weiboButton = (ImageView) shareView.findViewById(R.id.id_weibo_share);
        weiboButton.setOnClickListener(this);

        weiboSpaceLayout = (LinearLayout) shareView.findViewById(R.id.weibo_space_ll);
        // The Weibo entry is shown only when the Sina client is installed.
        if (ShareDialog.isSinaInstalled(activity)) {
            weiboSpaceLayout.setVisibility(View.VISIBLE);
        } else {
            weiboSpaceLayout.setVisibility(View.GONE);
        }

        // The more button is routed to onClick too, which acts on it only if its id is iv_more.
        moreButton.setOnClickListener(this);
        this.container.removeView(shareView);
        this.container.addView(shareView);
        requestShareInfo();
    }
    public void requestShareInfo() {
        // The template comes from preferences; with no template nothing is requested and shareInfo
        // keeps its previous value. Example: a template ending in "/{id}" with news id 42 becomes
        // one ending in "/42".
        final String url = PreferenceUtils.getString(activity, PreferenceUtils.KEY_COMMENT_SHARE, null);
        if (!TextUtils.isEmpty(url)) {
            String shortVideoUrl = url.replace(PLACEHOLDER_ID, String.valueOf(news.id));
            // Cleared before the request, so shares made while it runs, or after it fails, use
            // empty strings rather than the previous news's data.
            shareInfo = null;
            final ShareInfoRequest request = new ShareInfoRequest(activity, shortVideoUrl);
            request.execute(new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor requestor, String data) {
                    shareInfo = request.getArticle();
                }

                @Override
                public void onFailure(Requestor requestor, int errorNum, String errorMsg) {

                }
            });
        }
    }

    /**
     * Without a network the call does nothing and shows no message.
     */
    private void shareTo(int platform) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String title = "";
            String image = "";
            String url = "";
            String content = "";

            if (shareInfo != null) {
                title = shareInfo.title;
                // shareInfo fields map title to title, subtitle to image, extra to content and
                // icon to link.
                image = shareInfo.subtitle;
                content = shareInfo.extra;
                url = shareInfo.icon;
            }

            shareHelper.share(activity, 0, title, image, content, url, 2, news.id, source, null, platform, new ShareManager.ShareCallback(){
                @Override
                public void onShareFinished(int excuteId) {
                    // The reward is requested only when ShareManager reports that a share
                    // happened.
                    if(shareHelper.hasShared()){
                        AccountBusiness.getInstance().requestReward(activity,1,shareHelper.createRequestCallback(activity));
                    }
                }
            });

        }
    }

    /**
     * Returns true when the previous accepted click was under 1000 ms ago, and such clicks do not
     * move lastClickTime. Example: clicks at 10,000, 10,600 and 11,100 ms give false, true, false,
     * since 11,100 is measured from 10,000.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more) {
            if (!isFastClick()) {
                if (commentShareHelper != null) {
                    String title = "";
                    String image = "";
                    String content = "";
                    if (shareInfo != null) {
                        title = shareInfo.title;
                        image = shareInfo.subtitle;
                        content = shareInfo.extra;
                    }
                    // Unlike platform shares, this path requests a reward on every finish
                    // callback, using the application context.
                    commentShareHelper.share(activity, 0, title, image, content, title, 6, news.id, source, null, 0, news,null,new ShareHelper.ShareCallback() {
                        @Override
                        public void onShareFinished(int excuteId) {
                            AccountBusiness.getInstance().requestReward(AppContext.context,1,commentShareHelper.createRequestCallback(AppContext.context));
                        }
                    });
                }
            }
        } else if (id == R.id.id_weixin_share) {
            // Each platform button logs the same analytics event with the news id before sharing.
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204, "100204", 0, 100204, "100204", news.id, AppConstants.EVENT_SOURCE, null);
            shareTo(ShareDialog.ACTION_WEIXIN);
        } else if (id == R.id.id_weixin_friends) {
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204, "100204", 0, 100204, "100204", news.id, AppConstants.EVENT_SOURCE, null);
            shareTo(ShareDialog.ACTION_WEIXIN_CIRCLE);
        } else if (id == R.id.id_qq_space) {
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204, "100204", 0, 100204, "100204", news.id, AppConstants.EVENT_SOURCE, null);
            shareTo(ShareDialog.ACTION_QQ);
        } else if (id == R.id.id_weibo_share) {
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204, "100204", 0, 100204, "100204", news.id, AppConstants.EVENT_SOURCE, null);
            shareTo(ShareDialog.ACTION_SINA);
        }
    }

    /**
     * Every result is forwarded to UMShareAPI, whatever the result code.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
