package com.tormelin.common;

/**
 * Result of a payment or batch step: a code (0 success, 10000 already bought, -9 nothing to do,
 * -11 network), a type and a text for the user.
 */
public class ResultMessage {
    private final int code;
    private final int type;
    private final String text;

    public ResultMessage(int code, int type, String text) {
        this.code = code;
        this.type = type;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
