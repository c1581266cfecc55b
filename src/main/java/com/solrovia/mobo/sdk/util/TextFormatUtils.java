package com.solrovia.mobo.sdk.util;

/**
 * {@link StringUtils} under the name AccountFragment uses.
 */
public class TextFormatUtils extends StringUtils {
}
