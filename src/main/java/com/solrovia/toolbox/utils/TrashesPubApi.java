/*
 * Static helpers for trash cleaning. Paths are sorted into classes by exact match, prefix or regex
 * against fixed tables built through PathTokens.resolve. File names map to media types by
 * lower-cased extension and then to icon drawables. Other helpers delete the files of AppTrashDir
 * entries, kill background processes of packages and open TrashChildListActivity with a list of
 * paths. The static tables sit at the end but are set during class initialization, before any
 * method can run.
 */
package com.solrovia.toolbox.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.solrovia.toolbox.R;
import com.solrovia.toolbox.activity.CleanBaseActivity;
import com.solrovia.toolbox.activity.TrashChildListActivity;
import com.solrovia.toolbox.clean.AppTrashDir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrashesPubApi {

    /**
     * Filled only by parseApkInfo from the archive's package name and version code.
     */
    private static class ApkInfo {
        File apkFile = null;
        String packageName;
        int versionCode;
    }

    public static final int SPAN_COUNT = 4;


    /**
     * An unwritable file returns true before any path check; otherwise the absolute path must
     * equal a SPECIAL_DIRS entry exactly.
     */
    public static boolean isSpecialWritable(File file) {
        // Files that cannot be written count as a match as well
        if (!file.canWrite()) {
            return true;
        }

        String absPath = file.getAbsolutePath();
        for (String specialDir : SPECIAL_DIRS) {
            if (absPath.equals(specialDir)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Case-sensitive prefix test, so any path below a protected entry also counts.
     */
    public static boolean isProtectedPath(String extendPath) {
        boolean ret = false;
        for (String protectedDir : PROTECTED_PREFIXES) {
            if (extendPath.startsWith(protectedDir)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isKuwoPath(String extendPath) {
        boolean ret = false;
        for (String kuwoDir : KUWO_MUSIC_PREFIXES) {
            if (extendPath.startsWith(kuwoDir)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * matches needs the whole string: "/sdcard/a.tmp" fits "\\S+\\.tmp", but "/sdcard/my file.tmp"
     * fails at the space, and "thumbs\\.db" fits only the bare lower-case name "thumbs.db".
     */
    public static boolean matchesTempPattern(String extendPath) {
        boolean ret = false;
        for (String item : TEMP_FILE_PATTERNS) {
            if (extendPath.matches(item)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * items and each item's files must be non-null; each path is handed to FileRemover one by one.
     */
    public static void deleteTrashFiles(List<AppTrashDir> items) {
        for (AppTrashDir item : items) {
            for (String filePath : item.files) {
                File file = new File(filePath);
                FileRemover.delete(file);
            }
        }
    }

    private static final boolean DEBUG = false;
    private static final String TAG = "TrashesPubApi";

    public int scanMode = ToolboxConstants.MODE_SINGLE;


    /**
     * Lists only direct children as absolute paths; an empty parentPath or a path that is not a
     * directory gives an empty list.
     */
    private static List<String> listChildPaths(String parentPath) {
        List<String> ret = new ArrayList<String>();
        if (parentPath.length() > 0) {
            File parentDir = new File(parentPath);
            if (parentDir.exists() && parentDir.isDirectory()) {
                File[] files = parentDir.listFiles();
                for (File file : files) {
                    ret.add(file.getAbsolutePath());
                }
            }
        }
        return ret;
    }

    /**
     * Returns null when PackageManager cannot read the file as a package archive.
     */
    private static ApkInfo parseApkInfo(PackageManager pm, File file) {
        ApkInfo ret = null;
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info != null) {
            ret = new ApkInfo();
            ret.packageName = info.packageName;
            ret.versionCode = info.versionCode;
            ret.apkFile = file;
        }
        return ret;
    }

    /**
     * Each package is stopped through ActivityManager and then through PackageUtils. After that
     * the runtime is asked to collect garbage, and the calling thread sleeps 300 ms, so the caller
     * blocks for at least that long.
     */
    public static void killProcesses(Context context, List<String> packageNames) {
        if (packageNames == null) {
            return;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : packageNames) {
            am.killBackgroundProcesses(packageName);
            PackageUtils.killPackage(am, packageName);
        }
        System.gc();
        System.runFinalization();
        System.gc();
        SystemClock.sleep(300);
    }


    /**
     * fileList must really be an ArrayList, since it is cast for putStringArrayListExtra;
     * setPackage keeps the intent inside this app.
     */
    public static void openTrashList(Context context, String title,
                                     List<String> fileList) {
        if (fileList == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, TrashChildListActivity.class);
        intent.putExtra("title_key", title);
        intent.putStringArrayListExtra("pathlist_key",
                (ArrayList<String>) fileList);
        intent.setPackage(context.getApplicationContext().getPackageName());
        // A context that is not a FragmentActivity gets FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when an activity is started from outside an activity.
        if (!(context instanceof FragmentActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only a CleanBaseActivity gets a result back, under REQUEST_CODE_DELETE; other contexts
        // just start the list.
        if (context instanceof CleanBaseActivity) {
            ((CleanBaseActivity) context).startActivityForResult(intent,
                    CleanBaseActivity.REQUEST_CODE_DELETE);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * Lower-casing first lets "MOVIE.MP4" match ".mp4".
     */
    public static boolean isVideoFile(String item) {
        item = item.toLowerCase();
        return item.endsWith(".mkv") || item.endsWith(".rmvb")
                || item.endsWith(".avi") || item.endsWith(".mp4")
                || item.endsWith(".mpeg") || item.endsWith(".mpg")
                || item.endsWith(".mpg4") || item.endsWith(".mpga")
                || item.endsWith(".flv") || item.endsWith(".f4v");
    }

    public static boolean isDocumentFile(String item) {
        item = item.toLowerCase();
        return item.endsWith(".txt") || item.endsWith(".doc")
                || item.endsWith(".pdf") || item.endsWith(".xlsx");
    }

    public static boolean isAudioFile(String item) {
        item = item.toLowerCase();
        return item.endsWith(".mp3") || item.endsWith(".ogg")
                || item.endsWith(".amr") || item.endsWith(".flac")
                || item.endsWith(".wav") || item.endsWith(".ape");
    }

    public static boolean isImageFile(String item) {
        item = item.toLowerCase();
        return item.endsWith(".png") || item.endsWith(".jpg")
                || item.endsWith(".gif") || item.endsWith(".bmp")
                || item.endsWith(".jpeg");
    }

    public static boolean isArchiveFile(String item) {
        item = item.toLowerCase();
        return item.endsWith(".zip") || item.endsWith(".jar")
                || item.endsWith(".rar") || item.endsWith(".tar")
                || item.endsWith(".gtar") || item.endsWith(".gz");
    }

    /**
     * Checks run in order and the first hit wins: "Report.PDF" is lower-cased, misses apk, audio,
     * image, video and archive, and gets the pdf icon. ".xlsx", though isDocumentFile accepts it,
     * falls through to the generic icon.
     */
    public static int getFileIconRes(String extendPath) {
        extendPath = extendPath.toLowerCase();
        int fileResId = R.drawable.common_filetype_others;
        if (extendPath.endsWith(".apk")) {
            fileResId = R.drawable.common_filetype_apk;
        } else if (isAudioFile(extendPath)) {
            fileResId = R.drawable.common_filetype_music;
        } else if (isImageFile(extendPath)) {
            fileResId = R.drawable.common_filetype_pic;
        } else if (isVideoFile(extendPath)) {
            fileResId = R.drawable.common_filetype_vedio;
        } else if (isArchiveFile(extendPath)) {
            fileResId = R.drawable.common_filetype_zip;
        } else if (extendPath.endsWith(".pdf")) {
            fileResId = R.drawable.common_filetype_pdf;
        } else if (extendPath.endsWith(".txt") || extendPath.endsWith(".doc")) {
            fileResId = R.drawable.common_filetype_text;
        } else {
            fileResId = R.drawable.common_filetype_others;
        }
        return fileResId;
    }

    private static final String[] SPECIAL_DIRS = new String[]{
            PathTokens.resolve("bluetooth"), PathTokens.resolve("usbStorage")
    };

    private static final String[] PROTECTED_PREFIXES = new String[]{
            PathTokens.resolve("/android/data"),
            PathTokens.resolve(".android_secure"),
            PathTokens.resolve("OpenRecovery")
    };

    private static final String[] KUWO_MUSIC_PREFIXES = new String[]{
            PathTokens.resolve("/KuwoMusic")
    };

    private static final String[] TEMP_FILE_PATTERNS = new String[]{
            "\\S+\\.tmp",
            "thumbs\\.db",
    };

    private static int cachedValue = -1;
}
