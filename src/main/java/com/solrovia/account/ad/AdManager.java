/*
 * Fetches the current account's ad, caches its image on disk and shows it in an AdDialog over an
 * activity. loadAd keeps a weak reference to the activity and starts an AdRequest. The request
 * callback parses the data into an AdInfo and calls downloadAndShow, which either reuses the
 * cached image or downloads it first. The static flags gate the dialog: it appears only while
 * canShowDialog is true and dialogShown is still false.
 */
package com.solrovia.account.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.solrovia.account.R;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.mobo.sdk.download.DownloadFiles;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdManager {

    private AdInfo adInfo;

    private static AdManager instance = null;

    private AdManager() {

    }

    /**
     * Double-checked lock: the second null check inside the lock stops two threads that both saw
     * null from creating two managers.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private WeakReference<Activity> activityRef;

    public static boolean dialogShown = false;

    public static boolean canShowDialog = false;

    public void loadAd(Activity activity) {
        // A live activity reference is kept; a new activity replaces it only after the old one has
        // been collected.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Activity>(activity);
        }
        // With no signed-in account, no request is made.
        if (CurrentAccount.getAccount() != null) {
            AdRequest request = new AdRequest(activity, AccountConfig.getAdUrl(CurrentAccount.getAccount().account));
            request.execute(requestCallback);
        }
    }

    Requestor.RequestCallback requestCallback = new Requestor.RequestCallback() {

        @Override
        public void onSuccess(Requestor requestor, String json) {
            if (requestor != null && requestor instanceof AdRequest) {
                AdRequest adRequest = (AdRequest) requestor;
                JSONObject object = adRequest.getData();
                if (object != null) {
                    adInfo = new AdInfo(object);
                    // The activity may have been collected by now, in which case downloadAndShow
                    // returns without doing anything.
                    downloadAndShow(activityRef.get(), adInfo);
                }
            }
        }

        @Override
        public void onFailure(Requestor requestor, int statusCode, String msg) {
        }
    };

    public void downloadAndShow(final Activity activity, final AdInfo adInfo) {
        if (activity == null || adInfo == null) {
            return;
        }
        // The cache file name comes from the image URL, so a repeated ad with the same URL reuses
        // the file already on disk instead of downloading it again.
        final String fileName = hashFileName(adInfo.imageUrl);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        //先检查本地文件是否存在
        String filePath = DownloadFiles.getFilePath(fileName);
        File file = new File(filePath);
        if (file.exists()) {
            // Setting dialogShown right after showing keeps later loads from opening a second
            // dialog.
            if (canShowDialog && !dialogShown && !activity.isFinishing()) {
                showDialog(activity, adInfo);
                dialogShown = true;
            }
        } else {
            //下载图片
            RequestParams params = new RequestParams(adInfo.imageUrl);
            params.setAutoRename(true);
            params.setSaveFilePath(DownloadFiles.getFilePath(fileName));
            // Connect timeout in milliseconds: 30 * 1000 = 30 seconds.
            params.setConnectTimeout(30 * 1000);
            x.http().get(params, new Callback.CommonCallback<File>() {

                @Override
                public void onSuccess(File result) {
                    if (result != null && result.exists()) {
                        if (canShowDialog && !dialogShown && !activity.isFinishing()) {
                            showDialog(activity, adInfo);
                            dialogShown = true;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // After a failed or cancelled download no dialog appears, and the click flag
                    // is set as it would be after a tap on the dialog.
                    AdDialog.sClicked = true;
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    AdDialog.sClicked = true;
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    public void showDialog(Activity activity, AdInfo adInfo) {
        if (activity == null || adInfo == null) {
            return;
        }

        String fileName = AdManager.getInstance().hashFileName(adInfo.imageUrl);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        AdDialog adDialog = new AdDialog(activity, R.style.ActiveDialog);
        // show must come first: AdDialog finds its views in onCreate, which runs during show, and
        // showImage needs those views.
        adDialog.show();
        adDialog.setAdInfo(adInfo);
        adDialog.showImage(DownloadFiles.getFilePath(fileName), adInfo.buttonWord);
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    //hash it as file name
    public String hashFileName(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        // Returns the decimal form of String.hashCode, which may be negative, and different URLs
        // can share a name. An empty or null URL yields an empty name, and callers stop on it.
        return String.valueOf(imageUrl.hashCode());
    }

    public void reset() {
        // Only the singleton is dropped; the static flags dialogShown and canShowDialog keep their
        // values for the next instance.
        instance = null;
    }
}
