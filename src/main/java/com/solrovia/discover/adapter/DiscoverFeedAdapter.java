/*
 * Feeds a ListView with news cards fetched page by page through DiscoverDataManager, renders each
 * row with a CardCreator picked by the card's showType, and routes taps to an editor, a browser, a
 * web view or a detail activity. loadData sends the saved cursor, parses the response's data
 * object into the shared PlaceDetail holder and appends its cards. refresh resets the cursor, the
 * refreshing flag and the holder's cards before asking the base class to reload. The refreshing
 * flag set by reset is passed to the next appendData call and cleared once a response is handled.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.business.CallbackRequestor;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.joke.EditJokeActivity;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.NewsTopicActivity;
import com.solrovia.discover.activity.PhotosActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFeedAdapter extends BaseListAdapter<NewsCard, Object> implements
        View.OnClickListener {

    private Context context;

    private ItemCreatorFactory viewCreatorFactory;
    /**
     * Holds one CardCreator per view type, created on first use in getView and reused for every
     * later row of that type.
     */
    private SparseArray<CardCreator> viewCreators;

    /**
     * Reused for every response, since fromJson fills it in place; its name is logged when a
     * place-bound card is opened.
     */
    private PlaceDetail dataHolder;

    /**
     * Copied from the response's callback field and sent with the next request; reset and a
     * response with an empty callback set it back to null.
     */
    private String cursor = null;
    /**
     * True from reset until a response is handled, and handed to appendData as its last argument.
     */
    private boolean refreshing = false;
    private boolean initialized = false;

    /**
     * Sets none of the fields, so rendering, loading and clicks need the two-argument constructor.
     */
    public DiscoverFeedAdapter(Context context) {
        super(context);
    }

    public DiscoverFeedAdapter(Context context, ListView listView) {
        super(context, listView, AccountConfig.getFeedUrl());
        this.context = context;
        dataHolder = new PlaceDetail();
        viewCreators = new SparseArray<CardCreator>();
        viewCreatorFactory = new ItemCreatorFactory();
    }

    @Override
    protected void onRefreshState(int state) {
        super.onRefreshState(state);
        // The empty state shows the joke_is_null text in the footer, but only when a footer exists.
        if (state == STATE_EMPTY) {
            if (loadingFooter != null)
                loadingFooter.showMessage(context.getString(R.string.joke_is_null));
        }
    }

    /**
     * getView here builds rows through CardCreator and calls neither this nor the other holder
     * hooks, so they stay empty.
     */
    @Override
    protected void bindView(Object holder, NewsCard entry, int position) {
    }

    @Override
    protected void onDataItemClick(View view, int postion) {
        NewsCard bean = getItem(postion);
        // Cards with flag 3 open EditJokeActivity with status 2 and the joke id; content and
        // imgUrl are added only when the title is non-empty and the image array has entries.
        if (bean.flag == 3) {
            Intent intent = new Intent();
            intent.setClass(context, EditJokeActivity.class);

            if (!StringUtils.isEmpty(bean.title))
                intent.putExtra("content", bean.title);
            if (bean.imgs != null && bean.imgs.length != 0)
                intent.putExtra("imgUrl", bean.imgs);
            intent.putExtra("jokeId", bean.jokeId);
            intent.putExtra("status", 2);
            context.startActivity(intent);
        } else if (bean.flag == 2 || bean.flag == 4) {
            // Cards with flag 2 or 4 ignore taps.
            return;
        } else {
            // detailUrlType 1 opens detailUrl in the external browser when openUrlType is 0 and in
            // the in-app web view otherwise; an empty detailUrl does nothing.
            if (bean.detailUrlType == 1) {
                if (!StringUtils.isEmpty(bean.detailUrl)) {
                    if (bean.openUrlType == 0) {
                        JumpUtil.openExplorer(bean.detailUrl);
                    } else {
                        openWebView(bean);
                    }
                }
            } else if (bean.detailUrlType == 2) {
                Intent intent;
                // detailUrlType 2 picks the screen by card type: 6 photos, 8 topic, 3 video, and
                // anything else the news detail. Each screen receives the whole card serialized
                // under extra_newsbean.
                if (bean.type == 6) {
                    intent = new Intent(context, PhotosActivity.class);
                } else if (bean.type == 8) {
                    intent = new Intent(context, NewsTopicActivity.class);
                } else if (bean.type == 3) {
                    intent = new Intent(context, VideoDetailActivity.class);
                } else {
                    intent = new Intent(context, NewsDetailPlusActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_newsbean", bean);
                intent.putExtras(bundle);
                // Limits intent resolution to this app's own package.
                intent.setPackage(AppContext.applicationContext.getPackageName());
                // Only cards with a non-zero placeId log event 100100, tagged with the holder's
                // name.
                if (bean.placeId != 0) {
                    Analytics.logEvent(context, "100100", 0, dataHolder.name);
                    StatAnalytics.onEvent(context, 100100, "100100", 0, 100100, "100100",
                            bean.id, AppConstants.statMode, null);
                }
                context.startActivity(intent);
            } else {
                // Any other detailUrlType shows the loading-failure toast.
                ToastUtils.show(context, R.string.user_loading_failure);
            }
        }
    }

    private void openWebView(NewsCard entry) {

        if (entry.placeId != 0) {
        }
        JumpUtil.openWebView(context, entry.detailUrl, entry.extraInfo);
    }

    @Override
    protected View getHolderView(Object entry) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsCard bean = dataList.get(position);

        int viewType = getItemViewType(position);
        CardCreator cardCreator = null;
        // The factory is called only when the SparseArray has no creator for this type. For
        // example, rows with showType 2 and 5 create two creators, and later type 2 rows reuse the
        // first.
        if (viewCreators.get(viewType) == null) {
            cardCreator = viewCreatorFactory.create(viewType, true);
            viewCreators.put(viewType, cardCreator);
        } else {
            cardCreator = viewCreators.get(viewType);
        }
        return cardCreator.getView(context, ImageLoader.getInstance(), bean, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        NewsCard bean = getItem(position);
        // Android requires this to be below getViewTypeCount, so showType must stay within 0 to 9;
        // a missing card counts as type 0.
        return bean != null ? bean.showType : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 10;
    }

    protected void reset() {
        // Clearing the cursor and the holder's cards means the next request carries no
        // continuation value, and refreshing set to true marks the following append as a refresh.
        cursor = null;
        refreshing = true;
        if (dataHolder != null && dataHolder.cards != null) {
            dataHolder.cards.clear();
        }
        // Calls the base refresh directly, because this class's refresh calls reset and would
        // loop.
        super.refresh();
    }

    @Override
    public void loadData(String page) {
        super.loadData(page);
        DiscoverDataManager.requestAccountInfo(context, cursor,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor requestor, String message) {
                        CallbackRequestor jsonObjectBack = (CallbackRequestor) requestor;
                        try {
                            // A null result skips all handling of the response.
                            JSONObject jsonObject = jsonObjectBack.getResult();
                            if (jsonObject != null) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                dataHolder.fromJson(data);
                                if (dataHolder.cards != null) {
                                    // An empty callback means there is no continuation: the cursor
                                    // is cleared and the cards are appended with true as the
                                    // second argument.
                                    if (StringUtils.isEmpty(dataHolder.callback)) {
                                        cursor = null;
                                        appendData(dataHolder.cards, true, 0, refreshing);
                                    } else {
                                        // With a callback, the cursor is kept for the next page;
                                        // an empty card list returns early after clearing
                                        // refreshing, so nothing is appended.
                                        cursor = dataHolder.callback;
                                        if (dataHolder.cards.size() == 0) {
                                            refreshing = false;
                                            return;
                                        }
                                        appendData(dataHolder.cards, false, 0, refreshing);
                                    }
                                    refreshing = false;
                                }
                            }
                        } catch (JSONException e) {
                            // A missing or malformed data object lands here and shows the error
                            // state.
                            e.printStackTrace();
                            showError();
                            refreshing = false;
                        }
                    }

                    @Override
                    public void onFailure(Requestor requestor, int error, String message) {
                        // The server message is toasted only when present; the error state is
                        // shown either way.
                        if (!StringUtils.isEmpty(message))
                            ToastUtils.show(context, message);
                        showError();

                        refreshing = false;
                    }

                });
    }

    @Override
    public int getCount() {
        // Counts the base class's dataList directly, returning 0 while it is null.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected View createItemView(int position) {
        return null;
    }

    @Override
    protected Object createHolder(View convertView) {
        return null;
    }

    public void refresh() {
        reset();

    }

    @Override
    public void onClick(View arg0) {

    }
}
