/*
 * Shows an ad card built from a card group: the full constructor keeps the group's ad list, and
 * refresh() inflates the list layout, builds a fresh status callback and hands it with the ads to
 * an AdPageRequest. The callback reports to the CardListener, once with onCardReady when items
 * arrive and otherwise with onCardEmpty. It then redraws the list from the reported items, showing
 * only the first one. release() drops the views and context, and the callback checks context
 * before it does anything.
 */
package com.solrovia.cardsmodule.cards;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrovia.cardsmodule.R;
import com.solrovia.cardsmodule.callback.StatusCallback;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.presenter.AdPageRequest;
import com.solrovia.cardsmodule.presenter.CardViewFactory;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.monetize.ad.AdBean;

import java.util.List;

/**
 * 列表应用卡片
 */
public class AppListCard extends BaseCard {
    /**
     * Returned by getContentView(); null until refresh() inflates it and null again after
     * release().
     */
    private View rootView;
    protected LayoutInflater inflater = null;
    private LinearLayout listLayout;
    private FrameLayout moreContainer;

    /**
     * Rebuilt on every refresh(), so each refresh gets a new callback whose loaded flag starts
     * false.
     */
    private StatusCallback<List<AdBean>> callback;
    /**
     * Status 0 clears the list only while this is true and then sets it false; status 1 sets it
     * back to true.
     */
    private boolean firstPage = true;
    private boolean paused = false;
    private boolean noItemsShown = true;
    private AdPageRequest adapter;

    private String title;
    /**
     * Filled only by the three-argument constructor; the one-argument constructor leaves it null,
     * and that null is what AdPageRequest receives.
     */
    private List<AdBean> apps;

    public AppListCard(Context context) {
        super(context);
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AppListCard(Context context, CardListener listener, CardGroup json) {
        super(context, listener, json);
        apps = json.getAds();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void refresh() {
        // Order matters: setupFocus() uses listLayout, which only inflateView() assigns, and the
        // request must get the callback that setupCallback() has just built, not null or an older
        // one.
        inflateView();
        setupFocus();
        setupCallback();
            adapter = new AdPageRequest(context, callback,apps);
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
        callback = new StatusCallback<List<AdBean>>() {
            // Set only when non-empty items arrive, so onCardReady fires at most once per
            // callback, while empty reports can reach onCardEmpty again until then.
            private boolean loaded = false;

            @Override
            public void onStatusChanged(int status, List<AdBean> items) {
                if (AppListCard.this.context != null) {
                    // Non-empty items win over the status check; for example, status -1 with two
                    // items still counts as ready.
                    if(!loaded && listener != null && items != null && !items.isEmpty()) {
                        loaded = true;
                        AppListCard.this.listener.onCardReady(AppListCard.this);
                    }
                    else if (!loaded && listener != null && status == -1 && !paused) {
                        if(cardData != null)
                            AppListCard.this.listener.onCardEmpty(cardData);
                    }
                    else if(!loaded && listener != null && (items == null || items.isEmpty())) {
                        if(cardData != null)
                            listener.onCardEmpty(cardData);
                    }

                    // With status 0, the list is cleared first only on the first page, and then
                    // showApps() redraws it; status 1 marks the next status-0 result as a first
                    // page again; any other status leaves the views alone.
                    if(status != -1 || !paused)
                        if (status == 0) {
                            if (firstPage) {
                                listLayout.removeAllViewsInLayout();
                                noItemsShown = true;
                            }
                            firstPage = false;
                            showApps(items);
                        }
                        else if (status == 1 && !paused) {
                            firstPage = true;
                            showApps(items);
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
    public void release() {
        super.release();
        // Drops the view references and context. The status callback checks context, so it
        // ignores later results.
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
        // Passes false, so createOptionalTitle() returns null and the card has no footer.
        return createOptionalTitle(title, false);
    }

    /**
     * Replaces whatever is in the list with one ad view: for three ads only items.get(0) is shown,
     * and for null or empty items the list is left empty.
     */
    private void showApps(List<AdBean> items) {
        listLayout.removeAllViews();
        noItemsShown = false;
        if(items != null && items.size() > 0) {
            AdBean item = items.get(0);
            View view = CardViewFactory.createAdView(context,item);
            listLayout.addView(view);
        }
    }

    @Override
    public void onEvent(EventType action, Intent data) {

    }
}
