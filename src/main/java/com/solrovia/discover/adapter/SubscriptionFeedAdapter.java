/*
 * Feeds a pull-to-refresh list of subscribed channels paged by a server cursor, with a fixed
 * entrance row at position 0 above the channel cards. loadData reads the current account token and
 * sends nextCursor and requestState with the list request. On success, the parsed PlaceGroup
 * decides whether another page follows, the page is passed to appendData, and dataList goes to the
 * ListCallback. refresh resets the cursor, state and cached page before the base reloads. While
 * registered, text-to-speech events mark which channel is expanded and which article is being
 * read, and the cards are redrawn with that state.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.base.ListCallbacks.DataItemClickListener;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.baidutts.ListCallback;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.model.ArticleBean;
import com.solrovia.discover.model.ChannelBean;
import com.solrovia.discover.model.PlaceGroup;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.ChannelRequest;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionFeedAdapter extends BaseListAdapter<ChannelBean, Object> implements DataItemClickListener {
    /**
     * Holds the callback value from the last response and is sent with the next request. It is set
     * to null by refresh and whenever the server reports no further page.
     */
    public String nextCursor = null;
    /**
     * -1 until the first refresh, 1 after refresh, and 2 once a page with a further cursor has
     * arrived. It is sent with the request and picks appendData's last argument.
     */
    public int requestState = -1;
    /**
     * Holds one CardCreator per view type, reused across getView calls.
     */
    private SparseArray<CardCreator> viewCache;
    private ItemCreatorFactory creatorFactory;
    private PlaceGroup subscriptionData = new PlaceGroup();
    private ListCallback feedListener;
    /**
     * Set once a non-empty account token is seen in loadData and never reset here.
     */
    public boolean loggedIn = false;

    /**
     * This constructor leaves viewCache and creatorFactory null, so channel rows are only drawn by
     * adapters built with the three-argument constructor.
     */
    public SubscriptionFeedAdapter(Context context) {
        super(context);
    }

    /**
     * Registers itself as the item click listener, so onDataItemClick receives every tap,
     * including taps on the entrance row.
     */
    public SubscriptionFeedAdapter(Context context, ListView view, ListCallback<ChannelBean> l) {
        super(context, view, ApiUrls.getWeChatAct2236Url());
        viewCache = new SparseArray<CardCreator>();
        creatorFactory = new ItemCreatorFactory();
        this.feedListener = l;
        setDataItemClickListener(this);
        if (pullListView != null) {
            pullListView.setPullEnable(true);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (dataList != null && dataList.size() != 0) {
            // Adds one row for the entrance. With no channels the count stays 0, so not even the
            // entrance shows. Example: 5 channels give 6 rows.
            count = dataList.size() + 1;
        }
        return count;
    }


    @Override
    protected void bindView(Object viewHolder, ChannelBean item, int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shifts past the entrance row, so list position 3 shows dataList item 2.
        int subscriptionPosition = position - 1;
        View view = null;
        if (position == 0) {
            // The entrance row is inflated anew on each call and never reuses convertView.
            view = View.inflate(context, R.layout.subscription_entrance, null);
        } else {
            ChannelBean channel = getItem(subscriptionPosition);
            int type = this.getItemViewType(subscriptionPosition);
            CardCreator creator = null;
            // Every channel row uses the same card id, so only the view type decides which cache
            // slot holds its creator.
            int cardId = ClickGuard.TYPE_SUBSCRIPTION_NEWS;
            if (viewCache.get(type) == null) {
                creator = creatorFactory.create(cardId, true);
                viewCache.put(type, creator);
            } else {
                creator = viewCache.get(type);
            }
            // Creators are shared between rows, so the position tag is set right before each
            // getView.
            creator.setTag(R.id.creator_tag_position, subscriptionPosition);
            view = creator.getView(context, ImageLoader.getInstance(), channel, convertView, parent);
        }
        return view;
    }

    @Override
    protected Object createHolder(View convertView) {
        return null;
    }

    @Override
    protected void onDataItemClick(View view, int position) {
        super.onDataItemClick(view, position);
        // Only the entrance row opens the add-subscription activity, started by class name, and
        // logs the event. Channel rows get no extra action here.
        if (position == 0) {
            ImplicitStatic.startImplicitActivity(context, "com.solrovia.discover.activity.AddSubscriptionActivity");
            Analytics.onEvent(context, "200006");
            StatAnalytics.onEvent(context, 200006, "200006", 0,
                    200006, "200006", 0, AppConstants.statExtra, null);
        }
    }

    @Override
    protected View getHolderView(Object item) {
        return null;
    }

    @Override
    protected View createItemView(int viewType) {
        return null;
    }

    @Override
    protected void loadData(String header) {
        super.loadData(header);
        // Stays empty when no account is signed in; the request is still sent.
        String accountToken = "";
        if (CurrentAccount.getAccount() != null) {
            accountToken = CurrentAccount.getAccount().token;
            if (!TextUtils.isEmpty(accountToken)) {
                loggedIn = true;
            }
        }
        SubscriptionRequests.loadListPage(context, nextCursor, url, requestState, 1101, accountToken,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor requestor, String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = ((ChannelRequest) requestor).getResponse();
                            if (jsonObject != null) {
                                // getJSONObject throws when "data" is missing, which reaches the
                                // catch below and counts as a failed load.
                                JSONObject data = jsonObject.getJSONObject("data");
                                subscriptionData.fromJson(data);
                                if (subscriptionData.list != null) {
                                    // An empty page fires the empty event and clears callback, so
                                    // the next check treats it as the last page.
                                    if (subscriptionData.list.size() <= 0) {
                                        EventBus.fireEvent(EventType.REQUEST_SUBSCRIPTION_NULL);
                                        subscriptionData.callback = null;
                                    }
                                    // A missing or "0" callback means no further page: the cursor
                                    // is cleared and appendData gets true as its second argument.
                                    // Example: callback "0" sets nextCursor to null, while
                                    // callback "abc" stores "abc" and sets requestState to 2.
                                    if (StringUtils.isEmpty(subscriptionData.callback) || "0".equals(subscriptionData.callback)) {
                                        nextCursor = null;
                                        if (requestState == 1) {
                                            appendData(subscriptionData.list, true, 0, true);
                                        } else {
                                            appendData(subscriptionData.list, true, 0, false);
                                        }
                                    } else {
                                        nextCursor = subscriptionData.callback;
                                        if (requestState == 1) {
                                            appendData(subscriptionData.list, false, 0, true);
                                        } else {
                                            appendData(subscriptionData.list, false, 0, false);
                                        }
                                        // Later pages are requested with state 2, so only the
                                        // first response after refresh takes the state-1 branch.
                                        requestState = 2;
                                    }
                                    if (feedListener != null) {
                                        feedListener.onLoaded(dataList);
                                    }
                                }
                            } else {
                                // A null response body ends load-more. A missing list inside data
                                // updates nothing and skips the listener. A JSON error is logged
                                // and handled as a failed load.
                                EventBus.fireEvent(EventType.REQUEST_SUBSCRIPTION_NULL);
                                onRefreshState(STATE_EMPTY);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Requestor requestor, int errorCode, String error) {
                        onLoadFailed();
                    }
                });
    }

    @Override
    protected void onRefreshState(int state) {
        // refresh
        super.onRefreshState(state);
        // The empty state also ends the load-more footer.
        if (state == STATE_EMPTY && pullListView != null) {
            pullListView.onLoadMoreComplete();
        }
    }

    @Override
    public void refresh() {
        // State and cursor are reset before super.refresh, so the reload is sent without a cursor
        // and its response takes the state-1 branch.
        requestState = 1;
        nextCursor = null;
        // Clears the previous response's list held in the shared PlaceGroup.
        if (subscriptionData != null && subscriptionData.list != null) {
            subscriptionData.list.clear();
        }
        super.refresh();
    }

    @Override
    public void onEvent(EventType type, Intent args) {
        super.onEvent(type, args);
        // A night-mode switch ends any load-more indicator.
        if (type == EventType.NIGHT_MODE) {
            if (pullListView != null) {
                pullListView.onLoadMoreComplete();
            }
        } else if (type == EventType.BAIDUTTS_READING_NEW_INFO) {
            if (args != null) {
                // Defaults to 0 when the extra is missing.
                int id = args.getIntExtra("newid", 0);
                if (!dataList.isEmpty()) {
                    for (ChannelBean channel : dataList) {
                        // The channel whose own articleId matches is expanded and all its articles
                        // are unmarked. Every other channel collapses and marks only the article
                        // with the matching id as read. Example: with id 42, a channel with
                        // articleId 42 expands, and in any other channel article 42 gets isRead
                        // true.
                        if (channel.articleId == id) {
                            channel.expanded = true;
                            if (channel.articles != null && !channel.articles.isEmpty()) {
                                for (ArticleBean article : channel.articles) {
                                    article.isRead = false;
                                }
                            }
                        } else {
                            channel.expanded = false;
                            if (channel.articles != null && !channel.articles.isEmpty()) {
                                for (ArticleBean article : channel.articles) {
                                    if (article.articleId == id) {
                                        article.isRead = true;
                                    } else {
                                        article.isRead = false;
                                    }
                                }
                            }
                        }

                    }
                }
                notifyDataSetChanged();
            }
        } else if (type == EventType.BAIDUTTS_READING_MODE) {
            if (args != null) {
                // Defaults to true, so a missing extra changes nothing. Only false collapses every
                // channel and clears every read mark.
                boolean ttsMode = args.getBooleanExtra("ttsmode", true);
                if (!ttsMode) {
                    if (!dataList.isEmpty()) {
                        for (ChannelBean channel : dataList) {
                            channel.expanded = false;
                            if (channel.articles != null && !channel.articles.isEmpty()) {
                                for (ArticleBean article : channel.articles) {
                                    article.isRead = false;
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void addSystemEvent() {
        super.addSystemEvent();
        EventBus.register(EventType.BAIDUTTS_READING_NEW_INFO, this);
        EventBus.register(EventType.BAIDUTTS_READING_MODE, this);
    }

    @Override
    protected void removeSystemEvent() {
        super.removeSystemEvent();
        EventBus.unregister(EventType.BAIDUTTS_READING_NEW_INFO, this);
        EventBus.unregister(EventType.BAIDUTTS_READING_MODE, this);
    }

    /**
     * Keeps, in order, the accounts whose articleList has at least one entry.
     */
    private List<PublicAccount> filterItemsWithTags(List<PublicAccount> list) {
        List<PublicAccount> items = new ArrayList<PublicAccount>();
        for (int i = 0; i < list.size(); i++) {
            PublicAccount subscription = list.get(i);
            if (subscription.articleList != null && subscription.articleList.size() > 0) {
                items.add(subscription);
            }
        }
        return items;
    }

    /**
     * Returns the live list, so a caller's changes alter what the adapter shows.
     */
    public List<ChannelBean> getItems() {
        return dataList;
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing to do: the next page is loaded by the base when the list nears its end.
    }
}
