/*
 * Turns one news card's horizontal list into RecyclerView rows. setDiscoverInfo takes the card's
 * details as the rows, and the card's showType, which is the same for every row, picks one of four
 * holder kinds. Each holder fills in text and tags and loads an image with the shared
 * imageOptions. It also wires an item click that logs analytics events and passes the detail to
 * JumpUtil. The normal holder can also show a button whose label flips only after the subscription
 * server request succeeds. addTags builds small tag icons and labels in code for the book and news
 * holders.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.model.CardDetail;
import com.solrovia.discover.model.HorizontalCard;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.ShowTag;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobo.sdk.util.display.ScreenUtils;

import java.util.List;

/**
 * The view type comes from the card, not from the row, so all rows in one adapter use the same
 * holder class.
 */
public class HorizonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The horizontal card of discoverInfo; kept only as the step from the news card to its
     * details.
     */
    private HorizontalCard listInfo;
    /**
     * The row data; null means no rows.
     */
    private List<CardDetail> items;
    /**
     * The card being shown; its showType decides the layout for every row.
     */
    private NewsCard discoverInfo;
    private LayoutInflater inflater;
     /**
      * One options object for every holder's main image: the default topic picture is shown while
      * loading, for an empty URI and on failure, and results are cached in memory and on disk.
      */
     private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_default_topic).showImageForEmptyUri
            (R.drawable.pic_default_topic).showImageOnFail(R.drawable.pic_default_topic).delayBeforeLoading(100).cacheOnDisk(true).cacheInMemory(true).build();
    /**
     * The inflater is created once from the given context and reused by onCreateViewHolder for
     * every holder.
     */
    public HorizonListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Needs a non-null card with a non-null horizontalCard, or the field reads throw
     * NullPointerException; a null details list is allowed and gives zero rows. The whole list is
     * redrawn after the swap.
     */
    public void setDiscoverInfo(NewsCard discoverInfo) {
        this.discoverInfo = discoverInfo;
        listInfo = discoverInfo.horizontalCard;
        items = listInfo.details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no holders before
        // setDiscoverInfo has run.
        return items == null ? 0 : items.size();
    }
    public NewsCard getDiscoverInfo() {
        return discoverInfo;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The concrete holder type is chosen by the view type; every branch assigns it, so the
        // variable is always set before the return.
        AbstractRecyclerViewHolder viewHolder ;
        // Example: showType 14 inflates the news layout and 16 inflates the image layout. Any
        // value other than 13, 14 or 16, including the -1 returned before data is set, falls
        // through to the book layout.
        if (viewType == 13) {
            View view = inflater.inflate(R.layout.discover_list_horizon_list_normal, parent, false);
            viewHolder = new NormalViewHolder(view);
        } else if (viewType == 14) {
            View view = inflater.inflate(R.layout.discover_list_horizon_list_news, parent, false);
            viewHolder = new NewsCardViewHolder(view);
        } else if (viewType == 16) {
            View view = inflater.inflate(R.layout.discover_list_horizon_list_image, parent, false);
            viewHolder = new ImageCardViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.discover_list_horizon_list_book, parent, false);
            viewHolder = new BookCardViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position: every row shares the card's showType, and -1 before any card is set.
        return discoverInfo == null ? -1 : discoverInfo.showType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the holder, the list or the row is null, or when the position has
        // gone past the end of the list, leaving the holder's old content.
        if (holder != null && items != null && position < items.size()
                && items.get(position) != null)
            ((AbstractRecyclerViewHolder) holder).bind(items.get(position));
    }

    /**
     * Holder for the normal layout: title, image, and an optional action button that changes the
     * subscription state.
     */
    public class NormalViewHolder extends AbstractRecyclerViewHolder<CardDetail> {
        TextView title;
        RelativeLayout itemLayout;
        ImageView image;
        TextView action;//shown only when the item has a button
        public NormalViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            image = (ImageView) itemView.findViewById(R.id.item_image);
            title = (TextView) itemView.findViewById(R.id.item_title);
            action = (TextView) itemView.findViewById(R.id.item_action);
            // Night mode tints the image with a fixed colour; bind applies the same filter again
            // on every reuse.
            if(ThemeUtils.isNightMode()){
                image.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            }
        }

        @Override
        public void bind(final CardDetail detail) {
            title.setText(detail.summary1);
            if(ThemeUtils.isNightMode()){
                image.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            }
            // With no image URL, the placeholder is set directly and the loader is not called.
            if (TextUtils.isEmpty(detail.image)) {
                image.setImageResource(R.drawable.pic_default_topic);
            } else {
                 // The listener sets the loaded bitmap itself. If that throws OutOfMemoryError,
                 // the bitmap is recycled unless it already was, and the stack trace is printed,
                 // so the view keeps whatever drawable it had.
                 ImageLoader.getInstance().displayImage(detail.image, image, imageOptions,new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap
                                        loadedImage) {
                                    try{
                                        image.setImageBitmap(loadedImage);
                                    }catch (OutOfMemoryError e){
                                        if (loadedImage != null && !loadedImage.isRecycled())
                                            loadedImage.recycle();
                                        e.printStackTrace();
                                    }

                                }
                            });

            }
            // Hidden first so a reused holder does not keep the button from an earlier row. The
            // tag records which detail the view now belongs to, and the request callback checks
            // it.
            action.setVisibility(View.GONE);
            action.setTag(detail);
            // The button appears only when buttonStatus is 1 and both the before and after labels
            // are non-empty.
            if (detail.buttonStatus == 1 && !TextUtils.isEmpty(detail.buttonAfterClickText) && !TextUtils.isEmpty(detail.buttonBeforeClickText)) {
                action.setVisibility(View.VISIBLE);
                // The starting label comes from the locally stored subscription state for
                // relateId: the after-click text if subscribed, otherwise the before-click text.
                if (com.solrovia.commonlib.utils.AppConfig.isSubscribed(AppContext.AppContext, detail.relateId))
                    action.setText(detail.buttonAfterClickText);
                else
                    action.setText(detail.buttonBeforeClickText);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same event ids and the detail id are logged here as in the item
                        // click below, so a button tap and a row tap are recorded alike.
                        Analytics.onEvent(AppContext.AppContext, "101503");
                        StatAnalytics.onEvent(AppContext.AppContext, 101503, "101503", 0, 101503, "101503",
                                detail.id, AppConstants.STAT_SOURCE, null);
                        // The request direction is read from the label on screen. Example: the
                        // label equals buttonBeforeClickText, so like is 1; after success the
                        // label becomes buttonAfterClickText. Any other label gives 0.
                        final int like = action.getText().equals(detail.buttonBeforeClickText) ? 1 : 0;
                        // relateId is sent as a string. The label is not changed until the
                        // callback, so a failed request leaves it as it was.
                        SubscriptionRequests.updateSubscription(AppContext.AppContext, String.valueOf(detail.relateId), like, new Requestor.RequestCallback() {
                            @Override
                            public void onSuccess(Requestor requestor, String result) {
                                // Sets the label from like, and only after the server has
                                // confirmed and while this holder still shows the same detail.
                                if (action.getTag() != detail) {
                                    return;
                                }
                                action.setText(like == 1 ? detail.buttonAfterClickText : detail.buttonBeforeClickText);

                            }

                            @Override
                            public void onFailure(Requestor requestor, int errorCode, String reason) {
                                // On failure, only a generic toast is shown; the label and the
                                // stored state are left untouched here.
                                ToastUtils.show(AppContext
                                        .AppContext, AppContext.AppContext.getString(R.string
                                        .user_operation_failure));
                            }
                        });

                    }
                });
            }
            // A row tap logs the two analytics events with the detail id, then lets JumpUtil open
            // the target for this detail.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(AppContext.AppContext, "101503");
                    StatAnalytics.onEvent(AppContext.AppContext, 101503, "101503", 0, 101503, "101503",
                            detail.id, AppConstants.STAT_SOURCE, null);
                    JumpUtil.jumpByType(detail);
                }
            });

        }
    }

    /**
     * Holder for the default layout: title, image and a row of tags built by addTags.
     */
    public class BookCardViewHolder extends AbstractRecyclerViewHolder<CardDetail> {
        TextView title;
        RelativeLayout itemLayout;
        ImageView image;
        LinearLayout tagLayout;

        public BookCardViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            image = (ImageView) itemView.findViewById(R.id.item_image);
            title = (TextView) itemView.findViewById(R.id.item_title);
            if(ThemeUtils.isNightMode()){
                image.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            }
            // The tag container is looked up after the night-mode tint; the book handling below
            // assumes it exists, unlike the news holder's null checks.
            tagLayout = (LinearLayout) itemView.findViewById(R.id.bar_layout);
        }

        @Override
        public void bind(final CardDetail detail) {
            title.setText(detail.summary1);
            // New wrap-content params centred in the parent replace the container's params on each
            // bind, so the layout file's params for this view do not survive the first bind.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tagLayout.setLayoutParams(layoutParams);
            // Old children are always removed first so a reused holder does not keep or stack tags
            // from earlier items. New tags are added only when the detail has a tag list.
            if (tagLayout.getChildCount() > 0) {
                tagLayout.removeAllViews();
            }
            if (detail.showTags != null) {
                addTags(tagLayout, detail.showTags);
            }
            // The image is handled the same way as in the normal holder: placeholder for an empty
            // URL, otherwise the shared options with recycling on OutOfMemoryError.
            if (TextUtils.isEmpty(detail.image)) {
                image.setImageResource(R.drawable.pic_default_topic);
            } else {
                ImageLoader.getInstance().displayImage(detail.image, image, imageOptions,new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap
                                        loadedImage) {
                                    try{
                                        image.setImageBitmap(loadedImage);
                                    }catch (OutOfMemoryError e){
                                        if (loadedImage != null && !loadedImage.isRecycled())
                                            loadedImage.recycle();
                                        e.printStackTrace();
                                    }

                                }
                            });
            }
            // The click logs its events with 0 instead of a detail id, then jumps by the detail's
            // type.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(context, "101608");
                    StatAnalytics.onEvent(context, 101608, "101608", 0, 101608, "101608", 0,
                            AppConstants.STAT_SOURCE, null);
                    JumpUtil.jumpByType(detail);
                }
            });
        }
    }

    /**
     * Holder for the image layout, which uses its own view ids and has no tags or button.
     */
    public class ImageCardViewHolder extends AbstractRecyclerViewHolder<CardDetail> {

        RelativeLayout itemLayout;
        ImageView image;
        TextView title;

        public ImageCardViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            if(ThemeUtils.isNightMode()){
                image.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            }
        }

        @Override
        public void bind(final CardDetail detail) {
            // Visibility is set in both branches so a reused holder does not stay hidden after
            // showing an item without a title.
            if (TextUtils.isEmpty(detail.summary1)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(detail.summary1);
            }
            if (TextUtils.isEmpty(detail.image)) {
                image.setImageResource(R.drawable.pic_default_topic);
            } else {
                ImageLoader.getInstance().displayImage(detail.image, image, imageOptions,new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap
                                        loadedImage) {
                                    try{
                                        image.setImageBitmap(loadedImage);
                                    }catch (OutOfMemoryError e){
                                        if (loadedImage != null && !loadedImage.isRecycled())
                                            loadedImage.recycle();
                                        e.printStackTrace();
                                    }

                                }
                            });
            }
            // Logs this holder's own event ids with 0 as the id, then jumps by the detail's type.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(context, "200056");
                    StatAnalytics.onEvent(context, 200056, "200056", 0, 200056, "200056", 0,
                            AppConstants.STAT_SOURCE, null);
                    JumpUtil.jumpByType(detail);
                }
            });
        }
    }

    /**
     * Holder for the news layout: title, second summary line, image and tags. The tag container
     * may be missing from the layout, so bind checks it for null before use.
     */
    public class NewsCardViewHolder extends AbstractRecyclerViewHolder<CardDetail> {

        RelativeLayout itemLayout;
        ImageView image;
        TextView content;
        TextView title;
        LinearLayout tagLayout;

        public NewsCardViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            image = (ImageView) itemView.findViewById(R.id.item_image);
            title = (TextView) itemView.findViewById(R.id.news_title);
            content = (TextView) itemView.findViewById(R.id.news_content);
            if(ThemeUtils.isNightMode()){
                image.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            }
            tagLayout = (LinearLayout) itemView.findViewById(R.id.bar_layout);
        }

        @Override
        public void bind(final CardDetail detail) {
            title.setText(detail.summary1);
            content.setText(detail.summary2);
            // Old tags are removed before new ones are added, as in the book holder, so reuse does
            // not stack them.
            if (null != tagLayout && tagLayout.getChildCount() > 0) {
                tagLayout.removeAllViews();
            }
            if (null != detail.showTags && null != tagLayout) {
                addTags(tagLayout, detail.showTags);
            }
            if (TextUtils.isEmpty(detail.image)) {
                image.setImageResource(R.drawable.pic_default_topic);
            } else {
                ImageLoader.getInstance().displayImage(detail.image, image, imageOptions,new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap
                                        loadedImage) {
                                    try{
                                        image.setImageBitmap(loadedImage);
                                    }catch (OutOfMemoryError e){
                                        if (loadedImage != null && !loadedImage.isRecycled())
                                            loadedImage.recycle();
                                        e.printStackTrace();
                                    }
                                }
                            });
            }
            // Uses the same event ids as the book holder, so clicks from the two layouts are
            // logged alike.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(context, "101608");
                    StatAnalytics.onEvent(context, 101608, "101608", 0, 101608, "101608", 0,
                            AppConstants.STAT_SOURCE, null);
                    JumpUtil.jumpByType(detail);
                }
            });
        }
    }

    /**
     * Does nothing for a null container or an empty or null tag list. Each tag adds an optional
     * 12dp icon with a 3dp right gap, then a 10dp grey label. Children are appended, so callers
     * clear the container first.
     */
    private void addTags(ViewGroup tagLayout, List<ShowTag> tags) {
        if (tagLayout == null || null == tags || tags.size() <= 0)
            return;
        for (int i = 0; i < tags.size(); i++) {
            ShowTag tag = tags.get(i);
            // The first tag and the later tags go through separate branches that build the same
            // views; only the order and content of their params calls differ.
            if (i == 0) {
                // An icon is added only when the tag has a non-empty image that is not the literal
                // "time_tag"; otherwise the label stands alone.
                if (!TextUtils.isEmpty(tag.image) && !tag.image.equals("time_tag")) {
                    ImageView img = new ImageView(context);
                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(12f),
                            ScreenUtils.dpToPx(12f));
                    imageLayoutParams.setMargins(0, 0, ScreenUtils.dpToPx(3f), 0);
                    img.setLayoutParams(imageLayoutParams);
                    if(ThemeUtils.isNightMode()){
                        img.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                    }
                    // Tag icons load with the loader's default options, not imageOptions, so they
                    // get no placeholder.
                    ImageLoader.getInstance().displayImage(tag.image, img);
                    tagLayout.addView(img);
                }
                TextView text = new TextView(context);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every label but the last gets a 9dp right margin. Example: with three tags,
                // labels 0 and 1 get 9dp and label 2 gets 0, so the row ends flush.
                textLayoutParams.setMargins(0, 0, i == tags.size() - 1 ? 0 : ScreenUtils.dpToPx(9f), 0);
                text.setLayoutParams(textLayoutParams);
                text.setTextColor(context.getResources().getColor(R.color.common_color_a0a4ab));
                text.setText(tag.text);
                tagLayout.addView(text);
            } else {
                if (!TextUtils.isEmpty(tag.image) && !tag.image.equals("time_tag")) {
                    ImageView img = new ImageView(context);
                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(12f),
                            ScreenUtils.dpToPx(12f));
                    imageLayoutParams.height = ScreenUtils.dpToPx(12f);
                    imageLayoutParams.weight = ScreenUtils.dpToPx(12f);
                    imageLayoutParams.setMargins(0, 0, ScreenUtils.dpToPx(3f), 0);
                    img.setLayoutParams(imageLayoutParams);
                    if(ThemeUtils.isNightMode()){
                        img.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                    }
                    ImageLoader.getInstance().displayImage(tag.image, img);
                    tagLayout.addView(img);
                }
                TextView text = new TextView(context);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                text.setText(tag.text);
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLayoutParams.setMargins(0, 0, i == tags.size() - 1 ? 0 : ScreenUtils.dpToPx(9f), 0);
                text.setTextColor(context.getResources().getColor(R.color.common_color_a0a4ab));
                text.setLayoutParams(textLayoutParams);
                tagLayout.addView(text);
            }
        }
    }

    /**
     * A click callback taking the tapped view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
