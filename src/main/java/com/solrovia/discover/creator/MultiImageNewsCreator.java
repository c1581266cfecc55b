/*
 * Binds a news card that shows a title, a meta line of source, comment count and time, an optional
 * coloured tag, and a strip of three images. createViewHolder finds the views, sizes the three
 * image views from the screen width and tints them in night mode; bindViewHolder fills everything
 * from the NewsCard on each bind. Binding runs in layers: the plain card fields are written first
 * and read-state colours follow. When the card carries a non-empty RichContentBean, its texts,
 * first icon, first image and first link then overwrite or add to the meta line. Most views are
 * set or reset on every bind because holders are reused across cards.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.AdjustableImageView;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.RichContentBean;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.display.ScreenUtils;

public class MultiImageNewsCreator extends NewsCardCreator {
    private static final int HORIZONTAL_MARGIN_DP = 34;// 宽边距

    /**
     * Controls whether the dislike icon appears; the constructor sets it once per creator, and it
     * is applied both when a holder is built and on each bind.
     */
    private boolean showNoInterest = true;

    public MultiImageNewsCreator(boolean showNoInterest) {
        super(R.layout.discover_list_multi_image_item);
        this.showNoInterest = showNoInterest;
    }

    /**
     * Runs once per holder, so the image sizes and the night tint chosen here stay with that
     * holder across binds. The tint reflects the theme at the time the holder was built, because
     * bindViewHolder never changes it for the three images.
     */
    @Override
    protected ViewHolder createViewHolder(Context context, View root) {
        MultiImageNewsHolder holder = new MultiImageNewsHolder();
        holder.titleText = (TextView) root.findViewById(R.id.news_title);
        holder.sourceText = (TextView) root.findViewById(R.id.news_source);
        holder.hotNumText = (TextView) root.findViewById(R.id.hot_num);
        holder.hotIcon = (ImageView) root.findViewById(R.id.news_hot);
        holder.linkText = (TextView) root.findViewById(R.id.news_link);
        holder.commentText = (TextView) root.findViewById(R.id.news_comment);
        holder.commentIcon = (ImageView) root.findViewById(R.id.comment_icon);
        holder.timeText = (TextView) root.findViewById(R.id.news_time);
        holder.tagText = (TextView) root.findViewById(R.id.news_tag);
        holder.actionBar = (RelativeLayout) root.findViewById(R.id.news_action_bar);
        holder.threePicLayout = (LinearLayout) root.findViewById(R.id.three_pic_layout);
        holder.image1 = (AdjustableImageView) root.findViewById(R.id.three_image_news_img_1);
        holder.image2 = (AdjustableImageView) root.findViewById(R.id.three_image_news_img_2);
        holder.image3 = (AdjustableImageView) root.findViewById(R.id.three_image_news_img_3);
        resizeImage(holder.image1);
        resizeImage(holder.image2);
        resizeImage(holder.image3);
        holder.noInterestIcon = (ImageView) root.findViewById(R.id.no_interest_right);
        holder.lastRefresh = (RelativeLayout) root.findViewById(R.id.last_refresh);

        if (!showNoInterest) {
            holder.noInterestIcon.setVisibility(View.GONE);
        }
        if (ThemeUtils.isNightMode()) {
            holder.image1.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            holder.image2.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            holder.image3.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
        }
        return holder;
    }

    /**
     * Only NewsCard items are bound; anything else leaves the holder as it was. The holder keeps a
     * reference to the bound card in item.
     */
    @Override
    protected void bindViewHolder(ViewHolder vh, Object item, ImageLoader
            imageLoader, final Context context) {
        final MultiImageNewsHolder holder = (MultiImageNewsHolder) vh;
        if (item instanceof NewsCard) {
            final NewsCard news = (NewsCard) item;
            holder.item = news;
            // Pinned cards with a title are highlighted at news.cursor through
            // AppInfoUtils.highlight; other titles are shown plain, with null shown as empty and a
            // trailing space added.
            if (news.pinned && !StringUtils.isEmpty(news.title)) {
                holder.titleText.setText(AppInfoUtils.highlight(news.title, news.cursor));
            } else {
                holder.titleText.setText(StringUtils.nullToEmpty(news.title) + " ");
            }
            if (showNoInterest) {
                holder.noInterestIcon.setVisibility(View.VISIBLE);
            } else {
                holder.noInterestIcon.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind so that it captures this card;
            // ClickGuard.isFastClick filters out rapid repeat taps before the dislike popup opens.
            holder.noInterestIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isFastClick()) {
                        showDislikePopup(context, holder.noInterestIcon, news);
                    }
                }
            });

            holder.actionBar.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(news.author)) {
                holder.sourceText.setVisibility(View.GONE);
            } else {
                holder.sourceText.setVisibility(View.VISIBLE);
                if (news.pinned) {
                    holder.sourceText.setText(AppInfoUtils.highlight(news.author, news.cursor));
                } else {
                    holder.sourceText.setText(StringUtils.nullToEmpty(news.author));
                }
            }
            // For example, 12 comments shows 12 followed by the discover_tab_comment string; zero
            // or fewer hides both the count and the icon.
            if (news.comments > 0) {
                holder.commentText.setVisibility(View.VISIBLE);
                holder.commentIcon.setVisibility(View.VISIBLE);
                holder.commentText.setText(news.comments + context.getString(R.string.discover_tab_comment));
            } else {
                holder.commentText.setVisibility(View.GONE);
                holder.commentIcon.setVisibility(View.GONE);
            }
            holder.timeText.setText(StringUtils.nullToEmpty(news.time));
            if (StringUtils.isEmpty(news.tag)) {
                holder.tagText.setVisibility(View.GONE);
            } else {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(StringUtils.nullToEmpty(news.tag));
                // Day mode takes the tag colour from tagColor, a hex value stored without a '#',
                // so "FF5500" becomes "#FF5500", and Color.parseColor throws on a value it cannot
                // parse. mutate() gives this view its own copy of the background, so the stroke
                // change does not reach other views that share the drawable. Night mode uses a
                // fixed colour instead.
                if (!ThemeUtils.isNightMode()) {
                    if (!TextUtils.isEmpty(news.tagColor)) {
                        holder.tagText.setTextColor(Color.parseColor("#" + news.tagColor));
                        GradientDrawable myGrad = (GradientDrawable) holder.tagText.getBackground().mutate();
                        myGrad.setStroke(1, Color.parseColor("#" + news.tagColor));
                    }
                } else {
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.rect));
                }
            }
            if (news.visible) {
                holder.lastRefresh.setVisibility(View.VISIBLE);
                holder.lastRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.fireEvent(EventType.HEADER_REFRESH_CLICK);
                    }
                });
            } else {
                holder.lastRefresh.setVisibility(View.GONE);
            }
            // The strip needs three images: extra URLs are ignored and fewer hide it. The
            // placeholders are set first so that a reused row does not show the previous card's
            // pictures while the new ones load.
            if (news.imgs != null && news.imgs.length >= 3) {
                holder.threePicLayout.setVisibility(View.VISIBLE);
                holder.image1.setImageResource(R.drawable.news_default);
                holder.image2.setImageResource(R.drawable.news_default);
                holder.image3.setImageResource(R.drawable.news_default);
                // In darkMode only the placeholders are shown. Otherwise the high-definition
                // images load through Glide on Wi-Fi when at least three exist, and the regular
                // URLs load through ImageLoader in every other case.
                if (!news.darkMode) {
                    if (news.hdImgs != null && news.hdImgs.length >= 3 && NetworkUtils.isWifi(context)) {
                        Glide.with(context).load(news.hdImgs[0]).placeholder(R.drawable.news_default).into(holder.image1);
                        Glide.with(context).load(news.hdImgs[1]).placeholder(R.drawable.news_default).into(holder.image2);
                        Glide.with(context).load(news.hdImgs[2]).placeholder(R.drawable.news_default).into(holder.image3);
                    } else {
                        ImageLoader.getInstance().displayImage(news.imgs[0], holder.image1);
                        ImageLoader.getInstance().displayImage(news.imgs[1], holder.image2);
                        ImageLoader.getInstance().displayImage(news.imgs[2], holder.image3);
                    }
                }
            } else {
                holder.threePicLayout.setVisibility(View.GONE);
            }
            // A true preference stored under the card id marks the card as read, greying the
            // title, time, source and comment count; otherwise the normal colours are restored.
            if (PreferenceUtils.getBoolean(context,
                    String.valueOf(news.id))) {
                holder.titleText.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));
                holder.timeText.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));
                holder.sourceText.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));
                holder.commentText.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(
                        R.color.common_text_new_color));
                holder.timeText.setTextColor(context.getResources().getColor(
                        R.color.discover_time_gray));
                holder.sourceText.setTextColor(context.getResources().getColor(
                        R.color.discover_time_gray));
                holder.commentText.setTextColor(context.getResources().getColor(
                        R.color.discover_time_gray));
            }
            // The title colour chosen above is replaced here on every path. Hidden cards use
            // tag_default_bg, and a card counts as read when either its title or its id is stored
            // as true.
            if (news.hidden) {
                holder.titleText.setTextColor(context.getResources()
                        .getColor(R.color.tag_default_bg));
            } else if (PreferenceUtils.getBoolean(context,
                    news.title) || PreferenceUtils.getBoolean(context,
                    String.valueOf(news.id))) {
                holder.titleText.setTextColor(context.getResources()
                        .getColor(R.color.discover_news_read));
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(
                        R.color.common_text_new_color));
            }
            // The hot number, hot icon and link are hidden, and the link's listener is cleared,
            // before the rich content decides whether to show them, so a reused row starts without
            // the previous card's extras.
            holder.hotNumText.setVisibility(View.GONE);
            holder.hotIcon.setVisibility(View.GONE);
            holder.linkText.setVisibility(View.GONE);
            holder.linkText.setOnClickListener(null);
            // Rich content overrides the plain fields above, and only its first icon, first image
            // and first link are used.
            if (news.showTag != null && !news.showTag.empty) {
                final RichContentBean richContent = news.showTag;
                //设置文字
                String[] texts = richContent.texts;
                if (news.showTag.texts != null && news.showTag.texts.length != 0) {
                    // Texts map by index: 0 source, 1 comment, 2 time, 3 hot number. Entries past
                    // the fourth have no view and are skipped.
                    TextView[] textViews = {holder.sourceText, holder.commentText, holder
                            .timeText, holder.hotNumText};
                    if (texts != null && texts.length != 0) {
                        for (int i = 0; i < texts.length && i < textViews.length; i++) {
                            // An empty entry hides its view, and entry 1 also hides the comment
                            // icon; a non-empty entry shows them. For example, texts {"Source",
                            // "", "2h"} shows the source and the time, hides the comment text and
                            // icon, and leaves the hot number hidden.
                            if (StringUtils.isEmpty(texts[i])) {
                                textViews[i].setVisibility(View.GONE);
                                if (i == 1) {
                                    holder.commentIcon.setVisibility(View.GONE);
                                }
                            } else {
                                textViews[i].setText("");
                                textViews[i].setVisibility(View.VISIBLE);
                                if (i == 1) {
                                    holder.commentIcon.setVisibility(View.VISIBLE);
                                }
                            }
                            // Only the source entry gets the pinned highlight.
                            if (i == 0) {
                                if (news.pinned && !StringUtils.isEmpty(texts[i])) {
                                    textViews[i].setText(AppInfoUtils.highlight(texts[i], news
                                            .cursor));
                                } else {
                                    textViews[i].setText(StringUtils.nullToEmpty(texts[i]));
                                }
                            } else {
                                textViews[i].setText(StringUtils.nullToEmpty(texts[i]));
                            }
                        }
                    }
                }
                //设置标签
                if (richContent.icons != null && richContent.icons.size() != 0) {
                    if (StringUtils.isEmpty(richContent.icons.get(0).text)) {
                        holder.tagText.setVisibility(View.GONE);
                    } else {
                        holder.tagText.setVisibility(View.VISIBLE);
                        holder.tagText.setText(StringUtils.nullToEmpty(richContent.icons.get(0).text));
                        if (!ThemeUtils.isNightMode()) {
                            if (!TextUtils.isEmpty(richContent.icons.get(0).value)) {
                                holder.tagText.setTextColor(Color.parseColor("#" +
                                        richContent.icons.get(0).value));
                                GradientDrawable myGrad = (GradientDrawable) holder.tagText
                                        .getBackground().mutate();
                                myGrad.setStroke(1, Color.parseColor("#" + richContent.icons.get(0)
                                        .value));
                            }
                        } else {
                            holder.tagText.setTextColor(context.getResources().getColor(R.color
                                    .rect));
                        }
                    }

                } else {
                    holder.tagText.setVisibility(View.GONE);
                }
                //设置图片
                if (richContent.images != null && richContent.images.length != 0) {
                    if (StringUtils.isEmpty(richContent.images[0])) {
                        holder.hotIcon.setVisibility(View.GONE);
                    } else {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                        if (ThemeUtils.isNightMode()) {
                            holder.hotIcon.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                        } else {
                            holder.hotIcon.clearColorFilter();
                        }
                        ImageLoader.getInstance().displayImage(richContent.images[0], holder.hotIcon);
                    }
                }
                //设置链接
                if (richContent.links != null && richContent.links.size() != 0) {
                    if (StringUtils.isEmpty(richContent.links.get(0).text)) {
                        holder.linkText.setVisibility(View.GONE);
                    } else {
                        holder.linkText.setVisibility(View.VISIBLE);
                        holder.linkText.setText(StringUtils.nullToEmpty(richContent.links.get(0).text));
                        if (!StringUtils.isEmpty(richContent.links.get(0).value)) {
                            holder.linkText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, SimpleWebViewActivity.class);
                                    intent.putExtra("URL", richContent.links.get(0).value);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the screen width, less the 34dp margin, into three equal widths with a 3:2
     * width-to-height ratio. For example, on a 1080 px screen where 34dp is 102 px, the content is
     * 978 px and each image is 326 px wide. The height is 326 / 3 * 2 = 108 * 2 = 216 px, because
     * the integer division runs before the multiply.
     */
    private void resizeImage(ImageView imageView) {
        int screenWidth = ScreenUtils.getScreenWidth(AppContext.context);
        int margin = ScreenUtils.dpToPxIn(AppContext.context, HORIZONTAL_MARGIN_DP);
        int contentWidth = screenWidth - margin;
        int imageViewWidth = contentWidth / 3;
        int imageViewHeight = (imageViewWidth / 3 * 2);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight));

    }

    /**
     * View references for one row, filled by createViewHolder; item holds the card most recently
     * bound to this holder.
     */
    public static class MultiImageNewsHolder implements ViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView commentText;
        public ImageView commentIcon;
        public TextView sourceText;
        public TextView tagText;
        public NewsCard item;
        public RelativeLayout actionBar;
        public LinearLayout threePicLayout;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ImageView noInterestIcon;
        public TextView hotNumText;
        public ImageView hotIcon;
        public TextView linkText;
        public RelativeLayout lastRefresh;
    }
}
