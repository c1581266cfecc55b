/*
 * Binds a NewsCard into a row with a thumbnail, a title, a meta line of source, comments, time and
 * hot count, a tag, a hot icon, a link and a dislike button. createViewHolder finds the views
 * once, sets the dislike button's visibility and applies the night tint. bindViewHolder fills the
 * views from the card's fields and resets the hot count, hot icon and link. It then calls
 * bindExtras when showTag is present and not flagged empty. bindExtras lets that rich content
 * replace the meta texts and the tag, and show the hot icon and the link.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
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
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.RichContentBean;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;

public class SingleLeftImageCreator extends NewsCardCreator {

    /**
     * Read only in createViewHolder, so it sets the dislike button's visibility for every holder
     * this creator makes.
     */
    private boolean showNoInterest = true;

    public SingleLeftImageCreator(boolean show) {
        super(R.layout.discover_list_single_left_image_item);
        this.showNoInterest = show;
    }

    @Override
    protected ViewHolder createViewHolder(final Context context, View view) {
        final LeftImageViewHolder viewHolder = new LeftImageViewHolder();

        viewHolder.titleView = (TextView) view.findViewById(R.id.tv_news_title);
        viewHolder.imageView = (AdjustableImageView) view.findViewById(R.id.iv_news_img);
        viewHolder.hotIcon = (ImageView) view.findViewById(R.id.iv_news_hot);

        viewHolder.sourceView = (TextView) view.findViewById(R.id.tv_news_source);
        viewHolder.commentIcon = (ImageView) view.findViewById(R.id.iv_comment_icon);
        viewHolder.commentView = (TextView) view.findViewById(R.id.tv_news_comment);
        viewHolder.timeView = (TextView) view.findViewById(R.id.tv_news_time);
        viewHolder.hotNumView = (TextView) view.findViewById(R.id.tv_hot_num);
        viewHolder.tagView = (TextView) view.findViewById(R.id.tv_news_tag);
        viewHolder.linkView = (TextView) view.findViewById(R.id.tv_news_link);
        viewHolder.noInterestView = (ImageView) view.findViewById(R.id.iv_no_interest);
        viewHolder.noInterestView.setVisibility(showNoInterest ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout = (RelativeLayout) view.findViewById(R.id.last_refresh);
        // The thumbnail tint is applied only here and never changed by binding.
        if (ThemeUtils.isNightMode()) {
            viewHolder.imageView.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
        }
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(final ViewHolder holder, Object newsItem, ImageLoader picLoader, final Context context) {
        final LeftImageViewHolder viewHolder = (LeftImageViewHolder) holder;
        if (newsItem instanceof NewsCard) {
            final NewsCard card = (NewsCard) newsItem;
            viewHolder.newsItem = card;

            // A trailing space is appended, so a null title shows as a single space. No
            // highlighting is done in this row type.
            viewHolder.titleView.setText(StringUtils.nullToEmpty(card.title) + " ");
            // The popup gets the card captured at this bind and uses the button as its anchor.
            viewHolder.noInterestView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        showDislikePopup(context, viewHolder.noInterestView, card);
                    }
                }
            });

            // An empty author hides the source view, though bindExtras may show it again from the
            // rich texts.
            if (StringUtils.isEmpty(card.author)) {
                viewHolder.sourceView.setVisibility(View.GONE);
            } else {
                viewHolder.sourceView.setVisibility(View.VISIBLE);
                viewHolder.sourceView.setText(StringUtils.nullToEmpty(card.author));
            }

            // For example, 5 comments show as "5" followed by the discover_tab_comment string. A
            // count of 0 or below hides the count and its icon.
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
                if (ThemeUtils.isNightMode()) {
                    viewHolder.tagView.setTextColor(context.getResources().getColor(R.color.rect));
                } else {
                    // tagColor is hex without '#', so "0088ff" becomes "#0088ff", and
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                    // mutate() gives this view its own background copy before the 1-pixel stroke
                    // is set. In night mode R.color.rect is used instead.
                    if (!TextUtils.isEmpty(card.tagColor)) {
                        viewHolder.tagView.setTextColor(Color.parseColor("#" + card.tagColor));
                        GradientDrawable myGrad = (GradientDrawable) viewHolder.tagView.getBackground().mutate();
                        myGrad.setStroke(1, Color.parseColor("#" + card.tagColor));
                    }
                }
            }

            // Tapping the strip only fires HEADER_REFRESH_CLICK. The GONE branch hides a strip
            // left from a previous bind of this holder.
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
            //bind thumb
            viewHolder.imageView.setImageResource(R.drawable.news_default);
            // With darkMode the placeholder set just above stays. On Wi-Fi, Glide gets hdImgs[0]
            // whenever hdImgs has an entry. Otherwise imgs[0] goes to the ImageLoader singleton,
            // and with neither array filled nothing loads.
            if (!card.darkMode) {
                if (card.hdImgs != null && card.hdImgs.length >= 1 && NetworkUtils.isWifi(context)) {
                    Glide.with(context).load(card.hdImgs[0]).placeholder(R.drawable.news_default).into(viewHolder.imageView);
                } else if (card.imgs != null && card.imgs.length > 0) {
                    ImageLoader.getInstance().displayImage(card.imgs[0], viewHolder.imageView);
                }
            }

            // A stored true under String.valueOf(card.id) greys the title, time, source and
            // comment views. Otherwise they get the unread colours.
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

            // These resets make a rebound holder start clean. Clearing the link listener here also
            // covers the case where bindExtras shows link text with an empty value and adds no
            // listener.
            viewHolder.hotNumView.setVisibility(View.GONE);
            viewHolder.hotIcon.setVisibility(View.GONE);
            viewHolder.linkView.setVisibility(View.GONE);
            viewHolder.linkView.setOnClickListener(null);
            if (card.showTag != null && !card.showTag.empty) {
                bindExtras(viewHolder, card, context);
            }
        }
    }

    /**
     * Applies card.showTag over the values bindViewHolder has just set. It is only called when
     * showTag is non-null and not flagged empty.
     */
    private void bindExtras(LeftImageViewHolder viewHolder, NewsCard card, final Context context) {
        final RichContentBean richContent = card.showTag;

        // 此处只填充文本
        String[] texts = richContent.texts;
        if (card.showTag.texts != null && card.showTag.texts.length != 0) {
            // texts map by position to source, comment, time and hot-count views; entries past the
            // fourth have no view and are skipped. An empty entry hides its view.
            TextView[] textViews = {viewHolder.sourceView, viewHolder.commentView, viewHolder.timeView,
                    viewHolder.hotNumView};
            if (texts != null && texts.length != 0) {
                // For example, texts ["Src", "", "3h", "99"] show "Src", hide the comment view and
                // its icon, show "3h", and show "99" in the hot-count view. The setText("") call
                // is always overwritten by the setText after it.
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
                    textViews[i].setText(StringUtils.nullToEmpty(texts[i]));
                }
            }
        }

        // 填充标签
        if (richContent.icons == null || richContent.icons.size() == 0) {
            // The icons replace the tag from card.tag: a null or empty icons list hides the tag,
            // and so does an empty first text.
            viewHolder.tagView.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(richContent.icons.get(0).text)) {
                viewHolder.tagView.setVisibility(View.GONE);
            } else {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setText(StringUtils.nullToEmpty(richContent.icons.get(0).text));
                if (ThemeUtils.isNightMode()) {
                    viewHolder.tagView.setTextColor(context.getResources().getColor(R.color.rect));
                } else {
                    // Only the first icon counts. Its value is a hex colour without '#', with the
                    // background mutated before its stroke is set, as for tagColor.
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
            // hotIcon is changed only when images is non-empty. Otherwise it stays hidden as set
            // in bindViewHolder.
            if (StringUtils.isEmpty(richContent.images[0])) {
                viewHolder.hotIcon.setVisibility(View.GONE);
            } else {
                viewHolder.hotIcon.setVisibility(View.VISIBLE);
                if (ThemeUtils.isNightMode()) {
                    viewHolder.hotIcon.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                } else {
                    viewHolder.hotIcon.clearColorFilter();
                }
                ImageLoader.getInstance().displayImage(richContent.images[0], viewHolder.hotIcon);
            }
        }
        // 是否有链接
        if (richContent.links != null && richContent.links.size() != 0) {
            // Only the first link is used, and the listener reads links.get(0) again at tap time.
            // An empty link text keeps the view hidden as reset in bindViewHolder.
            if (StringUtils.isEmpty(richContent.links.get(0).text)) {
                viewHolder.linkView.setVisibility(View.GONE);
            } else {
                viewHolder.linkView.setVisibility(View.VISIBLE);
                viewHolder.linkView.setText(StringUtils.nullToEmpty(richContent.links.get(0).text));
                // With an empty value the text shows but the view keeps the null listener from
                // bindViewHolder, so a tap does nothing.
                if (!StringUtils.isEmpty(richContent.links.get(0).value)) {
                    viewHolder.linkView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SimpleWebViewActivity.class);
                            intent.putExtra("URL", richContent.links.get(0).value);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the views looked up for one row and the card last bound to it.
     */
    public static class LeftImageViewHolder implements ViewHolder {
        public NewsCard newsItem;

        public TextView titleView;
        public ImageView imageView;
        public ImageView hotIcon;

        public TextView sourceView;
        public ImageView commentIcon;
        public TextView commentView;
        public TextView timeView;
        public TextView hotNumView;
        public TextView tagView;
        public TextView linkView;
        public ImageView noInterestView;
        public RelativeLayout refreshLayout;
    }
}
