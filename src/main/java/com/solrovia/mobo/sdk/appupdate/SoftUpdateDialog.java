/*
 * Shows an available app update as a dialog-styled activity built from the UpdateInfo in the
 * "updateinfo" extra. It counts each showing in preferences, and one of those counters steers
 * later checks in DialogUpdateListener. The download button either installs an APK already on disk
 * that parses as a package, or starts a download. Downloads are tracked in a static map keyed by
 * file URL, so the same URL is not requested twice while one is pending. The inner callback drives
 * a NotifyHelper progress notification, and every terminal callback cancels and empties the whole
 * map. The back key and taps outside the window are consumed, so the dialog closes only through
 * its buttons.
 */
package com.solrovia.mobo.sdk.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ThreadUtil;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.notification.NotificationData;
import com.solrovia.mobo.sdk.notify.NotifyHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.task.BackgroundTasks;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 软件升级Dialog
 */
public class SoftUpdateDialog extends BaseActivity {

    private static final String TAG = "SoftUpdateDialog";
    /**
     * Body text for the dialog, copied from updateContent in onCreate and shown by bindViews.
     */
    String content = "";

    private Context hostContext; //宿主Context
    private boolean forceUpdate = false;//是否强制升级
    private boolean showTip = false; // 流量提示
    private boolean menuStart = false; //是否 Menu 进来的;
    private boolean mandatory = false; // 是否强制升级
    private String downloadUrl = null; // 下载地址
    private int versionCode; // 版本号
    
    UpdateInfo updateInfo = null;

    /**
     * Copied from updateInfo.showUpdate; 1 selects the two focus counters in onCreate, and any
     * other value selects the normal counters.
     */
    private int focusMode; // 状态栏模式
    String versionName; // 版本号
    private long size; // 升级包size
    /**
     * A positive incrSize is shown instead of size in the version line; 0 falls back to the full
     * package size.
     */
    private long incrSize; //增量包 size
    private String releaseDate;
    /**
     * Copied from isSilent, which UpdateHelper.showNotification sets to true; it chooses between
     * the notify and dialog counters.
     */
    private boolean fromNotification = false;
    /**
     * Copied from isDownloaded; when true the shared show counter is not incremented.
     */
    private boolean skipShowCount; //是否跳过_showtips计数

    /**
     * Assigned only in startDownload, just before the request starts; every DownloadCallback
     * method that posts progress reads it.
     */
    NotifyHelper notifyHelper;
    /**
     * Static and keyed by file URL, so it is shared by every dialog instance and holds at most one
     * callback per URL until cancelDownloads clears it.
     */
    private static final ConcurrentHashMap<String, DownloadCallback> downloadCallbacks = new ConcurrentHashMap<String, DownloadCallback>(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;
        setIsScrollFinish(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Keeps a tap outside the window from finishing the activity; the version check is
            // needed because the method exists only from Honeycomb on.
            setFinishOnTouchOutside(false);
        }
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a value of the wrong type throws here and is swallowed, which leaves
        // updateInfo null; the fields then keep their defaults and installOrDownload does nothing.
        try{
            updateInfo = (UpdateInfo)bundle.getSerializable("updateinfo");
        }catch (Exception e){
        }

        if(updateInfo!= null){
            versionName = updateInfo.versionName;
            content = updateInfo.updateContent;
            downloadUrl = updateInfo.fileUrl;
            forceUpdate = updateInfo.forceUpdate;
            skipShowCount = updateInfo.isDownloaded;
            versionCode = updateInfo.versionCode;
            size = updateInfo.fileSize;
            incrSize = updateInfo.incrementSize;
            // Read from the bundle rather than from UpdateInfo; intents built by
            // UpdateHelper.createDialogIntent put no such key, so it stays false for them.
            menuStart = bundle.getBoolean("menulStart", false);
            fromNotification = updateInfo.isSilent;
            mandatory = updateInfo.forceUpdate;
            releaseDate = updateInfo.iconUrl;
            focusMode = updateInfo.showUpdate;


        }

        // UpdateHelper.isNotifyGranted returns false in its shown form, so the data-usage tip is
        // hidden.
        showTip = UpdateHelper.isNotifyGranted();

        // Only ever turns the flag on: a forced update sets it, and any other update leaves it as
        // it was.
        GlobalConfig.initialized = GlobalConfig.initialized || forceUpdate;
        // The layout must be set before bindViews, because bindViews looks up its views with
        // findViewById.
        setContentView(R.layout.mobosdk_soft_self_updated_dialog);
        bindViews(showTip);

        // DialogUpdateListener reads this counter: once it is 1 or more, non-forced updates are
        // shown as a notification instead of this dialog.
        if (!skipShowCount) {
            int state = PrefsUtil.getInt(SoftUpdateDialog.this,
                    "key_softupdatedialog_showtimes", 0);
            PrefsUtil.putInt(SoftUpdateDialog.this,
                    "key_softupdatedialog_showtimes", state + 1);
        }
        // Two flags choose one of four counters: for example, focusMode 1 with fromNotification
        // true bumps NOTIFY_FOCUS, and focusMode 0 with fromNotification false bumps
        // DIALOG_NORMAL.
        if (focusMode == 1) { // 状态栏提示获焦通知
            if (fromNotification) {
                int state = PrefsUtil.getInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_NOTIFY_FOCUS_SHOWCOUNT", 0);
                PrefsUtil.putInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_NOTIFY_FOCUS_SHOWCOUNT", state + 1);
            } else {
                int state = PrefsUtil.getInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_DIALOG_FOCUS_SHOWCOUNT", 0);
                PrefsUtil.putInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_DIALOG_FOCUS_SHOWCOUNT", state + 1);
            }
        } else { // 普通状态通知
            if (fromNotification) {
                int state = PrefsUtil.getInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_NOTIFY_NORMAL_SHOWCOUNT", 0);
                PrefsUtil.putInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_NOTIFY_NORMAL_SHOWCOUNT", state + 1);
            } else {
                int state = PrefsUtil.getInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_DIALOG_NORMAL_SHOWCOUNT", 0);
                PrefsUtil.putInt(SoftUpdateDialog.this,
                        "KEY_SOFTUPDATE_DIALOG_NORMAL_SHOWCOUNT", state + 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending background tasks are cleared on exit unless the dialog was opened from the menu.
        if (!menuStart) {
            BackgroundTasks.clear();
        }

    }

    /**
     * 绑定views
     */
    private void bindViews(boolean showTip) {

        //显示版本和大小
        TextView tvSize = (TextView) this.findViewById(R.id.mobosdk_version_size);
        // The format arguments are deviceId, versionName and a size; with incrSize 0 and size
        // 5242880 the full size is formatted, and any positive incrSize wins over size.
        tvSize.setText(Html.fromHtml(getApplicationContext().getString(R.string.mobosdk_soft_self_autoupdate_version_size,
                GlobalConfig.deviceId, versionName, StringUtils.formatSize(incrSize > 0 ? incrSize : size))));

        TextView tvFlowTip = (TextView) this.findViewById(R.id.mobosdk_tipContent);
        if (showTip) {
            tvFlowTip.setVisibility(View.VISIBLE);
        } else {
            tvFlowTip.setVisibility(View.GONE);
        }

        TextView tvContent = (TextView) this.findViewById(R.id.mobosdk_content);
        tvContent.setText(content);

        //忽略
        Button btnSoftUpdateClose = (Button) findViewById(R.id.mobosdk_btn_self_update_igrone);
        // For a forced update the ignore button is hidden, leaving the download button as the only
        // control that finishes the dialog.
        if (forceUpdate) {
            btnSoftUpdateClose.setVisibility(View.GONE);
        } else {
            btnSoftUpdateClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }
        Button btnSoftUpdateChange = (Button) findViewById(R.id.mobosdk_btn_self_update_download);
        btnSoftUpdateChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Both analytics events are sent before the work is handed off.
                Analytics.onEvent(SoftUpdateDialog.this, "100449");
                StatAnalytics.onEvent(hostContext, 100449, "100449", 0, 100449, "100449", 0, AppConstants.eventChannel, null);
                // Install or download runs on a ThreadUtil thread while finish() follows at once;
                // the download callbacks use MoboSDK.getContext() rather than this activity.
                ThreadUtil.execute(new Runnable() {
                    public void run(){
                        installOrDownload();
                    }
                });
                finish();
            }
        });
    }

    /**
     * Looks for the APK under identifier, versionName and versionCode. It installs the file only
     * when ApkInstaller.getArchiveInfo returns a non-null PackageInfo, and then returns. A null
     * result, an exception or a missing file all fall through to startDownload.
     */
    public void installOrDownload(){
        if(updateInfo != null) {
            String identifier = updateInfo.identifier;
            File file = DownloadFiles.getApkFile(identifier,
                    versionName, versionCode);
            if (file.exists()) {
                boolean success = false;
                try {
                    PackageInfo info = ApkInstaller.getArchiveInfo(MoboSDK.getContext(), file.getAbsolutePath());
                    success = info != null;
                } catch (Exception e) {
                }
                if (success) {
                    ApkInstaller.install(MoboSDK.getContext(), file);
                    if(!menuStart){
                        // The background tasks are cleared after an install unless the dialog was
                        // opened from the menu.
                        BackgroundTasks.clear();
                    }
                    return;
                }
            }
            startDownload();
        }
    }


    /**
     * Uses UpdateNotifier.getCurrentInfo() rather than this dialog's updateInfo, so it does
     * nothing until setCurrentInfo has been called with a non-null value.
     */
    public void startDownload() {
        UpdateInfo info = UpdateNotifier.getCurrentInfo();
        if (info != null) {
            final NotificationData notificationData = getNotifyByInfo(info);
            // Must be assigned before downloadApk starts the request, because the callbacks
            // dereference notifyHelper without a null check.
            notifyHelper = new NotifyHelper(this, notificationData);
            downloadApk(this, info);
        }
    }

    /**
     * Does nothing when fileUrl is null or when a callback for that URL is already in the map, so
     * repeated taps do not start a second request.
     */
    public void downloadApk(final Context context, final UpdateInfo info) {
        if (info != null && info.fileUrl != null) {
            DownloadCallback downloadCallback = downloadCallbacks.get(info.fileUrl);
            if (downloadCallback == null) {
                RequestParams requestParams = new RequestParams(info.fileUrl);
                requestParams.setAutoRename(true);
                // The save path uses the same getFilePath(buildFileName(...)) expression as
                // getNotifyByInfo, so the notification and the download refer to the same file.
                requestParams.setSaveFilePath(DownloadFiles.getFilePath(DownloadFiles.buildFileName(
                        info.identifier, info.versionName, info.versionCode)));
                requestParams.setConnectTimeout(30 * 1000);

                downloadCallback = new DownloadCallback();
                Callback.Cancelable cancelable = x.http().get(requestParams, downloadCallback);

                // Storing the returned handle lets DownloadCallback.cancel, and through it
                // cancelDownloads, stop the request.
                downloadCallback.setCancelable(cancelable);
                downloadCallbacks.put(info.fileUrl, downloadCallback);
            }
        }
    }

    /**
     * Builds download-type notification data whose filePath matches the path downloadApk saves to.
     */
    public NotificationData getNotifyByInfo(UpdateInfo info) {
        final NotificationData data = new NotificationData();
        data.contentTitle = info.tipTitle;
        data.icon = R.drawable.ic_launcher;
        data.contentText = info.updateContent;
        data.packageName = info.identifier;
        data.type = NotificationData.TYPE_DOWNLOAD;
        data.filePath = DownloadFiles.getFilePath(DownloadFiles.buildFileName(info.identifier, info.versionName, info.versionCode));
        return data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed so back never closes the dialog; other keys and the key-up
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
    /**
     * Cancels every tracked request through DownloadCallback.cancel and then empties the static
     * map, so a later downloadApk for any URL starts a new request; since each terminal callback
     * calls this, one finished download also cancels downloads of other URLs.
     */
    public void cancelDownloads() {
        for (Map.Entry<String, DownloadCallback> entry : downloadCallbacks.entrySet()) {
            Callback.Cancelable cancelable = entry.getValue();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        downloadCallbacks.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN outside the window is consumed; all other touches go to the
        // superclass.
        return event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event) ? true
                 : super.onTouchEvent(event);
    }
    /**
     * 是否点了外层
     */
    private boolean isTouchOutside(
             Activity activity,
             MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();

        // Coordinates are relative to the window, and a touch counts as outside only beyond the
        // slop margin: with slop 16 and width 600, x = -20 and x = 620 are outside, while x = 610
        // is inside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Implements Cancelable itself, and cancel() forwards to the handle that downloadApk stores;
     * isCancelled always reports false.
     */
    class DownloadCallback implements Callback.Cancelable, Callback.CommonCallback<File>, Callback.ProgressCallback<File> {
        private Callback.Cancelable cancelable;

        public void setCancelable(Callback.Cancelable cancelable) {
            this.cancelable = cancelable;
        }

        public void onWaiting() {
            Logger.debug("DownloadCallback", "onWaiting" );
            if(MoboSDK.getContext()!= null)
                notifyHelper.showStarted(MoboSDK.getContext());
        }

        public void onStarted() {
            Logger.debug("DownloadCallback", "onStarted");
            if(MoboSDK.getContext()!= null)
                notifyHelper.showStarted(MoboSDK.getContext());
        }

        public void onLoading(long total, long current, boolean isDownloading) {
            Logger.debug("DownloadCallback", "onLoading");
            if(MoboSDK.getContext()!= null){
                // For example, current 2,500,000 of total 10,000,000 gives 25.0 and then percent
                // 25; with total 0 the division yields Infinity or NaN, which the cast turns into
                // Integer.MAX_VALUE or 0.
                double onePercent = current*1.0/total*100;
                int percent = (int)onePercent;
                Logger.debug("DownloadCallback", "percent="+percent);
                notifyHelper.updateProgress(MoboSDK.getContext(), percent);
            }
        }

        public void onSuccess(File result) {
            Logger.debug("DownloadCallback", "onSuccess");
            // The completion notification is posted only when a file came back; the map is cleared
            // either way.
            if (result != null) {
                if(MoboSDK.getContext() != null)
                    notifyHelper.showComplete(MoboSDK.getContext());
            }
            cancelDownloads();
        }

        public boolean isCancelled() {
            return false;
        }

        /**
         * A cancellation, an error and the final onFinished call all clear the map through
         * cancelDownloads.
         */
        public void onCancelled(Callback.CancelledException cex) {
            Logger.debug("DownloadCallback", "onCancelled");
            cancelDownloads();
        }

        public void onError(Throwable ex, boolean isOnCallback) {
            Logger.debug("DownloadCallback", "onError");
            cancelDownloads();
        }

        public void cancel() {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }

        public void onFinished() {
            Logger.debug("DownloadCallback", "onFinished");
            cancelDownloads();
        }
    }
}
