/*
 * Builds and fills list rows that show one news card with an optional large image. Cards of type 2
 * get a voting, reply-preview, collect and share bar, and every other card gets a source,
 * comment-count, time and tag bar. createViewHolder looks up the child views once per row and ties
 * the holder's EventBus registration to window attach and detach. bindViewHolder first merges any
 * InfoCacheManager entry into the card, then fills the views and installs click handlers, which
 * change the card object directly. JokeViewHolder.onEvent keeps rows in step with events raised
 * elsewhere and writes the changes back to the cache. A static share flag is shared by every row.
 */
package com.solrovia.discover.creator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solrovia.StaticParameter;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiTextView;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.api.CardShareHelper;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.RichContentBean;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.discover.util.cache.CacheInfo;
import com.solrovia.discover.util.cache.InfoCacheManager;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

/**
 * Inflates discover_list_large_image_item through the superclass. The instance fields below belong
 * to the creator, not to a row, so every row this creator binds reads and overwrites the same
 * copies.
 */
public class JokeLargeImageCreator extends NewsCardCreator {
    /**
     * Target width-to-height ratio of the image area. With a 1080 px display and 20 dp converting
     * to 60 px, w = 1020 and imageHeight = (int)(1020 / 1.46) = 698.
     */
    private static final float imageRatio = 1.46f;
    /**
     * When false, createViewHolder hides the share, collect and no-interest buttons in every row.
     * The value is also handed to each holder as showActions.
     */
    private Boolean showShare = true;
    /**
     * Static, so one flag gates sharing for every row of every creator. A share tap clears it, and
     * only a SHARE_DIALOG event sets it again, to that intent's DIALOG_KEY extra.
     */
    private static Boolean canReportShare = true;
    private int collectType;
    private boolean firstLoad = true;
    /**
     * Written and read only inside the bitmap-load callback in bindViewHolder.
     */
    private int imageHeight;

    public JokeLargeImageCreator(Boolean showShare) {
        super(R.layout.discover_list_large_image_item);
        this.showShare = showShare;
    }

    /**
     * Runs once for each new row view. It fills a fresh holder with every child view and applies
     * the settings that don't depend on card data: share hiding, night-mode image filters and the
     * status click targets. Everything that varies per card is left to bindViewHolder.
     */
    @Override
    protected ViewHolder createViewHolder(final Context context, View convertView) {
        // The holder's constructor already registers it on the EventBus, before the row is ever
        // attached.
        final JokeViewHolder holder = new JokeViewHolder(showShare);
        // Ties event handling to window attachment. A row scrolled off screen unregisters, and it
        // registers again when reattached, so only rows that are attached react to events.
        convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                holder.addEvent();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                holder.removeEvent();
            }
        });
        holder.title = (EmojiTextView) convertView.findViewById(R.id.news_title);
        holder.jokeActionBar = (RelativeLayout) convertView.findViewById(R.id.joke_action_bar);
        holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
        holder.source = (TextView) convertView.findViewById(R.id.news_source);
        holder.hotNum = (TextView) convertView.findViewById(R.id.hot_num);
        holder.newsHot = (ImageView) convertView.findViewById(R.id.news_hot);
        holder.jokeHot = (ImageView) convertView.findViewById(R.id.joke_hot);
        holder.jokeHotStatus = (TextView) convertView.findViewById(R.id.joke_hot_status);
        holder.newsLink = (TextView) convertView.findViewById(R.id.news_link);
        holder.comment = (TextView) convertView.findViewById(R.id.news_comment);
        holder.commentIcon = (ImageView) convertView.findViewById(R.id.comment_icon);
        holder.time = (TextView) convertView.findViewById(R.id.news_time);
        holder.tag = (TextView) convertView.findViewById(R.id.news_tag);
        holder.clickShow = (TextView) convertView.findViewById(R.id.click_show);

        holder.jokeReplyContent = (TextView) convertView.findViewById(R.id.joke_reply_content);
        holder.newsActionBar = (RelativeLayout) convertView.findViewById(R.id.news_action_bar);
        holder.upNum = (TextView) convertView.findViewById(R.id.joke_up_num);
        holder.downNum = (TextView) convertView.findViewById(R.id.joke_down_num);
        holder.replyCount = (TextView) convertView.findViewById(R.id.joke_reply_count);
        holder.shareButton = (ImageView) convertView.findViewById(R.id.joke_share);
        holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
        holder.largeImage = (ImageView) convertView.findViewById(R.id.large_image_news_img);
        holder.largeImageTip = (ImageView) convertView.findViewById(R.id.large_image_news_img_tip);
        holder.upImg = (ImageView) convertView.findViewById(R.id.joke_up_img);
        holder.collectButton = (Button) convertView.findViewById(R.id.joke_collect);
        holder.downImg = (ImageView) convertView.findViewById(R.id.joke_down_img);
        // When sharing is hidden app-wide, the collect button is pinned to the parent's right edge
        // to take the share button's place. The new LayoutParams replace whatever rules the layout
        // file gave it.
        if (StaticParameter.getIsHideShare()) {
            holder.shareButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.collectButton.setLayoutParams(mLayoutParams);
        }
        holder.replyIcon = (ImageView) convertView.findViewById(R.id.joke_reply);
        holder.noInterest = (ImageView) convertView.findViewById(R.id.no_interest);
        holder.noInterestRight = (ImageView) convertView.findViewById(R.id.no_interest_right);
        holder.lastRefresh = (RelativeLayout) convertView.findViewById(R.id.last_refresh);

        holder.userName = (TextView) convertView.findViewById(R.id.joke_user_name);
        holder.jokeTime = (TextView) convertView.findViewById(R.id.joke_time);
        holder.jokeStatus = (TextView) convertView.findViewById(R.id.joke_status);
        holder.userHead = (RoundImageViewByXfermode) convertView.findViewById(R.id.joke_user_head);
        holder.jokeLayout = (RelativeLayout) convertView.findViewById(R.id.joke_layout);
        holder.jokeToolHide = (RelativeLayout) convertView.findViewById(R.id.joke_tool_hide);
        holder.jokeStatusImg = (ImageView) convertView.findViewById(R.id.joke_status_img);

        // The status text and its icon open the same page through openUrlWithStats with argument
        // 2.
        holder.jokeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoHelper.openUrlWithStats(context, 2);
            }
        });
        holder.jokeStatusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoHelper.openUrlWithStats(context, 2);
            }
        });

        // bind never makes share or collect visible again, so a row created with showShare false
        // keeps them hidden for its whole life.
        if (!showShare) {
            holder.shareButton.setVisibility(View.GONE);
            holder.collectButton.setVisibility(View.GONE);
            holder.noInterest.setVisibility(View.GONE);
        }

        // The night-mode check runs only when the row is created. bindViewHolder never sets or
        // clears the filters on these two image views.
        if (ThemeUtils.isNightMode()) {
            holder.largeImage.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            holder.largeImageTip.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
        }

        return holder;
    }

    /**
     * Fills a new or recycled holder with one card; data that isn't a NewsCard leaves the holder
     * untouched. The steps run in this order: merge the cached state into the card, run the type-2
     * or the other branch, then set the title, refresh bar, image, read-state colors and showTag.
     * Every later step and every click handler reads the merged values.
     */
    @Override
    protected void bindViewHolder(ViewHolder viewHolder, Object data, ImageLoader mImageFetcher, final Context context) {
        final JokeViewHolder holder = (JokeViewHolder) viewHolder;
        if (data instanceof NewsCard) {
            final NewsCard card = (NewsCard) data;
            // onEvent matches incoming article ids against this field. The image callback compares
            // against it to tell that the row has since been bound to another card.
            holder.article = card;
            // A cache entry keyed by the card id overrides the server values. The fields map as
            // follows: currentPage to comments, timestamp to browseCount, total to up, isFinished
            // to upOrDown 1 or else 2, and isRefreshed to collection 6 or else 7.
            CacheInfo savedCache = InfoCacheManager.getInstance().getInfo(String.valueOf(card.id));
            if (savedCache != null) {
                firstLoad = false;
                card.comments = savedCache.currentPage;
                card.browseCount = savedCache.timestamp;
                card.up = savedCache.total;
                // Once a card is cached, upOrDown is always 1 or 2, so the neither-selected voting
                // images below appear only for cards with no cache entry.
                if (savedCache.isFinished) {
                    card.upOrDown = 1;
                } else {
                    card.upOrDown = 2;
                }
                if (savedCache.isRefreshed) {
                    card.collection = 6;
                } else {
                    card.collection = 7;
                }
                holder.article = card;
            }
            // Type 2 starts with canVote true. It is cleared just below when the card is already
            // up-voted.
            if (card.type == 2) {
                holder.canVote = true;
                // Lifts the two-line limit that the other branch sets, since a recycled row may
                // still carry it.
                holder.title.setMaxLines(99);
                holder.title.setTextSize(15);
                holder.jokeActionBar.setVisibility(View.VISIBLE);
                holder.newsActionBar.setVisibility(View.GONE);
                holder.upNum.setText(String.valueOf(card.up));
                holder.downNum.setText(String.valueOf(card.down));
                holder.replyCount.setText(String.valueOf(card.comments));
                // State 1 shows up selected and blocks voting. State 2 shows down selected but
                // leaves canVote true, so the up button still works. Any other value shows neither
                // as selected.
                if (card.upOrDown == 1) {
                    holder.canVote = false;
                    holder.upImg.setImageResource(R.drawable.joke_up_yes);
                    holder.downImg.setImageResource(R.drawable.joke_down_no);
                } else if (card.upOrDown == 2) {
                    holder.upImg.setImageResource(R.drawable.joke_up_no);
                    holder.downImg.setImageResource(R.drawable.joke_down_yes);
                } else {
                    holder.upImg.setImageResource(R.drawable.joke_up_no);
                    holder.downImg.setImageResource(R.drawable.joke_down_no);
                }
                // Only 6 counts as collected. Any other value, such as a server default, is drawn
                // as not collected.
                if (card.collection == 6) {
                    holder.collectButton.setBackgroundResource(R.drawable.joke_collected);
                    collectType = 6;
                } else {
                    holder.collectButton.setBackgroundResource(R.drawable.joke_notcollected);
                    collectType = 7;
                }
                // Builds HTML: the nick in a color that depends on night mode, the divider string,
                // then the comment. A nick without a comment adds nothing, because the whole block
                // needs a non-empty comment. EmojiUtil.convert runs before Html.fromHtml parses
                // the markup.
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(card.comment)) {
                    if (!TextUtils.isEmpty(card.nick)) {
                        if (ThemeUtils.isNightMode()) {
                            buffer.append("<font color=\"#005590\" >");
                        } else {
                            buffer.append("<font color=\"#5191d2\" >");
                        }
                        buffer.append(card.nick);
                        buffer.append("</font>");
                        buffer.append(AppContext.AppContext.getString(R.string.joke_wonderful_reply_diver));
                    }
                    buffer.append(card.comment);
                }
                if (!TextUtils.isEmpty(buffer)) {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.jokeReplyContent.setText(Html.fromHtml(EmojiUtil.convert(buffer.toString())));
                } else {
                    holder.replyLayout.setVisibility(View.GONE);
                }
                // Reports the share and opens the share flow once, then blocks further shares in
                // every row until a SHARE_DIALOG event resets canReportShare.
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canReportShare) {
                            Analytics.onEvent(AppContext.AppContext, "100505");
                            StatAnalytics.onEvent(context, 100505, "100505", 0, 100505, "100505", card == null ? 0 : card.id, AppConstants.SOURCE_PAGE, null);
                            CardShareHelper.shareCard(v.getContext(), String.valueOf(card.id));
                            canReportShare = false;
                        }
                    }
                });
                // Marks the card as read under its id key and greys the title at once rather than
                // waiting for a rebind. It then opens the detail screen with fromjokereply set.
                // setPackage limits the implicit intent to this app's own package.
                holder.replyIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent(AppContext.AppContext, "100519");
                        StatAnalytics.onEvent(AppContext.AppContext, 100519, "100519", 0, 100519, "100519", card == null ? 0 : card.id, AppConstants.SOURCE_PAGE, null);
                        PreferenceUtils.putBoolean(context, String.valueOf(card.id), true);
                        if (holder.title != null) {
                            holder.title.setTextColor(context.getResources().getColor(R.color.discover_news_read));
                        }
                        Intent i = ImplicitStatic.getNewsDetailPlusActivityIntent();
                        Bundle args = new Bundle();
                        args.putString("articleid", String.valueOf(card.id));
                        args.putBoolean("fromjokereply", true);
                        args.putString("detailurl", card.detailUrl);
                        args.putInt("resourcetype", card.type);
                        i.putExtras(args);
                        i.setPackage(AppContext.AppContext.getPackageName());
                        v.getContext().startActivity(i);
                    }
                });
                holder.collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is left unclickable after the tap; nothing in this class
                        // re-enables it. The toggle direction follows card.collection, which
                        // changes only through a COLLECTION_CLICK event for this id or a cache
                        // read on bind. Any value other than 6, drawn as not collected, sends 6.
                        v.setClickable(false);
                        // The helper gets the button, the card id and the current state. The
                        // branch below picks the action and the analytics code: uncollect when the
                        // state is 6, collect otherwise.
                        CollectHelper collectHelper = new CollectHelper(context, holder.collectButton, String.valueOf(card.id), card.collection == 6 ? 6 : 7);
                        if (card.collection == 6) {
                            Analytics.onEvent(AppContext.AppContext, "100504");
                            StatAnalytics.onEvent(AppContext.AppContext, 100504, "100504", 0, 100504, "100504", card == null ? 0 : card.id, AppConstants.SOURCE_PAGE, null);
                            collectHelper.setClickEvent(CollectHelper.UNCOLLECT);//需要传入取消收藏的参数
                            collectType = 7;
                        } else {
                            Analytics.onEvent(AppContext.AppContext, "100503");
                            StatAnalytics.onEvent(AppContext.AppContext, 100503, "100503", 0, 100503, "100503", card == null ? 0 : card.id, AppConstants.SOURCE_PAGE, null);
                            collectHelper.setClickEvent(CollectHelper.COLLECT);//需要传入收藏的参数
                            collectType = 6;
                        }
                    }
                });
                // The analytics event fires on every tap, even when voting is blocked. After the
                // checks pass, the card and views update before the request is sent. For example,
                // up 12 shows 13 at once and canVote becomes false. On failure only a toast
                // appears and nothing is cached.
                holder.upImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent(AppContext.AppContext, "100521");
                        StatAnalytics.onEvent(context, 100521, "100521", 0
                                , 100521, "100521", card == null ? 0 : card.id, AppConstants.SOURCE_PAGE, null);
                        // checkNetworkAndLogin runs first and shows its own toast. When it returns
                        // false, && skips the canVote check. A card that has already been voted on
                        // ignores the tap silently.
                        if (checkNetworkAndLogin() && holder.canVote) {
                            card.upOrDown = 1;
                            card.up += 1;
                            holder.upNum.setText(String.valueOf(card.up));
                            holder.upImg.setImageResource(R.drawable.joke_up_yes);
                            holder.canVote = false;
                            // checkNetworkAndLogin already required hasAccount, and getAccount is
                            // checked for null again here before .account is read.
                            if (CurrentAccount.getAccount() != null) {
                                DiscoverDataManager.requestNewsList(AppContext.AppContext, CurrentAccount.getAccount().account, String.valueOf(card.id),
                                        1, card.placeId, card.index, new Requestor.RequestCallback() { //顶赞接口
                                            @Override
                                            public void onSuccess(Requestor requestor, String botToast) {
                                                if (!StringUtils.isEmpty(botToast)) {
                                                    ToastUtils.showToast(context, botToast);
                                                }
                                                // The cache write on success lets a later bind
                                                // restore upOrDown 1 and the raised count through
                                                // the cache branch above.
                                                InfoCacheManager.getInstance().saveInfo(String.valueOf(card.id), card.up, card.comments, card.collection, card.browseCount, card.upOrDown);
                                            }

                                            @Override
                                            public void onFailure(Requestor requestor, int reasonCode, String botToast) {
                                                if (!StringUtils.isEmpty(botToast)) {
                                                    ToastUtils.showToast(context, botToast);
                                                }
                                            }
                                        });
                            }
                        }

                    }
                });
                holder.downImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent(AppContext.AppContext, "100520");
                        StatAnalytics.onEvent(context, 100520, "100520", 0
                                , 100520, "100520", card == null ? 0 : card.id, AppConstants.SOURCE_PAGE, null);

                    }
                });
                // flag 0 shows only jokeToolHide. flag 1 shows the tool bar together with the
                // status text and icon. Any other value shows the status without the tool bar.
                // Both non-zero cases tint the status in night mode.
                holder.noInterest.setVisibility(View.GONE);
                if (card.flag == 0) {
                    holder.jokeToolHide.setVisibility(View.VISIBLE);
                    holder.jokeStatus.setVisibility(View.GONE);
                    holder.jokeStatusImg.setVisibility(View.GONE);
                } else {
                    if (card.flag != 1) {
                        holder.jokeStatusImg.setVisibility(View.VISIBLE);
                        holder.jokeStatus.setVisibility(View.VISIBLE);
                        holder.jokeToolHide.setVisibility(View.GONE);
                        if (ThemeUtils.isNightMode()) {
                            holder.jokeStatusImg.setColorFilter(context.getResources().getColor(R.color.common_tab_screen));
                            holder.jokeStatus.setTextColor(context.getResources().getColor(R.color.android_gray));
                        }
                    } else {
                        holder.jokeToolHide.setVisibility(View.VISIBLE);
                        holder.jokeStatusImg.setVisibility(View.VISIBLE);
                        holder.jokeStatus.setVisibility(View.VISIBLE);
                        if (ThemeUtils.isNightMode()) {
                            holder.jokeStatusImg.setColorFilter(context.getResources().getColor(R.color.common_tab_screen));
                            holder.jokeStatus.setTextColor(context.getResources().getColor(R.color.android_gray));
                        }
                    }
                }
                // Both branches set jokeLayout, so a recycled row switches cleanly between the two
                // layouts.
                if (holder.jokeLayout != null) {
                    holder.jokeLayout.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(card.userIcon)) {
                    UserInfoHelper.loadAvatar(holder.userHead, card.userIcon);
                }
                holder.userName.setText(card.author);
                holder.jokeTime.setText(card.time);
                holder.jokeStatus.setText(card.flagString);
                // In this branch only images[0] decides whether the hot icon and its status text
                // appear. Here the icon is only shown and tinted; its picture is not loaded.
                if (card.showTag != null) {
                    if (!card.showTag.empty) {
                        RichContentBean rich = card.showTag;
                        if (rich.images != null && rich.images.length != 0) {
                            if (StringUtils.isEmpty(rich.images[0])) {
                                holder.jokeHot.setVisibility(View.GONE);
                                holder.jokeHotStatus.setVisibility(View.GONE);
                            } else {
                                holder.jokeHot.setVisibility(View.VISIBLE);
                                holder.jokeHotStatus.setVisibility(View.VISIBLE);
                                if (ThemeUtils.isNightMode()) {
                                    holder.jokeHot.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                                } else {
                                    holder.jokeHot.clearColorFilter();
                                }
                            }
                        }

                    }
                }
            } else {
                // Every card that isn't type 2 gets an ellipsized two-line title and the news
                // action bar in place of the voting bar.
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.setMaxLines(2);
                if (holder.jokeLayout != null) {
                    holder.jokeLayout.setVisibility(View.GONE);
                }
                if (card.type != 2) {
                    holder.noInterestRight.setVisibility(View.VISIBLE);
                    holder.noInterestRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                showDislikePopup(context, holder.noInterestRight, card);
                            }
                        }
                    });
                } else {
                    holder.noInterestRight.setVisibility(View.GONE);
                }
                holder.jokeActionBar.setVisibility(View.GONE);
                holder.newsActionBar.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(card.author)) {
                    holder.source.setVisibility(View.GONE);
                } else {
                    holder.source.setVisibility(View.VISIBLE);
                    // For pinned cards, AppInfoUtils.highlight marks card.cursor within the author
                    // text.
                    if (card.pinned) {
                        holder.source.setText(AppInfoUtils.highlight(card.author, card.cursor));
                    } else {
                        holder.source.setText(StringUtils.nullToEmpty(card.author));
                    }
                }

                // The count and a localized suffix are concatenated, for example 25 followed by
                // the suffix string. Zero or a negative count hides both the text and its icon.
                if (card.comments > 0) {
                    holder.comment.setVisibility(View.VISIBLE);
                    holder.comment.setText(card.comments
                            + context.getString(R.string.discover_tab_comment));
                    holder.commentIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.comment.setVisibility(View.GONE);
                    holder.commentIcon.setVisibility(View.GONE);
                }

                holder.time.setText(StringUtils.nullToEmpty(card.time));

                if (StringUtils.isEmpty(card.tag)) {
                    holder.tag.setVisibility(View.GONE);
                } else {
                    holder.tag.setVisibility(View.VISIBLE);
                    holder.tag.setText(StringUtils.nullToEmpty(card.tag));
                    // tagColor is a hex string without the '#'. For example, "ff5500" becomes
                    // #ff5500 for both the text and a 1 px stroke, and Color.parseColor needs 6 or
                    // 8 hex digits. mutate() gives this row's background its own state, so the
                    // stroke doesn't spread to other views sharing the drawable. In night mode the
                    // stroke is left as it is.
                    if (!ThemeUtils.isNightMode()) {
                        if (!TextUtils.isEmpty(card.tagColor)) {
                            holder.tag.setTextColor(Color
                                    .parseColor("#" + card.tagColor));
                            ((GradientDrawable) holder.tag.getBackground().mutate())
                                    .setStroke(1, Color.parseColor("#" + card.tagColor));
                        }
                    } else {
                        holder.tag.setTextColor(context.getResources().getColor(R.color.rect));
                    }
                }

            }

            // A trailing space is added before emoji conversion, and the highlighted and plain
            // paths both use the converted string.
            String title = StringUtils.nullToEmpty(card.title) + " ";
            title = EmojiUtil.convert(title);
            if (card.pinned) {
                holder.title.setText(AppInfoUtils.highlight(title, card.cursor));
            } else {
                holder.title.setText(title);
            }
            // The last-refresh bar fires HEADER_REFRESH_CLICK on the bus for whichever listener
            // handles it.
            if (card.visible) {
                holder.lastRefresh.setVisibility(View.VISIBLE);
                holder.lastRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.fireEvent(EventType.HEADER_REFRESH_CLICK);
                    }
                });
            } else {
                holder.lastRefresh.setVisibility(View.GONE);
            }

            // 大图样式的新闻配置
            holder.clickShow.setVisibility(View.GONE);
            // clickShow is reset just above, so a recycled row never shows a stale button. It
            // reappears only from the load callback.
            if (card.imgs != null && card.imgs.length != 0) {

                holder.imageLayout.setVisibility(View.VISIBLE);
                // The video tip shows only for type 3 cards with a non-empty videoUrl.
                if (card.type == 3
                        && !TextUtils.isEmpty(card.videoUrl)) {
                    holder.largeImageTip.setVisibility(View.VISIBLE);
                } else {
                    holder.largeImageTip.setVisibility(View.GONE);
                }
                // The placeholder is set first so a recycled row never shows the previous card's
                // picture while loading. For darkMode cards nothing is loaded and the placeholder
                // stays.
                holder.largeImage.setImageResource(R.drawable.pic_default_topic);
                if (!(card.darkMode)) {
                    // On Wi-Fi with at least one HD url, Glide loads hdImgs[0] straight into the
                    // view with no cropping. Otherwise Universal Image Loader fetches imgs[0] as a
                    // bitmap so that it can be cropped first.
                    if (card.hdImgs != null && card.hdImgs.length >= 1 && NetworkUtils.isWifiConnected(context)) {
                        Glide.with(context).load(card.hdImgs[0])
                                .placeholder(R.drawable.pic_default_topic).into(holder.largeImage);
                    } else {
                        ImageLoader.getInstance().loadImage(card.imgs[0], new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                                // Only a non-null bitmap for the card still bound to this row
                                // replaces the placeholder.
                                if (loadedImage != null && holder.article == card) {
                                    // The usable width is the display width minus 20 dp. The cast
                                    // requires the adapter to be bound with an Activity context.
                                    int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil2.dp2px(context, 20.0F);
                                    imageHeight = (int) (Float.valueOf(w) / imageRatio);
                                    // Images taller than the display ratio are cropped until "click to show" is tapped
                                    if (Float.valueOf(loadedImage.getWidth()) / Float.valueOf(loadedImage.getHeight()) < Float.valueOf(w) / imageHeight && !card.selected && card.type != 3) {
                                        holder.clickShow.setVisibility(View.VISIBLE);
                                        // Crops from the top: the full width is kept and the
                                        // height is cut to match the display ratio. For example,
                                        // with w=1020 and imageHeight=698 the ratio is about
                                        // 1.4613, so a 600x1200 bitmap (ratio 0.5) becomes 600 x
                                        // (int)(600/1.4613) = 410 px.
                                        Bitmap bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), (int) (loadedImage.getWidth() / (Float.valueOf(w) / imageHeight)));
                                        holder.largeImage.setImageBitmap(bitmap);
                                        // Tapping shows the full bitmap and sets card.selected, so
                                        // later binds of this card skip the crop.
                                        holder.clickShow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                holder.largeImage.setImageBitmap(loadedImage);
                                                holder.clickShow.setVisibility(View.GONE);
                                                card.selected = true;
                                            }
                                        });
                                    } else {
                                        holder.clickShow.setVisibility(View.GONE);
                                        holder.largeImage.setImageBitmap(loadedImage);
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                // 无图片，隐藏图片布局
                holder.imageLayout.setVisibility(View.GONE);
            }

            // 新闻阅读状态下字体颜色的改变
            boolean isRead = PreferenceUtils.getBoolean(context, String.valueOf(card.id));
            // The read flag is a boolean preference keyed by the card id string; the reply tap
            // above is one place that sets it.
            if (isRead) {
                holder.title.setTextColor(context.getResources().getColor(R.color.discover_news_read));
                holder.time.setTextColor(context.getResources().getColor(R.color.discover_news_read));
                holder.source.setTextColor(context.getResources().getColor(R.color.discover_news_read));
                holder.comment.setTextColor(context.getResources().getColor(R.color.discover_news_read));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.common_text_new_color));
                holder.time.setTextColor(context.getResources().getColor(R.color.discover_time_gray));
                holder.source.setTextColor(context.getResources().getColor(R.color.discover_time_gray));
                holder.comment.setTextColor(context.getResources().getColor(R.color.discover_time_gray));
            }

            // The title color is decided again here and overrides the one just set. Hidden cards
            // use tag_default_bg. Otherwise a preference stored under the title text or under the
            // id marks the card as read.
            if (card.hidden) {
                holder.title.setTextColor(context.getResources().getColor(R.color.tag_default_bg));
            } else if (PreferenceUtils.getBoolean(context, card.title) || PreferenceUtils.getBoolean(context, String.valueOf(card.id))) {
                holder.title.setTextColor(context.getResources().getColor(R.color.discover_news_read));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.common_text_new_color));
            }

            // These four are reset before showTag is applied, so a recycled row can't keep the
            // previous card's hot number, hot icon or link, including the link's old click
            // listener.
            holder.hotNum.setVisibility(View.GONE);
            holder.newsHot.setVisibility(View.GONE);
            holder.newsLink.setVisibility(View.GONE);
            holder.newsLink.setOnClickListener(null);
            if (card.showTag != null) {
                if (!card.showTag.empty) {
                    RichContentBean rich = card.showTag;
                    String[] texts = rich.texts;
                    if (card.showTag.texts != null && card.showTag.texts.length != 0) {
                        // texts map by index to source, comment, time and hotNum; entries past
                        // the fourth have no view and are skipped.
                        TextView[] views = new TextView[]{holder.source,
                                holder.comment, holder.time, holder.hotNum};
                        if (texts != null && texts.length != 0) {
                            // The loop stops at the shorter of texts and views. For example, texts
                            // {"Src", "", "5m"} shows source and time, hides the comment and its
                            // icon, and leaves hotNum gone from the reset above.
                            for (int i = 0; i < texts.length && i < views.length; i++) {
                                if (StringUtils.isEmpty(texts[i])) {
                                    views[i].setVisibility(View.GONE);
                                    if (i == 1) {
                                        holder.commentIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    views[i].setText("");
                                    views[i].setVisibility(View.VISIBLE);
                                    if (i == 1) {
                                        holder.commentIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Only index 0, the source, gets cursor highlighting for pinned
                                // cards.
                                if (i == 0) {
                                    if (card.pinned
                                            && !StringUtils.isEmpty(texts[i])) {
                                        views[i].setText(AppInfoUtils.highlight(texts[i], card.cursor));
                                    } else {
                                        views[i].setText(StringUtils.nullToEmpty(texts[i]));
                                    }
                                } else {
                                    views[i].setText(StringUtils.nullToEmpty(texts[i]));
                                }
                            }
                        }
                    }

                    // Only icons[0] is used. Its text sets the tag, and in day mode its value, a
                    // hex color without '#', tints the text and stroke. This replaces the tag the
                    // non-type-2 branch set from card.tag.
                    if (card.showTag.icons == null || card.showTag.icons.size() == 0) {
                        holder.tag.setVisibility(View.GONE);
                    } else {
                        if (StringUtils.isEmpty(card.showTag.icons.get(0).text)) {
                            holder.tag.setVisibility(View.GONE);
                        } else {
                            holder.tag.setVisibility(View.VISIBLE);
                            holder.tag.setText(StringUtils
                                    .nullToEmpty(card.showTag.icons.get(0).text));
                            if (!ThemeUtils.isNightMode()) {
                                if (!TextUtils
                                        .isEmpty(card.showTag.icons.get(0).value)) {
                                    holder.tag.setTextColor(Color
                                            .parseColor("#"
                                                    + card.showTag.icons
                                                    .get(0).value));
                                    ((GradientDrawable) holder.tag
                                            .getBackground().mutate())
                                            .setStroke(
                                                    1,
                                                    Color.parseColor("#"
                                                            + card.showTag.icons
                                                            .get(0).value));
                                }
                            } else {
                                holder.tag.setTextColor(context.getResources().getColor(R.color.rect));
                            }
                        }
                    }

                    // An empty images array leaves newsHot gone from the reset. Otherwise
                    // images[0] is loaded into it, tinted in night mode.
                    if (card.showTag.images == null || card.showTag.images.length == 0) {
                    } else {
                        if (StringUtils.isEmpty(card.showTag.images[0])) {
                            holder.newsHot.setVisibility(View.GONE);
                        } else {
                            holder.newsHot.setVisibility(View.VISIBLE);
                            if (ThemeUtils.isNightMode()) {
                                holder.newsHot.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                            } else {
                                holder.newsHot.clearColorFilter();
                            }
                            ImageLoader.getInstance().displayImage(
                                    card.showTag.images[0], holder.newsHot);
                        }
                    }

                    // Only links[0] is used. Its text shows even without a url, but only a
                    // non-empty value installs a listener that opens SimpleWebViewActivity with it
                    // under the "URL" extra.
                    if (card.showTag.links == null || card.showTag.links.size() == 0) {
                    } else {
                        if (StringUtils.isEmpty(card.showTag.links.get(0).text)) {
                            holder.newsLink.setVisibility(View.GONE);
                        } else {
                            holder.newsLink.setVisibility(View.VISIBLE);
                            holder.newsLink.setText(StringUtils.nullToEmpty(card.showTag.links.get(0).text));
                            if (!StringUtils.isEmpty(card.showTag.links.get(0).value)) {
                                holder.newsLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent mIntent = new Intent(
                                                context,
                                                SimpleWebViewActivity.class);
                                        mIntent.putExtra(
                                                "URL",
                                                card.showTag.links.get(0).value);
                                        context.startActivity(mIntent);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false with a toast when there is no network, or when there is a network but no
     * account. Network is checked first, so an offline user who is logged out sees only the
     * network message. Uses the app-wide context, not the row's.
     */
    public boolean checkNetworkAndLogin() {
        boolean feedable = true;
        if (!NetworkUtils.isNetworkAvailable(AppContext.AppContext)) {
            ToastUtils.showToast(AppContext.AppContext, AppContext.AppContext.getString(R.string.connect_wif_network_unavailable));
            feedable = false;
        } else if (!CurrentAccount.hasAccount()) {
            ToastUtils.showToast(AppContext.AppContext, AppContext.AppContext.getString(R.string.wifi_need_login));
            feedable = false;
        }
        return feedable;
    }

    /**
     * Each holder registers itself for five event types when constructed, and again whenever its
     * row is attached to a window; it unregisters when the row is detached. So every live holder
     * receives every event and acts only when the event's article id matches its bound article.
     * Changes are also written to InfoCacheManager so the next bind restores them.
     */
    public static class JokeViewHolder implements EventListener, ViewHolder {
        /**
         * Cleared when the bound card is up-voted, either in bind or through JOKE_UP_CLICK with
         * isUpNews. It is set again when that event reports isUpNews false. The up button checks
         * it before voting.
         */
        public boolean canVote;

        public RoundImageViewByXfermode userHead;
        public ImageView jokeStatusImg;
        public ImageView jokeHot;
        public ImageView newsHot;
        public ImageView noInterestRight;
        /**
         * Null until the first bind. Event handlers compare ids against it and write counts into
         * it.
         */
        public NewsCard article;
        public TextView userName;
        public TextView jokeTime;
        public TextView jokeStatus;
        public TextView jokeHotStatus;
        public TextView title;
        public TextView source;
        public TextView comment;
        public TextView time;
        public ImageView commentIcon;
        public TextView tag;
        public TextView clickShow;

        public RelativeLayout jokeActionBar;
        public RelativeLayout newsActionBar;
        public LinearLayout replyLayout;
        public TextView jokeReplyContent;
        public TextView upNum;
        public TextView downNum;
        public TextView replyCount;
        public ImageView shareButton;
        public Button collectButton;
        public RelativeLayout imageLayout;
        public RelativeLayout lastRefresh;
        public ImageView upImg;
        public ImageView downImg;
        public ImageView replyIcon;
        public ImageView largeImage;
        public ImageView largeImageTip;
        public ImageView noInterest;
        public RelativeLayout jokeToolHide;
        public RelativeLayout jokeLayout;
        public boolean showActions;

        public TextView newsLink;
        public TextView hotNum;

        public JokeViewHolder(boolean showShare) {
            this.showActions = showShare;
            addEvent();
        }

        /**
         * Must list the same five types as removeEvent; a type registered only here would keep
         * being handled after detach.
         */
        public void addEvent() {
            EventBus.register(EventType.JOKE_UP_CLICK, this);
            EventBus.register(EventType.JOKE_SEND_COMMENT, this);
            EventBus.register(EventType.COLLECTION_CLICK, this);
            EventBus.register(EventType.SHARE_DIALOG, this);
            EventBus.register(EventType.COMMENT_UP_CLICK, this);
        }

        public void removeEvent() {
            EventBus.unregister(EventType.JOKE_UP_CLICK, this);
            EventBus.unregister(EventType.JOKE_SEND_COMMENT, this);
            EventBus.unregister(EventType.COLLECTION_CLICK, this);
            EventBus.unregister(EventType.SHARE_DIALOG, this);
            EventBus.unregister(EventType.COMMENT_UP_CLICK, this);
        }

        /**
         * Picks a branch by event type. Each id-based branch ignores a null intent and acts only
         * when the event's article id equals the bound card's id, then saves the card's counts to
         * InfoCacheManager under that id.
         */
        @Override
        public void onEvent(EventType eventType, Intent value) {
            boolean isUpNews;
            String targetId = "";
            if (eventType == EventType.JOKE_UP_CLICK) {
                if (value != null) {
                    isUpNews = value.getBooleanExtra("isUpNews", false);
                    targetId = value.getStringExtra("articleId");
                    int nowUpNum = value.getIntExtra("nowUpNum", 0);
                    // articleId arrives as a string and is parsed to compare with the int id; a
                    // non-numeric value throws NumberFormatException.
                    if (upImg != null && article != null && upNum != null
                            && !TextUtils.isEmpty(targetId) && article.id == Integer.parseInt(targetId)) {
                        // isUpNews true records an up-vote (upOrDown 1, voting blocked). False
                        // records upOrDown 2 and allows voting again. Either way the count comes
                        // from nowUpNum, which defaults to 0 when missing.
                        if (isUpNews) {
                            canVote = false;
                            upImg.setImageResource(R.drawable.joke_up_yes);
                            article.upOrDown = 1;
                            upNum.setText(nowUpNum + "");
                            article.up = nowUpNum;
                        } else {
                            canVote = true;
                            upImg.setImageResource(R.drawable.joke_up_no);
                            article.upOrDown = 2;
                            upNum.setText(nowUpNum + "");
                            article.up = nowUpNum;
                        }
                        InfoCacheManager.getInstance().saveInfo(targetId, article.up, article.comments, article.collection, article.browseCount, article.upOrDown);
                    }
                }
            } else if (eventType == EventType.JOKE_SEND_COMMENT) {
                if (value != null) {
                    targetId = value.getStringExtra("articleId");
                    // -1 is the default when the extra is absent, and such events are ignored. The
                    // new count goes only to replyCount.
                    int nowCommentNum = value.getIntExtra("nowCommentNum", -1);
                    if (comment != null && article != null && nowCommentNum != -1 && article.id == Integer.parseInt(targetId)) {
                        replyCount.setText(nowCommentNum + "");
                        article.comments = nowCommentNum;
                        InfoCacheManager.getInstance().saveInfo(targetId, article.up, article.comments, article.collection, article.browseCount, article.upOrDown);
                    }
                }
            } else if (eventType == EventType.COLLECTION_CLICK) {
                if (value != null) {
                    // collectionType is stored as given. Only COLLECT and UNCOLLECT redraw the
                    // button, while bind draws any value other than 6 as not collected.
                    int collectionType = value.getIntExtra("collectionType", 0);
                    targetId = value.getStringExtra("articleId");
                    if (collectButton != null && article != null && article.id == Integer.parseInt(targetId)) {
                        if (collectionType == CollectHelper.COLLECT) {
                            collectButton.setBackgroundResource(R.drawable.joke_collected);
                        } else if (collectionType == CollectHelper.UNCOLLECT) {
                            collectButton.setBackgroundResource(R.drawable.joke_notcollected);
                        }
                        article.collection = collectionType;
                        InfoCacheManager.getInstance().saveInfo(targetId, article.up, article.comments, article.collection, article.browseCount, article.upOrDown);
                    }
                }
            } else if (eventType == EventType.SHARE_DIALOG) {
                // Sets the static share flag from DIALOG_KEY, default true, for every row at once.
                // No id match is needed, so every registered holder writes the same value.
                isUpNews = value.getBooleanExtra("DIALOG_KEY", true);
                canReportShare = isUpNews;
            } else if (eventType == EventType.COMMENT_UP_CLICK) {
                if (value != null) {
                    String nickName = value.getStringExtra("nickName");
                    String comment = value.getStringExtra("comment");
                    int id = value.getIntExtra("articleId", 0);
                    // Only type-2 cards receive a new reply preview, and only when both nick and
                    // comment are non-empty. The nick color here is fixed rather than chosen by
                    // night mode, and EmojiUtil is not applied.
                    if (article != null && id == article.id && !StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(comment) && article.type == 2) {
                        jokeActionBar.setVisibility(View.VISIBLE);
                        StringBuffer buffer = new StringBuffer();
                        if (!TextUtils.isEmpty(nickName)) {
                            buffer.append("<font color=\"#5191d2\" >");
                            buffer.append(nickName);
                            buffer.append("</font>");
                            buffer.append(AppContext.AppContext.getString(R.string.joke_wonderful_reply_diver));
                        }
                        buffer.append(comment);
                        if (!TextUtils.isEmpty(buffer)) {
                            replyLayout.setVisibility(View.VISIBLE);
                            jokeReplyContent.setText(Html.fromHtml(buffer.toString()));
                        } else {
                            replyLayout.setVisibility(View.GONE);
                        }
                        article.nick = nickName;
                        article.comment = comment;
                        // nick and comment aren't among the saved fields, so they live only on
                        // this card object; the cache keeps the counts and states.
                        InfoCacheManager.getInstance().saveInfo(String.valueOf(id), article.up, article.comments, article.collection, article.browseCount, article.upOrDown);
                    }
                }
            }
        }
    }
}
