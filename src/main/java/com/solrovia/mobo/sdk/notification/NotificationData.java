package com.solrovia.mobo.sdk.notification;

/**
 * A notification about one app's file: the app, its version and the downloaded file.
 */
public class NotificationData extends BaseNotificationData {
    public static final int TYPE_DOWNLOAD = 1;

    public int type;
    public String packageName;
    public String appName;
    public int versionCode;
    public String versionName;
    public String filePath;
}
