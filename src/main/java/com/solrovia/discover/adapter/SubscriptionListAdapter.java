/*
 * Lists public accounts from a keyword search, one card per row. Items passed in at construction
 * are shown first, then pages from the search request. loadData sends sourceTag, keyword and mode,
 * and marks each returned account selected and tagged with sourceTag before appendData. Tapping a
 * row opens the account's home page with a partial copy of the item. Subscription-status events
 * update the follow state of the matching row in place.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.SubscriptionHomePageActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.model.FeedBean;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.SearchWordRequest;
import com.solrovia.discover.util.ClickGuard;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：公众号 adapter
 */
public class SubscriptionListAdapter extends BaseListAdapter<PublicAccount, Object> {
    /**
     * Context used by loadData, getView and onDataItemClick.
     */
    private Context context;
    private String keyword = null;
    private String sourceTag;
    private SparseArray<CardCreator> creatorCache;
    private FeedBean responseData;
    private ItemCreatorFactory creatorFactory;
    /**
     * Passed to both the request and FeedBean.readJson, so the request and the parsing use the
     * same mode.
     */
    private int mode = 1;
    /**
     * Items given at construction, shown before any request returns.
     */
    private List<PublicAccount> items;

    /**
     * showCachedItems runs in the constructor, so the passed-in items appear at once; the load
     * threshold of 6 is set afterwards.
     */
    public SubscriptionListAdapter(Context context, ListView view, String sourceTag, List<PublicAccount> items, int mode) {
        super(context, view, CardUrls.listUrl());
        this.context = context;
        this.sourceTag = sourceTag;
        this.items = items;
        this.mode = mode;
        creatorCache = new SparseArray<>();
        creatorFactory = new ItemCreatorFactory();
        showCachedItems();
        setLoadThreshold(6);
    }

    /**
     * 展示缓存数据
     */
    public void showCachedItems() {
        // A null or empty list leaves the rows to the first request.
        if (items != null && items.size() > 0) {
            appendData(items, true, 0, false);
        }
    }

    @Override
    protected void loadData(String header) {
        super.loadData(header);
        DiscoverDataManager.requestSearchResult(context, sourceTag, keyword, mode, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String response) {
                // 搜索结果
                if (requestor instanceof SearchWordRequest) {
                    // Responses from any other request type are ignored. A null body leaves the
                    // list unchanged and does not call onLoadFailed.
                    JSONObject res = ((SearchWordRequest) requestor).getResponse();
                    if (res != null) {
                        responseData = new FeedBean();
                        try {
                            responseData.readJson(res, mode);
                            // Example: three returned accounts all get selected set to true and
                            // extra set to the current sourceTag.
                            if (responseData.wechatList != null && responseData.wechatList.size() > 0) {
                                for (PublicAccount p : responseData.wechatList) {
                                    p.selected = true;
                                    p.extra = sourceTag;
                                }
                            }
                            // Runs even when wechatList is empty or null.
                            appendData(responseData.wechatList, true, 0, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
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
        // The empty state ends the pull-to-refresh indicator, while the feed adapter ends
        // load-more instead.
        if (state == STATE_EMPTY && pullListView != null) {
            pullListView.onRefreshComplete();
        }
    }

    @Override
    protected void bindView(Object viewHolder, PublicAccount subscription, int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublicAccount item = getItem(position);
        CardCreator creator = null;
        // Every row uses the public-account card, so the cache holds a single creator keyed by
        // that card id.
        int cardId = ClickGuard.TYPE_PUBLIC_ACCOUNT;
        if (creatorCache.get(cardId) == null) {
            creator = creatorFactory.create(cardId, false);
            creatorCache.put(cardId, creator);
        } else {
            creator = creatorCache.get(cardId);
        }
        // The creator is shared between rows, so the position tag is set before each getView.
        creator.setTag(R.id.creator_tag_position, position);
        View replaceView = creator.getView(context, ImageLoader.getInstance(), item, convertView, parent);
        return replaceView;
    }

    @Override
    protected Object createHolder(View convertView) {
        return null;
    }

    @Override
    protected void onDataItemClick(View view, int position) {
        super.onDataItemClick(view, position);
        final PublicAccount item = getItem(position);
        Intent intent = new Intent(context, SubscriptionHomePageActivity.class);
        // Only five fields are copied into a new PublicAccount for the intent; every other field
        // keeps its default.
        PublicAccount publicAccount = new PublicAccount();
        publicAccount.iconUrl = item.iconUrl;
        publicAccount.name = item.name;
        publicAccount.summary = item.summary;
        publicAccount.accountId = item.accountId;
        publicAccount.isFollow = item.isFollow;
        intent.putExtra("subscriptionBean", publicAccount);
        context.startActivity(intent);
    }

    @Override
    protected View getHolderView(Object item) {
        return null;
    }

    @Override
    protected View createItemView(int viewType) {
        return null;
    }

    /**
     * 设置sourcetag
     *
     * @param sourceTag sourcetag
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * 按id寻找item
     */
    private PublicAccount findItemById(int itemId) {
        // Linear search by accountId that returns the first match, or null.
        if (dataList != null) {
            for (PublicAccount item : dataList) {
                if (item.accountId == itemId) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void onEvent(EventType type, Intent args) {
        super.onEvent(type, args);
        // 公众号关注状态回调
        if (type == EventType.SUBSCRIPTION_STATUS_CHANGE) {
            // The -1 defaults mark missing extras, and both extras must be present for any change.
            final int subscriptionId = args.getIntExtra("subscriptionId", -1);
            int status = args.getIntExtra("status", -1);
            if (subscriptionId != -1 && status != -1 && dataList != null && dataList.size() >= 1) {
                PublicAccount model = findItemById(subscriptionId);
                // Redraws only when the follow status actually differs.
                if (model != null && model.isFollow != status) {
                    model.isFollow = status;
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void addSystemEvent() {
        super.addSystemEvent();
        EventBus.register(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
    }

    @Override
    protected void removeSystemEvent() {
        super.removeSystemEvent();
        EventBus.unregister(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
    }
}
