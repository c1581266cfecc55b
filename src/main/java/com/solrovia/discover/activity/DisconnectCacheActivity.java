/*
 * Lets the user pick discovery tabs and download their card lists and articles for offline
 * reading, with a progress dialog. onCreate builds the views, then the adapter's checked-state map
 * keyed by tab index, then the dialog. A run goes checkAndDownload, showConfirmDialog,
 * startDownload, then downloadItem for each selected tab. Each card-list response posts to
 * messageHandler, which either starts downloadPage for that page's articles or moves on; after the
 * last tab, or on cancel, MSG_COMPLETE ends the run. The callbacks, the handler and the timeout
 * share currentIndex, successCount, pageDownloadCount, totalCount, cancelled and hasSelection, and
 * MSG_COMPLETE resets them for the next run.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.RequestQueue;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.DiscoverTabAdapter;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.request.ArticleDetailRequest;
import com.solrovia.discover.request.CardListRequest;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DisconnectCacheActivity extends BaseActivity implements View.OnClickListener, EventListener {
    private Context context;
    private TextView titleTextView;
    private ImageView backButton;
    private Button rightButton;
    private RelativeLayout selectNumLayout;
    private RelativeLayout allCheckLayout;
    private TextView downloadNumTextView;
    private ImageView pictureSelector;
    /**
     * Mirrors the "DOWNLOAD_DISCONNECT_PICTURE" preference; onClick flips the icon and the
     * preference together so they stay in step.
     */
    boolean pictureDownloadEnabled = true;
    private CheckBox allCheckBox;
    private ListView listView;
    private DiscoverTabAdapter adapter;
    private static final int MSG_SHOW_PAGE = 1;
    private static final int MSG_LOAD_NEXT = 2;
    private static final int MSG_COMPLETE = 3;
    /**
     * Number of articles stored during the current run. The timeout and MSG_COMPLETE read it to
     * choose between a failure message and saving the selection, and MSG_COMPLETE sets it back to
     * 0.
     */
    private int successCount = 0;
    private CenterDialog progressDialog;
    private ProgressBar progressBar;
    private TextView nowNumTextView;
    private TextView allNumTextView;
    private TextView tabNameTextView;
    /**
     * Holds only the delayed runnable from scheduleTimeout, so clearing all its callbacks cancels
     * the timeout without touching messageHandler.
     */
    private Handler timeoutHandler = new Handler();
    /**
     * Article count passed to DisconnectCache.hasFreeStorage before a run may start.
     */
    private int downloadNumLimit = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disconnect_cache);
        context = this;
        // initViews must run before initAdapter, which hands listView and allCheckBox to the
        // adapter. context must be set first because both methods read preferences and strings
        // through it.
        initViews();
        addEvent();
        initAdapter();
        initProgressDialog();
        ActivityHelper.applyTheme(this, true);
    }

    private void initViews() {
        titleTextView = (TextView) findViewById(R.id.titleTV);
        titleTextView.setText(R.string.no_network_read);
        downloadNumTextView = (TextView) findViewById(R.id.every_tab_text);
        // Shows the saved per-tab download count, or
        // DownloadNumSettingActivity.DOWNLOAD_NUM_THIRTY when none is stored; onEvent refreshes it
        // when the setting screen changes it.
        downloadNumTextView.setText(PreferenceUtils.getInt(context, "DOWNLOAD_NUM_SELECT", DownloadNumSettingActivity.DOWNLOAD_NUM_THIRTY) + "");
        rightButton = (Button) findViewById(R.id.rightBtn);
        pictureSelector = (ImageView) findViewById(R.id.download_picture_selector);
        allCheckBox = (CheckBox) findViewById(R.id.all_tab_chb);
        pictureDownloadEnabled = PreferenceUtils.getBoolean(context, "DOWNLOAD_DISCONNECT_PICTURE", true);
        if (pictureDownloadEnabled) {
            pictureSelector.setImageResource(R.drawable.wifi_open);
        } else {
            pictureSelector.setImageResource(R.drawable.wifi_close);
        }
        listView = (ListView) findViewById(R.id.tab_download_listview);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        backButton = (ImageView) findViewById(R.id.back);
        selectNumLayout = (RelativeLayout) findViewById(R.id.every_tab_select_rec);
        allCheckLayout = (RelativeLayout) this.findViewById(R.id.all_check_layout);
        rightButton.setOnClickListener(this);
        selectNumLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pictureSelector.setOnClickListener(this);
        allCheckBox.setOnClickListener(this);
        allCheckLayout.setOnClickListener(this);
    }

    private void initAdapter() {
        adapter = new DiscoverTabAdapter(context);
        adapter.setListView(listView);
        // allItems takes the adapter's tab list; indices into it are the keys of the checked-state
        // map everywhere in this class.
        allItems = adapter.getTabs();
        adapter.setAllCheckBox(allCheckBox);
        int selectNum = 0;
        // Seeds each tab's checked state from its stored selected flag, with 1 meaning checked.
        // For tabs flagged 0, 1, 0 the map becomes {0:false, 1:true, 2:false}, and the select-all
        // box starts unchecked.
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).selected == 1) {
                selectNum++;
                adapter.getCheckedStates().put(i, true);
            } else {
                adapter.getCheckedStates().put(i, false);
            }

        }
        // When no tab is flagged, every tab starts checked instead, so the select-all box also
        // starts checked.
        if (selectNum == 0) {
            for (int i = 0; i < allItems.size(); i++) {
                adapter.getCheckedStates().put(i, true);
            }
        }
        allCheckBox.setChecked(getSelectMap());
        listView.setAdapter(adapter);
    }

    /**
     * Returns true only when map entries 0 to size-1 are all true, and true for an empty map.
     * Because the map is keyed by index, this expects an entry for every index below size.
     */
    public Boolean getSelectMap() {
        for (int i = 0; i < adapter.getCheckedStates().size(); i++) {
            if (!adapter.getCheckedStates().get(i))
                return false;
        }
        return true;
    }

    public void addEvent() {
        EventBus.register(EventType.DISCONNECT_NEWS_NUM_CHANGE, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.rightBtn) {
            // Both analytics calls log the same event id before the run starts.
            Analytics.onEvent(context, "100422");
            StatAnalytics.onEvent(context, 100422, "100422", 0, 100422, "100422", 0, AppConstants.source, null);
            // Clears the flag that the previous run's MSG_COMPLETE or cancel left set. Without
            // this, the first card list would still be requested, but downloadPage and
            // MSG_LOAD_NEXT would send nothing after it.
            cancelled = false;
            checkAndDownload();
        } else if (id == R.id.download_picture_selector) {
            if (pictureDownloadEnabled) {
                pictureSelector.setImageResource(R.drawable.wifi_close);
                PreferenceUtils.putBoolean(context, "DOWNLOAD_DISCONNECT_PICTURE", false);
                pictureDownloadEnabled = false;
            } else {
                PreferenceUtils.putBoolean(context, "DOWNLOAD_DISCONNECT_PICTURE", true);
                pictureSelector.setImageResource(R.drawable.wifi_open);
                pictureDownloadEnabled = true;
            }
        } else if (id == R.id.every_tab_select_rec) {
            Intent it = new Intent(this, DownloadNumSettingActivity.class);
            startActivity(it);
        } else if (id == R.id.all_check_layout) {
            // A row click toggles the box here, then rewrites every tab's state to the box's new
            // value.
            allCheckBox.toggle();
            adapter.getCheckedStates().clear();
            for (int i = 0; i < allItems.size(); i++)
                adapter.getCheckedStates().put(i, allCheckBox.isChecked());
            adapter.notifyDataSetChanged();
        } else if (id == R.id.all_tab_chb) {
            // A click on the checkbox itself has already toggled it, so only the tab states are
            // copied from it.
            adapter.getCheckedStates().clear();
            for (int i = 0; i < allItems.size(); i++)
                adapter.getCheckedStates().put(i, allCheckBox.isChecked());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set once a download attempt finds a checked tab and left true until MSG_COMPLETE; onPause
     * reads it so the offline reader does not open during a run.
     */
    private boolean hasSelection = false;

    private void checkAndDownload() {
        // The checks run in order storage, network, selection. A full-storage message wins over a
        // missing network, and both win over an empty selection; only when all three pass is the
        // confirm step reached. A null map does nothing.
        HashMap<Integer, Boolean> selectState = adapter.getCheckedStates();
        // 检查是否有一个或以上的标签被选中
        if (selectState != null) {
            // containsValue scans the whole map, so the first pass decides. An empty map never
            // enters the loop, and the flag keeps its previous value.
            for (int i = 0; i < selectState.size(); i++) {
                if (adapter.getCheckedStates().containsValue(true)) {
                    hasSelection = true;
                    break;
                }
            }
            // 是否有空闲空间
            if (DisconnectCache.hasFreeStorage(downloadNumLimit)) {
                // 是否有网络
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(this, context.getString(R.string.connect_wif_network_error));
                } else {
                    // 检查已选的和取消选中的
                    if (hasSelection) {
                        showConfirmDialog();
                    } else {
                        ToastUtils.show(this, context.getString(R.string.please_choose));
                    }
                }
            } else {
                ToastUtils.show(this, context.getString(R.string.out_of_memory));
            }
        }
    }

    private void showConfirmDialog() {
        // Shows a continue/cancel prompt unless AppInfoUtils.getNetworkType returns the string
        // "10", in which case the download starts at once. The night or day layout follows
        // ThemeUtils.
        if (!AppInfoUtils.getNetworkType(AppContext.context).equals(String.valueOf(10))) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            CenterDialog dialog = null;
            View view;
            if (ThemeUtils.isNightMode()) {
                view = mInflater.inflate(R.layout.night_is_wifi_dialog, null);
                dialog = new CenterDialog(this, R.layout.custom_night_center_dialog);
            } else {
                view = mInflater.inflate(R.layout.notify_iswifi_dialog, null);
                dialog = new CenterDialog(this, R.layout.custom_center_dialog);
            }
            TextView tvContent = (TextView) view.findViewById(R.id.news_content);
            tvContent.setText(context.getString(R.string.now_is_no_network));
            dialog.setTitle(R.string.dialog_title);
            dialog.setView(view);
            // Continue dismisses the prompt and starts the run; the negative button only
            // dismisses, so no counter changes.
            dialog.setPositiveButton(context.getString(R.string.status_continue), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startDownload();
                }
            });
            dialog.setNegativeButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            startDownload();
        }
    }

    /**
     * Timeout delay in seconds; scheduleTimeout multiplies it by 1000 for postDelayed, giving
     * 15000 ms.
     */
    private static final int SCHEDULE_PERIOD = 15;

    public void initProgressDialog() {
        CenterDialog.Builder builder = new CenterDialog.Builder(this);
        // Back and outside touches cannot close the dialog, so its negative button is the only way
        // to stop a run from it.
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.setTitle(context.getString(R.string.now_downloading));
        View view = LayoutInflater.from(context).inflate(R.layout.disconnect_download_style, null);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        nowNumTextView = (TextView) view.findViewById(R.id.id_now_num);
        allNumTextView = (TextView) view.findViewById(R.id.id_all_num);
        tabNameTextView = (TextView) view.findViewById(R.id.download_tab_name);
        progressDialog.setView(view);
        progressDialog.setMessageStyle(R.style.customNightCenterDialogMessage);
        // 设置取消按钮
        progressDialog.setNegativeButton(context.getString(R.string.cancel_downloading), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.onEvent(DisconnectCacheActivity.this, "100423");
                StatAnalytics.onEvent(context, 100423, "100423", 0, 100423, "100423", 0,
                        AppConstants.source, null);
                // Setting cancelled stops downloadPage from issuing more article requests and
                // stops MSG_LOAD_NEXT from requesting more tabs. Requests already sent still
                // finish and still count, so if any article was stored, MSG_COMPLETE saves the
                // selection and closes the screen.
                cancelled = true;
                Message msg = Message.obtain();
                msg.what = MSG_COMPLETE;
                messageHandler.sendMessage(msg);
            }
        });

        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void collectSelectedItems() {
        // Rebuilt on every run, in allItems order. The containsKey check keeps a missing key from
        // being unboxed.
        selectedItems = new ArrayList<DiscoverTab>();
        for (int i = 0; i < allItems.size(); i++) {
            if (adapter.getCheckedStates().containsKey(i) && adapter.getCheckedStates().get(i)) {
                selectedItems.add(allItems.get(i));
            }
        }
    }

    /**
     * Requests one tab's card list. A non-empty page is cached, its callback value is saved for
     * the tab's next request, and show page is posted. An empty or unreadable page or a failed
     * request skips to the next tab. In all cases currentIndex advances, so each tab is tried
     * once per run.
     */
    private void downloadItem(final DiscoverTab tab) {
        String url = tab.url;
        // 本地标签附加城市参数
        if (tab.tabName.equals("native") && !StringUtils.isEmpty(AppConfig.cityName)) {
            url = url + "&city=" + URLEncoder.encode(AppConfig.cityName);
        }
        UrlHelper urlHelper = new UrlHelper(url);
        // The URL's placeid value must be numeric; otherwise Integer.valueOf throws
        // NumberFormatException before any request is sent.
        int placeId = Integer.valueOf(urlHelper.getParameter("placeid"));
        String accountId;
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            accountId = CurrentAccount.getAccount().account;
        } else {
            // Requests without a signed-in account carry the literal "no_account".
            accountId = "no_account";
        }
        // Reads the value stored under tabName + "CALLBACK" by this tab's last successful request.
        // It stays null when the tab has no name or nothing was stored.
        String callback = null;
        if (tab.tabName != null) {
            callback = PreferenceUtils.getString(context, tab.tabName + "CALLBACK");
        }
        CardListRequest request = new CardListRequest(context, url, placeId, callback, 3, accountId, AppConstants.source);
        request.setQueueOrder(RequestQueue.Order.FIFO);
        request.execute(new Requestor.RequestCallback() {

            @Override
            public void onSuccess(Requestor r, String tip) {

                // Keeps the latest tip so MSG_COMPLETE can show it when nothing was stored.
                lastMessage = tip;
                CardListRequest request = (CardListRequest) r;
                JSONObject jsonObject = request.getResult();

                try {
                    PlaceDetail page = new PlaceDetail();
                    JSONObject data = jsonObject.getJSONObject("data");
                    page.fromJson(data);
                    if (page != null) {
                        if (page.cards != null && page.cards.size() > 0) {
                            // The raw response is cached before any in-memory state changes;
                            // cachePage parses it again separately.
                            cachePage(jsonObject);
                            totalCount = page.cards.size();
                            currentPage = page;
                            loadedPages.add(page);
                            PreferenceUtils.putString(context, tab.tabName + "CALLBACK", page.callback);
                            // updateTabProgress must run before currentIndex++, because it reads
                            // selectedItems.get(currentIndex) for the alias of the tab just
                            // loaded.
                            updateTabProgress();
                            // currentIndex already points at the next tab when MSG_SHOW_PAGE is
                            // handled, so the MSG_LOAD_NEXT posted after the page's last article
                            // continues from there.
                            currentIndex++;
                            Message msg = Message.obtain();
                            msg.what = MSG_SHOW_PAGE;
                            messageHandler.sendMessage(msg);
                        } else {
                            currentIndex++;
                            Message msg = Message.obtain();
                            msg.what = MSG_LOAD_NEXT;
                            messageHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A response without a "data" object, or one fromJson rejects with
                    // JSONException, is treated like an empty page.
                    e.printStackTrace();
                    currentIndex++;
                    Message msg = Message.obtain();
                    msg.what = MSG_LOAD_NEXT;
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Requestor r, int error, String tip) {
                lastMessage = tip;
                currentIndex++;
                Message msg = Message.obtain();
                msg.what = MSG_LOAD_NEXT;
                messageHandler.sendMessage(msg);

            }
        });
    }

    private List<DiscoverTab> selectedItems;
    /**
     * All tabs from the adapter, indexed like the checked-state map.
     */
    List<DiscoverTab> allItems = new ArrayList<DiscoverTab>();
    List<PlaceDetail> loadedPages = new ArrayList<PlaceDetail>();
    /**
     * Card count of the page being downloaded; it is the progress bar's maximum and gates
     * MSG_SHOW_PAGE.
     */
    private int totalCount = 0;

    private void startDownload() {
        // The timeout is armed before the dialog appears, so a first request that never answers
        // still ends with a message after 15 seconds.
        scheduleTimeout();
        if (progressDialog != null) {
            progressDialog.show();
        }
        if (allItems != null) {
            collectSelectedItems();
            // currentIndex is 0 here after any earlier MSG_COMPLETE. With no tab selected, nothing
            // is requested, and only the timeout closes the dialog.
            if (currentIndex < selectedItems.size()) {
                DiscoverTab tab = selectedItems.get(currentIndex);
                downloadItem(tab);
            }
        }
    }

    /**
     * After 15 seconds, if currentIndex is still 0 and no article was stored, toasts a failure and
     * hides the progress dialog. Requests already in flight keep going. The end of the run and
     * onDestroy cancel it.
     */
    public void scheduleTimeout() {
        // onDestroy nulls the handler, so it is recreated here when needed.
        if (timeoutHandler == null) {
            timeoutHandler = new Handler();
        }
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 超时后仍未下载任何内容，提示失败
                if (currentIndex == 0 && successCount == 0) {
                    ToastUtils.show(context, context.getString(R.string.download_fail));
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

            }
        }, SCHEDULE_PERIOD * 1000);
    }

    /**
     * Position in selectedItems of the next tab to request; each card-list response advances it by
     * one.
     */
    private int currentIndex = 0;
    /**
     * Set by the first article failure and not reset, so later failures show no toast and do not
     * call finish again.
     */
    private boolean networkErrorShown = false;
    private PlaceDetail currentPage = null;
    private boolean cancelled = false;
    /**
     * Articles stored for the current page. downloadPage's callbacks compare it with the card
     * count to know when to move on, then zero it.
     */
    private int pageDownloadCount = 0;
    /**
     * Built with no Looper argument, the handler runs on the thread that creates the activity, so
     * every state change below happens there, in message order.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_SHOW_PAGE) {
                // Only a page with at least one card starts article requests.
                if (currentPage != null && totalCount > 0) {
                    downloadPage(currentPage);
                }
            } else if (msg.what == MSG_LOAD_NEXT) {
                // Once every selected tab has been tried, the run ends through MSG_COMPLETE rather
                // than here.
                if (currentIndex >= selectedItems.size()) {
                    Message message = Message.obtain();
                    message.what = MSG_COMPLETE;
                    messageHandler.sendMessage(message);
                    return;
                }
                // 下载下一个选中的标签
                DiscoverTab tab = selectedItems.get(currentIndex);
                // After a cancel, the chain stops here; the cancel button has already posted
                // MSG_COMPLETE.
                if (!cancelled) {
                    downloadItem(tab);
                }
            } else if (msg.what == MSG_COMPLETE) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    // cancelled stays true until the next start click clears it, so late responses
                    // from the ended run request nothing more.
                    cancelled = true;
                }

                if (successCount <= 0) {
                    // 提示请求返回的信息
                    if (!StringUtils.isEmpty(lastMessage) && !"null".equals(lastMessage.trim())) {
                        ToastUtils.show(context, lastMessage);
                    }
                    // 更新离线标签
                } else if (successCount > 0) {

                    // With at least one stored article, the checked states are written back
                    // through DisconnectCache and the screen closes. hasSelection is reset below
                    // before onPause runs, so onPause may then open the reader.
                    DisconnectCache.updateTabSelection(context, allItems, adapter.getCheckedStates());
                    finish();
                }

                // The run has ended, so the timeout no longer applies; its condition would hold
                // after the reset below.
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                // Reset so the next start begins at the first selected tab with empty counters.
                currentIndex = 0;
                currentPage = null;
                pageDownloadCount = 0;
                hasSelection = false;
                totalCount = 0;
                successCount = 0;
            }

        }
    };
    /**
     * Starts empty, so a run in which no request answered shows no toast at completion.
     */
    private String lastMessage = "";

    @Override
    public void onPause() {
        super.onPause();
        // The offline reader opens only when DisconnectCache lists no open activities, no run is
        // pending and at least one detail record exists.
        if ((DisconnectCache.openActivities == null || DisconnectCache.openActivities.size() == 0) && !hasSelection) {
            if (DisconnectCache.hasDetailRecords()) {
                Intent it = new Intent(this, ReadDisconnectNewsActivity.class);
                startActivity(it);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        // Removing the delayed runnable keeps the timeout from toasting or touching the dialog
        // after the screen is gone.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        EventBus.unregister(EventType.DISCONNECT_NEWS_NUM_CHANGE, this);
        adapter.removeEvent();
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        if (type == EventType.DISCONNECT_NEWS_NUM_CHANGE) {
            // -1 marks a missing extra and leaves the text unchanged.
            int downloadNum = intent.getIntExtra("dowanloadNum", -1);
            if (downloadNum != -1) {
                downloadNumTextView.setText(downloadNum + "");
            }
        }

    }

    /**
     * 将page存为离线缓存
     */
    private void cachePage(JSONObject jsonObject) {

        // Parses the same response again. A page with an empty name is not cached, and the record
        // id is page.name.hashCode(), so pages with equal names share an id.
        PlaceDetail page = new PlaceDetail();
        JSONObject data;
        int id;
        try {
            data = jsonObject.getJSONObject("data");
            page.fromJson(data);

            if (!StringUtils.isEmpty(page.name)) {
                if (page != null) {
                    id = page.name.hashCode();
                    DisconnectCache.appendDisconnectRecord(jsonObject.toString(), DisconnectCache.TAB_CATEGORY, id, null);
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends one article request per card and stops issuing more once cancelled is set. Completion
     * is counted in the callbacks, not in this loop.
     */
    private synchronized void downloadPage(final PlaceDetail page) {

        if (page != null && page.cards != null) {
            for (int i = 0; i < page.cards.size() && !cancelled; i++) {
                ArticleDetailRequest request = new ArticleDetailRequest(context, page.cards.get(i), AppConstants.source);
                request.setQueueOrder(RequestQueue.Order.FIFO);
                request.execute(new Requestor.RequestCallback() {

                    @Override
                    public void onSuccess(Requestor r, String tip) {
                        ArticleDetailRequest detailRequest = (ArticleDetailRequest) r;
                        JSONObject json = detailRequest.getResult();
                        Article article = detailRequest.getDetail();
                        // Each stored article is tagged with its page's name.
                        DisconnectCache.appendDisconnectRecord(json.toString(), DisconnectCache.DETAIL_CATEGORY, article.articleId, page.name);
                        pageDownloadCount = pageDownloadCount + 1;
                        successCount++;
                        updateProgress();
                        // 当当前分类全部下载下来后，进行下一个选中分类的下载
                        if (pageDownloadCount == page.cards.size()) {
                            Message message = Message.obtain();
                            message.what = MSG_LOAD_NEXT;
                            messageHandler.sendMessage(message);
                            pageDownloadCount = 0;
                        }
                    }

                    @Override
                    public void onFailure(Requestor r, int error, String tip) {
                        // Only the first failure acts: error code -3 shows the connection-error
                        // string, and any other code shows the request's tip. Either way the
                        // dialog is dismissed and the screen finishes.
                        if (!networkErrorShown && error == -3) {
                            networkErrorShown = true;
                            ToastUtils.show(AppContext.context, context.getString(R.string.connect_wif_network_error));
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            finish();
                        } else if (!networkErrorShown) {
                            networkErrorShown = true;
                            ToastUtils.show(AppContext.context, tip);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }
                    }
                });


            }

        }
    }

    private void updateTabProgress() {
        // Resets the counter and the bar for the page just loaded, whose card count becomes the
        // new maximum.
        nowNumTextView.setText(0 + "");
        allNumTextView.setText("" + totalCount);
        progressBar.setMax(totalCount);
        progressBar.setProgress(0);
        // For a page named like the disconnect_tab_native string, the tab's alias is shown instead
        // of the page name; currentIndex still points at that tab here.
        if (currentPage.name.equals(context.getString(R.string.disconnect_tab_native))) {
            if (currentIndex < selectedItems.size()) {
                DiscoverTab tab = selectedItems.get(currentIndex);
                tabNameTextView.setText(tab.alias);
            }
        } else {
            tabNameTextView.setText(currentPage.name);
        }
    }

    public void updateProgress() {
        // A count above totalCount leaves the display unchanged.
        if (pageDownloadCount <= totalCount) {
            nowNumTextView.setText("" + pageDownloadCount);
            progressBar.setProgress(pageDownloadCount);

        }
    }


}
