/*
 * Builds card views from card groups and keeps the ones made through addCardView, so that release
 * can free them. createCardView picks the card class from the group's showType, sets its position,
 * refreshes it and attaches the group as its data. addCardsToGroup uses this to fill a ViewGroup
 * in one call. The two request methods each run a fresh place-card request with the given
 * callback. createAdView inflates an ad layout that gets a divider only once the ad loads.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.cardsmodule.R;
import com.solrovia.cardsmodule.cards.AppListCard;
import com.solrovia.cardsmodule.cards.AppListCard2;
import com.solrovia.cardsmodule.cards.BaseCard;
import com.solrovia.cardsmodule.cards.BaseCard.CardListener;
import com.solrovia.cardsmodule.cards.PicCard;
import com.solrovia.cardsmodule.cards.SoftListCard;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.monetize.ad.AdBean;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.display.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class CardViewFactory {

    private Context context;

    public final static int STYLE_0 = 0;
    public final static int STYLE_1 = 1;
    public final static int STYLE_2 = 2;
    public final static int STYLE_3 = 3;
    public final static int STYLE_4 = 4;
    /**
     * Static, so every factory shares these values; release resets them to 0 and 4.
     */
    private static int cardCount = 0;
    private static int maxCardCount = 4;

    public CardViewFactory(Context context) {
        this.context = context;

    }

    /**
     * Holds only cards made through addCardView. Cards from a direct createCardView call are not
     * in it, so release does not free them.
     */
    private List<BaseCard> cardViews = new ArrayList<BaseCard>();

    public BaseCard addCardView(int index, CardGroup cardGroup, CardListener listener) {
        if (cardGroup == null) {
            return null;
        } else {
            BaseCard card = createCardView(index, cardGroup, listener);
            if (card != null) {
                cardViews.add(card);
            }
            return card;
        }

    }

    public BaseCard createCardView(int index, CardGroup cardGroup, CardListener listener) {
        if (cardGroup == null) {
            return null;
        } else {
            BaseCard card = null;
            // showType 7 gives a PicCard, 3 an AppListCard2 and 4 a SoftListCard, the last two
            // keyed by the group title. Any other value, e.g. 1, falls through to AppListCard.
            switch (cardGroup.showType) {
                case 7:
                    PicCard cardPic = new PicCard(context, listener, cardGroup);
                    cardPic.position = index;
                    card = cardPic;
                    cardPic.refresh();

                    break;
                case 3:
                    AppListCard2 cardApp2 = new AppListCard2(context, listener, cardGroup);
                    cardApp2.position = index;
                    card = cardApp2;
                    cardApp2.setCardKey(cardGroup.title);
                    cardApp2.refresh();
                    break;
                case 4:
                    SoftListCard softCard = new SoftListCard(context, listener, cardGroup);
                    softCard.position = index;
                    card = softCard;
                    softCard.setCardKey(cardGroup.title);
                    softCard.refresh();
                    break;
                default:
                    AppListCard defaultCard = new AppListCard(context, listener, cardGroup);
                    defaultCard.position = index;
                    card = defaultCard;
                    card.refresh();
                    break;
            }
            // Every branch assigns a newly constructed card, so each returned card carries its
            // group as cardData.
            if (card != null) {
                card.cardData = cardGroup;
            }
            return card;

        }
    }

    public static int getCardCount() {
        return cardCount;
    }

    public static int getMaxCardCount() {
        return maxCardCount;
    }

    /**
     * Releases each tracked card and then sets the list to null, so this has to be the factory's
     * last call: addCardView appends to that list.
     */
    public void release() {
        if (cardViews != null) {
            for (BaseCard card : cardViews) {
                if (card != null) {
                    card.release();
                }
            }
            cardViews.clear();
            cardViews = null;
        }
        cardCount = 0;
        maxCardCount = 4;
    }

    /**
     * Unlike requestOtherCards, this uses PlaceCardRequest2, which sends an encrypted JSON body.
     * It uses the context argument, not the factory's own.
     */
    public void requestPlaceCards(Context context, String placeName, int placeId, RequestCallback callback) {
        PlaceCardRequest2 request = new PlaceCardRequest2(context, placeName, placeId);
        request.execute(callback);
    }

    public void requestOtherCards(Context context, String placeName, int placeId, RequestCallback callback) {
        PlaceCardRequest request = new PlaceCardRequest(context, placeName, placeId);
        request.execute(callback);
    }
    
    /**
     * A null or empty list, or a null group, does nothing. Each card gets position 0 and no
     * listener, and is added full width with wrapped height, its title (if it has one) on top.
     */
    public static void addCardsToGroup(Context context,final List<CardGroup> cardGroups, ViewGroup group) {

        if (cardGroups != null && cardGroups.size() > 0 && group != null) {
            CardViewFactory factory = new CardViewFactory(context);
            for (int i = 0; i < cardGroups.size(); i++) {
                BaseCard card = factory.addCardView(0, cardGroups.get(i), null);
                if (card != null && card.getContentView() != null) {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    View title = card.getFooterView();
                    // The content view is cast to ViewGroup, so a card that has a footer must have
                    // a ViewGroup as its content.
                    if (title != null)
                        ((ViewGroup) card.getContentView()).addView(title, 0);
                    group.addView(card.getContentView(), lp);
                }
            }
        }
    }
    
    public static View createAdView(final Context context,final AdBean adBean) {
        final LinearLayout adView = (LinearLayout) View.inflate(context, R.layout.advertisement_view, null);

        // The divider is added only from onAdLoaded; the failed, closed and clicked events do
        // nothing.
        AdHelper.bindAdView(context, adBean, adView, new AdListener() {

            @Override
            public void onAdLoaded(int index) {
                addDivider(context,adView);
            }

            @Override
            public void onAdFailed(int index, int arg1) {
            }

            @Override
            public void onAdClosed(int index) {
            }

            @Override
            public void onAdClicked(int index) {
            }
        });

        return adView;
    }

    /**
     * Appends a full-width line, 1 pixel high and in the list divider colour, as the last child of
     * the ad view.
     */
    private static void addDivider(Context context,LinearLayout adView) {
        View divider = new TextView(context);
        divider.setBackgroundResource(R.color.common_list_view_divider);
        LinearLayout.LayoutParams divider_lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);

        divider_lpm.gravity = Gravity.BOTTOM;
        adView.addView(divider, divider_lpm);
    }
}
