/*
 * Handles batch-download and payment messages for the chapter list. Message 4300 rebinds the
 * visible rows, and 4301 either restarts the download or asks the user to confirm payment in a
 * dialog. 4302 branches on the payment result code, 4303 hides the waiting view, and 4304 re-lays
 * out the list. Any other code goes to the base Handler.
 */
package com.tormelin.zone.novelzone;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravonia.lib.R;
import com.tormelin.common.ResultMessage;
import com.tormelin.widget.dialog.ConfirmDialog;
import com.tormelin.zone.batch.BatchDownloadManager;

final class PaymentResultHandler extends Handler {
    final ROChapterActivity activity;
    PaymentResultHandler(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 4300) {
            // Rows are rebound only in list mode 0. When the list, the chapters or a non-empty
            // string payload is missing, the whole state is refreshed instead.
            if (activity.listMode == 0) {
                if (activity.chapterListView != null && activity.chapters != null && msg.obj != null && msg.obj instanceof String
                        && !TextUtils.isEmpty((String) msg.obj)) {
                    try {
                        // Only the visible positions are rebound, and the child index is the
                        // position minus the first visible one. With rows 20 to 27 visible, child
                        // 3 is chapter 23. The loop stops at the end of the chapters array.
                        int from = activity.chapterListView.getFirstVisiblePosition();
                        int to = activity.chapterListView.getLastVisiblePosition();
                        for (int i = from; i <= to; i++) {
                            if (i >= activity.chapters.length) {
                                break;
                            }
                            // A row shows as checked only when the selected page is the current
                            // page and its index matches selectedChapterIndex.
                            final boolean checked = activity.selectedPage == activity.currentPage
                                    && i == activity.selectedChapterIndex;

                            ROChapterItem itemView = (ROChapterItem) activity.chapterListView.getChildAt(i
                                    - from);
                            Chapter chapter = activity.chapters[i];
                            activity.chapterAdapter.bindView(i, chapter, itemView, activity.isChapterDownloaded(chapter),
                                    checked, null, false);
                        }
                    } catch (Throwable e) {
                        // Any Throwable, such as a child view that cannot be cast to
                        // ROChapterItem, is logged and ends the rebinding.
                        e.printStackTrace();
                    }
                } else {
                    ROChapterActivity.updateState(activity, 2);
                }
            }
        } else if (msg.what == 4301
                && msg.obj != null && msg.obj instanceof ResultMessage) {
            final ResultMessage failEntity = (ResultMessage) msg.obj;
            // A result of type 1 restarts the download without asking; any other type shows the
            // confirmation dialog with the result's text.
            if (failEntity.getType() == 1) {
                BatchDownloadManager.startDownload();
            } else {
                final View view = View.inflate(activity,
                        R.layout.changdu_dialog_hit_download, null);
                if(view!=null) {
                    ((TextView) view.findViewById(R.id.txt_batch_download))
                            .setText(failEntity.getText());
                    final View payCheck = view.findViewById(R.id.chk_batch_payment);
                    // The checkbox starts selected, so confirming without touching it turns
                    // auto-pay on.
                    payCheck.setSelected(true);
                    payCheck.setOnClickListener(new CheckToggleListener(this));
                    final ConfirmDialog payDialog = new ConfirmDialog(activity,
                            R.string.hite_humoral, view,
                            R.string.changdu_cancel,
                            R.string.common_btn_confirm);
                    payDialog.show();
                    payDialog.setListener(new BatchDownloadDialogListener(this, payDialog, payCheck));
                }
            }
        } else if (msg.what == 4302 && msg.obj != null
                && msg.obj instanceof ResultMessage) {
            final  ResultMessage paymentResult = (ResultMessage) msg.obj;
            // Code 0 refreshes the state and restarts the download. Code 10000 is sent again as
            // 4301. Code -9 only hides the waiting view and refreshes. Any other code leaves edit
            // mode and shows the payment error through BatchDownloadManager.
            if (paymentResult.getCode() == 0) {
                ROChapterActivity.updateState(activity, 2);
                BatchDownloadManager.startDownload();
            } else if (paymentResult.getCode() == 10000) {
                activity.hideWaiting();
                // Sending the same ResultMessage through this handler as 4301 uses the type check
                // and dialog above.
                sendMessage(obtainMessage(
                        4301,
                        paymentResult));
            } else if (paymentResult.getCode() == -9) {
                activity.hideWaiting();
                ROChapterActivity.updateState(activity, 2);
            } else {
                if(activity.batchPanel!=null)activity.batchPanel.setEditMode(false);
                activity.hideWaiting();
                BatchDownloadManager.showPaymentError(
                        activity,
                        paymentResult,
                        new PaymentErrorCallback(this));
            }
        } else if(msg.what==4303){
            activity.hideWaiting();
        } else if (msg.what == 4304) {
            if (activity.chapterListView != null) {
                activity.chapterListView.requestLayout();
            }
        } else {
            super.handleMessage(msg);
        }
    }
}
