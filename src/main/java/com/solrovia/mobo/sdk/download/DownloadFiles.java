package com.solrovia.mobo.sdk.download;

import android.content.Context;

import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.EventType;

import java.io.File;

/**
 * Where downloads and cached files go. init sets the folders under the SDK's base folder.
 */
public class DownloadFiles {
    private static String downloadDir;
    private static String cacheDir;

    public static void init(Context context, String baseDir) {
        EventType.appContext = context.getApplicationContext();
        downloadDir = baseDir + "/download/";
        cacheDir = baseDir + "/cache/";
        EventType.downloadDir = downloadDir;
        EventType.apkDir = SystemConst.SOFT_DIR;
        SystemConst.mkdirs(downloadDir);
        SystemConst.mkdirs(cacheDir);
        SystemConst.mkdirs(SystemConst.SOFT_DIR);
    }

    /** The file name of an app's APK: name_versionName_versionCode.apk. */
    public static String buildFileName(String name, String versionName, int versionCode) {
        return name + "_" + versionName + "_" + versionCode + ".apk";
    }

    /** Full path of a file in the APK folder. */
    public static String getFilePath(String fileName) {
        return SystemConst.SOFT_DIR + fileName;
    }

    public static String getFilePath(String name, String versionName, int versionCode) {
        return getFilePath(buildFileName(name, versionName, versionCode));
    }

    public static File getApkFile(String name, String versionName, int versionCode) {
        return new File(getFilePath(name, versionName, versionCode));
    }

    /** Cache path for a downloaded URL (image), named by the URL's hash. */
    public static String getCachePath(String url) {
        return cacheDir + String.valueOf(url).hashCode();
    }

    public static String getFirstCommentPath(String userName) {
        return SystemConst.JSON_DIR + userName + "_" + SystemConst.SYSTEM_FILE_PATH;
    }

    public static String getSecondCommentPath(String userName) {
        return SystemConst.JSON_DIR + userName + "_" + SystemConst.COMMENT_FILE_PATH;
    }

    public static String getThirdCommentPath(String userName) {
        return SystemConst.JSON_DIR + userName + "_" + SystemConst.LIKED_FILE_PATH;
    }
}
