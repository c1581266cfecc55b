/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralmetix.protocol.ProtocolData;
import com.ralmetix.protocol.ProtocolManager;

public final class RequestSender {
    /** What the stand-in answers to every order. */
    public static final String UNPAID_MESSAGE = "支付失败，订单未支付";
    private static final RequestSender instance = new RequestSender();

    public static RequestSender getInstance() {
        return instance;
    }

    /**
     * Every order is refused: the answer is an ErrorResult, returned and also given to the order
     * callbacks on the main thread.
     */
    public Object send(Object request, Context context) {
        final ProtocolData.ErrorResult answer = new ProtocolData.ErrorResult(UNPAID_MESSAGE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ProtocolManager.getInstance().getDispatcher().dispatchOrder(answer);
            }
        });
        return answer;
    }
}
