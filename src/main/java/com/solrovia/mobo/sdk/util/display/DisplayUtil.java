package com.solrovia.mobo.sdk.util.display;

/**
 * The screen helpers of {@link com.solrovia.mobo.sdk.util.display.ScreenUtils} under the name some callers use.
 */
public class DisplayUtil extends com.solrovia.mobo.sdk.util.display.ScreenUtils {
}
