package com.tormelin.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralmetix.protocol.ProtocolData;
import com.ralmetix.protocol.request.OrderRequest;
import com.ralmetix.protocol.request.RequestSender;
import com.tormelin.bridge.ActionParams;
import com.tormelin.changdulib.util.storage.StoragePath;
import com.tormelin.common.ResultMessage;
import com.tormelin.router.Router;
import com.tormelin.util.file.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Gets one chapter: nothing when checkBeforePayment finds it already there; a free chapter (pay
 * type 0) is downloaded; a paid one is ordered from the pay SDK first and downloaded only when the
 * order is paid. The callbacks run on the main thread.
 */
public abstract class PaymentTask {
    /** Network failure code. */
    public static final int CODE_NETWORK = -11;
    /** The pay SDK refused the order. */
    public static final int CODE_UNPAID = -1;
    /** Host action that opens its pay screen. */
    public static final int ACTION_OPEN_PAY = 10001;

    private final Activity context;
    private final PaymentEntity entity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PaymentTask(Activity context, PaymentEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    public abstract boolean checkBeforePayment(PaymentEntity entity);

    public abstract void onPaymentSuccess(PaymentEntity entity);

    public abstract void onPaymentError(ResultMessage result, PaymentEntity entity);

    public abstract void onPaymentFailed(ResultMessage result, PaymentEntity entity);

    public abstract void onPaymentCancelled();

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!checkBeforePayment(entity)) {
                    pay();
                }
            }
        }).start();
    }

    /**
     * Orders a paid entity from the pay SDK; returns null when it is paid, else the refusal text
     * (the stand-in SDK refuses every order).
     */
    public static String requestPayment(Context context, PaymentEntity entity) {
        OrderRequest order = new OrderRequest();
        order.body.payType = entity.getPayType();
        order.body.amount = String.valueOf(entity.getPrice());
        order.body.shopItemId = entity.getItemId();
        Object answer = RequestSender.getInstance().send(order, context);
        if (answer instanceof ProtocolData.OrderResult && ((ProtocolData.OrderResult) answer).success) {
            return null;
        }
        return answer instanceof ProtocolData.ErrorResult ? ((ProtocolData.ErrorResult) answer).message : "";
    }

    private void pay() {
        if (entity.getPayType() != 0) {
            final String text = requestPayment(context, entity);
            if (text != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPaymentFailed(new ResultMessage(CODE_UNPAID, 0, text), entity);
                        // The reader asks the host to open its pay screen.
                        Router.INSTANCE.handleAction(ACTION_OPEN_PAY, new ActionParams(context, null));
                    }
                });
                return;
            }
        }
        try {
            FileUtil.download(entity.getUrl(), new File(StoragePath.getAbsolutePath(entity.getPath())));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPaymentSuccess(entity);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPaymentFailed(new ResultMessage(CODE_NETWORK, 0, null), entity);
                }
            });
        }
    }
}
