/*
 * Backs the article list on a subscription account's home page, which fills a header (icon,
 * blurred background, name and summary), a push switch and one row per article. loadData sends
 * nextCursor and requestState through SubscriptionRequests and pages the reply into the base list.
 * refresh resets the cursor and sets requestState to 1, and a page that returns a further cursor
 * moves it to 2. Text-to-speech reading is linked in two directions: each loaded page rebuilds
 * TtsReadingManager's list from every bound item, and reading events mark the article being read
 * through isRead and redraw the rows. The header, switch and hint views exist only when the
 * six-argument constructor is used, and loadData, onClick and onRefreshState all rely on them.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.ui.AdjustableImageView;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.baidutts.BaiduTtsPlayer;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.model.ArticleBean;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.WechatRequest;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.discover.util.BlurUtil;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅号主页文章列表适配器
 */
public class SubscriptionAdapter2 extends BaseListAdapter<ArticleBean, Object> implements View.OnClickListener, EventListener {

    /**
     * Paging cursor taken from the response's callback field. null asks for the first page and
     * also marks that no further page exists.
     */
    private String nextCursor = null;
    //请求列表的状态，1为刷新，2为追加
    private int requestState = -1;
    /**
     * One instance is reused for every response: fromJson fills it from the "data" object, and
     * refresh empties its articleList before reloading.
     */
    private PublicAccount subscribeInfo;
    private View headerView;
    private View pushSwitchBar;
    private TextView hintView;
    private ImageView pushSwitch;
    private ImageView headerImage;
    private TextView subscribeName;
    private TextView subscribeDesc;
    private RelativeLayout headLayout;
    private ImageView blurImage;
    /**
     * Becomes true once the blurred background has been drawn. Until then, each successful load
     * requests the header icon again and rewrites the name and summary.
     */
    private Boolean imageLoaded = false;
    /**
     * Set from the response's isRemind and changed by a successful toggle. Any value other than 0
     * or 1 makes a switch click send nothing.
     */
    private int pushSwitchState;//0为close状态,1为open状态
    /**
     * Sent as "no_account" until a signed-in account exists, then replaced by that account's name.
     * It is not reset afterwards.
     */
    private String accountId = "no_account";
    /**
     * Kept up to date by onScrollStateChanged for code outside this class to read.
     */
    public boolean scrolledDown = false;
    private int subscriptionType;
    /**
     * Only completion is handled. The blur waits for the blur view's next pre-draw pass, so the
     * blurred bitmap is set just before the view is drawn.
     */
    ImageLoadingListener imageLoadListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
            blurImage.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so the blur runs once per loaded
                            // bitmap and not on every frame.
                            blurImage.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (!AppUtil.isNoImageMode()) {
                                // In no-image mode the background stays as it is, but imageLoaded
                                // is still set below, so the header text is not rewritten on later
                                // loads.
                                blurImage.setImageBitmap(BlurUtil.blur(context, bitmap, 8.0F));
                            }
                            imageLoaded = true;
                            // Returning true lets the current draw pass go ahead.
                            return true;
                        }
                    });
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    @Override
    protected void onRefreshState(int state) {
        super.onRefreshState(state);
        // The empty state hides the hint and the loader. Other states only reach the base class.
        if (state == STATE_EMPTY) {
            hintView.setVisibility(View.GONE);
            if (loadingFooter != null) {
                loadingFooter.hide();
            }
        }
    }

    @Override
    protected void bindView(Object item, ArticleBean itemData, int position) {
    }

    @Override
    protected void onDataItemClick(View view, int position) {
        // In reading mode a tap starts reading from the tapped position instead of opening the
        // article. The reading list is rebuilt from dataList first so that its positions match the
        // rows.
        if (TtsReadingManager.readMode) {
            TtsReadingManager.getInstance()
                    .assignNewsList(toNewsList(dataList));
            TtsReadingManager.getInstance().readItemAt(position);
        } else {
            ArticleBean article = getItem(position);
            NewsCard card = new NewsCard();
            card.id = article.articleId;
            card.placeId = 1101;
            card.index = article.index;
            card.detailUrl = article.detailUrl;
            card.recommendUrl = article.recommendUrl;
            card.commentUrl = article.commentUrl;
            card.title = article.articleName;
            Intent intent = new Intent(context, NewsDetailPlusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_newsbean", card);
            intent.putExtras(bundle);
            // The article is recorded as read in preferences twice, once keyed by its title and
            // once by its id as text.
            PreferenceUtils.putBoolean(
                    context,
                    card.title,
                    true);
            PreferenceUtils.putBoolean(context, String.valueOf(card.id), true);
            context.startActivity(intent);
        }
    }

    @Override
    protected Object createHolder(View view) {
        return null;
    }

    @Override
    protected View getHolderView(Object item) {
        return null;
    }

    @Override
    protected View createItemView(int position) {
        return null;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ItemViewHolder {
        TextView title;
        AdjustableImageView largeImage;
        TextView source;
        ImageView commentIcon;
        TextView commentCount;
        TextView time;
    }

    /**
     * Rows are built here directly: a new row is inflated only when none is offered for reuse.
     * Every field is then set again, because a reused row still shows the previous article's
     * values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        ArticleBean article = getItem(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.subscription_homepage_item_layout, null);
            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.news_title);
            holder.largeImage = (AdjustableImageView) convertView.findViewById(R.id.large_image_news_img);
            holder.source = (TextView) convertView.findViewById(R.id.news_source);
            holder.commentCount = (TextView) convertView.findViewById(R.id.news_comment);
            holder.commentIcon = (ImageView) convertView.findViewById(R.id.comment_icon);
            holder.time = (TextView) convertView.findViewById(R.id.news_time);
            // The night-mode colour filter is applied only when a row is inflated. Rows created
            // before a theme change keep the look they had.
            if (ThemeUtils.isNightMode()) {
                holder.largeImage.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
            }
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        if (!StringUtils.isEmpty(article.articleName)) {
            holder.title.setText(Html.fromHtml(article.articleName));
        } else {
            holder.title.setText("");
        }
        // The placeholder goes in first so that a reused row never shows the old article's picture
        // while loading, or at all in no-image mode.
        holder.largeImage.setImageResource(R.drawable.news_default);
        if (!AppUtil.isNoImageMode()) {
            ImageLoader.getInstance().displayImage(article.imageUrls, holder.largeImage);
        }
        holder.source.setText(context.getString(R.string.sub_news_view_num, article.viewNum));
        // A comment count of zero or less hides both the icon and the number. For example, 0 hides
        // them, while 3 shows them with the text "3".
        if (article.commentCount <= 0) {
            holder.commentIcon.setVisibility(View.GONE);
            holder.commentCount.setVisibility(View.GONE);
        } else {
            holder.commentIcon.setVisibility(View.VISIBLE);
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentCount.setText("" + article.commentCount);
        }
        holder.time.setText(article.publishTime);
        // isRead is set by the reading events and by the playing check in loadData, so it marks
        // the article being read and chooses the title colour.
        if (article.isRead) {
            holder.title.setTextColor(context.getResources().getColor(R.color.tag_default_bg));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.common_text_new_color));
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<ArticleBean> getItems() {
        return this.dataList;
    }

    /**
     * Sets none of the header views, the switch, the hint or subscribeInfo; only the six-argument
     * constructor assigns them.
     */
    public SubscriptionAdapter2(Context context) {
        super(context);
    }

    /**
     * The list URL goes to the base class. The header children are looked up in view and the
     * switch in pushSwitchBar, and this adapter becomes the switch's click listener.
     */
    public SubscriptionAdapter2(Context context, ListView listView, int subscriptionType, View view, View pushSwitchBar, TextView hintView) {
        super(context, listView, ApiUrls.getWeChatAct2234Url());
        this.subscriptionType = subscriptionType;
        subscribeInfo = new PublicAccount();
        this.headerView = view;
        this.pushSwitchBar = pushSwitchBar;
        this.hintView = hintView;
        pushSwitch = (ImageView) pushSwitchBar.findViewById(R.id.push_switch);
        headerImage = (ImageView) view.findViewById(R.id.header_img);
        subscribeName = (TextView) view.findViewById(R.id.subscribe_name);
        subscribeDesc = (TextView) view.findViewById(R.id.subscribe_desc);
        headLayout = (RelativeLayout) view.findViewById(R.id.head_relayout);
        blurImage = (ImageView) view.findViewById(R.id.img_blur);
        pushSwitch.setOnClickListener(this);
    }

    @Override
    protected void loadData(String content) {
        super.loadData(content);
        // The account name is used only when an account is both reported present and returned
        // non-null; otherwise the previous accountId is kept.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            accountId = CurrentAccount.getAccount().account;
        }
        // nextCursor and requestState are sent with the request, and onSuccess updates both for
        // the next call.
        SubscriptionRequests.loadAccountHomePage(context, nextCursor, requestState, accountId, subscriptionType, new Requestor.RequestCallback() {

            @Override
            public void onSuccess(Requestor requestor, String data) {
                JSONObject jObj = ((WechatRequest) requestor).getResponse();
                // A null response is ignored: no error is shown and the paging state stays
                // unchanged.
                if (jObj != null) {
                    try {
                        subscribeInfo.fromJson(jObj.getJSONObject("data"));

                        if (!imageLoaded) {
                            ImageLoader.getInstance().displayImage(subscribeInfo.iconUrl, headerImage, imageLoadListener);
                            subscribeDesc.setText(subscribeInfo.summary);
                            subscribeName.setText(subscribeInfo.name);
                        }
                        // isRemind of 1 shows the switch open; any other value shows it closed.
                        if (subscribeInfo.isRemind == 1) {
                            pushSwitch.setImageDrawable(context.getResources().getDrawable(R.drawable.wifi_open));
                            pushSwitchState = 1;
                        } else {
                            pushSwitch.setImageDrawable(context.getResources().getDrawable(R.drawable.wifi_close));
                            pushSwitchState = 0;
                        }

                        final List<ArticleBean> subList = subscribeInfo.articleList;
                        if (subList != null) {
                            // An empty page clears callback, so the check below treats it as the
                            // last page even if the server sent a cursor.
                            if (subList.size() <= 0) {
                                subscribeInfo.callback = null;
                            }
                            // While speech is playing, only the article whose id matches the one
                            // being read is flagged. Every other article on this page is cleared.
                            if (TtsReadingManager.getInstance().getPlayer().getState() == BaiduTtsPlayer.STATE_PLAYING) {
                                int rid = TtsReadingManager.getInstance().getPlayer().getCurrentNewsId();
                                for (ArticleBean nc : subList) {

                                    if (nc.articleId == rid)
                                        nc.isRead = true;
                                    else
                                        nc.isRead = false;
                                }
                            }
                            //游标为空或为0时没有更多数据
                            if (StringUtils.isEmpty(subscribeInfo.callback) || "0".equals(subscribeInfo.callback)) {
                                // The second appendData argument separates the last page from one
                                // with more to follow, and the fourth separates a refresh
                                // (requestState 1) from an append. The four calls cover each
                                // pairing.
                                nextCursor = null;
                                if (requestState == 1) {
                                    appendData(subscribeInfo.articleList, true, 0, true);
                                } else {
                                    appendData(subscribeInfo.articleList, true, 0, false);
                                }

                                // The footer is moved to its empty state only on the last page.
                                loadingFooter.setState(STATE_EMPTY);
                            } else {
                                nextCursor = subscribeInfo.callback;
                                if (requestState == 1) {
                                    appendData(subscribeInfo.articleList, false, 0, true);
                                } else {
                                    appendData(subscribeInfo.articleList, false, 0, false);
                                }
                                // requestState becomes 2 only after a page that has a further
                                // cursor. After a last page it keeps its value, for example 1
                                // following a refresh.
                                requestState = 2;
                            }
                            //TtsReadingManager处理List
                            TtsReadingManager.getInstance().setSource(
                                    TtsReadingManager.ListSource.HOMEPAGE);
                            // The reading list is rebuilt from all bound dataList, not just this
                            // page, so reading positions follow the adapter.
                            TtsReadingManager.getInstance()
                                    .assignNewsList(
                                            toNewsList(SubscriptionAdapter2.this.dataList));
                            // The list view is handed over together with the rebuilt list.
                            TtsReadingManager.getInstance().setListView(listView);
                        }
                    } catch (JSONException e) {
                        // A parse failure shows the error state. Fields filled before the failure
                        // keep their values.
                        e.printStackTrace();
                        showError();
                    }
                }
            }

            @Override
            public void onFailure(Requestor arg0, int arg1, String arg2) {
                // A transport or server failure shows the error state and leaves nextCursor and
                // requestState as they were.
                showError();
            }
        });
    }

    @Override
    public void refresh() {
        // Resetting the cursor and setting requestState to 1 makes the next load fetch the first
        // page and replace the rows. The previous response's articles are cleared before the base
        // class reloads.
        nextCursor = null;
        requestState = 1;
        if (this.subscribeInfo != null) {
            this.subscribeInfo.articleList.clear();
        }
        super.refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.push_switch) {
            // The push token is read from preferences on every click and stored in
            // SubscriptionRequests' static field. When it is empty, a failure message is shown and
            // no request is sent.
            SubscriptionRequests.pushToken = PreferenceUtils.getString(context, "UMENG_PUSH_TOKEN", "");
            if (!TextUtils.isEmpty(SubscriptionRequests.pushToken)) {
                // The request asks for the opposite state. The field and the icon change only on
                // success, and a failure shows only the server's message, if it sent one.
                if (pushSwitchState == 1) {
                    SubscriptionRequests.setAccountPush(context, String.valueOf(subscribeInfo.accountId), 0, SubscriptionRequests.pushToken, new Requestor.RequestCallback() {

                        @Override
                        public void onSuccess(Requestor requestor, String message) {
                            pushSwitchState = 0;
                            pushSwitch.setImageDrawable(context.getResources().getDrawable(R.drawable.wifi_close));
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(context, message);
                            }
                        }

                        @Override
                        public void onFailure(Requestor requestor, int errorCode, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(context, message);
                            }
                        }
                    });
                } else if (pushSwitchState == 0) {
                    SubscriptionRequests.setAccountPush(context, String.valueOf(subscribeInfo.accountId), 1, SubscriptionRequests.pushToken, new Requestor.RequestCallback() {

                        @Override
                        public void onSuccess(Requestor requestor, String message) {
                            pushSwitchState = 1;
                            pushSwitch.setImageDrawable(context.getResources().getDrawable(R.drawable.wifi_open));
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(context, message);
                            }
                        }

                        @Override
                        public void onFailure(Requestor requestor, int errorCode, String message) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(context, message);
                            }
                        }
                    });
                }
            } else {
                ToastUtils.show(context, context.getString(R.string.close_push_tip_fail));
            }
        }
    }

    /**
     * Changes only the field. The switch icon keeps showing its previous state until the next load
     * or toggle.
     */
    public void setPushSwitchState(int pushSwitchState) {
        this.pushSwitchState = pushSwitchState;
    }

    //转成newslist，以便TTS使用
    public List<NewsCard> toNewsList(List<ArticleBean> src) {
        // Returns null, not an empty list, when the input is null or empty. Otherwise it makes one
        // card per article, in the same order, copying only the id, title, detail URL and index.
        // For example, 3 articles give 3 cards.
        if (src != null && src.size() > 0) {
            List<NewsCard> temp = new ArrayList<NewsCard>();
            NewsCard newsCard = null;
            for (ArticleBean nc : src) {
                newsCard = new NewsCard();
                newsCard.id = nc.articleId;
                newsCard.title = nc.articleName;
                newsCard.detailUrl = nc.detailUrl;
                newsCard.index = nc.index;
                temp.add(newsCard);
            }
            return temp;
        } else {
            return null;
        }
    }

    //注册朗读相关事件
    @Override
    protected void addSystemEvent() {
        // The two reading events are registered alongside the base class's events, and
        // removeSystemEvent unregisters the same pair.
        super.addSystemEvent();
        EventBus.register(EventType.BAIDUTTS_READING_NEW_INFO, this);
        EventBus.register(EventType.BAIDUTTS_READING_MODE, this);
    }

    //注销朗读相关事件
    @Override
    protected void removeSystemEvent() {
        super.removeSystemEvent();
        EventBus.unregister(EventType.BAIDUTTS_READING_NEW_INFO, this);
        EventBus.unregister(EventType.BAIDUTTS_READING_MODE, this);

    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        super.onEvent(type, intent);
        // A new-info event marks only the article whose id equals "newid" (default 0) and clears
        // every other one. If none matches, all are cleared. The list is redrawn even when it is
        // empty.
        if (type == EventType.BAIDUTTS_READING_NEW_INFO) {
            if (intent != null) {
                final int id = intent.getIntExtra("newid", 0);
                if (!dataList.isEmpty()) {
                    for (ArticleBean nc : dataList) {
                        if (nc.articleId == id) {
                            nc.isRead = true;
                        } else {
                            nc.isRead = false;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        } else if (type == EventType.BAIDUTTS_READING_MODE) {
            // A mode event without an intent is ignored. A missing "ttsmode" extra counts as true,
            // so nothing is cleared; leaving reading mode clears every flag.
            if (intent == null) {
                return;
            }
            final boolean readmode = intent.getBooleanExtra("ttsmode", true);
            if (!readmode) {
                if (!dataList.isEmpty()) {
                    for (ArticleBean nc : dataList) {
                        nc.isRead = false;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // scrolledDown becomes false only when the list is idle with its first item at position 0.
        // Any movement, even at the top, sets it to true.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getFirstVisiblePosition() == 0) {
            scrolledDown = false;
        } else {
            scrolledDown = true;
        }
    }

}
