/*
 * Binds a NewsCard into a topic row that has a heading, a description, one image, a refresh strip
 * and a dislike button. createViewHolder finds the views once and tints the image in night mode.
 * bindViewHolder then fills those views for each card and picks the heading text from the card's
 * subtitle when it has one. The dislike popup is the inherited showDislikePopup, anchored on the
 * button.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;

public class NewsTopicCreator extends NewsCardCreator {

    private Boolean showNoInterest = true;

    public NewsTopicCreator() {
        super(R.layout.discover_list_news_topic_item);
    }

    public NewsTopicCreator(boolean show) {
        super(R.layout.discover_list_news_topic_item);
        showNoInterest = show;
    }

    @Override
    protected ViewHolder createViewHolder(final Context context, View view) {
        // Each findViewById lookup happens here once per holder; bindViewHolder only writes to the
        // stored views.
        final TopicViewHolder viewHolder = new TopicViewHolder();

        viewHolder.titleView = (TextView) view.findViewById(R.id.topic_title);

        viewHolder.imageView = (ImageView) view.findViewById(R.id.large_image_news_img);
        viewHolder.descView = (TextView) view.findViewById(R.id.topic_desc);
        viewHolder.noInterestView = (ImageView) view.findViewById(R.id.no_interest_topic);
        viewHolder.refreshLayout = (RelativeLayout) view.findViewById(R.id.last_refresh);

        // The tint is applied only here; bindViewHolder never sets or clears the colour filter.
        if (ThemeUtils.isNightMode()) {
            viewHolder.imageView.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
        }
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(final ViewHolder holder, Object newsItem, ImageLoader picLoader, final Context context) {
        final TopicViewHolder viewHolder = (TopicViewHolder) holder;
        // An item that is not a NewsCard leaves every view as it was.
        if (newsItem instanceof NewsCard) {
            final NewsCard card = (NewsCard) newsItem;
            viewHolder.newsItem = card;
            // A non-blank subtitle becomes the heading and the title moves into the description.
            // Otherwise the title is the heading and the summary is the description. For example,
            // subtitle "  " trims to empty, so title "A" and summary "B" show as "A" above "B".
            if (card.subtitle != null && !"".equals(card.subtitle.trim())) {
                viewHolder.titleView.setText(StringUtils.nullToEmpty(card.subtitle));
                viewHolder.descView.setText(StringUtils.nullToEmpty(card.title));
            } else {
                viewHolder.titleView.setText(StringUtils.nullToEmpty(card.title));
                viewHolder.descView.setText(StringUtils.nullToEmpty(card.summary));
            }
            // Tapping the strip only fires HEADER_REFRESH_CLICK on the EventBus. The GONE branch
            // matters when the same holder is bound again for another card.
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

            // The placeholder is set before any load starts. With darkMode no load starts and the
            // placeholder stays. The HD image is tried only on Wi-Fi and only when imgs also has
            // an entry; otherwise imgs[0] goes through the ImageLoader singleton.
            if (card.imgs != null && card.imgs.length >= 1) {
                viewHolder.imageView.setImageResource(R.drawable.news_default);
                if (!card.darkMode) {
                    if (card.hdImgs != null && card.hdImgs.length >= 1 && NetworkUtils.isWifi(context)) {
                        Glide.with(context).load(card.hdImgs[0]).placeholder(R.drawable.news_default).into(viewHolder.imageView);
                    } else {
                        ImageLoader.getInstance().displayImage(card.imgs[0], viewHolder.imageView);
                    }
                }
            } else {
                viewHolder.imageView.setImageResource(R.drawable.news_default);
            }
            viewHolder.noInterestView.setVisibility(View.VISIBLE);
            viewHolder.noInterestView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup gets the card captured at bind time and uses the button as its
                    // anchor.
                    if (!ClickGuard.isFastClick()) {
                        showDislikePopup(context, viewHolder.noInterestView, card);
                    }
                }
            });
        }
    }

    /**
     * Holds the views found in createViewHolder and the card last bound to them.
     */
    public static class TopicViewHolder implements ViewHolder {
        public NewsCard newsItem;
        public TextView titleView;
        public ImageView imageView;
        public TextView descView;
        public ImageView noInterestView;
        public RelativeLayout refreshLayout;

    }
}
