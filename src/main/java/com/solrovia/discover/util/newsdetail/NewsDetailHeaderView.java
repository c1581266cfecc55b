/*
 * Builds the header shown at the top of a news detail screen and keeps it in step with the user's
 * actions there. The constructor picks one of two layouts from the card's showType. Value 2 gives
 * the joke layout with up/down voting; any other value gives the article layout with title, tags,
 * praise, a subscription header, recommendations and an ad slot. bindArticle fills whichever views
 * exist and stores the Article, which the click handlers in onClick later read, so those handlers
 * expect bindArticle to have run first. The host activity must be a NewsDetailPlusActivity, whose
 * subscribeState and share method the header reads and calls.
 */
package com.solrovia.discover.util.newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.StaticParameter;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.AdjustableImageView;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.ui.justifytext.JustifyLayout;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.ReportActivity;
import com.solrovia.discover.activity.SearchActivity;
import com.solrovia.discover.activity.SubscriptionHomePageActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.GetPlaceRequest;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.monetize.ad.AdEventReporter;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.display.AdHelper;
import com.solrovia.umengshare.share.ShareDialog;
import com.ogaclejapan.smarttablayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick serves every clickable header widget; initListeners registers this object on the
 * views of the chosen layout, and onClick branches on the view id.
 */
public class NewsDetailHeaderView implements View.OnClickListener {
    /**
     * Card that opened the screen: showType selects the layout, id goes into stats, report and
     * praise requests, and placeId/index feed the ad request and the vote helper.
     */
    private NewsCard newsCard;
    private Activity activity;
    //图片
    private RoundImageViewByXfermode jokeImage;
    //作者
    private TextView jokeAuthor, jokeAuthorCenter;
    //时间
    private TextView jokeTime, upNum, downNum, detailTime, praiseNum;
    //普通新闻
    private RelativeLayout commonSourceHeader, subSourceHeader, downLayout;
    private ImageView headerImage, weiboShare;
    private TextView subName, subscribeButton, detailAuthor, haveReadText, disclaimerText, sourceText;
    private FlowLayout labelLayout;
    private LinearLayout weiboSpaceLayout, recommendLayout;
    private JustifyLayout detailContent;
    private RelativeLayout contentLayout;

    private ImageView upImage, downImage;
    /**
     * Created in bindArticle only on the joke path, so it stays null for the article layout and
     * the up/down click branches guard against that.
     */
    private AppUtil voteHelper;
    /**
     * Vote snapshot handed to AppUtil: totalCount is up plus down (article.up 5, article.down 3
     * gives 8), and voteState is 1 after an up vote, 2 after a down vote, 0 if neither.
     */
    private int upCount = 0, downCount = 0, totalCount = 0, voteState = 0;
    /**
     * Cleared in bindArticle when the article already carries a vote in that direction; both stay
     * true when upOrDown is neither 1 nor 2.
     */
    private boolean canUp = true, canDown = true;
    private TextView detailTitle, subPublishTime;
    private RelativeLayout shareFriendsLayout, fourShareLayout, upLayout;
    private ImageView weixinShare, weixinFriends, qqSpace, praiseImage;
    /**
     * praiseStatus mirrors article.upOrDown; the praise tap sends a request only while it is 0,
     * and a successful request sets it to 1 so further taps do nothing.
     */
    private int praiseCount = 0, praiseStatus;

    private TextView reportText;

    private View adDivider;

    private RelativeLayout adLayout;
    private RelativeLayout extraLayout;
    private Button extraButton;


    /**
     * Same object as activity, held through the subclass type so share() and subscribeState can be
     * reached; the constructor's cast fails with ClassCastException for any other activity type.
     */
    private NewsDetailPlusActivity detailActivity;
    private Article currentArticle;

    /**
     * Stays null when the activity was null during initView; getView hands out whatever is stored
     * here.
     */
    private View headerView = null;//头部
    /**
     * Captured once in initView and only used for ad event reports; it stays null when no account
     * is signed in.
     */
    private String accountName = null;

    /**
     * initView must run before initListeners because the listeners go onto views that initView
     * looks up; news must be non-null since its showType is read straight away.
     */
    public NewsDetailHeaderView(Activity activity, NewsCard news) {
        this.detailActivity = (NewsDetailPlusActivity) activity;
        this.activity = activity;
        this.newsCard = news;
        initView(news.showType);
        initListeners(news.showType);
    }

    /**
     * 初始化detailheader视图
     *
     * @param style
     */
    public void initView(int style) {
        if (activity != null) {
            // Only 2 selects the joke layout; every other showType value, including 0, falls
            // through to the article layout.
            if (style == 2) {
                // Inflated with no parent, so it is not attached to anything; the caller adds the
                // view returned by getView to its own container.
                headerView = activity.getLayoutInflater().inflate(
                        R.layout.news_joke_header, null);

                jokeImage = (RoundImageViewByXfermode) headerView.findViewById(R.id.joke_img);
                jokeAuthor = (TextView) headerView.findViewById(R.id.joke_author);
                jokeAuthorCenter = (TextView) headerView
                        .findViewById(R.id.joke_author_center);
                jokeTime = (TextView) headerView.findViewById(R.id.joke_time);

                upLayout = (RelativeLayout) headerView.findViewById(R.id.id_up_rec);
                upImage = (ImageView) headerView.findViewById(R.id.id_up_news_img);
                upNum = (TextView) headerView.findViewById(R.id.id_up_num);
                downLayout = (RelativeLayout) headerView.findViewById(R.id.id_down_rec);
                downImage = (ImageView) headerView.findViewById(R.id.id_down_news_img);
                downNum = (TextView) headerView.findViewById(R.id.id_down_num);
                // Both layouts share the detail_content id, so bindArticle can fill detailContent
                // on either path, though with a different text mode.
                detailContent = (JustifyLayout) headerView.findViewById(R.id.detail_content);

                // Looked up so initListeners can hide it; the joke header never shows a report
                // link.
                reportText = (TextView) headerView.findViewById(R.id.tv_report);

                weixinShare = (ImageView) headerView.findViewById(R.id.id_weixin_share);
                weixinFriends = (ImageView) headerView.findViewById(R.id.id_weixin_friends);
                qqSpace = (ImageView) headerView.findViewById(R.id.id_qq_space);
                weiboShare = (ImageView) headerView.findViewById(R.id.id_weibo_share);
                weiboSpaceLayout = (LinearLayout) headerView.findViewById(R.id.weibo_space_ll);
                shareFriendsLayout = (RelativeLayout) headerView.findViewById(R.id.share_friends);
                fourShareLayout = (RelativeLayout) headerView.findViewById(R.id.four_share);

            } else {
                // Fields used only by the joke layout (upLayout, jokeImage and the rest) stay null
                // on this path, so bindArticle touches them only when showType is 2.
                headerView = activity.getLayoutInflater().inflate(
                        R.layout.news_detail_header, null);

                contentLayout = (RelativeLayout) headerView.findViewById(R.id.content);
                labelLayout = (FlowLayout) headerView.findViewById(R.id.news_label_layout);
                // Spacing for the tag chips that bindArticle adds to this flow layout later.
                labelLayout.setHorizontalSpacing(10);
                labelLayout.setVerticalSpacing(20);
                haveReadText = (TextView) headerView.findViewById(R.id.have_read);
                detailContent = (JustifyLayout) headerView.findViewById(R.id.detail_content);
                detailTitle = (TextView) headerView.findViewById(R.id.detail_title);
                detailTime = (TextView) headerView.findViewById(R.id.detail_time);
                praiseImage = (ImageView) headerView.findViewById(R.id.praise);
                praiseNum = (TextView) headerView.findViewById(R.id.praise_num);
                commonSourceHeader = (RelativeLayout) headerView.findViewById(R.id.common_source_header);
                subSourceHeader = (RelativeLayout) headerView.findViewById(R.id.sub_source_header);
                headerImage = (ImageView) headerView.findViewById(R.id.header_img);
                subName = (TextView) headerView.findViewById(R.id.sub_name);
                subPublishTime = (TextView) headerView.findViewById(R.id.sub_publish_time);
                subscribeButton = (TextView) headerView.findViewById(R.id.subscribe_btn);
                detailAuthor = (TextView) headerView.findViewById(R.id.detail_author);
                disclaimerText = (TextView) headerView.findViewById(R.id.tv_disclaimer);
                reportText = (TextView) headerView.findViewById(R.id.tv_report);
                sourceText = (TextView) headerView.findViewById(R.id.tv_resource);
                recommendLayout = (LinearLayout) headerView.findViewById(R.id.lly_recommend);

                weixinShare = (ImageView) headerView.findViewById(R.id.id_weixin_share);
                weixinFriends = (ImageView) headerView.findViewById(R.id.id_weixin_friends);
                qqSpace = (ImageView) headerView.findViewById(R.id.id_qq_space);
                weiboShare = (ImageView) headerView.findViewById(R.id.id_weibo_share);
                weiboSpaceLayout = (LinearLayout) headerView.findViewById(R.id.weibo_space_ll);

                // The ad views exist only in this layout; loadAd checks adLayout for null because
                // the joke layout never sets it.
                adLayout = (RelativeLayout) headerView.findViewById(R.id.ad_layout);
                adDivider = headerView.findViewById(R.id.ad_divide);
                extraLayout = (RelativeLayout) headerView.findViewById(R.id.extra_layout);
                extraButton = (Button) headerView.findViewById(R.id.extra_btn);

                shareFriendsLayout = (RelativeLayout) headerView.findViewById(R.id.share_friends);
                fourShareLayout = (RelativeLayout) headerView.findViewById(R.id.four_share);
            }
            // Both layouts contain these two share rows, so the global flag hides or shows them
            // the same way whatever the style.
            if (StaticParameter.getIsHideShare()) {
                shareFriendsLayout.setVisibility(View.GONE);
                fourShareLayout.setVisibility(View.GONE);
            } else {
                shareFriendsLayout.setVisibility(View.VISIBLE);
                fourShareLayout.setVisibility(View.VISIBLE);
            }
            // The row holding the weibo icon is shown only when ShareDialog reports that app
            // installed.
            if (ShareDialog.isSinaInstalled(activity)) {
                weiboSpaceLayout.setVisibility(View.VISIBLE);
            } else {
                weiboSpaceLayout.setVisibility(View.GONE);
            }

            // Left null when nobody is signed in; the ad callbacks then report a null account
            // name.
            if (CurrentAccount.getAccount() != null) {
                accountName = CurrentAccount.getAccount().account;
            }
        }
    }

    /**
     * 绑定点击事件,设置跳转页面
     */
    private void initListeners(int style) {
        // The joke style wires only the vote rows and hides the report link; the article style
        // wires source, subscribe, avatar, praise and extra button. The four share icons and the
        // report link are registered for both.
        if (style == 2) {
            reportText.setVisibility(View.GONE);
            upLayout.setOnClickListener(this);
            downLayout.setOnClickListener(this);
        } else {
            sourceText.setOnClickListener(this);
            subscribeButton.setOnClickListener(this);
            headerImage.setOnClickListener(this);
            praiseImage.setOnClickListener(this);
            extraButton.setOnClickListener(this);
        }
        weixinShare.setOnClickListener(this);
        weixinFriends.setOnClickListener(this);
        qqSpace.setOnClickListener(this);
        weiboShare.setOnClickListener(this);
        reportText.setOnClickListener(this);
    }

    /**
     * Runs only when the card has a recommendUrl. The callback parses the response and hands the
     * cards to showRecommendList; onFailure does nothing, so a failed request leaves the header
     * unchanged.
     */
    public void loadRecommendList() {
        if (newsCard != null && activity != null && newsCard.recommendUrl != null)
            DiscoverDataManager.requestRecommendation(
                    activity,
                    newsCard.recommendUrl,
                    newsCard,
                    new Requestor.RequestCallback() {
                        @Override
                        public void onSuccess(Requestor requestor, String response) {
                            try {
                                List<NewsCard> list = new ArrayList<NewsCard>();

                                // Assumes the requestor passed back is a GetPlaceRequest; a failed
                                // cast, like any JSON error below, lands in the catch and no
                                // recommendations are shown.
                                GetPlaceRequest getListRequest = (GetPlaceRequest) requestor;
                                JSONObject object = getListRequest
                                        .getResponse();
                                NewsCard card = null;
                                // placeid and index come from the top-level object and are copied
                                // onto every card: a "list" of 3 entries with placeid 7 gives
                                // three cards with placeId 7. If either key is missing, getInt
                                // throws and the whole batch is dropped.
                                JSONArray rdArray = object
                                        .optJSONArray("list");
                                if (rdArray != null) {
                                    for (int i = 0; i < rdArray
                                            .length(); i++) {
                                        card = new NewsCard();
                                        card.fromJson(rdArray
                                                .getJSONObject(i));
                                        card.placeId = object
                                                .getInt("placeid");
                                        card.index = object
                                                .getInt("index");
                                        // Records the no-image setting at parse time;
                                        // showRecommendList compares it with the setting at
                                        // display time to pick the image.
                                        card.darkMode = AppUtil
                                                .isNoImageMode();
                                        if (card != null) {
                                            list.add(card);
                                        }
                                    }
                                }
                                // Reached only after the whole array parsed; an empty or absent
                                // "list" gives an empty list, which showRecommendList ignores.
                                showRecommendList(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Requestor requestor,
                                          int errorID, String errorMsg) {

                        }
                    });
    }

    /**
     * 为新闻详情页面底部添加更多推荐新闻
     *
     * @param datas
     * @throws Exception
     */
    private void showRecommendList(List<NewsCard> datas)
            throws Exception {

        // An empty list leaves existing rows untouched; otherwise the old rows are cleared first,
        // so a repeat load replaces them rather than appending duplicates.
        if (datas != null && datas.size() > 0 && activity != null) {
            recommendLayout.removeAllViews();
            if (headerView != null) {
                // The section container rly_recommend is revealed only once there is at least one
                // card to show.
                RelativeLayout recLayoutHeader = (RelativeLayout) headerView
                        .findViewById(R.id.rly_recommend);
                if (recLayoutHeader != null)
                    recLayoutHeader.setVisibility(View.VISIBLE);
            }
            // Each card inflates its own row; the views are final so the click listener below can
            // recolor this row.
            for (final NewsCard item : datas) {
                View recommend = activity.getLayoutInflater().inflate(
                        R.layout.recommend_list_single_image_item, null);
                final TextView rTitle = (TextView) recommend
                        .findViewById(R.id.news_title);
                final ImageView imageView = (AdjustableImageView) recommend
                        .findViewById(R.id.large_image_news_img);
                final TextView rFrom = (TextView) recommend
                        .findViewById(R.id.news_source);
                final TextView rComment = (TextView) recommend
                        .findViewById(R.id.news_comment);
                final TextView rTime = (TextView) recommend
                        .findViewById(R.id.news_time);
                final ImageView tip = (ImageView) recommend
                        .findViewById(R.id.image_news_img_tip);
                final TextView tag = (TextView) recommend
                        .findViewById(R.id.news_tag);
                RelativeLayout recommendItemLayout = (RelativeLayout) recommend
                        .findViewById(R.id.rly_single_item);

                RelativeLayout actionBar = (RelativeLayout) recommend
                        .findViewById(R.id.news_action_bar);
                actionBar.setVisibility(View.VISIBLE);
                recommendItemLayout
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // On tap: send the two stat events, store a read flag under the
                                // title, grey the row, then navigate. detailUrlType 2 opens
                                // another detail screen with the card under "extra_newsbean".
                                // Otherwise a web page opens when detailUrl is non-empty, and
                                // nothing opens when it is empty.
                                if (activity != null && item != null) {
                                    Analytics.onEvent(activity, "100200");
                                    StatAnalytics.onEvent(activity, 100200,
                                            "100200", 0,
                                            100200, "100200", item.id, AppConstants.STAT_SOURCE, null);
                                    // The read flag is keyed by title, so two cards with the same
                                    // title share one read state; the check near the end of the
                                    // loop reads the same key.
                                    PreferenceUtils
                                            .putBoolean(
                                                    activity,
                                                    item.title,
                                                    true);
                                    markAsRead(rTitle, rTime, rFrom,
                                            rComment);
                                    if (item.detailUrlType == 2) {
                                        Intent intent = new Intent(
                                                activity,
                                                NewsDetailPlusActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable(
                                                "extra_newsbean",
                                                item);
                                        intent.putExtras(bundle);
                                        // Limits the intent to this app's own package.
                                        intent.setPackage(AppContext.context.getPackageName());
                                        activity.startActivity(intent);
                                    } else if (!StringUtils
                                            .isEmpty(item.detailUrl)) {
                                        Intent intent = new Intent(
                                                activity,
                                                SimpleWebViewActivity.class);
                                        intent.putExtra("URL",
                                                item.detailUrl);
                                        intent.putExtra("TITLE",
                                                item.extraInfo);
                                        intent.setPackage(AppContext.context.getPackageName());
                                        activity.startActivity(intent);
                                    }
                                }
                            }
                        });
                // darkMode true with no-image mode still on shows the placeholder. darkMode true
                // with it now off loads the first image when one is present. darkMode false loads
                // imgs[0] when the array is non-empty, so imgs = {""} loads nothing; an empty
                // array gets the placeholder.
                if (item.darkMode) {
                    if (AppUtil.isNoImageMode())
                        imageView
                                .setImageResource(R.drawable.news_default);
                    else {
                        if (item.imgs != null && item.imgs.length > 0
                                && !TextUtils.isEmpty(item.imgs[0]))
                            ImageLoader.getInstance().displayImage(item.imgs[0],
                                    imageView);
                    }
                } else {
                    if (item.imgs != null && item.imgs.length > 0) {
                        if (!TextUtils.isEmpty(item.imgs[0]))
                            ImageLoader.getInstance().displayImage(item.imgs[0],
                                    imageView);
                    } else {
                        imageView.setImageResource(R.drawable.news_default);
                    }
                }

                // nullToEmpty keeps a missing title from printing as "null"; a trailing space is
                // appended to the title.
                rTitle.setText(StringUtils.nullToEmpty(item.title) + " ");
                if (StringUtils.isEmpty(item.author))
                    rFrom.setVisibility(View.GONE);
                else {
                    rFrom.setVisibility(View.VISIBLE);
                    rFrom.setText(StringUtils
                            .nullToEmpty(item.author));
                }

                // Count and label are joined directly: 12 comments shows "12" followed by the
                // discover_tab_comment string; zero or fewer hides the view.
                if (item.comments > 0) {
                    rComment.setVisibility(View.VISIBLE);
                    rComment.setText(item.comments
                            + activity
                            .getString(R.string.discover_tab_comment));
                } else
                    rComment.setVisibility(View.GONE);

                if (StringUtils.isEmpty(item.tag)) {
                    tag.setVisibility(View.GONE);
                } else {
                    tag.setVisibility(View.VISIBLE);
                    tag.setText(StringUtils.nullToEmpty(item.tag));
                    // tagColor is a hex value without '#', so "FF0000" becomes "#FF0000" for both
                    // text and border. parseColor throws on bad input, which ends the loop, and
                    // rows already added stay. The tag's background must be a GradientDrawable for
                    // the cast to succeed.
                    if (!TextUtils.isEmpty(item.tagColor)) {
                        tag.setTextColor(Color.parseColor("#"
                                + item.tagColor));
                        GradientDrawable shape = (GradientDrawable) tag
                                .getBackground();
                        shape.setStroke(1,
                                Color.parseColor("#" + item.tagColor));
                    }
                }

                rTime.setText(StringUtils.nullToEmpty(item.time));

                if (recommendLayout != null)
                    recommendLayout.addView(recommend);

                // Restores the grey read style for cards opened before, using the same title key
                // that the click handler writes.
                if (PreferenceUtils.getBoolean(activity,
                        item.title))
                    markAsRead(rTitle, rTime, rFrom, rComment);

                // 夜间模式下图片亮度过高，添加滤镜
                if (NightModeUtil.isNightMode()) {
                    // The same filter color goes on both the main image and the tip icon, and only
                    // when night mode is on at build time.
                    imageView.setColorFilter(activity
                            .getResources().getColor(
                                    R.color.common_discover_image));
                    tip.setColorFilter(activity.getResources()
                            .getColor(R.color.common_discover_image));
                }
            }
        }
    }

    /**
     * 已读文章处理
     */
    public void markAsRead(TextView rTitle, TextView time, TextView rFrom,
                           TextView rComment) {
        // Only sets the read color on the four text views; nothing resets them, so a row stays
        // grey until it is rebuilt.
        rTitle.setTextColor(activity.getResources().getColor(
                R.color.discover_news_read));
        time.setTextColor(activity.getResources().getColor(
                R.color.discover_news_read));
        rFrom.setTextColor(activity.getResources().getColor(
                R.color.discover_news_read));
        rComment.setTextColor(activity.getResources().getColor(
                R.color.discover_news_read));
    }

    private void loadAd() {
        // Requests an ad only when the slot exists (article layout) and is still empty, so a
        // repeated bindArticle does not load a second ad into it.
        if (adLayout != null && adLayout.getChildCount() <= 0) {
            // Fallback values used only when newsCard is null; otherwise the card's placeId and id
            // are used.
            int placeId = 10001;
            int newsId = 0;
            if (newsCard != null) {
                placeId = newsCard.placeId;
                newsId = newsCard.id;
            }
            // Stores the news id on the ad container as its tag.
            adLayout.setTag(newsId);
            AdHelper.requestAndShowAd(activity, placeId, newsId, 4, adLayout,
                    new AdListener() {
                        // Resolved once, when the listener is created, and shared by the load and
                        // click reports.
                        String showType = activity.getResources().getString(
                                R.string.ad_showtype_detail);

                        @Override
                        public void onAdLoaded(final int adID) {
                            // A loaded ad reveals both the divider and the slot, then reports an
                            // impression; onAdFailed hides both again, and onAdClosed changes
                            // nothing.
                            if (adDivider != null)
                                adDivider.setVisibility(View.VISIBLE);
                            if (adLayout != null)
                                adLayout.setVisibility(View.VISIBLE);
                            AdEventReporter.adEvent(activity, showType,
                                    adID, 2, 1, accountName);
                            Analytics.onEvent(activity, "200021");// 广告展现总量
                        }

                        @Override
                        public void onAdFailed(final int adID,
                                          final int errorID) {
                            if (adDivider != null)
                                adDivider.setVisibility(View.GONE);
                            if (adLayout != null)
                                adLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(final int adID) {
                            Analytics.onEvent(activity, "100229");
                            AdEventReporter.adEvent(activity, showType,
                                    adID, 1, 1, accountName);
                            Analytics.onEvent(activity, "200022");// 广告点击总量
                        }

                        @Override
                        public void onAdClosed(int adId) {

                        }
                    });
        }
    }

    public void bindArticle(Article article) {
        // Does nothing unless the host activity, article, card and activity are all non-null.
        // Steps: tags, then per-style content, then subscription header, extra button, source link
        // and disclaimer.
        if (detailActivity != null && article != null && newsCard != null && activity != null) {
            // Kept for the click handlers, which read wechatData, linkUrl, buttonUrl and up from
            // it.
            currentArticle = article;

            if (article.tags != null && article.tags.size() > 0) {
                if (labelLayout != null) {
                    labelLayout.removeAllViews();
                    for (int i = 0; i < article.tags.size(); i++) {
                        // Only tags of type 3 or 4 become chips; the layout is made visible on the
                        // first match, so with no match its visibility is left as the layout set
                        // it.
                        if (article.tags.get(i).type == 3
                                || article.tags.get(i).type == 4) {
                            labelLayout.setVisibility(View.VISIBLE);
                            final TextView textView = (TextView) activity
                                    .getLayoutInflater().inflate(
                                            R.layout.news_label_item, null);
                            textView.setText(article.tags.get(i).name);
                            // The loop counter is not effectively final, so a copy is captured. A
                            // tap on the chip opens SearchActivity with the tag name as KEYWORD
                            // and type 1.
                            final int index = i;
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Analytics.onEvent(activity, "100231");
                                    StatAnalytics.onEvent(activity, 100231,
                                            "100231", 0,
                                            100231, "100231", 0, AppConstants.STAT_SOURCE, null);
                                    Intent intent = new Intent(activity,
                                            SearchActivity.class);
                                    intent.putExtra("KEYWORD",
                                            article.tags.get(index).name);
                                    intent.putExtra("type", 1);
                                    activity.startActivity(intent);

                                }
                            });
                            labelLayout.addView(textView);
                        }
                    }
                }
            }
            // The joke branch touches views that exist only in the joke layout; it relies on
            // showType being the same value the constructor used.
            if (newsCard.showType == 2) {
                upLayout.setVisibility(View.VISIBLE);
                upNum.setText(String.valueOf(article.up));
                downLayout.setVisibility(View.VISIBLE);
                downNum.setText(String.valueOf(article.down));
                upCount = article.up;
                downCount = article.down;
                totalCount = upCount + downCount;

                // upOrDown 1 shows the filled up icon and blocks another up vote; 2 does the same
                // for down; any other value keeps the default icons and both votes allowed.
                if (article.upOrDown == 1) {
                    upImage.setImageResource(R.drawable.upnews);
                    canUp = false;
                    voteState = 1;
                } else if (article.upOrDown == 2) {
                    downImage.setImageResource(R.drawable.downnews);
                    canDown = false;
                    voteState = 2;
                }

                // Emoji codes are converted and a space appended before the text is rendered in
                // emoji mode.
                String text = EmojiUtil.convertEmoji(StringUtils.nullToEmpty(article.content) + " ");
                detailContent.setHtmlText(text, JustifyLayout.MODE_EMOJI);
                // A placeholder is set first so it shows while the loader fetches; with no images
                // the loader gets a null URI.
                jokeImage.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.default_image));
                ImageLoader.getInstance().displayImage(article.images.isEmpty() ? null : article.images.get(0).url, jokeImage);

                // With a time present, the author goes beside the time; without one, it goes into
                // the centred author view. An empty author shows the joke_no_name string in either
                // spot.
                if (!StringUtils.isEmpty(article.time)) {
                    jokeTime.setVisibility(View.VISIBLE);
                    jokeTime.setText(article.time);
                    if (article.author.isEmpty())
                        jokeAuthor.setText(activity.getString(R.string.joke_no_name));
                    else
                        jokeAuthor.setText(article.author);
                } else {
                    if (article.author.isEmpty())
                        jokeAuthorCenter.setText(activity.getString(R.string.joke_no_name));
                    else
                        jokeAuthorCenter.setText(article.author);
                }

                // The helper receives the counts, flags, vote views, article id as a string, and
                // the card's placeId and index; onClick later passes it 1 for up or 2 for down.
                voteHelper = new AppUtil(activity, upCount, downCount, totalCount, voteState, upLayout,
                        downLayout, upNum, downNum, upImage, downImage, canUp, canDown, String
                        .valueOf(article.articleId),
                        newsCard.placeId,
                        newsCard.index, null);
            } else {
                // Article text is shown in justify mode, without the emoji conversion used by the
                // joke branch.
                detailContent.setHtmlText(article.content, JustifyLayout.MODE_JUSTIFY);
                contentLayout.setVisibility(View.VISIBLE);

                // An empty title hides title, author and time together.
                if (!StringUtils.isEmpty(article.title)) {
                    detailTitle.setText(article.title);
                    detailAuthor.setText(article.author);
                    detailTime.setText(article.time);
                } else {
                    detailTitle.setVisibility(View.GONE);
                    detailAuthor.setVisibility(View.GONE);
                    detailTime.setVisibility(View.GONE);
                }

                // A nonzero count is formatted into read_man_num, so 1500 fills the string with
                // "1500"; zero hides the line.
                if (article.readNum != 0) {
                    haveReadText.setVisibility(View.VISIBLE);
                    haveReadText.setText(activity.getString(R.string.read_man_num,
                            String.valueOf(article.readNum)));
                } else {
                    haveReadText.setVisibility(View.GONE);
                }
                // A count already held is kept: first bind with up 4 gives 4; after a successful
                // praise it becomes 5; binding again with up 4 still shows 5.
                praiseCount = (praiseCount == 0) ? article.up
                        : praiseCount;
                // The icon is set for status 1 or 0 only; any other upOrDown value leaves the
                // layout's icon but still blocks praise.
                praiseStatus = article.upOrDown;
                if (article.upOrDown == 1) {
                    praiseImage.setImageResource(R.drawable.praise_after);
                } else if (article.upOrDown == 0) {
                    praiseImage.setImageResource(R.drawable.praise_before);
                }
                praiseCount = (praiseCount == 0) ? article.up
                        : praiseCount;
                praiseNum.setText(praiseCount + "");
                // Recommendations and the ad are fetched only for the article layout, after its
                // content is bound.
                loadRecommendList();
                loadAd();
            }
            // A subscription source needs wechatData with a nonzero accountId; it swaps the plain
            // source header for the avatar, name and follow button. Only the article layout has
            // these views.
            if (article.wechatData != null && article.wechatData.accountId != 0) {
                if (commonSourceHeader != null)
                    commonSourceHeader.setVisibility(View.GONE);
                if (subSourceHeader != null) {
                    subSourceHeader.setVisibility(View.VISIBLE);
                    UserInfoHelper.loadAvatar(headerImage, article.wechatData.iconUrl);
                    subName.setText(article.wechatData.name);
                    subPublishTime.setText(article.time);
                    // Initial label comes from isFollow, but the subscribe tap decides its
                    // direction from the activity's subscribeState.
                    if (article.wechatData.isFollow == 1) {
                        subscribeButton.setText(activity.getString(R.string.subscribed_text));
                    } else {
                        subscribeButton.setText(activity.getString(R.string.subscribe_text));
                    }
                }
            }

            // The button is shown only when both its URL and its text are non-empty; its target is
            // chosen by buttonType when tapped.
            if (!TextUtils.isEmpty(article.buttonUrl) && !TextUtils.isEmpty(article.buttonText)) {
                if (extraLayout != null) {
                    extraLayout.setVisibility(View.VISIBLE);
                    extraButton.setText(article.buttonText);
                }
            }
            // Shown only when linkUrl is set; openSourcePage opens that URL.
            if (!StringUtils.isEmpty(article.linkUrl) && sourceText != null)
                sourceText.setVisibility(View.VISIBLE);
            // The disclaimer view appears only when there is disclaimer text and the layout has
            // the view.
            if (!StringUtils.isEmpty(article.disclaimer) && disclaimerText != null) {
                disclaimerText.setVisibility(View.VISIBLE);
                disclaimerText.setText(article.disclaimer);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only ids registered in initListeners for the current style reach this method.
        int id = v.getId();
        if (id == R.id.praise) {
            // A praise request goes out only while praiseStatus is 0 and an account is signed in;
            // otherwise the tap is ignored.
            if (praiseStatus == 0) {
                if (CurrentAccount.getAccount() != null)
                    DiscoverDataManager.requestNewsList(activity,
                            CurrentAccount.getAccount().account, String.valueOf(newsCard.id),
                            1, -1, -1,
                            new Requestor.RequestCallback() {
                                @Override
                                public void onSuccess(Requestor requestor,
                                                  String response) {
                                    // The server's response text, when non-empty, is shown as a
                                    // toast before the local state is updated.
                                    if (!StringUtils.isEmpty(response)) {
                                        ToastUtils.show(activity, response);
                                    }
                                    praiseImage.setImageResource(R.drawable.praise_after);
                                    praiseStatus = 1;
                                    // Increments the stored article's up count and syncs
                                    // praiseCount, then broadcasts JOKE_UP_CLICK with the article
                                    // id and the count parsed back from praiseNum: up 4 becomes 5
                                    // and nowUpNum is 5.
                                    currentArticle.up++;
                                    praiseNum.setText(currentArticle.up + "");
                                    praiseCount = currentArticle.up;
                                    Analytics.onEvent(activity, "100208");
                                    StatAnalytics.onEvent(activity, 100208,
                                            "100208", 0,
                                            100208, "100208", newsCard == null ? 0 : newsCard.id,
                                            AppConstants.STAT_SOURCE, null);
                                    Intent intent = new Intent();
                                    intent.putExtra("isUpNews", true);
                                    intent.putExtra("articleId", currentArticle.articleId + "");
                                    intent.putExtra("nowUpNum", Integer.parseInt(praiseNum.getText().toString()));
                                    EventBus.fireEvent(EventType.JOKE_UP_CLICK, intent);

                                }

                                @Override
                                public void onFailure(Requestor requestor,
                                                  int errorID, String errorMsg) {
                                    // Only the error is shown; praiseStatus stays 0, so the user
                                    // can tap again.
                                    if (!StringUtils.isEmpty(errorMsg)) {
                                        ToastUtils.show(activity, errorMsg);
                                    }

                                }
                            });
            }
        } else if (id == R.id.id_up_rec) {
            Analytics.onEvent(activity, "100208");
            StatAnalytics.onEvent(activity, 100208,
                    "100208", 0,
                    100208, "100208", newsCard == null ? 0 : newsCard.id, AppConstants.STAT_SOURCE, null);
            // Voting is delegated to the helper (1 up, 2 down); in the article layout the helper
            // is null, so only the stats are sent.
            if (voteHelper != null)
                voteHelper.setClickEvent(1);

        } else if (id == R.id.id_down_rec) {
            Analytics.onEvent(activity, "100209");
            StatAnalytics.onEvent(activity, 100209,
                    "100209", 0,
                    100209, "100209", newsCard == null ? 0 : newsCard.id, AppConstants.STAT_SOURCE, null);
            if (voteHelper != null)
                voteHelper.setClickEvent(2);
        } else if (id == R.id.subscribe_btn) {
            // Direction comes from the activity's subscribeState: 1 sends status 0 to unfollow;
            // anything else sends status 1 to follow. Nothing happens when the article has no
            // wechatData.
            if (currentArticle.wechatData != null) {
                String subscriptionId = String.valueOf(currentArticle.wechatData.accountId);
                int status = 0;
                if (detailActivity.subscribeState == 1) {
                    Analytics.onEvent(activity, "100604");
                    StatAnalytics.onEvent(activity, 100604,
                            "100604", 0,
                            100604, "100604", 0, AppConstants.STAT_SOURCE, null);// 按钮-已经订阅
                } else {
                    Analytics.onEvent(activity, "100603");
                    StatAnalytics.onEvent(activity, 100603,
                            "100603", 0,
                            100603, "100603", 0, AppConstants.STAT_SOURCE, null);// 按钮-订阅
                    status = 1;
                }
                SubscriptionRequests.followAccounts(activity, subscriptionId,
                        status, new Requestor.RequestCallback() {
                            @Override
                            public void onSuccess(Requestor requestor,
                                              String response) {
                                // Flips subscribeState on success, broadcasts
                                // SUBSCRIPTION_STATUS_CHANGE with the new status and account id,
                                // updates the label, copies the state into isFollow and toasts the
                                // response. A failure changes nothing.
                                if (detailActivity.subscribeState == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("status", 0);
                                    intent.putExtra("subscriptionId", currentArticle.wechatData.accountId);
                                    EventBus.fireEvent(
                                            EventType.SUBSCRIPTION_STATUS_CHANGE,
                                            intent);
                                    detailActivity.subscribeState = 0;
                                    subscribeButton.setText(activity
                                            .getString(R.string.subscribe_text));
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("status", 1);
                                    intent.putExtra("subscriptionId", currentArticle.wechatData.accountId);
                                    EventBus.fireEvent(
                                            EventType.SUBSCRIPTION_STATUS_CHANGE,
                                            intent);
                                    detailActivity.subscribeState = 1;
                                    subscribeButton.setText(activity
                                            .getString(R.string.subscribed_text));
                                }
                                currentArticle.wechatData.isFollow = detailActivity.subscribeState;
                                ToastUtils.show(activity,
                                        response);
                            }

                            @Override
                            public void onFailure(Requestor requestor,
                                              int errorID, String errorMsg) {
                            }
                        });
            }

        } else if (id == R.id.extra_btn) {
            // buttonType STATE_ONE and STATE_TWO route buttonUrl to two different JumpUtil entry
            // points; any other type makes the tap do nothing.
            if (currentArticle.buttonType == Article.STATE_ONE) {
                JumpUtil.intoReadDetailSDK(currentArticle.buttonUrl);
            } else if (currentArticle.buttonType == Article.STATE_TWO) {
                JumpUtil.intoReadDetailActivity(currentArticle.buttonUrl);
            }
        } else if (id == R.id.tv_resource) {
            Analytics.onEvent(activity, "100201");
            StatAnalytics.onEvent(activity, 100201,
                    "100201", 0,
                    100201, "100201", newsCard == null ? 0 : newsCard.id, AppConstants.STAT_SOURCE, null);//统计点击原文
            openSourcePage();
        } else if (id == R.id.tv_report) {
            Analytics.onEvent(activity, "100206");
            StatAnalytics.onEvent(activity, 100206,
                    "100206", 0,
                    100206, "100206", newsCard == null ? 0 : newsCard.id, AppConstants.STAT_SOURCE, null);
            Intent intent = new Intent(activity, ReportActivity.class);
            // Starts as an empty string for signed-out users; the null check also covers an
            // account object whose account field is null.
            String account = "";
            if (CurrentAccount.hasAccount()
                    && CurrentAccount.getAccount() != null) {
                account = CurrentAccount.getAccount().account;
            }
            if (account != null) {
                intent.putExtra("account", account);
            }
            // The report screen gets the card id, not the article's articleId.
            intent.putExtra("articleid", newsCard.id);
            activity.startActivity(intent);

        } else if (id == R.id.header_img) {
            // Passes the article's wechatData under "subscriptionBean" to the subscription home
            // page.
            Intent intent1 = new Intent(activity, SubscriptionHomePageActivity.class);
            intent1.putExtra("subscriptionBean", currentArticle.wechatData);
            activity.startActivity(intent1);
        } else if (id == R.id.id_weixin_share) {
            // Each of the four share icons sends the same stat event and then hands its action
            // constant to the host activity's share method.
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204,
                    "100204", 0,
                    100204, "100204", newsCard.id, AppConstants.STAT_SOURCE, null);
            detailActivity.share(ShareDialog.ACTION_WEIXIN);
        } else if (id == R.id.id_weixin_friends) {
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204,
                    "100204", 0,
                    100204, "100204", newsCard.id, AppConstants.STAT_SOURCE, null);
            detailActivity.share(ShareDialog.ACTION_WEIXIN_CIRCLE);
        } else if (id == R.id.id_qq_space) {
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204,
                    "100204", 0,
                    100204, "100204", newsCard.id, AppConstants.STAT_SOURCE, null);
            detailActivity.share(ShareDialog.ACTION_QQ);
        } else if (id == R.id.id_weibo_share) {
            Analytics.onEvent(activity, "100204");
            StatAnalytics.onEvent(activity, 100204,
                    "100204", 0,
                    100204, "100204", newsCard.id, AppConstants.STAT_SOURCE, null);
            detailActivity.share(ShareDialog.ACTION_SINA);
        }
    }

    /**
     * 跳转到原文链接
     */
    public void openSourcePage() {
        // Signed-out users send an empty account; the intent also carries linkUrl and this class's
        // full name under GETSOURCE.
        String account = "";
        if (CurrentAccount.hasAccount()
                && CurrentAccount.getAccount() != null) {
            account = CurrentAccount.getAccount().account;
        }
        Intent intent = new Intent(activity, SimpleWebViewActivity.class);
        intent.putExtra("URL", currentArticle.linkUrl);
        intent.putExtra("account", account);
        intent.putExtra("GETSOURCE", this.getClass().getName());
        activity.startActivity(intent);
    }

    /**
     * 返回header视图
     */
    public View getView() {
        // Null when initView ran without an activity.
        return headerView;
    }

    /**
     * Lets the host update the follow label; it does nothing in the joke layout, where the button
     * is never looked up.
     */
    public void setSubscribeText(String text) {
        if (subscribeButton != null) {
            subscribeButton.setText(text);
        }
    }

    /**
     * Writes the sub-header's screen x and y into the caller's array, which must hold at least two
     * ints; the array is left untouched when the header view is absent.
     */
    public void getSubHeaderLocation(int[] location) {
        if (subSourceHeader != null) {
            subSourceHeader.getLocationOnScreen(location);
        }
    }

    public void release() {
        // Only the joke layout creates a vote helper, so in the article layout this does nothing.
        if (voteHelper != null) {
            voteHelper.release();
        }
    }

}
