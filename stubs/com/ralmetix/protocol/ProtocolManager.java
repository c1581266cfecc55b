/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol;

import com.ralmetix.protocol.base.ProtocolCallbacks;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ProtocolManager {
    private static final ProtocolManager instance = new ProtocolManager();
    private final Dispatcher dispatcher = new Dispatcher();

    public static ProtocolManager getInstance() {
        return instance;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public static final class Dispatcher {
        private final CopyOnWriteArrayList<ProtocolCallbacks.OrderCallback> orderCallbacks = new CopyOnWriteArrayList<ProtocolCallbacks.OrderCallback>();
        private final CopyOnWriteArrayList<ProtocolCallbacks.PayCallback> payCallbacks = new CopyOnWriteArrayList<ProtocolCallbacks.PayCallback>();

        public void addOrderCallback(ProtocolCallbacks.OrderCallback callback) {
            if (!orderCallbacks.contains(callback)) {
                orderCallbacks.add(callback);
            }
        }

        public void addPayCallback(ProtocolCallbacks.PayCallback callback) {
            if (!payCallbacks.contains(callback)) {
                payCallbacks.add(callback);
            }
        }

        public void removeOrderCallback(ProtocolCallbacks.OrderCallback callback) {
            orderCallbacks.remove(callback);
        }

        public void removePayCallback(ProtocolCallbacks.PayCallback callback) {
            payCallbacks.remove(callback);
        }

        /** Gives an order answer to every order callback. */
        public void dispatchOrder(Object result) {
            for (ProtocolCallbacks.OrderCallback callback : orderCallbacks) {
                callback.onResult(result);
            }
        }
    }
}
