/*
 * Walks the storage root for .apk files and reports, as AppRecordCopy objects, the parsed APKs
 * left unchecked, one per distinct appKey. The first pass parses each file, notes whether its
 * package is installed and keeps the highest version per package in apkByPackage. The second pass
 * sets checked through isNewerThanInstalled, which compares each record with the installed version
 * and that map. Unlike ApkCacheScanTask, unparseable files are dropped at parse time, and an empty
 * result ends the scan through finish().
 */
package com.solrovia.toolbox.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.clean.AppEntry;
import com.solrovia.toolbox.clean.AppRecord;
import com.solrovia.toolbox.clean.AppRecordCopy;
import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.utils.FileScanner;
import com.solrovia.toolbox.utils.NativeFileScanner;
import com.solrovia.toolbox.utils.StorageDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ApkScanTask extends ScanProcessor {

    private static final String TAG = "TaskScanApk";

    private static final boolean DEBUG = false;

    /**
     * Highest-version record per package; when cacheApk replaces an entry, it marks the displaced
     * record lowerVersion and checked.
     */
    private HashMap<String, AppRecord> apkByPackage = new HashMap<String, AppRecord>();
    /**
     * appKeys already reported in the second pass, so only one record per package-and-version
     * reaches the callback.
     */
    private HashSet<String> seenPackages = new HashSet<String>();

    private ArrayList<AppRecord> apkList = new ArrayList<AppRecord>();

    public ApkScanTask(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void scan() {
        scanApks();
    }

    private void scanApks() {
        if (cancelled) {
            return;
        }

        apkList.clear();
        apkByPackage.clear();
        seenPackages.clear();

        File dir = StorageDirs.getRootDirectory();
        String path = dir.getAbsolutePath();
        reportItemProgress(0, path);

        ArrayList<FileScanner.FileItem> files = new ArrayList<FileScanner.FileItem>();
        try {
            // A missing native library surfaces as UnsatisfiedLinkError and ends the scan before
            // any item is reported.
            files = NativeFileScanner.getFileListSuffixFilter(path, ".apk");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return;
        }

        // A null list from the native call is treated like an empty one.
        int total = files != null ? files.size() : 0;
        if (total == 0) {
            finish();
            return;
        }

        int progress = 0;
        for (FileScanner.FileItem item : files) {
            if (cancelled) {
                break;
            }

            String fullPath = item.getPath();
            progress++;
            // Integer percent, e.g. file 5 of 20 reports 25.
            reportItemProgress(progress * 100 / total, item.getName());

            AppRecord record = createApkInfo(fullPath);

            if (record != null) {
                // The scanner's size replaces the file length read in createApkInfo.
                record.size = item.getSize();
                cacheApk(record);
                apkList.add(record);
            }
        }

        files.clear();

        // Runs after all files are cached, so each record is compared with the highest version of
        // its package among every file found; this also overwrites any checked flag cacheApk set.
        for (AppRecord record : apkList) {
            record.checked = isNewerThanInstalled(record);
            if (!record.checked) {
                // A later unchecked record with an appKey already reported, such as a second copy
                // of the same build, is checked and not reported.
                if (seenPackages.contains(record.appKey)) {
                    record.checked = true;
                } else {
                    // 记录已罗列的记录字段
                    seenPackages.add(record.appKey);
                    // Only unchecked records reach the callback; checked ones stay in apkList
                    // unreported.
                    reportItem(new AppRecordCopy(record));
                }
            }
        }
    }

    private AppRecord createApkInfo(String path) {
        File file = new File(path);
        // A missing file gives null, which scanApks skips.
        if (file == null || !file.exists()) {
            return null;
        }

        AppRecord record = new AppRecord();
        record.path = path;

        PackageManager pm = context.getPackageManager();
        String label = file.getName();

        PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
        if (pi != null) {
            record.versionCode = pi.versionCode;
            record.versionName = pi.versionName;
            record.packageName = pi.packageName;

            ApplicationInfo info = pi.applicationInfo;
            if (info != null) {
                // Pointing publicSourceDir at the archive lets getApplicationLabel read the
                // uninstalled APK's label, with the file name as fallback.
                info.publicSourceDir = path;
                CharSequence appLabel = pm.getApplicationLabel(info);
                record.label = appLabel != null ? appLabel.toString() : label;
            }

            record.key = path;
            record.size = file.length();
            record.appKey = AppInfoUtils.buildAppKey(record.packageName, record.versionCode);
            // True whenever the package name is installed, regardless of version.
            record.installed = AppManager.getInstance(context).getApps().containsKey(record.packageName);

            return record;
        } else {
            // 不能解析的APK不显示到列表
            return null;
        }
    }

    /**
     * Returns true when the installed entry's getVersionCode() is at least versionCode, and marks the
     * record outdated. Also returns true when a cached record of the same package has a higher
     * versionCode. Returns false otherwise, including for equal versions.
     */
    private boolean isNewerThanInstalled(AppRecord item) {
        // Example: installed 3 with APKs 3 and 5 found. APK 3 is outdated, so true. APK 5 is above
        // the installed 3 and equal to the cached 5, so false.
        boolean result = true;
        AppEntry app = AppManager.getInstance(context).getApps().get(item.packageName);
        if (app != null && app.getVersionCode() >= item.versionCode) {
            // 新的APK文件在移动应用程序中
            item.outdated = true;
        } else {
            // 已扫描到的APK文件包名相同
            if (apkByPackage.containsKey(item.packageName)) {
                AppRecord tmp = apkByPackage.get(item.packageName);
                if (tmp.versionCode > item.versionCode) {
                    // 标记其他APK版本较低的APK文件
                    item.lowerVersion = true;
                }

                result = tmp.versionCode > item.versionCode;
            } else {
                result = false;
            }
        }

        return result;
    }

    private void cacheApk(AppRecord info) {
        if (apkByPackage.containsKey(info.packageName)) {
            AppRecord tmp = apkByPackage.get(info.packageName);

            // Strict <, so with equal versions the first cached record stays.
            if (tmp.versionCode < info.versionCode) {
                apkByPackage.put(info.packageName, info);
                tmp.lowerVersion = true;
                tmp.checked = true;
            }
        } else {
            apkByPackage.put(info.packageName, info);
        }
    }
}
