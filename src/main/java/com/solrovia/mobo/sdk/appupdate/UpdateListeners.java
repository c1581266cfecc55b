/*
 * Two UpdateChecker listeners that act only on a successful check whose info has a non-empty
 * fileUrl, and ignore failures. The dialog listener sends forced updates, and any update before
 * the first dialog showing, to the background dialog, and sends the rest to a notification. The
 * notify listener always shows the notification.
 */
package com.solrovia.mobo.sdk.appupdate;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.mobo.sdk.util.PrefsUtil;

public class UpdateListeners {

    public static class DialogUpdateListener implements UpdateChecker.UpdateListener {

        Context context;

        public DialogUpdateListener(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(UpdateInfo info) {
            if (info != null && !TextUtils.isEmpty(info.fileUrl)) {
                dispatchUpdate(info);
            }
        }

        /**
         * The counter is the one SoftUpdateDialog.onCreate increments: at 0 the dialog is posted,
         * and from 1 on a non-forced update becomes a notification. A forced update always goes to
         * the dialog.
         */
        protected void dispatchUpdate(UpdateInfo info) {
            if (info.forceUpdate) {
                UpdateHelper.startBackgroundDownload(context, info);
            } else {
                int dlgDownCount = PrefsUtil.getInt(context,
                        "key_softupdatedialog_showtimes", 0);
                if (dlgDownCount < 1) {
                    UpdateHelper.startBackgroundDownload(context, info);
                } else {
                    //显示notify
                    UpdateHelper.showNotification(context, info);
                }
            }
        }

        @Override
        public void onFailure() {

        }
    }

    public static class NotifyUpdateListener implements UpdateChecker.UpdateListener {
        boolean silent = false;

        Context context;

        public NotifyUpdateListener(Context context) {
            this.context = context;
        }

        public NotifyUpdateListener(Context context, boolean silent) {
            this.context = context;
            this.silent = silent;
        }

        @Override
        public void onSuccess(UpdateInfo info) {
            if (info != null && !TextUtils.isEmpty(info.fileUrl)) {
                UpdateHelper.showNotification(context, info);
            }
        }

        @Override
        public void onFailure() {

        }
    }
}
