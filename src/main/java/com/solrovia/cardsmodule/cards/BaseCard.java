/*
 * Holds the common state of a card, which is its context, listener, group data and views, and
 * fixes the lifecycle that subclasses fill in through inflateView, setupFocus, setupCallback and
 * refresh. The three-argument constructor registers the card on the EventBus for eight download,
 * install and connection event types, and release() unregisters the same eight and nulls the data
 * and context. Cards report their load result through CardListener. There are also helpers for
 * toggling visibility and for inflating a title view.
 */
package com.solrovia.cardsmodule.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrovia.cardsmodule.R;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;

import java.util.List;

/**
 * 应用卡片基类
 */
public abstract class BaseCard implements EventListener {
    protected CardListener listener;
    protected Context context;
    protected boolean expanded = false;
    protected View contentView;
    protected View footerView;

    /**
     * Public, so the card's owner can read it; release() sets it to null, and subclasses check for
     * null before using it.
     */
    public CardGroup cardData;
    public int position = -1;

    public BaseCard(Context context) {
        this.context = context;
    }

    public BaseCard(Context context, CardListener listener, CardGroup data) {
        this.context = context;
        this.cardData = data;
        this.listener = listener;
        // Only this constructor subscribes to events, so a card made with the one-argument
        // constructor gets no onEvent calls.
        addSystemEvent();
    }

    protected abstract void inflateView();

    protected abstract void setupFocus();

    protected abstract void setupCallback();

    public abstract void refresh();

    public void onTitleClick() {
    }

    /**
     * Stores the flag and then runs a full refresh(), which in the subclasses re-inflates the
     * views and starts a new request.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.refresh();
    }

    public void onSourceChanged(String source) {
    }

    /**
     * Unregisters from the event bus before dropping state. A content view is emptied and nulled
     * only when it is a ViewGroup.
     */
    public void release() {
            removeSystemEvent();
            if (contentView != null) {
                if (contentView instanceof ViewGroup) {
                    ((ViewGroup) contentView).removeAllViewsInLayout();
                    contentView = null;
                }
            }
            cardData = null;
            context = null;
    }

    public View getContentView() {
        return contentView;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Shows the view for a list with at least one element and sets GONE for null or empty, so the
     * hidden view takes no layout space.
     */
    public void updateVisibility(List<?> items, View view) {
        if (items != null && items.size() > 0)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    /**
     * Returns a title view only when visibility is true; otherwise it returns null without
     * inflating anything.
     */
    public View createOptionalTitle(String text, boolean visibility) {
        if (visibility) {
            return createTitleView(text);
        }
        return null;
    }

    public View createTitleView(String text) {
        // Inflated with no parent, so the caller must attach the returned view and context must
        // still be set, which means this is called before release().
        View titleView = LayoutInflater.from(context).inflate(R.layout.wallapps_card_topic_title, null);
        TextView textView = (TextView) titleView.findViewById(R.id.title);
        textView.setText(text);
        return titleView;
    }

    /**
     * Callback through which a card tells its owner the load result: onCardReady with the card
     * itself, or onCardEmpty with the group it came from.
     */
    public interface CardListener {
        public void onCardReady(BaseCard widget);

        public void onCardEmpty(CardGroup data);

        public void addView(View widget);
    }



    protected void addSystemEvent() {
        EventBus.register(EventType.CONNECTING_STATE, this);
        EventBus.register(EventType.BUTTON_DOWNLOAD_STATE, this);
        EventBus.register(EventType.BUTTON_DOWNLOADING_STATE, this);
        EventBus.register(EventType.BUTTON_PAUSE, this);
        EventBus.register(EventType.BUTTON_WATIING, this);
        EventBus.register(EventType.BUTTON_INSTALL_STATE, this);
        EventBus.register(EventType.BUTTON_ERROR, this);
        EventBus.register(EventType.EVENT_TYPE_INSTALL, this);
    }

    protected void removeSystemEvent() {
        EventBus.unregister(EventType.CONNECTING_STATE, this);
        EventBus.unregister(EventType.BUTTON_DOWNLOAD_STATE, this);
        EventBus.unregister(EventType.BUTTON_DOWNLOADING_STATE, this);
        EventBus.unregister(EventType.BUTTON_PAUSE, this);
        EventBus.unregister(EventType.BUTTON_WATIING, this);
        EventBus.unregister(EventType.BUTTON_INSTALL_STATE, this);
        EventBus.unregister(EventType.BUTTON_ERROR, this);
        EventBus.unregister(EventType.EVENT_TYPE_INSTALL, this);
    }
}
