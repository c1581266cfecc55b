/*
 * Builds the rows of the account page menu and reacts to taps and bus events. The constructor
 * fills the item list from two parallel resource arrays, drops rows switched off in remote config,
 * registers this adapter for bus events and binds itself to the given ListView. Taps go through
 * onViewClick to one opener per row. Rows are keyed by title string id throughout, for clicks,
 * divider layout and updateItemState. Badge counts arrive as Intent extras on bus events, and
 * sendCounts broadcasts them again after a night-mode refresh. The registrations stay in place
 * until removeEvent is called.
 */
package com.solrovia.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.activity.AccountMessageActivity;
import com.solrovia.account.activity.ActionActivity;
import com.solrovia.account.activity.DownloadActivity;
import com.solrovia.account.activity.FeedbackFragmentActivity;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.activity.SystemMessageActivity;
import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.sign.SignInfo;
import com.solrovia.account.sign.SignInfoProvider;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.model.MenuItem;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.ui.EarningCategoryManager;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.my.branch.ShareManager;
import com.solrovia.resmodule.ApiUrls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the ListView adapter and also as the bus listener for account and theme events.
 */
public class AccountMenuAdapter extends BaseAdapter implements EventListener {
    private Context context;
    private List<MenuItem> items = new ArrayList<MenuItem>();
    private ContextHelper dataHelper;
    private ShareManager shareManager;

    /**
     * Each icon is paired by index with titleIds. loadItems loops over iconIds.length, so both
     * arrays must keep the same length (ten each) and the same order.
     */
    private int[] iconIds = new int[]{
            R.drawable.account_invite_friends, R.drawable.img_money,
            R.drawable.img_hot_sale, R.drawable.my_comments,
            R.drawable.my_joke_post, R.drawable.no_network_read, R.drawable.common_download_install,
            R.drawable.wonderful_activities, R.drawable.my_sysmsg,
            R.drawable.my_feedback
    };

    /**
     * Rows appear on screen in this order, minus any row that shouldShow hides.
     */
    private int[] titleIds = new int[]{
            R.string.is_share_app, R.string.title_money, R.string.title_hot_sale,
            R.string.my_comments, R.string.my_joker_title,
            R.string.no_network_read, R.string.download_manage, R.string.account_action, R.string.my_sysmsg, R.string.my_feedback
    };

    /**
     * These are the badge counts last received from the bus. They start at zero and are read back
     * by sendCounts and hasNewMessages.
     */
    private int commentCount = 0;
    private int praiseCount = 0;
    private int sysMsgCount = 0;
    /**
     * Reloaded from the stored feedback preference each time the handler processes message 1.
     */
    private boolean hasFeedback = false;
    private int actionCount = 0;
    private int newCount = 0;
    private ListView listView;
    private boolean showShareDialog = true; // 显示分享对话框

    public AccountMenuAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        // The items are loaded before setAdapter below, so the list's first call to getCount
        // already sees the filtered rows.
        loadItems();
        addEvent();

        shareManager = new ShareManager();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onViewClick(position);
            }
        });

        listView.setAdapter(this);
        dataHelper = new ContextHelper(context);
    }

    /**
     * Clears and rebuilds the rows. Calling it again resets every showPoint to false and brings
     * back rows taken out by updateItemState, subject to shouldShow.
     */
    public void loadItems() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
        for (int i = 0, size = iconIds.length; i < size; i++) {
            MenuItem menuItem = new MenuItem();
            menuItem.iconId = iconIds[i];
            menuItem.titleId = titleIds[i];
            menuItem.showPoint = false;
            if (shouldShow(menuItem)) {
                items.add(menuItem);
            }
        }
    }

    /**
     * Each type registered here has a matching unregister in removeEvent, so keep the two lists in
     * step.
     */
    public void addEvent() {
        EventBus.register(EventType.BUTTON_INSTALL_STATE, this);
        EventBus.register(EventType.EVENT_TYPE_DELETE, this);
        EventBus.register(EventType.ACCOUNT_COMMENT_SUCCESS, this);
        EventBus.register(EventType.ACCOUNT_PRAISE_SUCCESS, this);
        EventBus.register(EventType.ACCOUNT_Comment_PRAISE_SUCCESS, this);
        EventBus.register(EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS, this);
        EventBus.register(EventType.NIGHT_MODE, this);
        EventBus.register(EventType.FEEDBACK_REPLY, this);
        EventBus.register(EventType.IS_HAVE_NEW_ACTION, this);
    }

    public void removeEvent() {
        EventBus.unregister(EventType.BUTTON_INSTALL_STATE, this);
        EventBus.unregister(EventType.EVENT_TYPE_DELETE, this);
        EventBus.unregister(EventType.ACCOUNT_PRAISE_SUCCESS, this);
        EventBus.unregister(EventType.ACCOUNT_COMMENT_SUCCESS, this);
        EventBus.unregister(EventType.ACCOUNT_Comment_PRAISE_SUCCESS, this);
        EventBus.unregister(EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS, this);
        EventBus.unregister(EventType.NIGHT_MODE, this);
        EventBus.unregister(EventType.FEEDBACK_REPLY, this);
        EventBus.unregister(EventType.IS_HAVE_NEW_ACTION, this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getCount()-1.
     */
    public MenuItem getItemAt(int index) {
        return items.get(index);
    }


    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when a row is removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MenuItemHolder holder;
        // Child views are looked up only for a freshly inflated row. A recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new MenuItemHolder();
            view = View.inflate(context, R.layout.account_listview_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.action_icon);
            holder.text = (TextView) view.findViewById(R.id.action_textview);
            holder.point = (ImageView) view.findViewById(R.id.action_point);
            holder.divider = view.findViewById(R.id.divider);
            holder.dividerLine = view.findViewById(R.id.divider_line);
            view.setTag(holder);
        } else {
            holder = (MenuItemHolder) view.getTag();
        }
        MenuItem menuItem = getItemAt(i);
        // The hot-sale row gets the wide divider and no line. Every other row shows the thin line
        // except the last, e.g. with ten rows position 9 hides it.
        if (menuItem.titleId == R.string.title_hot_sale) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
            if (i == getCount() - 1) {
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
        }
        holder.icon.setImageResource(menuItem.iconId);
        holder.text.setText(menuItem.titleId);
        if (menuItem.showPoint) {
            holder.point.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the point's space in the layout when it is hidden.
            holder.point.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void onViewClick(int position) {
        // Dispatch goes by title id rather than position, because hidden rows shift positions. The
        // money and hot-sale rows only switch the earning category.
        int sourceId = getItemAt(position).titleId;
        if (sourceId == R.string.title_money) {
            EarningCategoryManager.getInstance(context).setCategory(1);
        } else if (sourceId == R.string.title_hot_sale) {
            EarningCategoryManager.getInstance(context).setCategory(3);
        } else if (sourceId == R.string.my_comments) {
            openAccountMessages();
        } else if (sourceId == R.string.my_joker_title) {
            openJokes();
        } else if (sourceId == R.string.no_network_read) {
            openDisconnectNews();
        } else if (sourceId == R.string.download_manage) {
            context.startActivity(new Intent(context, DownloadActivity.class));
        } else if (sourceId == R.string.account_action) {
            openAction();
        } else if (sourceId == R.string.my_sysmsg) {
            openSysMessages();
        } else if (sourceId == R.string.is_share_app) {
            openRedPaper();
        } else if (sourceId == R.string.my_feedback) {
            openFeedback();
        }
    }

    @Override
    public void onEvent(EventType eventType, Intent intent) {
        // Counts are read with a default of 0, so an event whose intent lacks the key sets that
        // count to zero.
        if (eventType == EventType.ACCOUNT_COMMENT_SUCCESS) {
            commentCount = readIntExtra(intent, "commentNum");
        } else if (eventType == EventType.ACCOUNT_PRAISE_SUCCESS) {
            praiseCount = readIntExtra(intent, "praiseNum");
        } else if (eventType == EventType.ACCOUNT_Comment_PRAISE_SUCCESS) {
            commentCount = readIntExtra(intent, "commentNum");
            praiseCount = readIntExtra(intent, "praiseNum");
        } else if (eventType == EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS) {
            if (intent != null) {
                sysMsgCount = readIntExtra(intent, "sysmsgcount");
            }
        } else if (eventType == EventType.FEEDBACK_REPLY) {
            // The preference is read inside the handler, on the looper it was bound to when this
            // adapter was built, not on the thread that fired the event.
            handler.sendEmptyMessage(1);
        } else if (eventType == EventType.IS_HAVE_NEW_ACTION) {
            if (intent != null) {
                actionCount = readIntExtra(intent, "actnum");
                newCount = readIntExtra(intent, "count");
            }
        } else if (eventType == EventType.SHARE_DIALOG) {
            showShareDialog = intent.getBooleanExtra("DIALOG_KEY", true);
        } else if (eventType == EventType.NIGHT_MODE) {
            refreshAdapter();
        }
    }

    /**
     * Returns 0 for a null intent or a missing key.
     */
    private int readIntExtra(Intent intent, String key) {
        if (intent != null) {
            return intent.getIntExtra(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * Only message 1 does anything: it reloads hasFeedback. Other message codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hasFeedback = PreferenceUtils.getBoolean(context, "feed_back");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * True when either the comment count or the praise count is above zero.
     */
    private boolean hasNewMessages() {
        return commentCount > 0 || praiseCount > 0;
    }

    /**
     * Login is started for a result only when the context is an Activity, and that Activity's
     * onActivityResult receives the result. With any other context this call does nothing.
     */
    public void startLogin() {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, UserLoginActivity.LOGIN_REQUEST_CODE);
        }
    }

    public void openAction() {
        // When offline a toast is shown. When online with no account, login opens instead of the
        // actions page.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, context.getString(R.string.user_no_network));
        } else {
            if (CurrentAccount.hasAccount()) {
                Analytics.onEvent(context, "100425");
                StatAnalytics.onEvent(context, 100425, "100425", 0, 100425, "100425", 0, AppConstants.cuid, null);
                Intent intent = new Intent(context, ActionActivity.class);
                context.startActivity(intent);
            } else {
                startLogin();
            }
        }
    }

    public void openJokes() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, context.getString(R.string.user_no_network));
        } else {
            if (CurrentAccount.hasAccount()) {
                // The target screen is named by a string, so renaming that class is not caught at
                // compile time.
                ImplicitStatic
                        .startImplicitActivity(context, "com.solrovia.discover.activity.MyJokesActivity");
                Analytics.onEvent(context, "100415");
                StatAnalytics.onEvent(context, 100415, "100415", 0, 100415, "100415", 0, AppConstants.cuid, null);
            } else {
                startLogin();
            }
        }

    }

    public void openDisconnectNews() {
        Analytics.onEvent(context, "100421");
        StatAnalytics.onEvent(context, 100421, "100421", 0, 100421, "100421", 0, AppConstants.cuid, null);
        // Unlike most openers, this one checks neither network nor account. It opens the reader
        // when cached detail records exist and the cache screen otherwise.
        boolean hasDetailRecords = DisconnectCache.hasDetailRecords();
        if (hasDetailRecords) {
            ImplicitStatic.startImplicitActivity(context, "com.solrovia.discover.activity.ReadDisconnectNewsActivity");
        } else {
            ImplicitStatic.startImplicitActivity(context, "com.solrovia.discover.activity.DisconnectCacheActivity");
        }
    }

    public void openSysMessages() {
        Analytics.onEvent(context, "100426");
        StatAnalytics.onEvent(context, 100426, "100426", 0, 100426, "100426", 0, AppConstants.cuid, null);
        if (CurrentAccount.getAccount() == null) {
            startLogin();
        } else {
            Intent intent = new Intent(context, SystemMessageActivity.class);
            context.startActivity(intent);
            // Setting sysmsgcount to 0 resets the system message count here and in any other
            // listener of this event.
            intent.putExtra("sysmsgcount", 0);
            EventBus.fireEvent(EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS, intent);
        }
    }

    private void openAccountMessages() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, context.getString(R.string.user_no_network));
        } else {
            if (CurrentAccount.hasAccount()) {
                Intent intent = new Intent(context, AccountMessageActivity.class);
                context.startActivity(intent);
            } else {
                startLogin();
            }
        }
    }

    private void openFeedback() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, context.getString(R.string.connect_wif_network_unavailable));
            return;
        }
        Analytics.onEvent(context, "100427");
        StatAnalytics.onEvent(context, 100427, "100427", 0, 100427, "100427", 0, AppConstants.cuid, null);
        Intent intent = new Intent(context, FeedbackFragmentActivity.class);
        context.startActivity(intent);
    }

    private void openRedPaper() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(AppContext.context, SimpleWebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When online but with no account, nothing opens and no message is shown.
            if (CurrentAccount.getAccount() != null) {
                intent.putExtra("account", CurrentAccount.getAccount().account);
                String shareUrl = buildShareUrl();
                intent.putExtra("URL", shareUrl);
                intent.setPackage(AppContext.context.getPackageName());
                AppContext.context.startActivity(intent);
                Analytics.onEvent(context, "200039");
                StatAnalytics.onEvent(context, 200039, "200039", 0, 200039, "200039", 0, AppConstants.cuid, null);

                // Once the page has started, the entrance flag is cleared and GO_TO_RED_PAPER is
                // fired to listeners.
                PreferenceUtils.putBoolean(context, "RED_PAPER_ENTRANCE", false);
                EventBus.fireEvent(EventType.GO_TO_RED_PAPER);
            }
        } else {
            ToastUtils.show(context, context.getString(R.string.connect_wif_network_unavailable));
        }
    }

    /**
     * Parameters are added in the order account, sign, yqCode, timespan, cuid. The three signing
     * parameters are skipped when SignInfoProvider returns null, and account is skipped when no
     * one is logged in.
     */
    private String buildShareUrl() {
        UrlHelper urlHelper = new UrlHelper();
        urlHelper.setBaseUrl(ApiUrls.getRebateUrl());
        SignInfo signInfo = SignInfoProvider.get(context);
        if (CurrentAccount.getAccount() != null) {
            urlHelper.addParam("account", CurrentAccount.getAccount().account);
        }


        if (signInfo != null) {
            urlHelper.addParam("sign", signInfo.getSign());
            urlHelper.addParam("yqCode", signInfo.getInviteCode());
            urlHelper.addParam("timespan", String.valueOf(signInfo.getTimespan()));
        }
        urlHelper.addParam("cuid", AppConstants.cuid);
        return urlHelper.toString();
    }

    // Updates the first item with the given title; a removed item is taken out of the list.
    public void updateItemState(int titleId, boolean isShow, boolean remove) {
        // Only the first row with a matching title changes, and nothing is notified if no row
        // matches. For example, updateItemState(R.string.my_sysmsg, true, false) shows the point
        // on the system message row. Passing remove as true drops that row until loadItems runs
        // again.
        boolean isNeedNotify = false;
        for (Iterator<MenuItem> iterator = items.iterator(); iterator.hasNext(); ) {
            MenuItem item = iterator.next();
            if (item.titleId == titleId) {
                item.showPoint = isShow;
                item.removed = remove;
                isNeedNotify = true;
                if (item.removed) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove();
                    isNeedNotify = true;
                }
                break;
            }
        }
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
    }

    private void refreshAdapter() {
        if (listView != null) {
            // Setting the adapter to null and back makes the ListView clear its recycled rows, so
            // every row is inflated again with resources for the current night mode.
            listView.setAdapter(null);
            listView.setAdapter(this);
            // Broadcasting the counts again lets other listeners redraw their badges after the
            // theme change.
            sendCounts();
        }
    }

    /**
     * Sends one shared intent carrying all five counts on three events, then fires FEEDBACK_REPLY.
     * This adapter hears these events too, so it reassigns the same values and rereads the
     * feedback flag.
     */
    public void sendCounts() {
        Intent intent = new Intent();
        intent.putExtra("commentNum", commentCount);
        intent.putExtra("praiseNum", praiseCount);
        intent.putExtra("sysmsgcount", sysMsgCount);
        intent.putExtra("count", newCount);
        intent.putExtra("actnum", actionCount);
        EventBus.fireEvent(EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS, intent);
        EventBus.fireEvent(EventType.ACCOUNT_Comment_PRAISE_SUCCESS, intent);
        EventBus.fireEvent(EventType.IS_HAVE_NEW_ACTION, intent);
        EventBus.fireEvent(EventType.FEEDBACK_REPLY);
    }

    // Some entries are only shown when their config value is "true".
    private boolean shouldShow(MenuItem item) {
        // Titles other than these three are always shown. For the three, a missing config value
        // falls back to "false" and hides the row. The match is exact and case-sensitive, so a
        // value of "TRUE" also hides it.
        int id = item.titleId;
        boolean isShow = true;
        if (id == R.string.is_share_app) {
            isShow = TextUtils.equals("true",
                    CacheCleaner.getValue(9004, "false"));
        } else if (id == R.string.title_money) {
            isShow = TextUtils.equals("true",
                    CacheCleaner.getValue(9001, "false"));
        } else if (id == R.string.title_hot_sale) {
            isShow = TextUtils.equals("true",
                    CacheCleaner.getValue(9003, "false"));
        }
        return isShow;
    }

    /**
     * Child views are cached on each row view through setTag, so getView avoids repeated
     * findViewById calls.
     */
    static class MenuItemHolder {
        ImageView icon;
        TextView text;
        ImageView point;
        View divider;
        View dividerLine;
    }

}
