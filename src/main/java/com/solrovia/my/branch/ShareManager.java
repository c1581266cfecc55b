/*
 * Joins an app update check with social sharing and its analytics. checkForUpdate uses update info
 * that UpdateNotifier already holds, or runs an UpdateChecker on a new thread. handleUpdateInfo
 * then records the latest version and, when showMessage is set, closes the dialog from
 * showProgress and either starts a background download or shows a toast. share opens a ShareDialog
 * driven by ShareListener. ShareListener shows its own progress dialog on start, closes it on
 * every outcome, and logs per-platform events, with toasts on error and cancel. Two dialog fields
 * are kept apart: progressDialog for update checks and shareDialog for sharing.
 */
package com.solrovia.my.branch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.appupdate.UpdateChecker;
import com.solrovia.mobo.sdk.appupdate.UpdateHelper;
import com.solrovia.mobo.sdk.appupdate.UpdateInfo;
import com.solrovia.mobo.sdk.appupdate.UpdateNotifier;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.umengshare.share.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareManager {

    /**
     * Set in ShareListener.onStart and not cleared after dismissal, so it refers to the latest
     * share's dialog until the next start replaces it.
     */
    private ProgressDialog shareDialog;
    private ProgressDialog progressDialog;
    /**
     * Empty name and code 0 until handleUpdateInfo sees info with a download URL. With code 0,
     * hasNewerVersion returns false.
     */
    private String latestVersionName = "";
    private int latestVersionCode = 0;

    public boolean supportsUpdate() {
        return true;
    }

    /**
     * With showMessage true, every outcome closes progressDialog and shows a toast or starts a
     * download. With false, the check only records version data and leaves the dialog and screen
     * untouched.
     */
    public void checkForUpdate(final Context context, final boolean showMessage) {
        UpdateInfo info = UpdateNotifier.getCurrentInfo();
        if (info == null) {
            UpdateChecker.UpdateListener listener = new UpdateChecker.UpdateListener() {
                @Override
                public void onSuccess(UpdateInfo info) {
                    handleUpdateInfo(context, info, showMessage);
                }

                @Override
                public void onFailure() {
                    // As in handleUpdateInfo, the dialog is closed and the toast shown only when
                    // showMessage is set.
                    if (showMessage) {
                        dismissProgress();
                        showUpdateCheckFailed(context);
                    }
                }
            };
            UpdateChecker task = new UpdateChecker(context, listener);

            // Runs the checker on a plain new thread, so checkForUpdate returns before the result
            // arrives and the listener fires later.
            Thread thread = new Thread(task);
            thread.start();
        } else {
            handleUpdateInfo(context, info, showMessage);
        }
    }

    private void showUpdateCheckFailed(Context context) {
        ToastUtils.show(context, context.getString(R.string.check_update_fail));
    }

    /**
     * Handles three cases. No info toasts the error text. Info without a file URL toasts the
     * "latest" text. Otherwise the version is recorded and, when newer, a download begins.
     */
    private void handleUpdateInfo(Context context, UpdateInfo info, boolean showMessage) {
        if (info == null) {
            if (showMessage) {
                dismissProgress();
                ToastUtils.show(context, context.getString(R.string.update_version_lastest_error));
            }
        } else {
            if (TextUtils.isEmpty(info.fileUrl)) {
                if (showMessage) {
                    dismissProgress();
                    ToastUtils.show(context, context.getString(R.string.update_version_lastest));
                }
            } else {
                // Recorded even when showMessage is false, so hasNewerVersion can be called later
                // without another check.
                this.latestVersionName = info.getVersionName();
                latestVersionCode = info.versionCode;
                if (showMessage) {
                    dismissProgress();
                    if (hasNewerVersion(context)) {
                        // The flag is set on the same info object that is then handed to
                        // UpdateHelper for the background download.
                        info.isDownloaded = true;
                        UpdateHelper.startBackgroundDownload(context, info);
                    } else {
                        ToastUtils.show(context, context.getString(R.string.update_version_lastest));
                    }
                }
            }

        }
    }

    /**
     * Compares version codes only. With current code 12, a latest code of 15 returns true, while
     * 12 or the initial 0 returns false. A blank current version name, a current code of 0, or any
     * exception while reading package info also gives false.
     */
    public boolean hasNewerVersion(Context context) {
        try {
            String curVersionName = AppInfoUtils.getVersionName(context);
            int curVersionCode = AppInfoUtils.getPackageInfo(context, context.getPackageName()).versionCode;

            if (curVersionName != null && curVersionName.length() > 0 && curVersionCode != 0 &&
                    latestVersionCode > curVersionCode) {
                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Each call replaces the stored reference, so dismissProgress closes only the most recent
     * dialog.
     */
    public void showProgress(Context context) {
        progressDialog = ProgressDialog.show(context, context.getString(R.string.detail_wait), context.getString(R.string.loading));
    }

    // 关闭Dialog
    private void dismissProgress() {
        // Exceptions from dismiss are caught, and the field is cleared so a second call does
        // nothing.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    /**
     * channelShareType is captured by the listener and picks which event ids are logged. The
     * dialog title comes from a resource, and the other arguments pass through unchanged.
     */
    public void share(Activity activity, int channelShareType, String appTitle, String imgIntentPath, String imgUrl,
                      String shareUrl, int commentCount, int likeCount, String id, String gcode, int type, ShareCallback shareCallback) {
        ShareListener shareListener = new ShareListener(activity, shareCallback, channelShareType);
        ShareDialog dialog = new ShareDialog(activity, shareListener);
        dialog.showShareDialog(
                activity.getString(R.string.connect_header_share_title),
                appTitle, imgIntentPath, imgUrl, shareUrl, channelShareType,
                commentCount, likeCount, id, gcode, type);
    }

    /**
     * Success and failure both toast the given message and skip empty ones, so whatever text comes
     * back is shown either way.
     */
    public Requestor.RequestCallback createErrorCallback(final Context context) {
        Requestor.RequestCallback requestCallback = new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String msg) {
                if (StringUtils.isEmpty(msg)) return;
                ToastUtils.show(context, msg);
            }

            @Override
            public void onFailure(Requestor requestor, int errorCode, String msg) {
                if (StringUtils.isEmpty(msg)) return;
                ToastUtils.show(context, msg);
            }

        };
        return requestCallback;
    }

    /**
     * Returns a new callback of the same kind as createErrorCallback, with identical toasting.
     */
    public Requestor.RequestCallback createRequestCallback(Context context) {
        return createErrorCallback(context);
    }

    /**
     * Also returns the plain toasting callback from createErrorCallback.
     */
    public Requestor.RequestCallback getShareChannel(Context context) {
        return createErrorCallback(context);
    }

    /** The share callback runs only after a successful share, so this is always true there. */
    public boolean hasShared() {
        return supportsUpdate();
    }

    /**
     * Returns supportsUpdate, which is always true, whatever happened with the share.
     */
    public boolean isShareSuccess() {
        return supportsUpdate();
    }

    /** Back from the share app: closes the wait dialog the share left open. */
    public void refresh() {
        dismissShareDialog();
    }

    /**
     * Same effect as refresh: only the share dialog is closed.
     */
    public void resume() {
        dismissShareDialog();
    }

    /**
     * Does nothing before any share has started. After a share it closes the stored dialog.
     */
    public void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Inner class, so it writes the outer shareDialog field and uses the outer dismissShareDialog.
     */
    class ShareListener implements UMShareListener {

        private Context context;
        private int shareType;
        private ShareCallback callback;

        public ShareListener(Context context, ShareCallback callback, int shareType) {
            this.context = context;
            this.shareType = shareType;
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // A new indeterminate spinner with no title or message replaces the field for each
            // share.
            shareDialog = new ProgressDialog(context);
            shareDialog.setIndeterminate(true);
            shareDialog.show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The dialog is closed before the callback runs. The callback is called without a null
            // check, so share needs a non-null ShareCallback.
            dismissShareDialog();
            callback.onShareFinished(1);
            // Picks one event id per platform and shareType pair, and sends it to Analytics as a
            // string and to StatAnalytics. Other platforms, or shareType values outside 0 to 2,
            // log nothing, and success shows no toast.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "200043");
                    // The StatAnalytics call repeats the same id in its numeric and string slots,
                    // with the app's event tag.
                    StatAnalytics.onEvent(context, 200043, "200043", 0, 200043, "200043", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100214");
                    StatAnalytics.onEvent(context, 100214, "100214", 0, 100214, "100214", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100515");
                    StatAnalytics.onEvent(context, 100515, "100515", 0, 100515, "100515", 0, AppConstants.EVENT_TAG, null);
                }
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100461");
                    StatAnalytics.onEvent(context, 100461, "100461", 0, 100461, "100461", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100216");
                    StatAnalytics.onEvent(context, 100216, "100216", 0, 100216, "100216", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100518");
                    StatAnalytics.onEvent(context, 100518, "100518", 0, 100518, "100518", 0, AppConstants.EVENT_TAG, null);
                }
            } else if (share_media == SHARE_MEDIA.SINA) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100464");
                    StatAnalytics.onEvent(context, 100464, "100464", 0, 100464, "100464", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100218");
                    StatAnalytics.onEvent(context, 100218, "100218", 0, 100218, "100218", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100512");
                    StatAnalytics.onEvent(context, 100512, "100512", 0, 100512, "100512", 0, AppConstants.EVENT_TAG, null);
                }
            } else if (share_media == SHARE_MEDIA.QQ) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "200041");
                    StatAnalytics.onEvent(context, 200041, "200041", 0, 200041, "200041", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100212");
                    StatAnalytics.onEvent(context, 100212, "100212", 0, 100212, "100212", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100509");
                    StatAnalytics.onEvent(context, 100509, "100509", 0, 100509, "100509", 0, AppConstants.EVENT_TAG, null);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Errors never reach ShareCallback; only logging and a toast follow, so callers hear
            // of success only.
            dismissShareDialog();
            if (share_media == SHARE_MEDIA.WEIXIN) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "200044");
                    StatAnalytics.onEvent(context, 200044, "200044", 0, 200044, "200044", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100215");
                    StatAnalytics.onEvent(context, 100215, "100215", 0, 100215, "100215", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100514");
                    StatAnalytics.onEvent(context, 100514, "100514", 0, 100514, "100514", 0, AppConstants.EVENT_TAG, null);
                }
                // Toasted after logging, whichever shareType branch ran, so an error always gives
                // visible feedback on these platforms.
                ToastUtils.show(context, context.getString(R.string.weixin_share_deny));
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100462");
                    StatAnalytics.onEvent(context, 100462, "100462", 0, 100462, "100462", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100217");
                    StatAnalytics.onEvent(context, 100217, "100217", 0, 100217, "100217", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100517");
                    StatAnalytics.onEvent(context, 100517, "100517", 0, 100517, "100517", 0, AppConstants.EVENT_TAG, null);
                }
                ToastUtils.show(context, context.getString(R.string.weixinpyq_share_deny));
            } else if (share_media == SHARE_MEDIA.SINA) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100465");
                    StatAnalytics.onEvent(context, 100465, "100465", 0, 100465, "100465", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100219");
                    StatAnalytics.onEvent(context, 100219, "100219", 0, 100219, "100219", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100511");
                    StatAnalytics.onEvent(context, 100511, "100511", 0, 100511, "100511", 0, AppConstants.EVENT_TAG, null);
                }
                ToastUtils.show(context, context.getString(R.string.sina_share_deny));
            } else if (share_media == SHARE_MEDIA.QQ) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "200042");
                    StatAnalytics.onEvent(context, 200042, "200042", 0, 200042, "200042", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100213");
                    StatAnalytics.onEvent(context, 100213, "100213", 0, 100213, "100213", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100508");
                    StatAnalytics.onEvent(context, 100508, "100508", 0, 100508, "100508", 0, AppConstants.EVENT_TAG, null);
                }
                ToastUtils.show(context, context.getString(R.string.qq_share_deny));
            } else {
                // Platforms outside the four above are not logged. The toast prefixes the generic
                // message with the enum's toString text.
                ToastUtils.show(context, share_media + context.getString(R.string.share_deny));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Mirrors onError with its own cancel event ids and messages. ShareCallback is not
            // called on cancel either.
            dismissShareDialog();
            if (share_media == SHARE_MEDIA.WEIXIN) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100469");
                    StatAnalytics.onEvent(context, 100469, "100469", 0, 100469, "100469", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100221");
                    StatAnalytics.onEvent(context, 100221, "100221", 0, 100221, "100221", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100513");
                    StatAnalytics.onEvent(context, 100513, "100513", 0, 100513, "100513", 0, AppConstants.EVENT_TAG, null);
                }
                ToastUtils.show(context, context.getString(R.string.weixin_share_cancel));
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100471");
                    StatAnalytics.onEvent(context, 100471, "100471", 0, 100471, "100471", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100222");
                    StatAnalytics.onEvent(context, 100222, "100222", 0, 100222, "100222", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100516");
                    StatAnalytics.onEvent(context, 100516, "100516", 0, 100516, "100516", 0, AppConstants.EVENT_TAG, null);
                }
                ToastUtils.show(context, context.getString(R.string.weixinpyq_share_cancel));
            } else if (share_media == SHARE_MEDIA.SINA) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100470");
                    StatAnalytics.onEvent(context, 100470, "100470", 0, 100470, "100470", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100223");
                    StatAnalytics.onEvent(context, 100223, "100223", 0, 100223, "100223", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100510");
                    StatAnalytics.onEvent(context, 100510, "100510", 0, 100510, "100510", 0, AppConstants.EVENT_TAG, null);
                }
                ToastUtils.show(context, context.getString(R.string.sina_share_cancel));
            } else if (share_media == SHARE_MEDIA.QQ) {
                if (shareType == 1) {
                    Analytics.onEvent(context, "100472");
                    StatAnalytics.onEvent(context, 100472, "100472", 0, 100472, "100472", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 0) {
                    Analytics.onEvent(context, "100220");
                    StatAnalytics.onEvent(context, 100220, "100220", 0, 100220, "100220", 0, AppConstants.EVENT_TAG, null);
                } else if (shareType == 2) {
                    Analytics.onEvent(context, "100507");
                    StatAnalytics.onEvent(context, 100507, "100507", 0, 100507, "100507", 0, AppConstants.EVENT_TAG, null);
                }
                ToastUtils.show(context, context.getString(R.string.qq_share_cancel));
            } else {
                // As in onError, other platforms get only the generic cancel text prefixed with
                // the platform name.
                ToastUtils.show(context, share_media + context.getString(R.string.share_cancel));
            }
        }
    }


    /**
     * Invoked only from ShareListener.onResult, and always with 1.
     */
    public interface ShareCallback {
        void onShareFinished(int result);
    }

}
