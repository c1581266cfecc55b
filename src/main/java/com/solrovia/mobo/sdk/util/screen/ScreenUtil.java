package com.solrovia.mobo.sdk.util.screen;

/**
 * The screen helpers of {@link com.solrovia.mobo.sdk.util.display.ScreenUtils} under the name some callers use.
 */
public class ScreenUtil extends com.solrovia.mobo.sdk.util.display.ScreenUtils {
}
