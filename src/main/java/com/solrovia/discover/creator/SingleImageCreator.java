/*
 * Binds a NewsCard into a row with a large image, a title, a meta line (source, comments, time,
 * hot count), a tag, a hot icon, a link and a dislike button. bindViewHolder fills the views from
 * the card's own fields first. The card's showTag rich content then overrides the meta texts and
 * the tag, and may show the hot icon and the link. adjustTitleLayout measures the title's line
 * count once per card and caches it in card.extraCount. That count places the action bar under the
 * image or beside it. Read state comes from PreferenceUtils flags keyed by card id or title.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.AdjustableImageView;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.RichContentBean;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;

public class SingleImageCreator extends NewsCardCreator {

    /**
     * Used only in createViewHolder. When false, the dislike button is hidden once per holder, and
     * no bind ever makes it visible again.
     */
    private boolean showNoInterest = true;

    public SingleImageCreator(boolean show) {
        super(R.layout.discover_list_single_image_item);
        showNoInterest = show;
    }

    @Override
    protected ViewHolder createViewHolder(final Context context, View view) {
        final ImageViewHolder viewHolder = new ImageViewHolder();

        viewHolder.titleView = (TextView) view.findViewById(R.id.news_title);
        viewHolder.hotIcon = (ImageView) view.findViewById(R.id.news_hot);

        viewHolder.sourceView = (TextView) view.findViewById(R.id.news_source);
        viewHolder.commentIcon = (ImageView) view.findViewById(R.id.comment_icon);
        viewHolder.commentView = (TextView) view.findViewById(R.id.news_comment);
        viewHolder.timeView = (TextView) view.findViewById(R.id.news_time);
        viewHolder.hotNumView = (TextView) view.findViewById(R.id.hot_num);
        viewHolder.tagView = (TextView) view.findViewById(R.id.news_tag);
        viewHolder.actionBar = (RelativeLayout) view.findViewById(R.id.action_bar);
        viewHolder.imageLayout = (RelativeLayout) view.findViewById(R.id.image_layout);
        viewHolder.largeImageView = (AdjustableImageView) view.findViewById(R.id.large_image_news_img);
        viewHolder.imageTipView = (ImageView) view.findViewById(R.id.image_news_img_tip);
        viewHolder.linkView = (TextView) view.findViewById(R.id.news_link);
        viewHolder.refreshLayout = (RelativeLayout) view.findViewById(R.id.last_refresh);
        viewHolder.noInterestView = (ImageView) view.findViewById(R.id.no_interest_right);
        if (!showNoInterest) {
            viewHolder.noInterestView.setVisibility(View.GONE);
        }

        // Both tints are set only at creation; binding never changes the filter on the large image
        // or the tip icon.
        if (ThemeUtils.isNightMode()) {
            viewHolder.largeImageView.setColorFilter(context.getResources().getColor(R.color
                    .common_discover_image));
            viewHolder.imageTipView.setColorFilter(context.getResources().getColor(R.color
                    .common_discover_image));
        }
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(final ViewHolder holder, Object newsItem, ImageLoader picLoader, final Context context) {
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        if (newsItem instanceof NewsCard) {

            final NewsCard card = (NewsCard) newsItem;
            viewHolder.newsItem = card;
            // Pinned cards get their title highlighted by AppInfoUtils.highlight against
            // card.cursor. Other cards get plain text with a trailing space, and a null title
            // shows as just that space.
            if (card.pinned && !StringUtils.isEmpty(card.title)) {
                viewHolder.titleView.setText(AppInfoUtils
                        .highlight(card.title, card.cursor));
            } else {
                viewHolder.titleView.setText(StringUtils.nullToEmpty(card.title) + " ");
            }
            // Runs before the other fields are filled. For a card not measured yet, it posts work
            // that runs after this method returns.
            adjustTitleLayout(viewHolder, card);
            // An empty author hides the source view. For pinned cards the author is highlighted
            // with the same cursor as the title.
            if (StringUtils.isEmpty(card.author)) {
                viewHolder.sourceView.setVisibility(View.GONE);
            } else {
                viewHolder.sourceView.setVisibility(View.VISIBLE);
                if (card.pinned) {
                    viewHolder.sourceView.setText(AppInfoUtils
                            .highlight(card.author, card.cursor));
                } else {
                    viewHolder.sourceView.setText(StringUtils.nullToEmpty(card.author));
                }
            }
            // For example, 12 comments show as "12" followed by the discover_tab_comment string. A
            // count of 0 or below hides both the count and its icon.
            if (card.comments > 0) {
                viewHolder.commentView.setVisibility(View.VISIBLE);
                viewHolder.commentIcon.setVisibility(View.VISIBLE);
                viewHolder.commentView.setText(card.comments + context.getString(R.string.discover_tab_comment));
            } else {
                viewHolder.commentView.setVisibility(View.GONE);
                viewHolder.commentIcon.setVisibility(View.GONE);
            }
            viewHolder.timeView.setText(StringUtils.nullToEmpty(card.time));
            if (StringUtils.isEmpty(card.tag)) {
                viewHolder.tagView.setVisibility(View.GONE);
            } else {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setText(StringUtils.nullToEmpty(card.tag));
                // In night mode the tag always uses R.color.rect and tagColor is ignored.
                if (ThemeUtils.isNightMode()) {
                    viewHolder.tagView.setTextColor(context.getResources().getColor(R.color.rect));
                } else {
                    // tagColor is a hex string without the leading '#', so "ff6600" becomes
                    // "#ff6600". Color.parseColor throws IllegalArgumentException for text it
                    // cannot parse. mutate() gives this view its own copy of the background, so
                    // the 1-pixel stroke does not change other views that share the drawable.
                    if (!TextUtils.isEmpty(card.tagColor)) {
                        viewHolder.tagView.setTextColor(Color.parseColor("#" + card.tagColor));
                        GradientDrawable myGrad = (GradientDrawable) viewHolder.tagView.getBackground().mutate();
                        myGrad.setStroke(1, Color.parseColor("#" + card.tagColor));
                    }
                }
            }

            // Tapping the strip only fires HEADER_REFRESH_CLICK. The GONE branch hides a strip
            // left over from a previous bind of this holder.
            if (card.visible) {
                viewHolder.refreshLayout.setVisibility(View.VISIBLE);
                viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventBus.fireEvent(EventType.HEADER_REFRESH_CLICK);
                    }
                });
            } else {
                viewHolder.refreshLayout.setVisibility(View.GONE);
            }

            // The image area is shown on every bind. Only type 3 shows the tip icon over the
            // image.
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            if (card.type == 3) {
                viewHolder.imageTipView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageTipView.setVisibility(View.GONE);
            }

            // The placeholder goes in first. With darkMode no load starts and the placeholder
            // stays. Glide gets hdImgs[0] only when that URL is non-empty and the device is on
            // Wi-Fi. Otherwise imgs[0] goes to the ImageLoader singleton, and with neither array
            // filled nothing loads.
            viewHolder.largeImageView.setImageResource(R.drawable.news_default);
            if (!card.darkMode) {
                if (card.hdImgs != null && card.hdImgs.length > 0 && !TextUtils.isEmpty(card.hdImgs[0]) && NetworkUtils.isWifi(context)) {
                    Glide.with(context).load(card.hdImgs[0]).placeholder(R.drawable.news_default).into(viewHolder.largeImageView);
                } else if (card.imgs != null && card.imgs.length > 0) {
                    ImageLoader.getInstance().displayImage(card.imgs[0], viewHolder.largeImageView);
                }
            }
            // A stored true under String.valueOf(card.id) marks the card as read and greys the
            // title, time, source and comment views. The title colour is decided again just below.
            if (PreferenceUtils.getBoolean(context, String.valueOf(card.id))) {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
                viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
                viewHolder.sourceView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
                viewHolder.commentView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
            } else {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.common_text_new_color));
                viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.discover_time_gray));
                viewHolder.sourceView.setTextColor(context.getResources().getColor(R.color.discover_time_gray));
                viewHolder.commentView.setTextColor(context.getResources().getColor(R.color.discover_time_gray));
            }
            // Overrides the title colour set above, in this order: hidden gives tag_default_bg,
            // then a read flag under either the title or the id string, then the unread colour. A
            // hidden card that was read gets a tag_default_bg title while its time and source stay
            // greyed.
            if (card.hidden) {
                viewHolder.titleView.setTextColor(context.getResources().getColor(
                        R.color.tag_default_bg));
            } else if (PreferenceUtils.getBoolean(context, card.title)
                    || PreferenceUtils.getBoolean(context, String.valueOf(card.id))) {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
            } else {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.common_text_new_color));
            }

            // The popup gets the card captured at this bind and uses the button as its anchor.
            viewHolder.noInterestView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        showDislikePopup(context, viewHolder.noInterestView, card);
                    }
                }
            });

            // These three views are hidden on every bind, and only the showTag block below can
            // show them. A card without rich content never shows a hot count, a hot icon or a
            // link.
            viewHolder.hotNumView.setVisibility(View.GONE);
            viewHolder.hotIcon.setVisibility(View.GONE);
            viewHolder.linkView.setVisibility(View.GONE);

            // Rich content is applied last, so its values replace the source, comment, time and
            // tag set from the card's own fields above.
            if (card.showTag != null && !card.showTag.empty) {
                final RichContentBean richContent = card.showTag;

                // 此处只填充文本
                String[] texts = richContent.texts;
                if (card.showTag.texts != null && card.showTag.texts.length != 0) {
                    // texts map by position to source, comment, time and hot-count views; entries
                    // past the fourth have no view and are skipped. The first entry is highlighted
                    // for pinned cards, like the author.
                    TextView[] textViews = {viewHolder.sourceView, viewHolder.commentView, viewHolder.timeView,
                            viewHolder.hotNumView};
                    if (texts != null && texts.length != 0) {
                        // For example, texts ["Src", "", "3h"] show "Src" (highlighted when
                        // pinned), hide the comment view and its icon, and show "3h". The hot
                        // count stays hidden because the loop ends after three entries. The
                        // setText("") call is always overwritten by the final setText.
                        for (int i = 0; i < texts.length && i < textViews.length; i++) {
                            if (StringUtils.isEmpty(texts[i])) {
                                textViews[i].setVisibility(View.GONE);
                                if (i == 1) {
                                    viewHolder.commentIcon.setVisibility(View.GONE);
                                }
                            } else {
                                textViews[i].setText("");
                                textViews[i].setVisibility(View.VISIBLE);
                                if (i == 1) {
                                    viewHolder.commentIcon.setVisibility(View.VISIBLE);
                                }
                            }
                            if (i == 0) {
                                if (card.pinned && !StringUtils.isEmpty(texts[i])) {
                                    textViews[i].setText(AppInfoUtils
                                            .highlight(texts[i], card.cursor));
                                } else {
                                    textViews[i].setText(StringUtils.nullToEmpty(texts[i]));
                                }
                            } else {
                                textViews[i].setText(StringUtils.nullToEmpty(texts[i]));
                            }
                        }
                    }
                }

                // 填充标签
                if (richContent.icons == null || richContent.icons.size() == 0) {
                    // With rich content the icons alone decide the tag: a null or empty icons list
                    // hides it even when card.tag had text.
                    viewHolder.tagView.setVisibility(View.GONE);
                } else {
                    // Only the first icon is used. Its value is a hex colour without '#', handled
                    // the same way as tagColor, including the mutate before setting the stroke.
                    if (StringUtils.isEmpty(richContent.icons.get(0).text)) {
                        viewHolder.tagView.setVisibility(View.GONE);
                    } else {
                        viewHolder.tagView.setVisibility(View.VISIBLE);
                        viewHolder.tagView.setText(StringUtils.nullToEmpty(richContent.icons.get(0).text));
                        if (ThemeUtils.isNightMode()) {
                            viewHolder.tagView.setTextColor(context.getResources().getColor(R.color.rect));
                        } else {
                            if (!TextUtils.isEmpty(richContent.icons.get(0).value)) {
                                viewHolder.tagView.setTextColor(Color.parseColor("#" + richContent.icons.get(0).value));
                                GradientDrawable myGrad = (GradientDrawable) viewHolder.tagView.getBackground().mutate();
                                myGrad.setStroke(1, Color.parseColor("#" + richContent.icons.get(0).value));
                            }
                        }
                    }
                }
                // 是否是热点
                if (richContent.images != null && richContent.images.length != 0) {
                    // hotIcon is hidden before this block, so it shows only when the first image
                    // is non-empty.
                    if (StringUtils.isEmpty(richContent.images[0])) {
                        viewHolder.hotIcon.setVisibility(View.GONE);
                    } else {
                        viewHolder.hotIcon.setVisibility(View.VISIBLE);
                        // The hot icon's tint is set or cleared on every bind, so it follows the
                        // theme current at bind time.
                        if (ThemeUtils.isNightMode()) {
                            viewHolder.hotIcon.setColorFilter(context.getResources().getColor(R.color
                                    .common_discover_image));
                        } else {
                            viewHolder.hotIcon.clearColorFilter();
                        }
                        ImageLoader.getInstance().displayImage(richContent.images[0], viewHolder.hotIcon);
                    }
                }
                // 是否有链接
                if (richContent.links != null && richContent.links.size() != 0) {
                    // linkView is hidden before this block and shows only when links is non-empty.
                    // The tap opens SimpleWebViewActivity with "URL" read from links.get(0) at tap time.
                    if (StringUtils.isEmpty(richContent.links.get(0).text)) {
                        viewHolder.linkView.setVisibility(View.GONE);
                    } else {
                        viewHolder.linkView.setVisibility(View.VISIBLE);
                        viewHolder.linkView.setText(StringUtils.nullToEmpty(richContent.links.get(0).text));
                        if (!StringUtils.isEmpty(richContent.links.get(0).value)) {
                            viewHolder.linkView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, SimpleWebViewActivity.class);
                                    intent.putExtra("URL", richContent.links.get(0).value);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // An empty link value still shows the link text, but any tap handler
                            // from an earlier bind is removed.
                            viewHolder.linkView.setOnClickListener(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the action bar and the dislike button from the title's line count. Fresh LayoutParams
     * are built on each call, so rules from an earlier bind never pile up. An extraCount of 0
     * means the title has not been measured yet.
     */
    private void adjustTitleLayout(final ImageViewHolder holder,
                                   final NewsCard card) {
        final RelativeLayout.LayoutParams actionBarParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(20f));

        final RelativeLayout.LayoutParams noInterestParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noInterestParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        noInterestParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // While unmeasured, the line limit is lifted so the title can lay out in full. The count
        // is read in a Runnable posted to the title, which runs later on the UI thread. That count
        // then becomes the title's max lines and is cached in card.extraCount, so later binds of
        // this card take the else branch with no wait. A count of 0 leaves extraCount at 0, so the
        // next bind measures again.
        if (card.extraCount == 0) {
            holder.titleView.setMaxLines(Integer.MAX_VALUE);
            holder.titleView.post(new Runnable() {

                @Override
                public void run() {
                    int line = holder.titleView.getLineCount();
                    holder.titleView.setMaxLines(line);
                    card.extraCount = line;
                    // With three or more lines, the action bar goes under the image and the button
                    // has no right margin. With fewer lines, the bar aligns to the image's bottom,
                    // sits left of it, and the button gets a 7 dp margin. For example, a two-line
                    // title puts the bar beside the image. The padding values are raw pixels,
                    // unlike the dp-converted margin.
                    if (line >= 3) {
                        actionBarParams.addRule(RelativeLayout.BELOW, R.id.image_layout);
                        noInterestParams.rightMargin = 0;
                        holder.noInterestView
                                .setPadding(10, 0, 0, 0);
                    } else {
                        actionBarParams.addRule(
                                RelativeLayout.ALIGN_BOTTOM,
                                R.id.image_layout);
                        actionBarParams.addRule(
                                RelativeLayout.LEFT_OF,
                                R.id.image_layout);
                        noInterestParams.rightMargin = DensityUtil2.dp2px(7f);
                        holder.noInterestView.setPadding(
                                10, 0, 7, 0);
                    }
                    holder.actionBar.setLayoutParams(actionBarParams);
                    holder.noInterestView.setLayoutParams(noInterestParams);
                }
            });
        } else {
            holder.titleView.setMaxLines(card.extraCount);
            // Same placement as in the posted Runnable, using the cached count without waiting for
            // layout.
            if (card.extraCount >= 3) {
                actionBarParams.addRule(RelativeLayout.BELOW, R.id.image_layout);
                noInterestParams.rightMargin = 0;
                holder.noInterestView
                        .setPadding(10, 0, 0, 0);
            } else {
                actionBarParams.addRule(
                        RelativeLayout.ALIGN_BOTTOM,
                        R.id.image_layout);
                actionBarParams.addRule(
                        RelativeLayout.LEFT_OF,
                        R.id.image_layout);
                noInterestParams.rightMargin = DensityUtil2.dp2px(7f);
                holder.noInterestView.setPadding(
                        10, 0, 7, 0);
            }
            holder.actionBar.setLayoutParams(actionBarParams);
            holder.noInterestView.setLayoutParams(noInterestParams);
        }

    }

    /**
     * Holds the views looked up for one row and the card last bound to it. largeImageView is
     * stored as an ImageView although it is cast to AdjustableImageView when found.
     */
    public static class ImageViewHolder implements ViewHolder {
        public NewsCard newsItem;

        public TextView titleView;
        public ImageView hotIcon;

        public TextView tagView;

        public TextView sourceView;
        public ImageView commentIcon;
        public TextView commentView;
        public TextView timeView;
        public TextView hotNumView;
        public RelativeLayout imageLayout;
        public ImageView largeImageView;
        public ImageView imageTipView;
        public TextView linkView;
        public RelativeLayout refreshLayout;
        public ImageView noInterestView;
        public RelativeLayout actionBar;
    }
}
