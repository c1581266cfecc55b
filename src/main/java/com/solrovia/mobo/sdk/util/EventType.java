package com.solrovia.mobo.sdk.util;

import android.content.Context;

/**
 * Holds the SDK's application context and download folders; DownloadFiles.init fills them.
 */
public class EventType {
    public static Context appContext;
    /** Folder for plain downloads. */
    public static String downloadDir;
    /** Folder for downloaded APKs. */
    public static String apkDir;
}
