/*
 * Runs the quick clean screen on top of CleanBaseActivity, whose scan state (scanning, foundItems,
 * trashGroups, selectedSize) these overrides read. onCreate takes any items that onScanFinished
 * cached in TrashCleaner and sets paused and restoreMode when that cache is under a minute old.
 * startScan hands four scanners to the base scan, and prepareData, getTypeOrder and setGroupTitle
 * pad, order and title the result groups. The bottom button stops a scan, cleans the selection or
 * finishes; onCleanCompleted then empties the cache and fills a result view with a deep clean link
 * and fetched cards.
 */
package com.solrovia.toolbox.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.presenter.PlaceCardRequest;
import com.solrovia.cardsmodule.presenter.CardViewFactory;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.dialog.CenterDialog;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.task.ApkCacheScanTask;
import com.solrovia.toolbox.task.CacheScanner;
import com.solrovia.toolbox.task.ProcessScanner;
import com.solrovia.toolbox.task.ScanProcessor;
import com.solrovia.toolbox.task.UpgradeCheckTask;
import com.solrovia.toolbox.utils.SystemStats;
import com.solrovia.toolbox.utils.CleanSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CleanActivity extends CleanBaseActivity {

    private static final String TAG2 = CleanActivity.class.getSimpleName();
    private static final boolean DEBUG = false;
    private TrashCleaner mTrashManager;
    private ScanProcessor mProcessScanner;
    private ScanProcessor mCacheCleaner;
    private ScanProcessor mJunkCleaner;
    private UpgradeCheckTask mScanner;
    private CardViewFactory mAdRequester;
    private Context mContext;
    /**
     * Memory usage read in onCreate before the base class is created.
     */
    private int mMemoryUsagePercent;
    /**
     * Size counted as cleaned today; onCreate loads it from TrashCleaner when the stored date is
     * today and resets it to 0 otherwise.
     */
    private long mTodayCleanSize;
    private String mLastCleanDate;
    private long mTotalSize;
    private ThemeUtils mScreenObserver;

    /**
     * Window bounds in seconds since the epoch, which isWithinWindow scales to milliseconds. With
     * mWindowEndSec at its default 0, the window lies wholly before any current time, so the check
     * returns false.
     */
    private long mWindowStartSec;
    private long mWindowEndSec = 0;

    private boolean mFromManagementCard = false;
    private boolean mCardsLoaded = false;
    private List<CardGroup> mAdItems = new ArrayList<CardGroup>();

    /**
     * Inclusive on both ends after scaling to milliseconds: with start 1000 and end 2000, any
     * current time from 1,000,000 to 2,000,000 ms returns true.
     */
    public boolean isWithinWindow() {
        long curtime = System.currentTimeMillis();
        if (mWindowStartSec * 1000 <= curtime && curtime <= mWindowEndSec * 1000) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private List<CardApp> mCardItems = new ArrayList<CardApp>();

    @Override
    public void onCleanCompleted(int totalSize) {

        // A new CardViewFactory is built on every completion, and the card request below goes
        // through it.
        mAdRequester = new CardViewFactory(mContext);
        // Zeroes the stored trash size and clears the cache that onScanFinished fills and onCreate
        // takes back as savedItems.
        CleanSettings.setTrashSize(this, 0);
        mTrashManager.clearTrashCache();
        // The result view is inflated and added to contentView only once; later completions reuse
        // it and only set its listener again.
        if (endView == null) {
            endView = getLayoutInflater().inflate(R.layout.main_clean_sub, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            contentView.addView(endView, lp);
        }
        // Opens the deep clean screen, with the intent limited to this package, and logs the tap
        // to both analytics services.
        endView.findViewById(R.id.clean_end_item1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(CleanActivity.this, CleanDeepActivity.class);
                intent.setPackage(getPackageName());
                startActivity(intent);
                Analytics.onEvent(mContext, "100429");
                StatAnalytics.onEvent(mContext, 100429, "100429", 0, 100429,
                        "100429", 0, AppConstants.STAT_CHANNEL, null);

            }
        });
        final LinearLayout adLayout = (LinearLayout) endView.findViewById(R.id.ad_layout);
        // Requests cards with an empty string and 6020 as arguments; the callback turns the
        // response's data array into CardGroup entries shown in adLayout.
        mAdRequester.requestOtherCards(mContext, "", 6020, new Requestor.RequestCallback() {

            @Override
            public void onSuccess(Requestor requestor, String resultData) {
                // The layout is made visible before the requestor is checked, so a response from
                // another request type leaves it shown but with no cards added.
                adLayout.setVisibility(View.VISIBLE);
                // Cleared on each response so groups from an earlier response are not shown twice.
                mAdItems.clear();
                if (requestor == null || !(requestor instanceof PlaceCardRequest)) {
                    return;
                }
                PlaceCardRequest lastRequestor = (PlaceCardRequest) requestor;
                JSONObject obj = lastRequestor.getResponse();

                // A JSONException stops the loop but keeps the groups parsed so far; a missing
                // data key leaves the list empty, and the empty list is still passed to
                // addCardsToGroup.
                try {
                    JSONArray albumArray = obj.getJSONArray("data");

                    for (int i = 0; i < albumArray.length(); i++) {
                        CardGroup group = new CardGroup();
                        group.parseJson(albumArray.getJSONObject(i));
                        mAdItems.add(group);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CardViewFactory.addCardsToGroup(mContext, mAdItems, adLayout);
            }

            // Failures are ignored, so adLayout keeps whatever visibility the inflated layout gave
            // it.
            @Override
            public void onFailure(Requestor requestor, int status, String info) {
            }
        });
    }

    /**
     * The steps before super.onCreate set up the notification, restore flags and memory usage, so
     * they are already in place when the base class's own creation runs.
     */
    @Override
    public void onCreate(Bundle data) {

        //从通知栏点击
        cancelCleanNotification();

        mTrashManager = TrashCleaner.getInstance(getApplicationContext());
        // takeTrashCache hands back what onScanFinished stored through setTrashCache.
        savedItems = mTrashManager.takeTrashCache();
        if (savedItems != null && savedItems.size() > 0) {
            long lastCacheScanTime = CleanSettings.getCacheScanTime(getApplicationContext());
            // Only a cache younger than ONE_MINUTE_MS sets paused and restoreMode; an older or
            // empty cache leaves both at their defaults.
            if (System.currentTimeMillis() - lastCacheScanTime < ONE_MINUTE_MS) {

                paused = true;
                restoreMode = true;
            }
        }
        mMemoryUsagePercent = SystemStats.getMemoryUsagePercent();


        super.onCreate(data);

        mScreenObserver = new ThemeUtils(this);


        // Kept for the listeners, analytics calls and card request, which all run after onCreate.
        mContext = this;

        TextView headerView = (TextView) findViewById(R.id.headerView_info);
        headerView.setText(R.string.clean_jianyi);

        mFromManagementCard = false;
        if (getIntent() != null) {
            // Set only by this extra; when true, the content slides in here and the close paths
            // play the matching slide-out before finishing.
            mFromManagementCard = getIntent().getBooleanExtra("from_management_scenarized_card", false);
            if (mFromManagementCard) {
                Animation anim_center_to_top = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in);
                contentView.startAnimation(anim_center_to_top);
            }
        }


        mTotalSize = mTrashManager.getTrashSize();

        Date date = new Date();
        // Formats today with the device's default locale. A stored date that differs, such as the
        // day before, starts a new day by storing today and zeroing the today size.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String today = df.format(date);
        mLastCleanDate = mTrashManager.getTrashDate();
        if (TextUtils.equals(today, mLastCleanDate)) {
            mTodayCleanSize = mTrashManager.getTodayTrashSize();
        } else {
            mTrashManager.setTrashDate(today);
            mTodayCleanSize = 0;
            mTrashManager.setTodayTrashSize(mTodayCleanSize);
        }
        // Stops the scan, then closes either right away or, for management card launches, only in
        // onAnimationEnd so that the slide-out is seen before finish.
        findViewById(R.id.title_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onScanTimeout();
                if (mFromManagementCard) {
                    Animation anim_center_to_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_out);
                    anim_center_to_up.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Only launches carrying extra_from 123 trigger the broadcast, and
                            // setPackage keeps it within this app.
                            if (getIntent().getIntExtra("extra_from", 0) == 123) {

                                Intent sendIntent = new Intent("intent_action_from_cleanactivity");
                                sendIntent.putExtra("extra_from", 123);
                                sendIntent.setPackage(getPackageName());
                                sendBroadcast(sendIntent);
                            }
                            finish();
                        }
                    });
                    contentView.startAnimation(anim_center_to_up);
                } else {
                    if (getIntent().getIntExtra("extra_from", 0) == 123) {

                        Intent sendIntent = new Intent("intent_action_from_cleanactivity");
                        sendIntent.putExtra("extra_from", 123);
                        sendIntent.setPackage(getPackageName());
                        sendBroadcast(sendIntent);
                    }
                    finish();
                }
            }
        });

        TextView titleTxtView = (TextView) findViewById(R.id.title_name);
        titleTxtView.setText(R.string.clean_jianyinew);

        // Records the visit through CleanSettings once the page is set up.
        CleanSettings.recordEnter(this);

    }

    /**
     * Close path for the back key: it stops the scan, optionally animates out, sends the
     * extra_from 123 broadcast and finishes, and it reads the intent's extras only after a null
     * check.
     */
    private void stopScanAndFinish() {
        onScanTimeout();
        if (mFromManagementCard) {
            Animation anim_center_to_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_out);
            anim_center_to_up.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Intent mIntent = getIntent();
                    if (mIntent != null) {
                        if (mIntent.getIntExtra("extra_from", 0) == 123) {
                            Intent sendIntent = new Intent("intent_action_from_cleanactivity");
                            sendIntent.putExtra("extra_from", 123);
                            sendIntent.setPackage(getPackageName());
                            sendBroadcast(sendIntent);
                        } else if (getIntent().getIntExtra("extra_from", 0) == 124) {
                        }
                    }
                    finish();
                }
            });
            contentView.startAnimation(anim_center_to_up);
        } else {
            Intent mIntent = getIntent();
            if (mIntent != null) {
                if (mIntent.getIntExtra("extra_from", 0) == 123) {
                    Intent sendIntent = new Intent("intent_action_from_cleanactivity");
                    sendIntent.putExtra("extra_from", 123);
                    sendIntent.setPackage(getPackageName());
                    sendBroadcast(sendIntent);
                } else if (getIntent().getIntExtra("extra_from", 0) == 124) {
                }
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While scanning, the user must confirm: the negative button only dismisses and the scan
        // continues, and the positive one dismisses and closes through stopScanAndFinish. When no
        // scan is running, the page closes at once.
        if (scanning) {
            new CenterDialog(this).setTitle(R.string.dialog_title).setMessage(R.string.clean_scan_cancel_confirm)
                    .setNegativeButton(R.string.cancel_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (trashGroups != null && trashGroups.size() > 0) {
                    }
                    stopScanAndFinish();
                }
            }).setHighlightButton(1).create().show();
        } else {
            stopScanAndFinish();
        }
    }

    @Override
    protected void onScanFinished() {
        super.onScanFinished();

        if (trashGroups != null && trashGroups.size() > 0) {
        }
        // Caches results only for a scan that was not cancelled and produced a map; the saved time
        // is what onCreate compares with ONE_MINUTE_MS.
        if (!scanCancelled && foundItems != null) {
            mTrashManager.setTrashCache(foundItems);

            CleanSettings.saveCacheScanTime(getApplicationContext());
            if (!restoreMode) {
                long scanTime = System.currentTimeMillis() - scanStartTime;
            }
        }
    }

    @Override
    protected void startScan() {

        // All four scanners are added before super.startScan is called. CacheScanner and
        // UpgradeCheckTask get false here, where the deep page passes true.
        mScanner = new UpgradeCheckTask(getApplicationContext(), false);
        mCacheCleaner = new CacheScanner(getApplicationContext(), false);
        mJunkCleaner = new ApkCacheScanTask(getApplicationContext());
        mProcessScanner = new ProcessScanner(getApplicationContext());
        scanners.add(mProcessScanner);
        scanners.add(mCacheCleaner);
        scanners.add(mScanner);
        scanners.add(mJunkCleaner);
        super.startScan();
    }

    @Override
    protected int getTypeOrder(String type) {
        // Ranks the types as installed app 0, uninstalled app 1, apk 2 and process cache 3; any
        // other type gives -1.
        int rtn = -1;

        if (type.equals("trash_type_installed_app")) {
            rtn = 0;
        } else if (type.equals("trash_type_process_cache")) {
            rtn = 3;
        } else if (type.equals("trash_type_uninstalled_app")) {
            rtn = 1;
        } else if (type.equals("trash_type_apk")) {
            rtn = 2;
        }

        return rtn;
    }

    @Override
    public void prepareData() {
        // Puts an empty list under each of the four types that has no entry, so every type has a
        // list even when its scanner found nothing; existing lists are left unchanged.
        if (!foundItems.containsKey("trash_type_process_cache")) {
            foundItems.put("trash_type_process_cache", new ArrayList<TrashItem>());
        }

        if (!foundItems.containsKey("trash_type_installed_app")) {
            foundItems.put("trash_type_installed_app", new ArrayList<TrashItem>());
        }

        if (!foundItems.containsKey("trash_type_uninstalled_app")) {
            foundItems.put("trash_type_uninstalled_app", new ArrayList<TrashItem>());
        }

        if (!foundItems.containsKey("trash_type_apk")) {
            foundItems.put("trash_type_apk", new ArrayList<TrashItem>());
        }
    }

    @Override
    protected void setGroupTitle(GroupInfo group) {

        // Matches by getTypeStr indexes 0, 6 and 2 plus the apk type string; a group matching none
        // of them keeps its current title.
        if (TextUtils.equals(group.typeStr, getTypeStr(0))) {
            group.title = getString(R.string.clean_memory);
        } else if (TextUtils.equals(group.typeStr, getTypeStr(6))) {
            group.title = getString(R.string.clean_cache);
        } else if (TextUtils.equals(group.typeStr, getTypeStr(2))) {
            group.title = getString(R.string.clean_trash);
        } else if (TextUtils.equals(group.typeStr, "trash_type_apk")) {
            group.title = getString(R.string.clean_apk_trash);
        }
    }

    @Override
    public int getScanMode() {
        // Returns 0 here, while the deep clean page returns 1.
        return 0;
    }

    @Override
    public void bottomButtonOnClick() {
        // There are three outcomes. While a scan runs and cleaning has not finished, the tap logs
        // an event and stops the scan. After cleaning, or with selectedSize 0 and no scan, it
        // finishes. Otherwise it logs, cleans, sets endPending and resets the cache.
        if (scanning || cleanFinished || selectedSize <= 0) {
            if (scanning && !cleanFinished) {
                Analytics.onEvent(this, "100431");
                StatAnalytics.onEvent(mContext, 100431, "100431", 0, 100431,
                        "100431", 0, AppConstants.STAT_CHANNEL, null);
                onScanTimeout();
            } else {
                finish();
            }
        } else {
            Analytics.onEvent(this, "100430");
            StatAnalytics.onEvent(mContext, 100430, "100430", 0, 100430,
                    "100430", 0, AppConstants.STAT_CHANNEL, null);
            cleanSelected();

            endPending = true;
            TrashCleaner.getInstance(getApplicationContext()).resetTrashCacheAsync();
            CleanSettings.saveCleanTime(getApplicationContext());
        }
    }

    @Override
    public int getPageType() {
        // Returns a string resource id, not a count.
        return R.string.one_key_clean;
    }

    /**
     * 从通知栏进入时取消对应的通知
     */
    private void cancelCleanNotification() {
        String from = getIntent().getStringExtra(EXTRA_CLEAN_FROM);
        int id = getIntent().getIntExtra(EXTRA_CLEAN_NOTIFY_ID, 0);
        // Cancels only when the launch came from the clean notification with a positive id. A
        // missing id reads as 0 and is skipped, a null source fails the equals check, and errors
        // from the cancel are printed and ignored.
        if (EXTRA_CLEAN_NOTIFY.equals(from) && id > 0) {
            try {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        // Registers or unregisters the ThemeUtils helper according to ThemeUtils.isEnabled on
        // every resume, before the base onResume runs.
        if (ThemeUtils.isEnabled()) {
            mScreenObserver.register();
        } else {
            mScreenObserver.unregister();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Pairs with the register in onResume so the helper is not left registered while the page
        // is stopped.
        mScreenObserver.unregister();
        super.onStop();
    }

    /**
     * Intent extra keys read by cancelCleanNotification.
     */
    public static final String EXTRA_CLEAN_NOTIFY = "cleannotify";
    public static final String EXTRA_CLEAN_NOTIFY_ID = "cleannotifyid";
    public static final String EXTRA_CLEAN_FROM = "cleanFROM";
}
