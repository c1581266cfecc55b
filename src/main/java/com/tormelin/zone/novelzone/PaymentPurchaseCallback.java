/*
 * Payment task for a single chapter. Before paying, it checks whether the chapter's file already
 * exists and, if so, tells readChapterHandler to open it. A successful payment records the
 * consumption, stores the text path on the activity and passes the server's return message to the
 * reader. The error, failure and cancel paths clear the loading state or mark the chapter as
 * purchased, depending on the result code.
 */
package com.tormelin.zone.novelzone;

import android.app.Activity;
import android.os.Message;

import com.tormelin.changdulib.util.storage.StoragePath;
import com.tormelin.common.ResultMessage;
import com.tormelin.payment.ConsumeRecord;
import com.tormelin.payment.PaymentEntity;
import com.tormelin.payment.PaymentTask;

import java.io.File;
import java.util.Arrays;

final class PaymentPurchaseCallback extends PaymentTask {
    final ROChapterActivity activity;
    PaymentPurchaseCallback(ROChapterActivity activity, Activity context, PaymentEntity entity, String chapterId, Chapter chapter) {
        super(context, entity);
        this.activity = activity;
        this.chapterId = chapterId;
        this.chapter = chapter;
    }
    private final String chapterId;
    private final Chapter chapter;
    //执行支付之前的数据检测
    @Override
    public final boolean checkBeforePayment(PaymentEntity entity) {

        boolean down = false;
        // The entity's path is resolved under storage. When that file exists, readChapterHandler
        // gets message 0, which opens the chapter, and true is returned.
        String temp = StoragePath.getAbsolutePath(entity.getPath());
        File zipFile = new File(temp);
        if (zipFile.exists()) {
            if(activity.readChapterHandler!=null)activity.readChapterHandler.sendEmptyMessage(0);
            down = true;
        }
        return down;
    }

    //操作成功之后执行更新操作
    @Override
    public final void onPaymentSuccess(PaymentEntity entity) {
        // 插入到消费记录中
        String bookId = activity.bookId;
        int payType = entity.getPayType();
        // The single chapter id is wrapped in an array, so ConsumeRecord.add receives a
        // one-element list.
        final String[] chapterIds = {chapterId};
        if (chapterIds != null && chapterIds.length > 0) {
            ConsumeRecord.add(bookId, payType, Arrays.asList(chapterIds));
        }

        // The entity path is turned into a text path and then an absolute one. ReadChapterHandler
        // opens this path only if it ends with ".txt".
        activity.chapterFilePath = StoragePath.getAbsolutePath(ChapterPathUtil.toTextPath(entity.getPath()));

        if(activity.readChapterHandler!=null){
            Message message = activity.readChapterHandler.obtainMessage();
            message.what = 0;
            // The return message goes in obj, and ReadChapterHandler passes it on as "returnMsg"
            // when passReturnMessage is set.
            message.obj = entity.getReturnMessage();
            activity.readChapterHandler.sendMessage(message);
        }
    }

    //操作出错或取消之后的处理
    @Override
    public final void onPaymentError(ResultMessage resultObject, PaymentEntity entity) {
        // Only result code 10000 is acted on here: a refresh is requested if the chapter is not
        // downloaded, the chapter is marked as purchased, and the state is updated. A null result
        // or any other code does nothing.
        if (resultObject != null && 10000 == resultObject.getCode()) {
            if(!activity.isChapterDownloaded(chapter))ROChapterActivity.setNeedRefresh(activity, true);
            ROChapterActivity.markChapterPurchased(activity, chapterId);
            ROChapterActivity.updateState(activity, 2);
        }
    }

    @Override
    public final void onPaymentFailed(ResultMessage resultObject, PaymentEntity entity) {
        ROChapterActivity.setLoading(activity, false);
        activity.hideWaiting();
        // Code -11 also sends message 1, which ReadChapterHandler shows as a network error toast.
        if (resultObject != null && resultObject.getCode() == -11) {
            if(activity.readChapterHandler!=null)activity.readChapterHandler.sendEmptyMessage(1);

        }
    }

    @Override
    public final void onPaymentCancelled() {
        // Cancelling only clears the loading and waiting states and refreshes the state; nothing
        // is opened.
        ROChapterActivity.setLoading(activity, false);
        activity.hideWaiting();
        ROChapterActivity.updateState(activity, 2);
    }
}
