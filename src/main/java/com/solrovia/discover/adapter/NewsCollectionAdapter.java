/*
 * Backs a list of the user's saved news cards: it loads pages from the server by cursor, wraps
 * each card view in a row with a checkbox, and opens the card's detail or link when tapped. In
 * edit mode, taps toggle checkboxes instead, and the checked state is kept in checkedPositions,
 * keyed by row index. deleteSelected reads those indexes, removes the rows locally, sends a single
 * uncollect request and reloads the list on success. The cursor and loadPhase fields carry paging
 * state between refresh() and the load callback. The manage, delete and select-all buttons passed
 * in at construction are relabelled or hidden as the data and selection change.
 */
package com.solrovia.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.RequestUrls;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.AccountCollectionActivity;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.PhotosActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.creator.JokeLargeImageCreator;
import com.solrovia.discover.creator.DiscoverTitleItemCreator;
import com.solrovia.discover.model.ArticleItem;
import com.solrovia.discover.model.BaseModel;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.request.PlaceRequest;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏列表适配器
 */
public class NewsCollectionAdapter extends
        BaseListAdapter<NewsCard, Object> implements EventListener {
    /**
     * Set only by the five-argument constructor. onDataItemClick casts it to Activity to start
     * detail screens for a result, so it must be an Activity there.
     */
    private Context context;

    /**
     * onRefreshState compares the phase against this value; phase 1 shows the "no collection item"
     * message in the loading footer.
     */
    public static final int REFRESH_STATE = 1;

    public static final String IS_SHOW_TITLE_KEY = "ISSHOWTITLE";

    public static final String TAB_NAME = "TAB_NAME";

    private View contentView;

    /**
     * One PlaceDetail is reused for every response: fromJson overwrites it, and its cards list is
     * handed to appendData.
     */
    private PlaceDetail listData;

    // 存放样式对象缓存
    private SparseArray<CardCreator> creatorCache;

    private ItemCreatorFactory creatorFactory;

    /**
     * Null means loading starts from the beginning or no further page exists; otherwise it holds
     * the "callback" value from the last response.
     */
    private String nextCursor = null;

    /**
     * Public flag read by getView, to show checkboxes, and by onDataItemClick, to toggle a
     * checkbox instead of opening the item.
     */
    public boolean editMode = false;

    public boolean selectAll = false;

    /**
     * Keys are indexes into dataList, not item ids, so the map must be cleared whenever rows are
     * removed; deleteSelected and applySelectAll both clear it.
     */
    private HashMap<Integer, Boolean> checkedPositions = new HashMap<Integer, Boolean>();

    private HashMap<Integer, View> checkedViews = new HashMap<Integer, View>();

    /**
     * Filled only inside deleteSelected, sorted, used for removal, then cleared in the same call.
     */
    private List<Integer> pendingRemovePositions = new ArrayList<>();

    private Button manageButton;

    private Button deleteButton;

    private Button selectAllButton;

    private int channelId = 0;

    /**
     * Index of the last row opened outside edit mode; -1 means none, which makes removeClickedItem
     * a no-op.
     */
    private int lastClickedPosition = -1;

    /**
     * The initial -1 behaves like 2 in the load callback, because only the value 1 selects the
     * true fourth argument of appendData.
     */
    private int loadPhase = -1;// 1 从头重新加载, 2 已加载过一页

    private boolean isFirstLoad = true;

    /**
     * Leaves context, listData, the creator cache and the buttons unset, so loading, getView and
     * click handling need the five-argument constructor.
     */
    public NewsCollectionAdapter(Context context) {
        super(context);
    }

    public NewsCollectionAdapter(Context context, ListView mListView,
                                 Button manageButton, Button deleteButton, Button selectAllButton) {

        super(context, mListView, RequestUrls.getDefaultUrl());
        this.context = context;
        this.listData = new PlaceDetail();

        creatorCache = new SparseArray<CardCreator>();
        creatorFactory = new ItemCreatorFactory();
        this.manageButton=manageButton;
        this.deleteButton=deleteButton;
        this.selectAllButton=selectAllButton;
    }

    @Override
    protected void onRefreshState(int phase) {
        super.onRefreshState(phase);
        // Both the footer and context are null-checked, so this is skipped for an adapter built
        // with the one-argument constructor.
        if (phase == REFRESH_STATE && loadingFooter != null && context != null) {
            loadingFooter.showMessage(context.getResources()
                    .getString(R.string.no_collection_item));
        }
    }

    @Override
    public void loadData(String cursor) {
        super.loadData(cursor);

        // Logged-out users are sent the placeholder key "no_account" instead of an account name.
        String key = "no_account";
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            key = CurrentAccount.getAccount().account;
        }
        // nextCursor and loadPhase tell the server which page is wanted; after refresh() they are
        // null and 1.
        DiscoverDataManager.requestTopicDetail(context, channelId, nextCursor, loadPhase, key,
                new Requestor.RequestCallback() {

                    @Override
                    public void onSuccess(Requestor requestor, String result) {
                        try {
                            JSONObject data = ((PlaceRequest) requestor)
                                    .getResult();

                            // Throws JSONException when "data" is missing, and the catch below
                            // turns that into showError().
                            listData.fromJson(data.getJSONObject("data"));

                            if (listData.cards != null) {

                                // An empty or "0" callback marks the last page. Trace: after
                                // refresh (loadPhase 1), a response with callback "abc" calls
                                // appendData(cards, false, 0, true) and sets loadPhase to 2; the
                                // next response with callback "0" calls appendData(cards, true, 0,
                                // false).
                                if (StringUtils.isEmpty(listData.callback)
                                        || "0".equals(listData.callback)) {// 已经加载完
                                    nextCursor = null;
                                    if(loadPhase==1){
                                        appendData(listData.cards, true,0,true);}
                                        else{appendData(listData.cards, true,0,false);}

                                } else {
                                    nextCursor = listData.callback;
                                    // A non-final page with no cards shows the no-data state and
                                    // returns early, skipping the select-all update and the
                                    // manage-button update below.
                                    if (listData.cards.size() == 0) {
                                       showNoData();
                                        return;
                                    }
                                    if(loadPhase==1){
                                        appendData(listData.cards, false,0,true);}
                                    else{appendData(listData.cards, false,0,false);}
                                    loadPhase = 2;
                                }
                                // When select-all is on, indexes are recomputed so the rows just
                                // appended are counted as checked too.
                                if (selectAll)
                                    applySelectAll();
                            }

                            // All three branches reduce to one rule: the manage button is visible
                            // and clickable exactly when dataList is non-empty. isFirstLoad is
                            // only ever cleared.
                            if(dataList.size()>0&&isFirstLoad) {
                                isFirstLoad = false;
                                manageButton.setVisibility(View.VISIBLE);
                                manageButton.setClickable(true);
                            }else if(dataList.size()>0){
                                manageButton.setVisibility(View.VISIBLE);
                                manageButton.setClickable(true);
                            }else if(dataList.size()<=0){
                                manageButton.setVisibility(View.GONE);
                                manageButton.setClickable(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showError();
                        }

                    }

                    @Override
                    public void onFailure(Requestor requestor, int statusCode,String result) {
                        showError();

                    }
                });

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new wrapper row, and the wrapper is what gets returned; the
        // incoming convertView is passed only to the creator.
        final NewsCard item = dataList.get(position);
        CardCreator creator;

        // One creator instance is cached per view type (the card's showType) and shared by all
        // rows of that type, so its position tag is set right before every getView.
        int itemType = getItemViewType(position);

        if (creatorCache.get(itemType) == null) {
            // Large-image and text types use dedicated creators; every other showType is built by
            // the factory.
            if (item.showType == ClickGuard.TYPE_LARGE_IMAGE) {
                creator = new JokeLargeImageCreator(false);
            } else if (item.showType == ClickGuard.TYPE_TEXT) {
                creator = new DiscoverTitleItemCreator(false);
            } else
                creator = creatorFactory.create(item.showType, false);
            creatorCache.put(itemType, creator);
        } else {
            creator = creatorCache.get(itemType);
        }
        creator.setTag(R.id.creator_tag_position, position);
        View view = creator.getView(context, ImageLoader.getInstance(), item, convertView, parent);

        View contentView = View.inflate(context, R.layout.collection_item_wrapper,
                null);

        CheckBox mCheckBox = (CheckBox) contentView.findViewById(R.id.news_collection_cb);
        RelativeLayout check_layout = (RelativeLayout)contentView.findViewById(R.id.news_collection_item_layout);
        check_layout.addView(view);

        // Only true entries check the box; the freshly inflated checkbox is otherwise unchecked.
        if (editMode) {
            mCheckBox.setVisibility(View.VISIBLE);
            if (checkedPositions.containsKey(position) && checkedPositions.get(position) == true) {
                mCheckBox.setChecked(true);
            }
        } else
            mCheckBox.setVisibility(View.GONE);


        return contentView;
    }

    @Override
    public int getItemViewType(int position) {
        // Android requires this value to lie between 0 and getViewTypeCount() - 1, so showType
        // must be in 0..9. A null item maps to type 0.
        NewsCard item = getItem(position);
        return (item != null) ? item.showType : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 10;
    }

    @Override
    protected View createItemView(int viewType) {
        // getView above builds rows itself without these base-class hooks, so they return null or
        // do nothing.
        return null;
    }

    @Override
    protected void bindView(Object h, NewsCard item, int position) {

    }

    @Override
    protected Object createHolder(View convertView) {
        return null;
    }

    @Override
    protected View getHolderView(Object holder) {
        return null;
    }

    @Override
    protected void onDataItemClick(View view, int position) {
        super.onDataItemClick(view, position);
        NewsCard item = getItem(position);
        // The clicked view is the wrapper from getView, which is why the checkbox can be found on
        // it.
        if (editMode) {
            final CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.news_collection_cb);
            mCheckBox.toggle();
            if (mCheckBox.isChecked()) {
                checkedPositions.put(position, true);
                checkedViews.put(position, view);
            } else {
                checkedPositions.remove(position);
                checkedViews.remove(position);
            }
            // Example: 3 of 5 rows checked gives the delete label "(3)" appended and shows
            // select-all; checking all 5 sets selectAll and switches the button to cancel-all.
            if (checkedPositions.size() > 0) {
                deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete)+"(" + checkedPositions.size() + ")");
                if (checkedPositions.size() == dataList.size()) {
                    selectAll = true;
                    selectAllButton.setText(context.getString(R.string.my_discover_news_collection_cancelall));
                } else {
                    selectAll = false;
                    selectAllButton.setText(context.getString(R.string.my_discover_news_collection_selectall));
                }

            } else {
                selectAll = false;
                selectAllButton.setText(context.getString(R.string.my_discover_news_collection_selectall));
                deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete));
            }
        } else {
            lastClickedPosition = position;
            // A type-9 card whose first ad has itemType 3 and is an ArticleItem is swapped for the
            // embedded article, so the link, type and read-marking below use the article.
            if (item.type == 9 && item.ads != null && item.ads.size() > 0) {
                BaseModel baseModel = item.ads.get(0);
                if (baseModel.itemType == 3) {
                    if (baseModel instanceof ArticleItem) {
                        ArticleItem articleItem = (ArticleItem) baseModel;
                        item = articleItem.article;
                    }
                }
            }

            // 客户端链接类型
            if (item.detailUrlType == 1) {
                // Link type 1 opens the URL: openUrlType 0 uses the external browser, and any
                // other value uses the in-app web view. The click is logged only when the URL is
                // non-empty.
                if (!StringUtils.isEmpty(item.detailUrl)
                        ) {
                    if (item.openUrlType == 0) {
                        // 本地浏览器打开
                        JumpUtil.openExplorer(item.detailUrl);
                    } else {
                        // 内置浏览器
                        JumpUtil.openWebView(context, item.detailUrl, item.title);
                    }
                    Analytics.onEvent(context, "100404");
                    StatAnalytics.onEvent(context, 100404, "100404", 0, 100404, "100404", item.id, AppConstants.statSource, null);

                }
            } else if (item.detailUrlType == 2) {
                // Link type 2 picks a screen by card type (6 photos, 3 video, anything else news
                // detail) and passes the whole card serialized under "extra_newsbean".
                Intent intent = null;
                 if (item.type == 6) {
                     intent = new Intent(context, PhotosActivity.class);
                 } else if (item.type == 3) {
                     intent = new Intent(context, VideoDetailActivity.class);
                 }else{
                     intent = new Intent(context, NewsDetailPlusActivity.class);
                 }

                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_newsbean", item);
                intent.putExtras(bundle);
                // Restricting the intent to this app's package keeps it from resolving to another
                // app.
                intent.setPackage(AppContext.AppContext.getPackageName());
                Analytics.onEvent(context, "100404");
                StatAnalytics.onEvent(context, 100404, "100404", 0, 100404, "100404", item.id, AppConstants.statSource, null);

                intent.putExtra("startSource", 1);//点击source
                ((Activity) context).startActivityForResult(intent, AccountCollectionActivity.REQUEST_CODE_COLLECTION);
            } else {
                // Any other link type only shows a toast, yet the item is still marked read below.
                ToastUtils.show(context, R.string.user_loading_failure);
            }
            // Read state is stored under both the title and the id, and the title is recoloured
            // immediately instead of waiting for a redraw.
            PreferenceUtils.putBoolean(context, item.title, true);
            PreferenceUtils.putBoolean(context, String.valueOf(item.id), true);
            TextView l_title = (TextView) view.findViewById(R.id.news_title);
            l_title.setTextColor(context.getResources().getColor(R.color.discover_news_read));
        }
    }

    /**
     * Returns the number of entries in checkedPositions, and 0 when none is true. Only true
     * entries contribute ids to the request, but every entry is removed from the list.
     */
    public int deleteSelected() {
        int count = 0;
        if (checkedPositions.containsValue(true)) {
            StringBuilder sb = new StringBuilder();
            Integer key = null;
            for (Map.Entry<Integer, Boolean> entry : checkedPositions.entrySet()) {
                key = entry.getKey();
                if (entry.getValue()) {
                    // Ids are joined with trailing commas: ids 11 and 12 give "11,12,", and the
                    // last comma is cut further down to send "11,12".
                    sb.append(getItem(key).id).append(",");
                }
                // 同步到收藏界面
                NewsCard item = getItem(key);
                // Type-2 cards are also marked uncollected in local storage, and a
                // COLLECTION_CLICK event carries the article id and state so listeners can update.
                if(item.type== 2) {
                    Intent intent = new Intent();
                    intent.putExtra("articleId", String.valueOf(item.id));
                    intent.putExtra("collectionType", CollectHelper.UNCOLLECT);
                    CollectHelper.saveCollectionState(context, String.valueOf(item.id), CollectHelper.UNCOLLECT);
                    EventBus.fireEvent(EventType.COLLECTION_CLICK, intent);
                }

                pendingRemovePositions.add(key);
                count += 1;
            }
            // Sorting first makes the reverse loop remove the highest index first: for checked [3,
            // 1], index 3 is removed, then index 1.
            Collections.sort(pendingRemovePositions);
            // 从后往前按下标删除，避免下标错位
            for (int i = pendingRemovePositions.size() - 1; i >= 0; i--) {
                // intValue() makes this List.remove(int), which removes by index; passing the
                // Integer would call remove(Object) instead.
                dataList.remove(pendingRemovePositions.get(i).intValue());
            }

            sb.deleteCharAt(sb.length() - 1);
            String params = sb.toString();
            // The local rows are already gone at this point; the server request, and the reload
            // via refresh() on success, happen only when an account exists.
            if (CurrentAccount.getAccount() != null) {
                DiscoverDataManager.requestArticleAction(context,
                        CurrentAccount.getAccount().account, params,
                        CollectHelper.UNCOLLECT, new Requestor.RequestCallback() {
                            @Override
                            public void onSuccess(Requestor requestor,
                                                  String result) {
                                deleteButton.setText(R.string.my_discover_news_collection_delete);
                                if (!StringUtils.isEmpty(result)) {
                                    ToastUtils.show(context, result);
                                }
                                refresh();
                            }

                            @Override
                            public void onFailure(Requestor requestor,
                                                  int statusCode, String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    ToastUtils.show(context, result);
                                }
                            }
                        });
            }
            // Selection state is cleared right away rather than in the callback, so the old
            // indexes cannot point at the shrunken list.
            checkedPositions.clear();
            pendingRemovePositions.clear();
            selectAll = false;
        }
        return count;
    }

    private void removeWithAnimation(final View view, final int position) {
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        animateCollapse(view, animationListener);
    }

    private void animateCollapse(final View view,
                                 Animation.AnimationListener animationListener) {
        // Height is read once before starting. Each frame sets height = h - (int)(h * t); for h =
        // 200 and t = 0.25 that gives 150. At t == 1 the view is set to GONE instead of being
        // given height 0.
        final int finalHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                super.applyTransformation(interpolatedTime, t);

                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = finalHeight
                            - (int) (finalHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration and start are applied only when a listener is given, so passing null runs no
        // animation.
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
            animation.setDuration(300);
            view.startAnimation(animation);
        }
    }

    @Override
    public void refresh() {
        // Paging state is reset before super.refresh(), so a load started from it requests the
        // first page with the first-page flag; the reused cards list is emptied afterwards.
        loadPhase = 1;
        nextCursor =null;
        super.refresh();
        if (listData != null && listData.cards != null)
            listData.cards.clear();
    }

    /**
     * Removes the row recorded by the last normal click, hides the manage button if the list is
     * now empty, and redraws.
     */
    public void removeClickedItem() {
        if (lastClickedPosition != -1) {
            dataList.remove(lastClickedPosition);
            updateEmptyState();
            notifyDataSetChanged();
        }
    }

    private void updateEmptyState() {
        if (dataList.size() <= 0) {
            manageButton.setVisibility(View.GONE);
            manageButton.setClickable(false);
        }
    }

    /**
     * Rebuilds the checked set from scratch: with select-all on and 4 rows it holds keys 0 to 3
     * and the delete label shows "(4)"; with it off the set is emptied. No redraw happens here, so
     * checkboxes update when rows are next bound.
     */
    public void applySelectAll() {
        checkedPositions.clear();
        if (selectAll) {
            for (int i = 0; i < dataList.size(); i++) {
                checkedPositions.put(i, true);
            }

        }
        if (checkedPositions.size() > 0) {
            deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete)+"(" + checkedPositions.size() + ")");
        } else {
            deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete));
        }
    }

    /**
     * Returns the adapter's own map, not a copy, keyed by row index.
     */
    public Map getSelectedItems(){
        return checkedPositions;
    }

}
