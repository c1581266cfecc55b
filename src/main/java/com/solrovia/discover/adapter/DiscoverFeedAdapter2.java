/*
 * Runs a paged search for a word and feed type, parses each response into news cards and public
 * accounts, appends the cards to the base adapter's dataList, and hands that list to the speech
 * reader. Rows come in two kinds. Cards carrying wechatData become subscription rows with a follow
 * toggle. All other cards are drawn by creators cached per showType. A click opens a subscription
 * home, reads aloud in reading mode, or routes by detailUrlType to a browser, web view or detail
 * screen, and marks the item read. Event bus events keep follow status and the speech hidden flags
 * in sync; addSystemEvent and removeSystemEvent pair the registrations.
 */
package com.solrovia.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.ui.BottomTabNavigator;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.NewsTopicActivity;
import com.solrovia.discover.activity.PhotosActivity;
import com.solrovia.discover.activity.SearchForSubscriptionActivity;
import com.solrovia.discover.activity.SubscriptionHomePageActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DataCallback;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.baidutts.BaiduTtsPlayer;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.creator.NewsCardCreator;
import com.solrovia.discover.model.ArticleItem;
import com.solrovia.discover.model.BaseModel;
import com.solrovia.discover.model.FeedBean;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.SearchWordRequest;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFeedAdapter2 extends
        BaseListAdapter<NewsCard, Object> implements DataCallback {
    private Context context;
    /**
     * Holds the most recently parsed page and is replaced on every successful search response.
     */
    private FeedBean response;
    /**
     * The secondary list passed in as subListView, distinct from the pull list given to the base
     * class; it is hidden when the feed turns empty.
     */
    private ListView listView;
    /**
     * Cursor for the next page, taken from the response's callback field; null asks for the first
     * page, and setWord and clear reset it.
     */
    private String nextCursor = null;
    /**
     * Sent with each request and used when parsing; on click, values 1 and 2 log different
     * analytics events, and only 2 toggles the read-more row of subscription rows.
     */
    private int feedType = 1;
    private String word;
    /**
     * Accounts from the last response that carried any; a page without accounts leaves the earlier
     * list in place. It is used for follow-status updates and is passed to the subscription search
     * screen.
     */
    private List<PublicAccount> subscriptions;

    public DiscoverFeedAdapter2(Context context, ListView listView,
                                ListView subListView, String word, int feedType) {
        super(context, listView, CardUrls.listUrl());
        this.context = context;
        this.listView = subListView;
        this.word = word;
        this.feedType = feedType;
        creators = new SparseArray<>();
        creatorFactory = new ItemCreatorFactory();
        setLoadThreshold(6);
    }

    @Override
    protected void loadData(final String callback) {
        // The base call runs first, then the search is sent with the current word, cursor and feed
        // type.
        super.loadData(callback);
        DiscoverDataManager.requestSearchResult(context, word, nextCursor, feedType, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String result) {
                // Only SearchWordRequest responses are handled; any other requestor, or a null
                // JSON response, ends without appending data or calling onLoadFailed.
                if (requestor instanceof SearchWordRequest) {
                    JSONObject response = ((SearchWordRequest) requestor)
                            .getResponse();
                    if (response != null) {
                        DiscoverFeedAdapter2.this.response = new FeedBean();
                        try {
                            DiscoverFeedAdapter2.this.response.readJson(response,
                                    feedType);
                            if (DiscoverFeedAdapter2.this.response.newsList != null && DiscoverFeedAdapter2.this.response.newsList.size() > 0) {
                                // Each news card is marked pinned and carries the search word in
                                // its cursor field.
                                for (NewsCard cardBean : DiscoverFeedAdapter2.this.response.newsList) {
                                    cardBean.pinned = true;
                                    cardBean.cursor = word;
                                }
                            }
                            //搜索订阅
                            if (DiscoverFeedAdapter2.this.response.wechatList != null && DiscoverFeedAdapter2.this.response.wechatList.size() > 0) {
                                subscriptions = DiscoverFeedAdapter2.this.response.wechatList;
                                // Each account is marked selected and carries the search word in
                                // extra.
                                for (PublicAccount publicAccount : DiscoverFeedAdapter2.this.response.wechatList) {
                                    publicAccount.selected = true;
                                    publicAccount.extra = word;
                                }
                            }
                            // While the speech player is playing, the card it is reading is marked
                            // hidden and every other card is unhidden, as
                            // BAIDUTTS_READING_NEW_INFO does in onEvent.
                            if (TtsReadingManager.getInstance().getPlayer().getState() == BaiduTtsPlayer.STATE_PLAYING) {
                                int readingitem = TtsReadingManager.getInstance().getPlayer().getCurrentNewsId();
                                for (NewsCard newsCard : DiscoverFeedAdapter2.this.response.newsList) {
                                    if (newsCard.id == readingitem) {
                                        newsCard.hidden = true;
                                    } else {
                                        newsCard.hidden = false;
                                    }
                                }
                            }
                            // An empty or "0" callback means there is no further page: the cursor
                            // is cleared and appendData gets true as its second argument.
                            // Otherwise the callback becomes the cursor, so a callback of "abc" is
                            // sent with the next loadData.
                            if (StringUtils.isEmpty(DiscoverFeedAdapter2.this.response.callback)
                                    || "0".equals(DiscoverFeedAdapter2.this.response.callback)) {
                                nextCursor = null;
                                appendData(DiscoverFeedAdapter2.this.response.newsList, true,
                                        0, false);
                            } else {
                                nextCursor = DiscoverFeedAdapter2.this.response.callback;
                                appendData(DiscoverFeedAdapter2.this.response.newsList, false,
                                        0, false);
                            }
                            // After appending, the reader is pointed at the search source, at the
                            // base class's pull list view, and at the whole accumulated dataList
                            // rather than just the new page.
                            TtsReadingManager.getInstance().setSource(TtsReadingManager.ListSource.SEARCH);
                            TtsReadingManager.getInstance().setListView(DiscoverFeedAdapter2.super.listView);
                            TtsReadingManager.getInstance().assignNewsList(dataList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Requestor requestor, int errorCode, String errorStr) {
                // The server's error text is shown only when it is non-empty, and onLoadFailed
                // runs on every failure.
                if (!StringUtils.isEmpty(errorStr)) {
                    ToastUtils
                            .show(context, errorStr);
                }
                onLoadFailed();
            }
        });
    }

    @Override
    protected void onRefreshState(int newState) {
        super.onRefreshState(newState);

        // When the base adapter reports the empty state, the pull refresh is completed and the
        // secondary list is hidden.
        if (newState == STATE_EMPTY && null != pullListView) {
            pullListView.onRefreshComplete();
            if (null != listView) {
                listView.setVisibility(View.GONE);
            }
        }
    }

    public void refresh() {
        if (null != pullListView) {
            pullListView.startRefresh();
        }
    }

    @Override
    protected void onDataItemClick(View itemView, int position) {

        super.onDataItemClick(itemView, position);
        // feedType picks the analytics event; other values log nothing.
        if (feedType == 1) {
            Analytics.onEvent(context, "100902");
            StatAnalytics.onEvent(context, 100902, "100902", 0, 100902, "100902", 0, AppConstants.statSource, null);
        } else if (feedType == 2) {
            Analytics.onEvent(context, "100606");
            StatAnalytics.onEvent(context, 100606, "100606", 0, 100606, "100606", 0, AppConstants.statSource, null);

        }
        NewsCard newsBean = getItem(position);
        // Cards with wechatData are subscription entries. A new PublicAccount is copied from their
        // fields and passed to the subscription home screen, and click handling stops there.
        if (newsBean.wechatData != null) {
            Intent intent = new Intent(context, SubscriptionHomePageActivity.class);
            PublicAccount bean = new PublicAccount();
            bean.iconUrl = newsBean.wechatData.iconUrl;
            bean.name = newsBean.wechatData.name;
            bean.summary = newsBean.wechatData.summary;
            bean.accountId = newsBean.wechatData.accountId;
            bean.isFollow = newsBean.wechatData.isFollow;
            intent.putExtra("subscriptionBean", bean);
            context.startActivity(intent);
            return;
        }
        // In reading mode, a click starts reading at that position instead of opening anything.
        // The reader is handed the current dataList first, so the position indexes into the same
        // list.
        if (TtsReadingManager.readMode) {
            TtsReadingManager.getInstance().assignNewsList(dataList);
            TtsReadingManager.getInstance().readItemAt(position);
            return;
        }
        // Every remaining path fires HAVE_CLICK before the card is opened.
        Intent i = new Intent();
        i.putExtra("hanveClick", true);
        EventBus.fireEvent(EventType.HAVE_CLICK, i);
        // Type 9 cards hold ads. If the first ad is an itemType 3 ArticleItem, newsBean becomes
        // its article. With a nonzero placeId, the bottom tab switches, the row is greyed and
        // nothing opens. With placeId 0, the article falls through to the detailUrlType routing
        // below.
        if (newsBean.type == 9) {
            //已读：灰色
            if (newsBean.ads != null && newsBean.ads.size() > 0) {
                BaseModel base = newsBean.ads.get(0);
                if (base.itemType == 3
                        && base instanceof ArticleItem) {
                    ArticleItem article = (ArticleItem) base;
                    newsBean = article.article;
                    if (newsBean.placeId != 0) {
                        // subscribeIfNeeded repeats the itemType and placeId checks already passed
                        // here.
                        subscribeIfNeeded(article);
                        // Read state is stored twice in preferences, keyed by title and by id
                        // string.
                        PreferenceUtils.putBoolean(context, newsBean.title, true);
                        PreferenceUtils.putBoolean(context, String.valueOf(newsBean.id), true);
                        TextView titleView = (TextView) itemView
                                .findViewById(R.id.news_title);
                        TextView timeView = (TextView) itemView
                                .findViewById(R.id.news_time);
                        TextView sourceView = (TextView) itemView
                                .findViewById(R.id.news_source);

                        TextView commentView = (TextView) itemView
                                .findViewById(R.id.news_comment);
                        if (titleView != null)
                            titleView.setTextColor(context.getResources().getColor(
                                    R.color.discover_news_read));
                        if (timeView != null)
                            timeView.setTextColor(context.getResources().getColor(
                                    R.color.discover_news_read));
                        if (sourceView != null)
                            sourceView.setTextColor(context.getResources().getColor(
                                    R.color.discover_news_read));
                        if (commentView != null)
                            commentView.setTextColor(context.getResources()
                                    .getColor(R.color.discover_news_read));
                        return;
                    }
                }
            }
        }

        // detailUrlType 1 opens detailUrl in the external browser when openUrlType is 0 and in the
        // in-app web view otherwise; an empty url does nothing.
        if (newsBean.detailUrlType == 1) {
            if (!StringUtils.isEmpty(newsBean.detailUrl)) {
                if (newsBean.openUrlType == 0) {
                    // 本地浏览器打开
                    JumpUtil.openExplorer(newsBean.detailUrl);
                } else {
                    JumpUtil.openWebView(context, newsBean.detailUrl, newsBean.extraInfo);
                }
            }

        } else if (newsBean.detailUrlType == 2) { // 跳详情页
            // detailUrlType 2 picks the screen by card type: 6 opens photos, 8 a topic, 3 a video,
            // and anything else the news detail page. The card travels as a serializable extra,
            // and the intent is limited to this app's package.
            Intent intent = null;
            if (newsBean.type == 6) {
                intent = new Intent(context, PhotosActivity.class);
            } else if (newsBean.type == 8) {
                intent = new Intent(context, NewsTopicActivity.class);
            } else if (newsBean.type == 3) {
                intent = new Intent(context, VideoDetailActivity.class);
            } else {
                intent = new Intent(context, NewsDetailPlusActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_newsbean", newsBean);
            intent.putExtras(bundle);
            intent.setPackage(AppContext.appContext.getPackageName());
            context.startActivity(intent);

            // Only this branch and the ad branch above record the item as read and grey its title,
            // time, source and comment views. The null checks allow card layouts that lack some of
            // these views.
            PreferenceUtils.putBoolean(context, newsBean.title, true);
            PreferenceUtils.putBoolean(context, String.valueOf(newsBean.id), true);
            TextView titleView = (TextView) itemView
                    .findViewById(R.id.news_title);
            TextView timeView = (TextView) itemView
                    .findViewById(R.id.news_time);
            TextView sourceView = (TextView) itemView
                    .findViewById(R.id.news_source);

            TextView commentView = (TextView) itemView
                    .findViewById(R.id.news_comment);
            if (titleView != null)
                titleView.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));
            if (timeView != null)
                timeView.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));
            if (sourceView != null)
                sourceView.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));
            if (commentView != null)
                commentView.setTextColor(context.getResources().getColor(
                        R.color.discover_news_read));

        } else {
            // Any other detailUrlType shows a loading-failure message.
            ToastUtils
                    .showRes(context, R.string.user_loading_failure);
        }
    }

    /**
     * Rows are bound in getView, which this class overrides, so nothing is bound here.
     */
    @Override
    protected void bindView(Object convertView, NewsCard object, int position) {
    }

    /**
     * Reassigned on each subscription bind in getView and read only right after that assignment.
     */
    private SubscriptionHolder subscriptionHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsCard newsBean = dataList.get(position);
        if (newsBean.wechatData != null) {
            // A recycled view is reused for a subscription row only if its tag is a
            // SubscriptionHolder; a view left over from a news card is replaced by a fresh
            // inflation.
            if (convertView != null
                    && convertView.getTag() instanceof SubscriptionHolder) {
                subscriptionHolder = (SubscriptionHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context,
                        R.layout.search_subcription_item, null);
                subscriptionHolder = new SubscriptionHolder();
                subscriptionHolder.headImage = (ImageView) convertView
                        .findViewById(R.id.subscription_head_img);
                subscriptionHolder.nameText = (TextView) convertView
                        .findViewById(R.id.subscription_name);
                subscriptionHolder.infoText = (TextView) convertView
                        .findViewById(R.id.subscription_information);
                subscriptionHolder.operationText = (TextView) convertView
                        .findViewById(R.id.subscription_operation);
                subscriptionHolder.moreLayout = (RelativeLayout) convertView
                        .findViewById(R.id.read_more);
                convertView.setTag(subscriptionHolder);
            }
            bindSubscription(subscriptionHolder, newsBean.wechatData, position);
        } else {
            // News cards use one CardCreator per view type. It is created on first use from the
            // card's showType, cached in creators, and tagged with the position before each
            // getView.
            int type = getItemViewType(position);
            CardCreator creator;
            if (creators.get(type) == null) {
                creator = creatorFactory.create(
                        newsBean.showType, false);
                creators.put(type, creator);
            } else {
                creator = creators.get(type);
            }
            creator.setTag(
                    R.id.creator_tag_position, position);
            convertView = creator.getView(this.context,
                    ImageLoader.getInstance(), newsBean, convertView, parent);
            // NewsCardCreator instances receive this adapter as presenter after each getView.
            if (creator != null && creator instanceof NewsCardCreator) {
                ((NewsCardCreator) creator).setPresenter(this);
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        NewsCard bean = getItem(position);
        if (bean != null) {
            return bean.showType;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 25;
    }

    private void bindSubscription(SubscriptionHolder subscriptionHolder, PublicAccount item,
                                  int position) {
        final PublicAccount subscription = item;
        final SubscriptionHolder holder = subscriptionHolder;
        // An empty icon url shows the default head image. With a url, the image is loaded only
        // outside no-image mode.
        if (StringUtils.isEmpty(subscription.iconUrl)) {
            holder.headImage.setImageResource(R.drawable.subscription_default_headimg);
        } else {
            if (!AppUtil.isNoImageMode()) {
                ImageLoader.getInstance().displayImage(
                        subscription.iconUrl, holder.headImage);
            }
        }
        // In night mode the head image gets a color filter from the discover image color.
        if (NightModeUtil.isNightMode()) {
            int color = context.getResources().getColor(R.color.common_discover_image);
            holder.headImage.setColorFilter(color);
        }

        // Name and summary are shown with the search word highlighted by AppInfoUtils.
        holder.nameText.setText(AppInfoUtils
                .highlight(subscription.name, word));
        holder.infoText.setText(AppInfoUtils
                .highlight(subscription.summary, word));

        // isFollow 0 means not followed; any other value shows the subscribed label.
        if (subscription.isFollow == 0) {
            holder.operationText
                    .setText(R.string.subscribe_text);
        } else {
            holder.operationText
                    .setText(R.string.subscribed_text);
        }
        holder.operationText
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFollow is read at click time, so each tap toggles. If it is 0, action
                        // 1 follows; otherwise action 0 unfollows. On success the label flips and
                        // the server result is toasted; on failure only an optional toast appears.
                        if (subscription.isFollow == 0) {
                            SubscriptionRequests.followAccounts(
                                    context,
                                    String.valueOf(subscription.accountId),
                                    1, new Requestor.RequestCallback() {
                                        @Override
                                        public void onSuccess(Requestor requestor,
                                                              String result) {
                                            // The status event goes out before isFollow is updated
                                            // locally, so onEvent's comparison against the stored
                                            // accounts can still see the new status as a change.
                                            fireSubscriptionStatus(
                                                    subscription.accountId,
                                                    1);
                                            subscription.isFollow = 1;
                                            holder.operationText
                                                    .setText(R.string.subscribed_text);

                                            ToastUtils
                                                    .show(context,
                                                            result);
                                        }

                                        @Override
                                        public void onFailure(
                                                Requestor requestor,
                                                int errorCode, String errorStr) {
                                            // 订阅失败

                                            if (!StringUtils
                                                    .isEmpty(errorStr)) {
                                                ToastUtils.show(
                                                        context,
                                                        errorStr);
                                            }
                                        }

                                    });
                        } else {

                            SubscriptionRequests.followAccounts(context, String.valueOf(subscription.accountId), 0, new Requestor.RequestCallback() {
                                @Override
                                public void onSuccess(Requestor requestor, String result) {
                                    fireSubscriptionStatus(subscription.accountId, 0);
                                    subscription.isFollow = 0;
                                    holder.operationText.setText(R.string.subscribe_text);
                                    ToastUtils
                                            .show(context,
                                                    result);
                                }

                                @Override
                                public void onFailure(Requestor requestor,
                                                      int errorCode, String errorStr) {
                                    // 取消订阅选择，取消订阅失败
                                    if (!StringUtils.isEmpty(errorStr)) {
                                        ToastUtils
                                                .show(context,
                                                        errorStr);
                                    }
                                }
                            });
                        }
                    }
                });
        // Only feed type 2 sets the read-more row's visibility from the account's enabled flag;
        // for other types it keeps whatever the layout or recycled row had. Its click always opens
        // the subscription search.
        if (feedType == 2) {
            if (subscription.enabled) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
        }
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchForSubscription();
            }
        });
    }

    /**
     * Resets the cursor and empties the list before the base refresh, so the next load starts from
     * the first page.
     */
    protected void clear() {
        nextCursor = null;
        if (dataList != null) {
            dataList.clear();
        }
        super.refresh();
    }

    /**
     * The base class's holder and item-view hooks return null here because getView builds every
     * row itself.
     */
    @Override
    protected View getHolderView(Object headItem) {
        return null;
    }

    @Override
    protected View createItemView(int footerStatus) {
        return null;
    }

    @Override
    protected Object createHolder(View itemView) {
        return null;
    }

    @Override
    public void onEvent(EventType type, Intent data) {
        super.onEvent(type, data);
        if (type == EventType.NIGHT_MODE) {// 切换日夜间模式
            // The theme is reapplied on the hosting activity, so context must be an Activity or
            // the cast fails.
            ActivityHelper.applyTheme((Activity) context, true);
        } else if (type == EventType.SUBSCRIPTION_STATUS_CHANGE) {
            // -1 marks a missing extra. Events lacking either extra, or arriving before any
            // accounts are stored, are ignored, and the list redraws only when the stored status
            // actually differs.
            int subscriptionId = data.getIntExtra("subscriptionId", -1);
            int status = data.getIntExtra("status", -1);
            if (subscriptionId == -1 || status == -1) {
                return;
            }
            if (subscriptions == null || subscriptions.size() < 1) {
                return;
            }
            PublicAccount subscription = findSubscriptionById(subscriptionId);
            if (subscription != null && subscription.isFollow != status) {
                subscription.isFollow = status;
                notifyDataSetChanged();
            }
        } else if (type == EventType.BAIDUTTS_READING_NEW_INFO) {
            if (data != null) {
                // The card now being read is hidden and all others are shown, then the list
                // redraws.
                int newid = data.getIntExtra("newid", 0);
                data.getIntExtra("placeid", 0);
                if (!dataList.isEmpty()) {
                    for (NewsCard item : dataList) {
                        if (item.id == newid) {
                            item.hidden = true;
                        } else {
                            item.hidden = false;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        } else if (type == EventType.BAIDUTTS_READING_MODE) {
            if (data != null) {
                // Leaving reading mode (ttsmode false) unhides every card, while entering it
                // changes no flags; the list redraws either way, and a missing extra counts as
                // true.
                boolean ttsmode = data.getBooleanExtra("ttsmode", true);
                if (!ttsmode && !dataList.isEmpty()) {
                    for (NewsCard item : dataList) {
                        item.hidden = false;
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search by accountId over the stored accounts; it returns null when none match or none
     * are stored.
     */
    private PublicAccount findSubscriptionById(int subscriptionId) {
        if (subscriptions != null) {
            for (PublicAccount subscription : subscriptions) {
                if (subscription.accountId == subscriptionId) {
                    return subscription;
                }
            }
        }
        return null;
    }

    @Override
    public void onCardDisliked(final NewsCard item) {
        // Cards with the disliked card's id are removed by index, and the list is redrawn after
        // each removal.
        for (int i = 0; i < dataList.size(); i++) {
            if (item.id == dataList.get(i).id) {
                dataList.remove(i);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Switches the bottom navigation to the article's placeId when base is an itemType 3
     * ArticleItem with a nonzero placeId; otherwise it does nothing.
     */
    private void subscribeIfNeeded(BaseModel base) {
        if (base.itemType == 3
                && base instanceof ArticleItem) {
            if (((ArticleItem) base).article.placeId != 0 ) {
                BottomTabNavigator.getInstance().switchTab(context, ((ArticleItem) base).article.placeId);
            }
        }
    }

    private class SubscriptionHolder {
        public ImageView headImage;
        public TextView nameText;
        public TextView infoText;
        public TextView operationText;
        public RelativeLayout moreLayout;
    }


    /**
     * Creators keyed by view type, that is showType, and shared by every row of that type.
     */
    private SparseArray<CardCreator> creators;
    private ItemCreatorFactory creatorFactory;

    /**
     * A new word drops the cursor so the next loadData asks for the first page; the loaded list is
     * not cleared here.
     */
    public void setWord(String word) {
        this.nextCursor = null;
        this.word = word;
    }

    /**
     * Passes the current word, cursor, feed type and stored accounts to the subscription search
     * screen. The account list is cast to Serializable, so the list from FeedBean must be
     * serializable.
     */
    private void openSearchForSubscription() {
        Intent intent = new Intent(context, SearchForSubscriptionActivity.class);
        intent.putExtra("WORD", word);
        intent.putExtra("CALLBACK", nextCursor);
        intent.putExtra("SUBSCRIPTIONlIST", (Serializable) subscriptions);
        intent.putExtra("type", feedType);
        context.startActivity(intent);
    }

    @Override
    protected void addSystemEvent() {
        super.addSystemEvent();
        EventBus.register(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
        EventBus.register(EventType.BAIDUTTS_READING_NEW_INFO, this);
        EventBus.register(EventType.BAIDUTTS_READING_MODE, this);
    }

    @Override
    protected void removeSystemEvent() {
        super.removeSystemEvent();
        EventBus.unregister(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
        EventBus.unregister(EventType.BAIDUTTS_READING_NEW_INFO, this);
        EventBus.unregister(EventType.BAIDUTTS_READING_MODE, this);
    }

    private void fireSubscriptionStatus(int accountId, int status) {
        // Broadcasts a follow change with status and subscriptionId extras, the keys onEvent reads
        // back.
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("subscriptionId", accountId);
        EventBus.fireEvent(EventType.SUBSCRIPTION_STATUS_CHANGE, intent);
    }

    public List<NewsCard> getItems() {
        // Returns the base adapter's live dataList, not a copy.
        return dataList;
    }

}
