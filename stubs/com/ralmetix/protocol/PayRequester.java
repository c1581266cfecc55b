/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol;

import android.content.Context;

import com.ralmetix.protocol.base.PayCallbacks;
import com.ralmetix.protocol.base.ProtocolConst;

public final class PayRequester {
    /** The init answer of the stand-in: an empty pay configuration. */
    public static final String INIT_CONFIG = "{\"items\":[],\"chargeMode\":0}";
    private static final PayRequester instance = new PayRequester();

    public static PayRequester getInstance() {
        return instance;
    }

    /** ACTION_INIT answers the init listener at once with the stand-in configuration. */
    public void request(Context context, int action) {
        PayCallbacks.InitListener listener = PayManager.getInstance().getProtocol().initListener;
        if (action == ProtocolConst.ACTION_INIT && listener != null) {
            listener.onInit(INIT_CONFIG);
        }
    }
}
