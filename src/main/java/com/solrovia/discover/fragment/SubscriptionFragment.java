/*
 * Shows the subscription feed as a pull-to-refresh list and keeps it in step with app events and
 * text-to-speech reading. onCreateView reuses one root view, registers on the EventBus, reads the
 * current account, wires the views, and builds a SubscriptionFeedAdapter that loads items and
 * reports them back through onLoaded. EventBus events either reset and reload the feed or just
 * redraw rows. Two events together can also trigger a one-time popup of recommended accounts.
 * Whenever the feed is visible, its items are flattened into NewsCard objects and handed to
 * TtsReadingManager, from both setUserVisibleHint and onLoaded.
 */
package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.ui.PullToRefreshListView;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.SubscriptionWindowActivity;
import com.solrovia.discover.adapter.SubscriptionFeedAdapter;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.baidutts.ListCallback;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.model.ArticleBean;
import com.solrovia.discover.model.ChannelBean;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PlaceAccountList;
import com.solrovia.discover.model.PlaceGroup;
import com.solrovia.discover.request.AccountDeviceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订阅fragment
 */
public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, EventListener, NewPullDownListView.OnRefreshOverListener, ListCallback<ChannelBean> {


    public static final int SUBSCRIPTION_TYPE = 4;

    /**
     * Kept across view recreation, so onCreateView inflates it once and then only detaches and
     * returns it.
     */
    private View rootView;
    private Context context;
    private ImageView addButton;//添加按钮
    private FrameLayout frameLayout;//添加顶
    private RelativeLayout listBg;//列表最外层
    private NewPullDownListView pullListView;

    private SubscriptionFeedAdapter adapter;
    private ListView listView;
    /**
     * Replaced by a fresh instance on each initAdapter call and filled by the loadSubscriptions
     * response.
     */
    private PlaceAccountList model;//我的服务

    /**
     * Built from the fixed number 1101, the same place id that convertToItems stamps on every
     * NewsCard.
     */
    private String cacheKey = null;

    //是否收到空的协议置位
    private boolean requestNullReceived = false;
    //是否收到选择fragment显示置位
    private boolean selectFragmentShown = false;
    /**
     * Stays null until loadAccountIds finds a current account.
     */
    private String accountIds = null;

    /**
     * Mirrors the last setUserVisibleHint value and decides whether onLoaded passes data to TTS.
     */
    private boolean userVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.subscription_layout, null);
        }
        // Android lets a view have only one parent, and returning a view that is still attached
        // elsewhere would fail when the fragment container adds it, so the reused view is detached
        // first.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        // initViews must run before initAdapter because the adapter is built around listView, and
        // loadAccountIds sets the ids that loadSubscriptions later sends.
        registerEvents();
        loadAccountIds();
        initViews();

        initCacheKey();
        // Exceptions are printed and swallowed, so the view is still returned even though adapter
        // may then be null; refreshList, resetAndReload and the login and network handlers check
        // for that.
        try {
            initAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }

    private void initCacheKey() {
        // Produces the key "subscriptionCardArticleData_1101".
        cacheKey = "subscriptionCardArticleData_" + String.valueOf(1101);
    }

    /**
     * 监听注册事件
     */
    private void registerEvents() {
        // Every event registered here is unregistered in unregisterEvents, so a new event type
        // must be added to both methods.
        EventBus.register(EventType.SELECT_SUBSCRIPTION_FRAGMENT, this);//选择fragment显示
        EventBus.register(EventType.REQUEST_SUBSCRIPTION_NULL, this);//收到请求服务的空协议
        EventBus.register(EventType.FINISH_SELECT_SUBSCRIPTION, this);
        EventBus.register(EventType.NIGHT_MODE, this);
        EventBus.register(EventType.WORD_SIZE_CHANGE, this);
        EventBus.register(EventType.EXIT_ADD_SUBSCRIPTION, this);
        EventBus.register(EventType.ACCOUNT_LOGIN_SUCCESS, this);
        EventBus.register(EventType.EXIT_HOMEPAGE_BY_CHANGE, this);
        EventBus.register(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
        EventBus.register(EventType.NETWORK_AVAILABLE, this);
    }

    /**
     * 监听注消事件
     */
    private void unregisterEvents() {
        EventBus.unregister(EventType.SELECT_SUBSCRIPTION_FRAGMENT, this);
        EventBus.unregister(EventType.REQUEST_SUBSCRIPTION_NULL, this);
        EventBus.unregister(EventType.FINISH_SELECT_SUBSCRIPTION, this);
        EventBus.unregister(EventType.NIGHT_MODE, this);
        EventBus.unregister(EventType.WORD_SIZE_CHANGE, this);
        EventBus.unregister(EventType.EXIT_ADD_SUBSCRIPTION, this);
        EventBus.unregister(EventType.ACCOUNT_LOGIN_SUCCESS, this);
        EventBus.unregister(EventType.EXIT_HOMEPAGE_BY_CHANGE, this);
        EventBus.unregister(EventType.SUBSCRIPTION_STATUS_CHANGE, this);
        EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from calling back into a fragment
        // that is being destroyed.
        unregisterEvents();
        super.onDestroy();
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        addButton = (ImageView) rootView.findViewById(R.id.subscription_add);
        addButton.setOnClickListener(this);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.framelayout);
        listBg = (RelativeLayout) rootView.findViewById(R.id.list_bg);
        pullListView = (NewPullDownListView) rootView.findViewById(R.id.pulllistview);
        pullListView.setParentView(listBg);
        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setDivider(null);
        listView.requestFocus();
    }

    /**
     * The adapter is created and told to load data only the first time; later calls only redraw
     * it. Passing this as the callback is how loaded items reach onLoaded.
     */
    private void initAdapter() throws Exception {
        model = new PlaceAccountList();
        if (adapter == null) {
            if (adapter == null) {
                adapter = new SubscriptionFeedAdapter(context, listView, this);

            }
            adapter.loadData();

        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        // Detaching here leaves rootView free to be returned again by the next onCreateView.
        super.onDestroyView();
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // addButton is the only view given this listener, so every click opens the
        // add-subscription screen.
        ImplicitStatic.startImplicitActivity(context, ImplicitStatic.addSubscriptionActivity);
    }

    @Override
    public void onRefreshOver(TextView headerTextView) {
        // The header text includes the pending count, which is then reset; for example, a
        // totalCount of 5 is shown as "5" and the next refresh starts from 0.
        headerTextView.setText(AppContext.context.getString(R.string.mobo_send_refresh, AppContext.context.getString(R.string.app_name), "" + PlaceGroup.totalCount));
        PlaceGroup.totalCount = 0;
    }

    public void refreshList() {
        // Does nothing if called before the views and adapter exist.
        if (listView != null && adapter != null) {
            adapter.refresh();
        }
    }


    @Override
    public void onEvent(EventType type, Intent data) {
        // This handler and the REQUEST_SUBSCRIPTION_NULL handler mirror each other. Each sets its
        // own flag and checks the other's, so whichever arrives second calls loadSubscriptions.
        // The stored preference is then set to false, so this happens once per install. For
        // example, if the null event comes first it only sets requestNullReceived, and the later
        // select event finds both conditions true.
        if (type == EventType.SELECT_SUBSCRIPTION_FRAGMENT) {
            selectFragmentShown = true;
            if (PreferenceUtils.getBoolean(context, "is_first_request_subscription", true) && requestNullReceived) {
                PreferenceUtils.putBoolean(context, "is_first_request_subscription", false);
                loadSubscriptions();
            }
        } else if (type == EventType.FINISH_SELECT_SUBSCRIPTION) {
            // Follows the chosen ids, passing 1 as the third argument, and reloads the feed on
            // success; a failure leaves the list as it is.
            String wechatIds = data.getStringExtra("wechatIds");
            SubscriptionRequests.followAccounts(context, wechatIds, 1, new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor requestor, String response) {
                    resetAndReload();
                }

                @Override
                public void onFailure(Requestor requestor, int status, String jsonString) {

                }
            });

        } else if (type == EventType.NIGHT_MODE) {
            // Night mode and text-size changes only redraw the existing rows, with no new request.
            adapter.notifyDataSetChanged();
        } else if (type == EventType.EXIT_ADD_SUBSCRIPTION) {
            resetAndReload();
        } else if (type == EventType.WORD_SIZE_CHANGE) {
            adapter.notifyDataSetChanged();
        } else if (type == EventType.ACCOUNT_LOGIN_SUCCESS) {
            // Reloads only when the adapter reports that it is not logged in, so a login while
            // already logged in causes no extra load.
            if ((adapter != null && !adapter.loggedIn)) {
                resetAndReload();
            }
        } else if (type == EventType.EXIT_HOMEPAGE_BY_CHANGE) {
            resetAndReload();
        } else if (type == EventType.SUBSCRIPTION_STATUS_CHANGE) {
            resetAndReload();
        } else if (type == EventType.REQUEST_SUBSCRIPTION_NULL) {
            requestNullReceived = true;
            if (PreferenceUtils.getBoolean(context, "is_first_request_subscription", true) && selectFragmentShown) {
                PreferenceUtils.putBoolean(context, "is_first_request_subscription", false);
                loadSubscriptions();
            }
        } else if (type == EventType.NETWORK_AVAILABLE) {
            // Loads only when the list is empty, so a restored connection does not refetch a feed
            // that is already filled.
            if (adapter != null && adapter.getCount() == 0) {
                adapter.loadData();
            }
        }
    }

    /**
     * 加载我的服务
     */
    private void loadSubscriptions() {
        // Sends accountIds, which may be null. On success the JSON "data" object is parsed into
        // model, and a non-empty featuredAccounts list opens SubscriptionWindowActivity. Any
        // parsing error, including a missing "data" key, is printed and ignored.
        SubscriptionRequests.loadRecommendedAccounts(context, accountIds, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String response) {
                try {
                    JSONObject jsonObject = ((AccountDeviceRequest) requestor).getResponse();
                    if (model != null) {
                        model.fromJson(jsonObject.getJSONObject("data"));
                        if (model.featuredAccounts.size() > 0) {
                            Intent intent = new Intent(context, SubscriptionWindowActivity.class);
                            intent.putExtra("subscriptionList", (Serializable) model.featuredAccounts);
                            startActivity(intent);
                            // Emptied after the activity starts, so model does not keep the batch
                            // that was just shown.
                            model.featuredAccounts.clear();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Requestor requestor, int status, String jsonString) {

            }
        });
    }


    /**
     * Runs only from onCreateView; the login event reloads the feed but does not refresh
     * accountIds.
     */
    public void loadAccountIds() {

        // accountIds stays null when no account is present, and that null is passed to
        // loadRecommendedAccounts.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            accountIds = CurrentAccount.getAccount().account;
        }

    }

    public void resetAndReload() {
        // Clears the request state and paging cursor before refresh and loadData, so the new load
        // does not continue from the previous cursor.
        if (adapter != null) {
            adapter.requestState = -1;
            adapter.nextCursor = null;
            adapter.refresh();
            adapter.loadData();

        }
    }


    /** Set while the parent tab hides this page, so showing the parent shows it again. */
    private boolean hiddenByParent;

    /**
     * Read and written only by outside code; this class never reads the flag itself.
     */
    public boolean isHiddenByParent() {
        return hiddenByParent;
    }

    public void setHiddenByParent(boolean hidden) {
        hiddenByParent = hidden;
    }

    /**
     * 设置是否对用户可见
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The TTS list is handed over only while visible, so a hidden tab does not replace the
        // list being read. onLoaded does the same, because data can arrive before or after the
        // tab becomes visible.
        if (userVisible && adapter != null && adapter.getItems() != null) {
            // convertToItems returns null for an empty feed, so an empty list leaves the current
            // TTS list unchanged.
            List<NewsCard> cardItems = convertToItems(adapter.getItems());//获取状态切换后的新闻列表
            if (cardItems != null) {
                //通知TTS管理有新的新闻列表传入TTS
                TtsReadingManager.getInstance().setSource(TtsReadingManager.ListSource.SUBSCRIPTION);
                TtsReadingManager.getInstance().assignNewsList(cardItems);
                TtsReadingManager.getInstance().setListView(listView);
            }
        }
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     * Flattens the feed in order: each channel item gives one head card, followed by a card for
     * each of its sub-articles. For example, a multi item with 3 articles followed by a single
     * item gives 5 cards: head1, a1, a2, a3, head2. Null or empty input returns null rather than
     * an empty list.
     */
    private List<NewsCard> convertToItems(List<ChannelBean> newsCardItems) {
        List<NewsCard> cardItems = null;
        if (newsCardItems != null && newsCardItems.size() > 0) {
            cardItems = new ArrayList<>();
            for (ChannelBean item : newsCardItems) {
                NewsCard cardItem = new NewsCard();
                cardItem.placeId = 1101;
                cardItem.id = item.articleId;
                cardItem.detailUrl = item.detailUrl;
                cardItem.index = item.index;
                cardItem.title = item.articleName;
                cardItems.add(cardItem);
                // Only isMulti equal to TYPE_MULTI expands sub-articles. Any other value yields just the
                // head card.
                if (item.isMulti == ChannelBean.TYPE_MULTI && item.articles != null) {//多图文
                    for (ArticleBean article : item.articles) {
                        NewsCard cardItemSub = new NewsCard();
                        cardItemSub.placeId = 1101;
                        cardItemSub.id = article.articleId;
                        cardItemSub.index = article.index;
                        cardItemSub.detailUrl = article.detailUrl;
                        cardItemSub.title = article.articleName;
                        cardItems.add(cardItemSub);
                    }
                }
            }
        }
        return cardItems;
    }

    @Override
    public void onLoaded(List<ChannelBean> items) {
        // Data that arrives while the tab is hidden is skipped here; setUserVisibleHint hands over
        // the adapter's items once the tab becomes visible.
        if (userVisible) {
            List<NewsCard> cardItems = convertToItems(items);
            if (cardItems != null) {
                //通知TTS管理有新的新闻列表传入TTS
                TtsReadingManager.getInstance().setSource(TtsReadingManager.ListSource.SUBSCRIPTION);
                TtsReadingManager.getInstance().assignNewsList(cardItems);
                TtsReadingManager.getInstance().setListView(listView);
            }
        }
    }
}
