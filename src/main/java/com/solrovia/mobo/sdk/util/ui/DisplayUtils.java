package com.solrovia.mobo.sdk.util.ui;

/**
 * The screen helpers of {@link com.solrovia.mobo.sdk.util.display.ScreenUtils} under the name some callers use.
 */
public class DisplayUtils extends com.solrovia.mobo.sdk.util.display.ScreenUtils {
}
