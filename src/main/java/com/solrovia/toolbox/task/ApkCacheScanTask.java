/*
 * Finds APK files under the storage root and reports them through the inherited progress and item
 * callbacks. When TrashCleaner's canClean() is true, it instead re-reports the APK records saved
 * by TrashInfoDao with their current file sizes. A full scan runs in two passes. The first parses
 * each file and keeps the highest-version record per package in apkByPackage. The second uses that
 * map and the installed-app versions to decide which records are checked and reported.
 */
package com.solrovia.toolbox.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.clean.AppEntry;
import com.solrovia.toolbox.clean.AppRecord;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.trash2.TrashInfoDao;
import com.solrovia.toolbox.utils.FileScanner;
import com.solrovia.toolbox.utils.NativeFileScanner;
import com.solrovia.toolbox.utils.StorageDirs;
import com.solrovia.toolbox.utils.TrashesPubApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 显示扫描过的外部的APK文件信息 如果已经存在安装版本，或者出现同包名的更高的安装版本，则默认选中
 *
 */
public class ApkCacheScanTask extends ScanProcessor {

    private static final String TAG = "TaskScanApk";

    private static final boolean DEBUG = false;

    /**
     * Highest-version record seen so far per package name; cacheApk fills it in the first pass and
     * isNewerThanInstalled reads it in the second.
     */
    private HashMap<String, AppRecord> apkByPackage = new HashMap<String, AppRecord>();
    /**
     * appKeys (package plus version) already met among unchecked records; a later unchecked record
     * with the same appKey gets checked, flagged system and reported.
     */
    private HashSet<String> seenPackages = new HashSet<String>();

    /**
     * Parsed, non-hidden records in file order; the second pass walks this list.
     */
    private ArrayList<AppRecord> apkList = new ArrayList<AppRecord>();

    public ApkCacheScanTask(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        // Same type value that refreshCachedItems passes to queryByType.
        return 3;
    }

    public void scanApks() {
        File dir = StorageDirs.getRootDirectory();
        String path = dir.getAbsolutePath();
        if (cancelled) {
            return;
        }
        // Cleared before scanning so each run starts empty; the second pass relies on apkByPackage
        // holding only this run's records.
        apkList.clear();
        apkByPackage.clear();
        seenPackages.clear();

        ArrayList<FileScanner.FileItem> files = new ArrayList<FileScanner.FileItem>();
        reportItemProgress(0, path);

        ArrayList<FileScanner.FileItem> found;
        try {
            // A missing native library surfaces as UnsatisfiedLinkError, and the scan then returns
            // without reporting anything.
            found = NativeFileScanner.getFileListSuffixFilter(path, ".apk");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return;
        }

        // 可能为null的情况
        if (found != null)
            files.addAll(found);

        int total = files.size();
        if (total != 0) {
            int progress = 0;
            for (FileScanner.FileItem item : files) {
                if (cancelled) {
                    break;
                }
                progress++;
                // Integer percent of files visited, e.g. the 3rd of 8 files gives 300 / 8 = 37.
                int percent = progress * 100 / total;

                String fullPath = item.getPath();
                reportItemProgress(percent, item.getName());

                // 生成APP本地安装包信息列表
                if (!TrashesPubApi.isProtectedPath(fullPath)) {
                    // Only reached for paths that are not protected; protected files are neither
                    // parsed nor listed.
                    AppRecord record = createApkInfo(fullPath);

                    if (record != null) {
                        // Files the package manager couldn't parse are hidden; they are marked
                        // checked but kept out of the map, the list and the reports.
                        if (record.hidden) {
                            record.checked = true;
                            continue;
                        }
                        // Every record is cached before the second pass starts, so comparisons
                        // there see the highest version across all found files, not just earlier
                        // ones.
                        cacheApk(record);
                        apkList.add(record);
                    }
                }
            }

            files.clear();

            // A checked record is reported directly. An unchecked record is reported only when its
            // appKey was already seen, and is then also checked and flagged system. The first
            // unchecked record per appKey is only remembered.
            for (AppRecord record : apkList) {
                record.checked = isNewerThanInstalled(record);
                if (!record.checked) {
                    if (seenPackages.contains(record.appKey)) {
                        record.checked = true;
                        record.system = true;
                        reportItem(record);
                    } else {
                        // 记录已罗列的记录字段
                        seenPackages.add(record.appKey);
                    }
                } else {
                    reportItem(record);
                }
            }
        }
    }

    /**
     * 刷新缓存的数据
     */
    public void refreshCachedItems() {
        // Reloads saved records of type 3 instead of walking storage; each is cast to AppRecord
        // below, so stored type-3 items must load as that class.
        TrashInfoDao dao = new TrashInfoDao(context);
        ArrayList<TrashItem> result = dao.queryByType(3);

        int total = result.size();
        if (total == 0) {
            return;
        }

        int progress = 0;

        for (TrashItem item : result) {
            // Pre-increment makes the last item report 100, e.g. item 2 of 4 reports 50.
            reportItemProgress(100 * (++progress) / total, item.label);

            AppRecord record = (AppRecord) item;
            String apkPath = record.path;
            if (!TextUtils.isEmpty(apkPath)) {
                File f = new File(apkPath);
                // Only files still on disk are reported, with their size re-read; missing ones are
                // dropped silently.
                if (f.exists()) {
                    record.size = f.length();
                    reportItem(record);
                }

                // Cancellation is checked after each item; otherwise a 100 ms pause precedes the
                // next one.
                if (cancelled) {
                    break;
                } else {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 路径为空时结束刷新
                break;
            }
        }
    }

    @Override
    public void scan() {
        if (cancelled) {
            return;
        }

        // Picks between refreshing saved results and a full storage walk based on TrashCleaner's
        // canClean() state.
        if (TrashCleaner.getInstance(context).canClean()) {
            refreshCachedItems();
        } else {
            scanApks();
        }
    }

    private AppRecord createApkInfo(String path) {
        File file = new File(path);
        // A file that no longer exists yields null, which scanApks skips.
        if (file == null || !file.exists()) {
            return null;
        }

        AppRecord record = new AppRecord();
        record.path = path;

        PackageManager pm = context.getPackageManager();
        String label = file.getName();

        // Flags 0 asks only for basic package fields; null means the archive couldn't be parsed.
        PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
        if (pi != null) {
            record.versionCode = pi.versionCode;
            record.versionName = pi.versionName;
            record.packageName = pi.packageName;

            ApplicationInfo info = pi.applicationInfo;
            if (info != null) {
                // Pointing publicSourceDir at the archive lets getApplicationLabel read the
                // uninstalled APK's label. The file name is used when no label comes back. When
                // applicationInfo is null, the label stays unset.
                info.publicSourceDir = path;
                CharSequence appLabel = pm.getApplicationLabel(info);
                record.label = appLabel != null ? appLabel.toString() : label;
            }
            record.key = path;
            // Built from package name and version code, so two copies of the same build share one
            // key.
            record.appKey = AppInfoUtils.buildAppKey(record.packageName, record.versionCode);
        } else {
            // Unparseable files keep no package name or appKey; scanApks drops them by this flag.
            record.hidden = true;
        }

        record.size = file.length();

        return record;
    }

    private boolean isIgnored(AppRecord info) {
        return false;
    }

    /**
     * 自动设置"有新版、过时版"
     */
    private boolean isNewerThanInstalled(AppRecord item) {
        // Example: installed version 10 and APK 9 or 10 gives outdated and true. Not installed
        // with cached best 12 and APK 11 gives lowerVersion and true. The APK 12 itself gives
        // false.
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

            // Uses <=, so among equal versions the record cached last wins.
            if (tmp.versionCode <= info.versionCode) {
                apkByPackage.put(info.packageName, info);
            }
        } else {
            apkByPackage.put(info.packageName, info);
        }
    }
}
