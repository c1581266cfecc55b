package com.solrovia.mobo.sdk.util.system;

/**
 * {@link com.solrovia.mobo.sdk.util.view.KeyboardUtils} under the name WMApplication uses.
 */
public class KeyboardUtils extends com.solrovia.mobo.sdk.util.view.KeyboardUtils {
}
