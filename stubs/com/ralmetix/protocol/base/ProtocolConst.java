/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol.base;

public final class ProtocolConst {
    public static final int ACTION_INIT = 1;
}
