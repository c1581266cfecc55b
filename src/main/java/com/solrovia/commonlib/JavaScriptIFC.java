/*
 * Declares the platform name "android", an implicitly static final constant.
 */
package com.solrovia.commonlib;

public interface JavaScriptIFC {

    public final String PLATFORM_NAME = "android";
}
