/*
 * Turns a NewsCard into a row that holds a horizontal RecyclerView, whose items come from a
 * per-list HorizonListAdapter, plus an optional header with a title, an icon and an action button.
 * createViewHolder sets up the horizontal layout manager once per row. bindViewHolder then picks
 * an adapter, sets margins, decoration and snapping by showType, fills the header from the card's
 * HorizontalCard, and finally hands the card to the adapter. The rows share the weak adapter set
 * and one snap helper, and onEvent either drops those adapters or refreshes them. Header clicks
 * log analytics and navigate through JumpUtil with a CardDetail built from the card's fields.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.IEventListener;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.HorizonListAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.solrovia.discover.model.CardDetail;
import com.solrovia.discover.model.HorizontalCard;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.discover.view.SmoothRecyclerView;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.display.ScreenUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Binds a horizontally scrolling card list. One instance serves every row it binds: each row's
 * list has an adapter of its own, while the snap helper below is shared across all of those rows.
 */
public class HorizonListCreator extends NewsCardCreator implements IEventListener {

    /**
     * The adapters of the bound lists, one a list, held weakly so that one a recycled list dropped
     * goes. A list gets its adapter on its first bind; night mode or word size changes empty this,
     * so the next bind of each list builds it again.
     */
    private Set<HorizonListAdapter> adapters = Collections.newSetFromMap(
            new WeakHashMap<HorizonListAdapter, Boolean>());
    /**
     * A SnapHelper serves one RecyclerView at a time: attaching it to a list detaches it from the
     * list it served before, so snapping follows the most recently bound showType 16 row.
     */
    private LinearSnapHelper snapHelper = new LinearSnapHelper();

    /**
     * Registration happens per instance, so each creator that is built receives the three events
     * handled in onEvent.
     */
    public HorizonListCreator() {
        super(R.layout.discover_list_horizon_list_wrapper);
        EventBus.register(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
        EventBus.register(EventType.NIGHT_MODE, this);
        EventBus.register(EventType.WORD_SIZE_CHANGE, this);
    }

    /**
     * Looks up the row's views once and gives the list a horizontal LinearLayoutManager; adapters,
     * decorations and snapping wait for bindViewHolder because they depend on the card.
     */
    @Override
    protected ViewHolder createViewHolder(Context context, View root) {
        HorizonListHolder holder = new HorizonListHolder();
        holder.titleLayout = (LinearLayout) root.findViewById(R.id.ll_title);
        holder.cardIcon = (ImageView) root.findViewById(R.id.iv_card_icon);
        holder.topicLayout = (RelativeLayout) root.findViewById(R.id.item_topic_layout);
        holder.topicTitle = (TextView) root.findViewById(R.id.item_topic_title);
        holder.topicImage = (ImageView) root.findViewById(R.id.item_topic_image);
        holder.topicText = (TextView) root.findViewById(R.id.item_topic_tv);
        holder.horizontalList = (SmoothRecyclerView) root.findViewById(R.id.recyclerview_horizontal);
        holder.divider = (TextView) root.findViewById(R.id.divide_fill);
        holder.lastRefresh = (RelativeLayout) root.findViewById(R.id.last_refresh);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Auto-measure lets a wrap_content list take its height from the items it lays out.
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.horizontalList.setLayoutManager(linearLayoutManager);

        return holder;
    }

    /**
     * Items that are not a NewsCard leave the row untouched. The adapter is settled first so that
     * every later branch, including the early return, has one to feed; layout by showType and the
     * header follow.
     */
    @Override
    protected void bindViewHolder(ViewHolder vh, Object item, ImageLoader
            imageLoader, final Context context) {
        final HorizonListHolder holder = (HorizonListHolder) vh;

        if (item instanceof NewsCard) {
            final NewsCard card = (NewsCard) item;
            // A list keeps its own adapter, so rows of different cards show their own items. It
            // gets a new one on its first bind and after a night mode or word size change.
            HorizonListAdapter adapter = (HorizonListAdapter) holder.horizontalList.getAdapter();
            // contains fails for an adapter left on the list after onEvent cleared the set, which
            // is what forces the replacement.
            if (adapter == null || !adapters.contains(adapter)) {
                adapter = new HorizonListAdapter(context);
                adapters.add(adapter);
                holder.horizontalList.setAdapter(adapter);
            }
            // The last-refresh strip appears only for cards marked visible; its click asks
            // listeners to refresh through HEADER_REFRESH_CLICK.
            if (card.visible) {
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
            // showType 13 runs the list flush to the left with dividers between items and no topic
            // header; the header fields are not read, and control falls through to feeding the
            // adapter.
            if (card.showType == 13) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder
                        .horizontalList.getLayoutParams();
                // Only the left margin is zeroed; the right margin keeps whatever value the reused
                // list last had, for example 10dp from an earlier bind of another type.
                params.setMargins(0, params.topMargin, params.rightMargin, params
                        .bottomMargin);
                holder.horizontalList.setLayoutParams(params);
                // The decoration is kept on the holder so that rebinding the same row never stacks
                // a second divider; once added, it stays on that list for later binds.
                if (holder.itemDecoration == null) {
                    holder.itemDecoration = new DividerItemDecoration
                            (context, DividerItemDecoration.HORIZONTAL);
                    holder.horizontalList.addItemDecoration(holder.itemDecoration);
                }
                holder.topicLayout.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder
                        .horizontalList.getLayoutParams();
                // Every other type gets 10dp on both sides, converted to pixels on each bind.
                params.setMargins(ScreenUtils.dpToPx(10.0F), params.topMargin, ScreenUtils.dpToPx(10.0F), params
                        .bottomMargin);
                holder.horizontalList.setLayoutParams(params);
                // showType 16 makes the list settle on the item nearest its centre after a fling,
                // which is how LinearSnapHelper behaves.
                if (card.showType == 16) {
                    snapHelper.attachToRecyclerView(holder.horizontalList);
                } else {
                    // Passing null detaches the shared helper from whichever list it served,
                    // including a showType 16 row bound earlier.
                    snapHelper.attachToRecyclerView(null);
                }
                final HorizontalCard horizontalCard = card.horizontalCard;

                // With no details the title row is hidden and the method returns before the final
                // setDiscoverInfo. The adapter gets the card here only when horizontalCard exists;
                // when it is null the adapter keeps the data it already had, and topicLayout's
                // visibility is left unchanged on this path.
                if (horizontalCard == null || horizontalCard.details == null || horizontalCard.details.size() <= 0) {
                    holder.titleLayout.setVisibility(View.GONE);
                    if (horizontalCard != null) {
                        adapter.setDiscoverInfo(card);
                    }
                    return;
                } else {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(horizontalCard.titleIconUrl)) {
                        holder.cardIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(horizontalCard.titleIconUrl, holder.cardIcon);
                    } else {
                        holder.cardIcon.setVisibility(View.GONE);
                    }
                    // titlePlace 2 centres the title row; any other value, 0 included, aligns it
                    // to the left and centres it vertically.
                    if (horizontalCard.titlePlace == 2) {
                        holder.titleLayout.setGravity(Gravity.CENTER);
                    } else {
                        holder.titleLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    holder.topicLayout.setVisibility(View.VISIBLE);
                    holder.topicTitle.setText(horizontalCard.title);
                    // Tapping the title logs the event to both analytics services, then navigates
                    // using the title's URL, id and type.
                    holder.topicTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Analytics.onEvent(context, "101609");
                            StatAnalytics.onEvent(context, 101609, "101609", 0, 101609, "101609", 0, AppConstants.statSource, null);
                            CardDetail detail = new CardDetail();
                            detail.relateUrl = horizontalCard.titleUrl;
                            detail.relateId = horizontalCard.titleId;
                            detail.type = horizontalCard.titleType;
                            JumpUtil.jumpByType(detail);
                        }
                    });
                    // cardType 1 adds an action control beside the title: an image if iconBefore
                    // is set, otherwise a text button if buttonBeforeText is set, otherwise
                    // nothing. Other card types hide both.
                    if (horizontalCard.cardType == 1) {
                        if (!TextUtils.isEmpty(horizontalCard.iconBefore)) {
                            holder.topicText.setVisibility(View.GONE);
                            holder.topicImage.setVisibility(View.VISIBLE);
                            // Clearing the filter in day mode matters because the reused ImageView
                            // may still carry the night tint from a previous bind.
                            if (ThemeUtils.isNightMode()) {
                                holder.topicImage.setColorFilter(
                                        context.getResources().getColor(R.color.common_discover_image));
                            } else {
                                holder.topicImage.clearColorFilter();
                            }
                            // The click listener is installed only after the image has finished
                            // loading, so the image cannot be tapped before then. A tap navigates
                            // with the button's URL and id and the title's type, then swaps in
                            // iconAfter when one is set.
                            ImageLoader.getInstance().displayImage(horizontalCard.iconBefore, holder.topicImage, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    holder.topicImage.setOnClickListener(new
                                            View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Analytics.onEvent(context, "101610");
                                                    StatAnalytics.onEvent(context, 101610, "101610", 0, 101610, "101610", 0, AppConstants.statSource, null);
                                                    CardDetail detail = new CardDetail();
                                                    detail.relateUrl = horizontalCard.buttonUrl;
                                                    detail.relateId = horizontalCard.buttonId;
                                                    detail.type = horizontalCard.titleType;
                                                    JumpUtil.jumpByType(detail);
                                                    if (!TextUtils.isEmpty(horizontalCard.iconAfter)) {
                                                        ImageLoader.getInstance().displayImage(horizontalCard.iconAfter, holder.topicImage);
                                                    }
                                                }
                                            }
                                    );
                                }
                            });
                        } else if (!TextUtils.isEmpty(horizontalCard.buttonBeforeText)) {
                            holder.topicText.setVisibility(View.VISIBLE);
                            holder.topicImage.setVisibility(View.GONE);
                            holder.topicText.setText(horizontalCard.buttonBeforeText);
                            holder.topicText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Analytics.onEvent(context, "101610");
                                    StatAnalytics.onEvent(context, 101610, "101610", 0, 101610, "101610", 0, AppConstants.statSource, null);
                                    // The label switches to buttonAfterText before navigating; an
                                    // empty after-text leaves the before-text in place.
                                    if (!TextUtils.isEmpty(horizontalCard.buttonAfterText)) {
                                        holder.topicText.setText(horizontalCard.buttonAfterText);
                                    }
                                    CardDetail detail = new CardDetail();
                                    detail.relateUrl = horizontalCard.buttonUrl;
                                    detail.relateId = horizontalCard.buttonId;
                                    detail.type = horizontalCard.titleType;
                                    JumpUtil.jumpByType(detail);
                                }
                            });
                        } else {
                            holder.topicImage.setVisibility(View.GONE);
                            holder.topicText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.topicImage.setVisibility(View.GONE);
                        holder.topicText.setVisibility(View.GONE);
                    }
                }
            }

            // Reached for showType 13 and for cards that have details; here the adapter receives
            // the card whose items the list shows.
            adapter.setDiscoverInfo(card);
        }

    }

    @Override
    public void onEvent(EventType eventType, Intent arg) {
        // Theme and text size changes drop the adapters so rows are rebuilt with new resources.
        // Subscription changes only refresh the existing rows.
        if (eventType == EventType.NIGHT_MODE || eventType == EventType.WORD_SIZE_CHANGE) {
            adapters.clear();
        } else if (eventType == EventType.SUBSCRIPTION_STATUS_CHANGE) {
            // Iterating the weak set reaches only adapters that are still referenced, so lists
            // already dropped are not refreshed.
            for (HorizonListAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * View references for one row, filled by createViewHolder; itemDecoration stays null until the
     * row first binds a showType 13 card.
     */
    public static class HorizonListHolder implements NewsCardCreator.ViewHolder {

        public SmoothRecyclerView horizontalList;
        public TextView divider;
        public RelativeLayout lastRefresh;
        public LinearLayout titleLayout;
        public ImageView cardIcon;
        public RelativeLayout topicLayout;
        public TextView topicTitle;
        public ImageView topicImage;
        public TextView topicText;
        public DividerItemDecoration itemDecoration;
    }
}
