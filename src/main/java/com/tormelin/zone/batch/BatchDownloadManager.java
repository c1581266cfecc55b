package com.tormelin.zone.batch;

import android.os.Handler;

import com.dravonia.lib.R;
import com.tormelin.changdulib.util.storage.StoragePath;
import com.tormelin.common.ResultMessage;
import com.tormelin.common.ToastHelper;
import com.tormelin.payment.PaymentTask;
import com.tormelin.util.file.FileUtil;
import com.tormelin.zone.novelzone.Chapter;
import com.tormelin.zone.novelzone.ROChapterActivity;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the chapters of one list page to their files. Free and bought chapters are fetched;
 * other chapters are skipped, or ordered first when auto-pay is on. Messages to the chapter
 * screen: 4300 (obj the chapter path) after each file, 4301 to ask before starting, 4300 and 4303
 * at the end; a refused order ends the batch with a purchase result.
 */
public final class BatchDownloadManager {
    private static volatile boolean autoPay;
    private static volatile boolean stopped;
    private static volatile boolean running;
    private static volatile String reason = "";
    private static ROChapterActivity activity;
    private static Chapter[] chapters;
    private static Handler resultHandler;
    private static Handler refreshHandler;

    /**
     * Takes the chapters to download and asks the screen to start: type 1 when none of them needs
     * paying, else type 0 with the question text.
     */
    public static synchronized void prepare(ROChapterActivity host, Chapter[] list, Handler results, Handler refresh) {
        activity = host;
        chapters = list;
        resultHandler = results;
        refreshHandler = refresh;
        int paid = 0;
        for (Chapter chapter : list) {
            if (chapter.payType != 0 && !chapter.purchased && !isDownloaded(chapter)) {
                paid++;
            }
        }
        String text = paid == 0 ? "" : host.getString(R.string.syn_check_autopay_and_predownload);
        results.sendMessage(results.obtainMessage(4301, new ResultMessage(0, paid == 0 ? 1 : 0, text)));
    }

    public static void setAutoPay(boolean value) {
        autoPay = value;
    }

    public static String getReason() {
        return reason;
    }

    public static void setReason(String value) {
        reason = value;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Stops a running batch after its current file; release also drops the screen it reports to,
     * clearReason the pending payment reason.
     */
    public static synchronized void stop(boolean release, boolean clearReason) {
        stopped = true;
        if (clearReason) {
            reason = "";
        }
        if (release) {
            activity = null;
            chapters = null;
            resultHandler = null;
            refreshHandler = null;
        }
    }

    public static synchronized void startDownload() {
        if (running || chapters == null) {
            return;
        }
        running = true;
        stopped = false;
        final ROChapterActivity host = activity;
        final Chapter[] list = chapters;
        final Handler results = resultHandler;
        final Handler refresh = refreshHandler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(host, list, results);
                } finally {
                    running = false;
                    // A 4300 without a path refreshes the whole list.
                    results.sendEmptyMessage(4300);
                    if (refresh != null) {
                        refresh.sendEmptyMessage(2);
                    }
                    results.sendEmptyMessage(4303);
                }
            }
        }).start();
    }

    private static void download(ROChapterActivity host, Chapter[] list, Handler results) {
        for (Chapter chapter : list) {
            if (stopped) {
                return;
            }
            if (isDownloaded(chapter)) {
                continue;
            }
            if (chapter.payType != 0 && !chapter.purchased) {
                if (!autoPay) {
                    continue;
                }
                String refusal = PaymentTask.requestPayment(host, chapter.toEntity());
                if (refusal != null) {
                    reason = refusal;
                    host.onPurchaseResult(new PurchaseResult(results, new ResultMessage(PaymentTask.CODE_UNPAID, 0, refusal)));
                    return;
                }
            }
            try {
                FileUtil.download(chapter.url, new File(StoragePath.getAbsolutePath(chapter.getFilePath())));
                results.sendMessage(results.obtainMessage(4300, chapter.getFilePath()));
            } catch (IOException e) {
                e.printStackTrace();
                ToastHelper.show(R.string.changdu_download_fail);
                return;
            }
        }
    }

    private static boolean isDownloaded(Chapter chapter) {
        return new File(StoragePath.getAbsolutePath(chapter.getFilePath())).exists();
    }

    public static void showPaymentError(Activity activity, ResultMessage result, PaymentCallback callback) {
        ToastHelper.show(result.getText());
    }
}
