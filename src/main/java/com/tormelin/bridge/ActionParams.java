package com.tormelin.bridge;

/**
 * Arguments of a reader action: the object it acts on and its data.
 */
public class ActionParams {
    public Object target;
    public Object data;

    public ActionParams(Object target, Object data) {
        this.target = target;
        this.data = data;
    }
}
