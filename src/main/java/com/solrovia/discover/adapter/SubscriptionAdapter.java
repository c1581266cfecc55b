/*
 * Feeds a paged list of PublicAccount rows, each with a follow/unfollow button, and keeps the
 * list, a selection map and a static checked-state map in step. refresh resets the cursor, mode
 * and rows before the base refresh runs. loadData requests a page with the saved cursor, parses it
 * into responseData and appends featuredAccounts or accounts depending on listType. getView wires
 * each row's button to followAccounts; a successful reply flips isFollow, adjusts followersNum,
 * updates AddSubscriptionActivity.checkedStates and fires POST_CONCERN. onEvent applies
 * SUBSCRIPTION_STATUS_CHANGE events to the same rows and selection, once addSystemEvent has
 * registered for them.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.AccountFragment;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.AddSubscriptionActivity;
import com.solrovia.discover.activity.SubscriptionHomePageActivity;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.model.PlaceAccountList;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.request.ChannelRequest;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Cursor for the next page request; null means start from the first page. It holds
     * responseData.callback when that is non-empty and not "0", and is null otherwise.
     */
    private String nextCursor = null;
    /**
     * 0 at first, 1 after refresh, and 2 after a page that has more to follow; it is passed to
     * loadListPage as is.
     */
    private int loadMode = 0;
    /**
     * One PlaceAccountList reused for every page: each successful response is parsed into it
     * before its list is appended.
     */
    private PlaceAccountList responseData = new PlaceAccountList();

    /**
     * 1101 picks featuredAccounts, keeps followed rows in removeUnmatched and looks up the place
     * id by article type; any other value picks accounts and always sends place id 1101.
     */
    private int listType;

    /**
     * Keyed by accountId. An account is added on a button tap when absent and removed when
     * present, so two taps put it back out. It is created lazily, so it is null until the first
     * tap or status event.
     */
    public HashMap<Integer, PublicAccount> selectedItems;


    @Override
    protected Object createHolder(View convertView) {

        return createViewHolder(convertView);
    }

    /**
     * Casts the base class's untyped arguments to the typed bindView; items must be PublicAccount
     * and holders ViewHolder or the cast throws.
     */
    @Override
    protected void bindView(Object holder, Object item, int position) {

        bindView((ViewHolder) holder, (PublicAccount) item, position);
    }

    /**
     * Caches an inflater from the given context for getView; the list view and key go to the base
     * class unchanged.
     */
    public SubscriptionAdapter(Context context, ListView mListView,
                               String key, int type) {
        super(context, mListView, key);
        this.context = context;
        this.listType = type;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected View createItemView(int arg0) {
        return null;
    }

    @Override
    protected void onRefreshState(int state) {
        super.onRefreshState(state);
        // After the base handles the state, an empty list also shows the common empty tip in the
        // footer, but only once the base has created the footer.
        if (state == STATE_EMPTY) {
            if (loadingFooter != null)
                loadingFooter.showMessage(context.getString(R.string.common_empty_tip));
        }
    }

    @Override
    protected void onDataItemClick(View arg0, int arg1) {
        super.onDataItemClick(arg0, arg1);
    }

    @Override
    protected View getHolderView(Object item) {
        return null;
    }

    protected ViewHolder createViewHolder(View convertView) {
        return null;
    }

    /**
     * Fills one row from the account. The name is parsed as HTML so markup in it renders, and an
     * empty name clears the text so a recycled row does not show the previous name.
     */
    protected void bindView(ViewHolder holder, PublicAccount entity, int positon) {

        if (!StringUtils.isEmpty(entity.name)) {
            holder.nameText.setText(Html.fromHtml(entity.name));
        } else {
            holder.nameText.setText("");
        }

        // Resets to the placeholder first so a recycled view shows no other account's icon; with
        // an empty iconUrl the placeholder stays.
        holder.headerImage.setImageResource(R.drawable.news_default);
        holder.numText.setText(context.getString(R.string.sub_num, entity.followersNum));

        if (!StringUtils.isEmpty(entity.iconUrl))
            ImageLoader.getInstance().displayImage(entity.iconUrl, holder.headerImage);

        // isFollow 1 shows the remove selector and any other value shows the add selector,
        // matching the toggle in the click handler.
        if (entity.isFollow == 1) {
            holder.concernButton.setBackgroundResource(R.drawable.remove_concern_selector);
        } else {
            holder.concernButton.setBackgroundResource(R.drawable.add_concern_selector);
        }
        holder.concernButton.setVisibility(View.VISIBLE);
    }

    /**
     * The request uses the stored nextCursor and loadMode; uid stays an empty string when no
     * account is signed in.
     */
    @Override
    protected void loadData(String nextKey) {
        super.loadData(nextKey);
        String uid = "";
        if (CurrentAccount.getAccount() != null) {
            uid = CurrentAccount.getAccount().account;
        }
        SubscriptionRequests.loadListPage(context, nextCursor, url, loadMode, listType, uid, new RequestCallback() {
            @Override
            public void onFailure(Requestor request, int code, String errorMsg) {
                // Failure toasts only a non-empty message, then always reports the failed load to
                // the base.
                if (!StringUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(context, errorMsg);
                }
                onLoadFailed();
            }

            @Override
            public void onSuccess(Requestor request, String msg) {
                try {
                    JSONObject data = ((ChannelRequest) request)
                            .getResponse();
                    // A null response JSON shows the no-data state instead of parsing.
                    if (data != null) {
                        responseData.fromJson(data
                                .getJSONObject("data"));

                        // An empty page of the list in use clears callback, so it counts as the
                        // last page even if the server sent a cursor. Example: accounts empty and
                        // callback "abc" gives callback null, nextCursor null and appendData with
                        // true.
                        if (listType == 1101) {
                            if (responseData.featuredAccounts != null && responseData.featuredAccounts.size() == 0)
                                responseData.callback = null;
                        } else {
                            if (responseData.accounts != null && responseData.accounts.size() == 0)
                                responseData.callback = null;
                        }

                        // More pages follow only when callback is non-empty and not "0": the
                        // cursor is saved, appendData gets false as its second argument and
                        // loadMode becomes 2. Otherwise the cursor is cleared and appendData gets
                        // true.
                        if (!StringUtils.isEmpty(responseData.callback) && !"0".equals(responseData.callback)) {
                            nextCursor = responseData.callback;
                            if (listType == 1101) {
                                appendData(responseData.featuredAccounts, false, 0, false);
                            } else {
                                appendData(responseData.accounts, false, 0, false);
                            }
                            loadMode = 2;
                        } else {
                            nextCursor = null;
                            if (listType == 1101) {
                                appendData(responseData.featuredAccounts, true, 0, false);
                            } else {
                                appendData(responseData.accounts, true, 0, false);
                            }
                        }
                    } else {
                        showNoData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Clearing mode, cursor and rows before the base refresh makes the next page request start
     * without a cursor and keeps new pages from landing after old rows.
     */
    @Override
    public void refresh() {
        loadMode = 1;
        nextCursor = null;
        dataList.clear();
        super.refresh();
    }

    @Override
    public int getCount() {
        // Null-safe, so an absent list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates and tags a holder only for a new view; a recycled view reuses its tagged holder.
     * Listeners are set again on every call so they capture the current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.addsubscription_item_layout, null);
            holder = new ViewHolder();
            holder.headerImage = (ImageView) convertView.findViewById(R.id.sub_user_header);
            holder.nameText = (TextView) convertView.findViewById(R.id.sub_name);
            holder.numText = (TextView) convertView.findViewById(R.id.sub_num);
            holder.concernButton = (ImageButton) convertView.findViewById(R.id.sub_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder itemHolder = holder;

        // Row clicks open SubscriptionHomePageActivity with the item as the "subscriptionBean"
        // extra; the cast needs PublicAccount to be Serializable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubscriptionHomePageActivity.class);
                intent.putExtra("subscriptionBean", (Serializable) getItem(position));
                context.startActivity(intent);
            }
        });

        holder.concernButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection toggle happens before the request; onFailure calls toggleSelection
                // on the same item to undo it.
                if (selectedItems == null) {
                    selectedItems = new HashMap<Integer, PublicAccount>();
                }
                if (!selectedItems.containsKey(((PublicAccount) getItem(position)).accountId)) {
                    selectedItems.put(((PublicAccount) getItem(position)).accountId, (PublicAccount) getItem(position));
                } else {
                    selectedItems.remove((((PublicAccount) getItem(position)).accountId));
                }

                // The status sent is the reverse of the current one: isFollow 1 sends 0
                // (unfollow), any other value sends 1. The item is captured now so onFailure
                // undoes the change on this exact object.
                final int status = (((PublicAccount) getItem(position)).isFollow == 1) ? 0 : 1;
                final PublicAccount item = (PublicAccount) getItem(position);

                if (listType == 1101) {
                    SubscriptionRequests.followAccounts(context, "" + ((PublicAccount) getItem(position)).accountId, status, new RequestCallback() {
                        @Override
                        public void onFailure(Requestor request, int code, String errorMsg) {
                            if (!StringUtils.isEmpty(errorMsg)) {
                                ToastUtils.show(context, errorMsg);
                            }
                            toggleSelection(item);
                        }

                        @Override
                        public void onSuccess(Requestor request, String msg) {
                            // A position past the end means the list shrank while the request ran,
                            // for example through refresh, so nothing is updated.
                            if (dataList.size() <= position)
                                return;

                            // This list type records false in checkedStates; the other list type
                            // records true.
                            updateSelectionState(((PublicAccount) getItem(position)).accountId, false);
                            ToastUtils.show(context, msg);
                            // Local flip on success: isFollow 1 becomes 0 and the count drops by
                            // one. Otherwise isFollow becomes 1 and the count rises, for example
                            // 10 to 11, and only a follow logs event 200007 to both analytics
                            // services.
                            if (SubscriptionRequests.containsItem(dataList, ((PublicAccount) getItem(position)))) {
                                if (((PublicAccount) getItem(position)).isFollow == 1) {
                                    itemHolder.concernButton.setBackgroundResource(R.drawable.add_concern_selector);
                                    ((PublicAccount) getItem(position)).isFollow = 0;
                                    ((PublicAccount) getItem(position)).followersNum = (((PublicAccount) getItem(position)).followersNum - 1);
                                    itemHolder.numText.setText(context.getString(R.string.sub_num, ((PublicAccount) getItem(position)).followersNum));
                                } else {
                                    itemHolder.concernButton
                                            .setBackgroundResource(R.drawable.remove_concern_selector);
                                    ((PublicAccount) getItem(position)).isFollow = 1;
                                    ((PublicAccount) getItem(position)).followersNum = (((PublicAccount) getItem(position)).followersNum + 1);

                                    itemHolder.numText.setText(context.getString(R.string.sub_num, ((PublicAccount) getItem(position)).followersNum));
                                    Analytics.onEvent(context,
                                            "200007");
                                    StatAnalytics
                                            .onEvent(
                                                    context,
                                                    200007,
                                                    "200007",
                                                    0,
                                                    200007,
                                                    "200007",
                                                    0, AppConstants.statSource, null);
                                }
                            }
                            // Redraws so bindView reapplies the new state to whichever view shows
                            // this position.
                            notifyDataSetChanged();

                            // POST_CONCERN is fired only when the item's articleType maps to a
                            // non-zero id in placeIdByArticleType. The other list type always sends 1101 as
                            // PLACEID.
                            Intent intent = new Intent();
                            if (SubscriptionRequests.placeIdByArticleType.containsKey(((PublicAccount) getItem(position)).articleType)) {
                                int placeId = SubscriptionRequests.placeIdByArticleType.get(((PublicAccount) getItem(position)).articleType);
                                if (placeId != 0) {
                                    intent.putExtra("PLACEID", placeId);
                                    EventBus.fireEvent(
                                            EventType.POST_CONCERN, intent);
                                }
                            }
                        }

                    });
                } else {
                    SubscriptionRequests.followAccounts(context, "" + ((PublicAccount) getItem(position)).accountId, status, new RequestCallback() {
                        @Override
                        public void onFailure(Requestor request, int code, String errorMsg) {
                            if (!StringUtils.isEmpty(errorMsg)) {
                                ToastUtils.show(context, errorMsg);
                            }
                            toggleSelection(item);
                        }

                        @Override
                        public void onSuccess(Requestor request, String msg) {
                            if (dataList.size() <= position)
                                return;  // 列表已经被清空，无法操作

                            updateSelectionState(((PublicAccount) getItem(position)).accountId, true);
                            ToastUtils.show(context, msg);
                            if (SubscriptionRequests.containsItem(dataList, (((PublicAccount) getItem(position))))) {

                                if (((PublicAccount) getItem(position)).isFollow == 1) {
                                    itemHolder.concernButton.setBackgroundResource(R.drawable.add_concern_selector);
                                    ((PublicAccount) getItem(position)).isFollow = 0;
                                    ((PublicAccount) getItem(position)).followersNum = (((PublicAccount) getItem(position)).followersNum - 1);
                                    itemHolder.numText.setText(context.getString(R.string.sub_num, ((PublicAccount) getItem(position)).followersNum));
                                } else {
                                    itemHolder.concernButton
                                            .setBackgroundResource(R.drawable.remove_concern_selector);
                                    ((PublicAccount) getItem(position)).isFollow = 1;
                                    ((PublicAccount) getItem(position)).followersNum = (((PublicAccount) getItem(position)).followersNum + 1);

                                    itemHolder.numText.setText(context.getString(R.string.sub_num, ((PublicAccount) getItem(position)).followersNum));
                                    Analytics.onEvent(context,
                                            "200007");
                                    StatAnalytics
                                            .onEvent(
                                                    context,
                                                    200007,
                                                    "200007",
                                                    0,
                                                    200007,
                                                    "200007",
                                                    0, AppConstants.statSource, null);
                                }
                            }
                            notifyDataSetChanged();

                            Intent intent = new Intent();
                            intent.putExtra("PLACEID", 1101);
                            EventBus.fireEvent(
                                    EventType.POST_CONCERN, intent);
                        }

                    });
                }

            }
        });

        // The filter is set on every bind because a recycled view may have been drawn before the
        // night mode changed.
        if (ThemeUtils.isNightMode()) {
            holder.headerImage.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
        } else {
            holder.headerImage.setColorFilter(context.getResources().getColor(R.color.view_bg));
        }

        // Binding runs last, after the listeners are set, so the row shows the current item.
        bindView(holder, (PublicAccount) getItem(position), position);

        return convertView;
    }

    /**
     * Toggles an entry in the static map shared with AddSubscriptionActivity. An existing entry
     * for the account is removed whatever its value; a missing one is added with state. Example:
     * an empty map with id 7 and true gives {7=true}, and a second call gives {}.
     */
    private void updateSelectionState(int accountId, boolean state) {
        Iterator<Map.Entry<Integer, Boolean>> iterator = AddSubscriptionActivity.checkedStates.entrySet().iterator();
        while (iterator.hasNext()) {//遍历map.entrySet结合
            Map.Entry<Integer, Boolean> entry = iterator.next();
            Integer key = entry.getKey();
            Boolean value = entry.getValue();
            if (key.intValue() == accountId) {
                iterator.remove();
                return;
            }
        }

        AddSubscriptionActivity.checkedStates.put(accountId, state);
    }

    /**
     * Undoes the selection toggle after a failed follow request. It relies on selectedItems having
     * been created by the click handler first.
     */
    private void toggleSelection(PublicAccount pa) {
        if (selectedItems.containsKey(pa.accountId)) {
            selectedItems.remove(pa.accountId);
        } else {
            selectedItems.put(pa.accountId, pa);
        }
    }

    /**
     * Same as refresh: resets the cursor and mode and clears the rows.
     */
    public void reload() {
        refresh();
    }

    /**
     * Drops from the rows every PublicAccount held in selectedItems, then empties the map. The
     * list is redrawn even when nothing was selected.
     */
    public void clearSelection() {
        if (selectedItems != null && selectedItems.size() > 0) {
            Iterator<Map.Entry<Integer, PublicAccount>> it = selectedItems.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, PublicAccount> entry = it.next();
                dataList.remove(entry.getValue());
            }
           selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps only rows whose isFollow equals the expected state: 1 for list type 1101 and 0
     * otherwise. Example: another list type with isFollow [0,1,0] keeps two rows. Removal goes
     * through the iterator so the loop stays valid.
     */
    public void removeUnmatched() {
        if (dataList != null && dataList.size() > 0) {
            int matchState = (listType == 1101) ? 1 : 0;
            Iterator<PublicAccount> it = dataList.iterator();
            while (it.hasNext()) {
                PublicAccount pa = it.next();
                if (pa.isFollow != matchState) {
                    it.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the four row views found once per inflated layout.
     */
    class ViewHolder {
        ImageView headerImage;
        TextView nameText;
        TextView numText;
        ImageButton concernButton;
    }

    /**
     * Night mode only sets a static flag on AccountFragment. Status changes need both extras; -1,
     * the default for a missing extra, makes the event be ignored.
     */
    @Override
    public void onEvent(EventType type, Intent extras) {
        super.onEvent(type, extras);
        if (type == EventType.NIGHT_MODE) {
            AccountFragment.nightModeChanged = true;
        }

        if (type == EventType.SUBSCRIPTION_STATUS_CHANGE) {
            int subscriptionId = extras.getIntExtra("subscriptionId", -1);
            int status = extras.getIntExtra("status", -1);
            if (subscriptionId != -1 && status != -1) {
                if (dataList == null || dataList.size() < 1)
                    return;

                PublicAccount pa = findItemById(subscriptionId);
                if (pa != null) {
                    // Only a real change updates isFollow and toggles the selection; followersNum
                    // is not adjusted here.
                    if (pa.isFollow != status) {
                        pa.isFollow = status;

                        if (selectedItems == null) {
                            selectedItems = new HashMap<Integer, PublicAccount>();
                        }
                        if (!selectedItems.containsKey(pa.accountId)) {
                            selectedItems.put(pa.accountId, pa);
                        } else {
                            selectedItems.remove((pa.accountId));
                        }

                        notifyDataSetChanged();
                    }

                    // POST_CONCERN fires whenever the account is found, even when its status
                    // already matched, using the same place id rule as the follow button.
                    Intent intent = new Intent();
                    if (listType == 1101) {
                        if (SubscriptionRequests.placeIdByArticleType.containsKey(pa.articleType)) {
                            int placeId = SubscriptionRequests.placeIdByArticleType.get(pa.articleType);
                            if (placeId != 0) {
                                intent.putExtra("PLACEID", placeId);
                                EventBus.fireEvent(
                                        EventType.POST_CONCERN, intent);
                            }
                        }
                    } else {
                        intent.putExtra("PLACEID", 1101);
                        EventBus.fireEvent(
                                EventType.POST_CONCERN, intent);
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first row with this accountId, or null when there is none or
     * the list is null.
     */
    private PublicAccount findItemById(int id) {
        if (dataList != null) {
            for (PublicAccount pa : (List<PublicAccount>) dataList) {
                if (pa.accountId == id) {
                    return pa;
                }
            }
        }
        return null;
    }

    /**
     * Registers for status changes alongside the base class's events; removeSystemEvent must
     * unregister the same type so the two stay paired.
     */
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
