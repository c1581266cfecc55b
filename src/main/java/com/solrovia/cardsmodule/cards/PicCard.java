/*
 * Shows a list card for a card group. If the group has an ad, the first ad is shown; otherwise
 * each app is shown as a row with icon, picture, name, HTML summary, star rating and a download
 * progress button, separated by one-dp dividers. refresh() inflates the layout and builds the
 * status callback, then passes both to a CardPageRequest, which onSourceChanged() later reloads.
 * The callback reports ready or empty to the CardListener and appends or resets rows depending on
 * the status. Bus events from BaseCard refresh each row's button from the CardApp stored as that
 * row's view tag, optionally replaced by a newer copy carried in the event Intent.
 */
package com.solrovia.cardsmodule.cards;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.cardsmodule.R;
import com.solrovia.cardsmodule.callback.StatusCallback;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.presenter.CardPageRequest;
import com.solrovia.cardsmodule.presenter.CardViewFactory;
import com.solrovia.cardsmodule.presenter.DownloadButtonHelper;
import com.solrovia.cardsmodule.util.RatingStars;
import com.solrovia.cardsmodule.widget.ProgressButton;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.monetize.ad.AdBean;

import java.util.List;

public class PicCard extends BaseCard {
    private View rootView;
    protected LayoutInflater inflater = null;
    private LinearLayout listLayout;
    private FrameLayout moreContainer;

    /**
     * Rebuilt on every refresh(); its loaded flag makes onCardReady fire at most once per refresh.
     */
    private StatusCallback<List<CardApp>> callback;
    /**
     * While true, the next bindItems() call empties the list before adding rows; status 0 clears
     * it after use, and status 1 sets it again.
     */
    private boolean firstPage = true;
    private boolean paused = false;
    /**
     * True when no row has been added since the last clear; bindItems() uses it to avoid putting a
     * divider above the first row.
     */
    private boolean noItemsShown = true;
    /**
     * Created only in refresh(), so onSourceChanged() must not run before the first refresh().
     */
    private CardPageRequest adapter;

    private List<CardApp> items;
    private String title;
    public PicCard(Context context) {
        super(context);
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public PicCard(Context context, CardListener listener, CardGroup json) {
        super(context, listener, json);

        // Initial app list from the group; the callback's own items parameter, not this field, is
        // what gets drawn.
        items = json.getApps();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void refresh() {
        inflateView();
        setupFocus();
        setupCallback();
            // The callback has to exist before this line, because the request is given the field
            // as it is now.
            adapter = new CardPageRequest(context, callback,items);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void inflateView() {
        rootView = inflater.inflate(
                R.layout.wallapps_list_card, null);
        listLayout = (LinearLayout) rootView.findViewById(R.id.app_list);
        moreContainer = (FrameLayout) rootView.findViewById(R.id.more_container);
        rootView.setFocusable(false);
        rootView.setFocusableInTouchMode(false);
        rootView.setClickable(false);
    }

    @Override
    protected void setupCallback() {
        callback = new StatusCallback<List<CardApp>>() {
            private boolean loaded = false;

            @Override
            public void onStatusChanged(int status, List<CardApp> items) {
                if (PicCard.this.context != null) {
                    // Non-empty items mark the card ready even when the status is -1; only empty
                    // or null results lead to onCardEmpty, and that can repeat until a non-empty
                    // result arrives.
                    if(!loaded && listener != null && items != null && !items.isEmpty()) {
                        loaded = true;
                        PicCard.this.listener.onCardReady(PicCard.this);
                    }
                    else if (!loaded && listener != null && status == -1 && !paused) {
                        listener.onCardEmpty(cardData);
                    }
                    else if(!loaded && listener != null && (items == null || items.isEmpty())) {
                        listener.onCardEmpty(cardData);
                    }

                    // Status 0 appends a page: the list is cleared only while firstPage is set,
                    // then firstPage becomes false, so later status-0 pages add to the rows
                    // already shown.
                    if(status != -1 || !paused)
                        if (status == 0) {
                            if (firstPage) {
                                listLayout.removeAllViewsInLayout();
                                noItemsShown = true;
                            }
                            firstPage = false;

                            // cardData is null after release(), so no rows are bound then.
                            if(cardData != null){
                                bindItems(items,cardData.getAds());
                            }
                        }
                        else if (status == 1 && !paused) {
                            // Status 1 sets firstPage first, so bindItems() below removes all
                            // existing views before binding.
                            firstPage = true;
                            if(cardData != null) {
                                bindItems(items,cardData.getAds());
                            }
                        }
                }
            }
        };
    }

    @Override
    protected void setupFocus() {
        listLayout.setFocusable(false);
    }

    @Override
    public void onSourceChanged(String source) {
        // Hands the new source to the request created in refresh().
        adapter.loadParams(source);
    }

    @Override
    public void release() {
        super.release();
        if (rootView != null) {
            rootView = null;
        }
        if (listLayout != null) {
            listLayout = null;
        }
        context = null;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View getFooterView() {
        return createOptionalTitle(title, false);
    }

    /**
     * Example: a first page of two apps with no ads gives app, divider, app and sets noItemsShown
     * false; a following status-0 page of three apps then adds a leading divider, followed by app,
     * divider, app, divider, app.
     */
    private void bindItems(List<CardApp> items,List<AdBean> ads) {
        if (firstPage)
            listLayout.removeAllViews();
        // The divider goes above the new page only when earlier rows are already shown and this
        // page is not empty.
        if(items.size() > 0 && !noItemsShown)
            addDivider();
        noItemsShown = false;
        // A non-empty ad list takes priority: only its first ad is shown and the app items are not
        // drawn at all.
        if(ads != null && ads.size() >0){
            AdBean item = ads.get(0);
            View view = CardViewFactory.createAdView(context,item);
            listLayout.addView(view);
        }else {
            for (int i = 0; i < items.size(); i++) {

                CardApp item = items.get(i);
                View view = View.inflate(context, R.layout.wallapps_pic_car_item, null);
                if (item != null) {
                    bindItemView(view, item);
                    // The tag lets refreshButtons() find the row's app later; a null item gets an
                    // inflated but unbound row with no tag.
                    view.setTag(item);
                }

                listLayout.addView(view);

                // No divider after the last row, so a page of n apps adds n-1 dividers between
                // them.
                if (i != items.size() - 1)
                    addDivider();
            }
        }
    }

    /**
     * A grey TextView one dp high and as wide as the list; it is not a LinearLayout, so
     * refreshButtons() skips it.
     */
    private void addDivider() {
        TextView tv = new TextView(context);
        tv.setBackgroundResource(R.color.common_grey);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(1));
        listLayout.addView(tv, params);
    }

    private void bindItemView(View itemView, final CardApp item) {
        ImageView icon = (ImageView) itemView.findViewById(R.id.cardpic_image);
        ImageView des_icon = (ImageView) itemView.findViewById(R.id.cardpic_image_des);
        TextView name = (TextView) itemView.findViewById(R.id.cardpic_title);
        TextView desTextView = (TextView) itemView.findViewById(R.id.cardpic_des);
        LinearLayout starContainer = (LinearLayout) itemView.findViewById(R.id.cardpic_start);
        final ProgressButton button = (ProgressButton) itemView.findViewById(R.id.cardpic_btn);

        // A missing icon URL falls back to the default drawable, while a missing picture URL
        // leaves the picture view as the layout defines it.
        if (!StringUtils.isEmpty(item.iconUrl))
            ImageLoader.getInstance().displayImage(item.iconUrl, icon);
        else
            icon.setImageResource(R.drawable.trash_default_icon);
        if (!StringUtils.isEmpty(item.imageUrl))
            ImageLoader.getInstance().displayImage(item.imageUrl, des_icon);

        name.setText(item.name);
        if (StringUtils.isEmpty(item.summary)) {
            desTextView.setVisibility(View.GONE);
        } else {
            desTextView.setVisibility(View.VISIBLE);
            // The summary is treated as HTML, and an empty summary hides the text view so it takes
            // no space.
            desTextView.setText(Html.fromHtml(item.summary));
        }
        RatingStars.showRating(context, starContainer, item.star);
        if (button != null) {
            // The progress is reset to zero first, and then updateProgressButton() sets the button
            // from the item's current state.
            button.setProgress(0.0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the card's context when the button is clicked, not when the row is
                    // bound, so a click after release() passes null.
                    DownloadButtonHelper.onProgressButtonClick(PicCard.this.context, item, button);
                }
            });
            DownloadButtonHelper.updateProgressButton(context, item, button);
        }
    }

    /**
     * Walks every child of the list, but only LinearLayout children tagged with a CardApp are
     * treated as rows; dividers and ad views are passed over.
     */
    private void refreshButtons(Intent intent) {
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            View itemView = listLayout.getChildAt(i);
            if (itemView instanceof LinearLayout) {
                if (itemView.getTag() !=  null && itemView.getTag() instanceof CardApp) {
                    CardApp item = (CardApp) itemView.getTag();
                    // The Intent may carry an updated CardApp under the row's package name; it is
                    // used for this update only, and the row's tag keeps the original object.
                    if (intent != null && intent.getSerializableExtra(item.packageName) != null) {
                        item = (CardApp) intent.getSerializableExtra(item.packageName);
                    }
                    final ProgressButton button1 = (ProgressButton) itemView.findViewById(R.id.cardpic_btn);
                    if (button1 != null)
                        DownloadButtonHelper.updateProgressButton(context, item, button1);

                }
            }
        }
    }

    @Override
    public void onEvent(EventType action, Intent data) {
        // release() nulls context and listLayout, so this check stops refreshButtons() from
        // running on a released card.
        if (context != null)
            refreshButtons(data);
    }
}
