/*
 * Keeps a state per package in memory, loaded from three SQLite tables through WhitelistDbHelper,
 * and decides which running app processes may be killed. runningStates maps each package to
 * TYPE_PROTECTED, TYPE_NEUTRAL or TYPE_KILLABLE. setState writes through to the apprunning table,
 * while scanInstalledPackages adds missing entries only in memory. collectRunningProcesses walks
 * running processes and then started services, merges them into one ProcessItem per package, sums
 * their memory and returns the checked ones. Launcher, input method and home package lookups are
 * cached in static fields with time limits, and syncWhitelistFromServer imports server data at
 * most once a day and then reloads the maps.
 */
package com.solrovia.toolbox.whitelist;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.toolbox.clean.ProcessItem;
import com.solrovia.toolbox.request.WhitelistRequest;
import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.utils.PackageUtils;
import com.solrovia.toolbox.utils.SystemStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 进程白名单管理
 */
public final class ProcessListManager {
    private static final boolean DEBUG = false;
    private static final String TAG = "TKListMgrBase";
    // 输入法与桌面包名的缓存时间（毫秒）
    private static final int CACHE_TTL_SHORT = 30000;
    private static final int CACHE_TTL_LONG = 300000;
    /**
     * Single shared instance, created by getInstance and dropped by reset.
     */
    private static ProcessListManager instance = null;

    /**
     * Entries ending in a dot match any process name that starts with them, so
     * "com.android.providers.media" matches; the others match only the exact name, so "android"
     * matches "android" but not "android.process.acore".
     */
    private static final String[] SYSTEM_PACKAGE_PREFIXES = new String[]{
            "com.android.providers.",
            "system",
            "com.android.phone",
            "android",
            "com.android.systemui",
            "com.baidu.easyroot",
    };
    /**
     * 额外的不应该被清理的关键进程
     */
    private static final String[] EXTRA_WHITELIST = new String[]{
    };
    private static final String[] SYSTEM_APP_PACKAGES = new String[]{
            "com.android.smspush",
            "com.android.mms",
            "com.wali.miui.networkassistant",
            "com.bel.android.dspmanager",
            "com.android.bluetooth",
            "com.meizu.cloud",
            "com.sonyericsson.android.support",
            "com.sonyericsson.digitalclockwidget",
            "com.google.android.apps.maps",
            "com.google.android.location",
            "com.google.android.gsf",
            "com.motorola.usb",
            "com.sec.android.widgetapp.digitalclock",
            "com.sec.android.widgetapp.buddiesnow",
            "com.sec.android.provider.logsprovider",
    };

    static {
        // binarySearch in isSystemPackage needs a sorted array, so the list is sorted once at
        // class load.
        Arrays.sort(SYSTEM_APP_PACKAGES);
    }

    /**
     * Values stored in p_type: 1 is protected and -1 may be killed, while 0 is what getState
     * returns for a package that has no entry.
     */
    public static final int TYPE_NEUTRAL = 0;
    public static final int TYPE_PROTECTED = 1;
    public static final int TYPE_KILLABLE = -1;
    /**
     * Package name to state, from apprunning plus the in-memory entries added by
     * scanInstalledPackages; setState, getState and scanInstalledPackages lock on this map.
     */
    private final HashMap<String, Integer> runningStates;
    /**
     * Package name to p_type, from the apptrashclean and appautorun tables, refilled by
     * reloadFromDatabase.
     */
    private final HashMap<String, Integer> trashCleanStates;
    private final HashMap<String, Integer> autoRunStates;
    private final WhitelistDbHelper database;

    /**
     * Static caches shared by every caller; each time field holds the SystemClock.elapsedRealtime
     * reading of the last refresh, which is compared against the TTL constants.
     */
    private static String cachedInputMethodPackage = null;
    private static long lastInputMethodTime = 0L;
    private static String cachedLauncherPackage = null;
    private static long lastLauncherTime = 0L;
    /**
     * Home-activity packages, filled lazily and sorted by getHomePackages and emptied by
     * clearHomePackages.
     */
    private static ArrayList<String> homePackages = new ArrayList<String>();
    private Context appContext;

    private ProcessListManager(Context context) {
        this.runningStates = new HashMap<String, Integer>();
        this.trashCleanStates = new HashMap<String, Integer>();
        this.autoRunStates = new HashMap<String, Integer>();
        // Holds the application context, so the long-lived singleton keeps no reference to the
        // caller's context.
        this.appContext = context.getApplicationContext();
        database = new WhitelistDbHelper(appContext);
        // The maps are filled at once, so a new instance matches the database.
        reloadFromDatabase();
    }

    /**
     * 从数据库中重新读取数据
     *
     */
    public void reloadFromDatabase() {
        // Each table is read in full and its map is cleared first, so rows deleted from the
        // database also leave memory; the database is closed at the end.
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor c = db.query("apprunning", new String[]{"p_name", "p_type"}, null, null, null, null, null);
        runningStates.clear();
        while (c.moveToNext()) {
            String key = c.getString(0);
            int value = c.getInt(1);
            runningStates.put(key, value);
        }
        c.close();

        c = db.query("apptrashclean", new String[]{"p_name", "p_type"}, null, null, null, null, null);
        trashCleanStates.clear();
        while (c.moveToNext()) {
            String key = c.getString(0);
            int value = c.getInt(1);
            trashCleanStates.put(key, value);
        }
        c.close();

        c = db.query("appautorun", new String[]{"p_name", "p_type"}, null, null, null, null, null);
        autoRunStates.clear();
        while (c.moveToNext()) {
            String key = c.getString(0);
            int value = c.getInt(1);
            autoRunStates.put(key, value);
        }
        c.close();
        db.close();
    }

    /**
     * 获取apprunning中类型为1且已安装的包名列表（不含本应用）
     *
     * @return 包名列表
     */
    public ArrayList<String> getRunningPackageNames() {
        // Keeps only TYPE_PROTECTED entries that AppManager lists as installed and skips this
        // app's own package; the order follows the HashMap and is not stable.
        ArrayList<String> result = new ArrayList<String>();
        for (String key : runningStates.keySet()) {
            Integer value = runningStates.get(key);
            if (value == TYPE_PROTECTED && AppManager.getInstance(AppContext.context).getApps().containsKey(key)
                    && !AppContext.context.getPackageName().equals(key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Returns the live map, not a copy, so the caller and a later reload share the same contents.
     */
    public final HashMap<String, Integer> getTrashCleanStates() {
        return trashCleanStates;
    }

    public final HashMap<String, Integer> getAutoRunStates() {
        return autoRunStates;
    }

    /**
     * 扫描所有已安装的应用并进行分类
     */
    public void scanInstalledPackages(Context context) {
        // Packages already in runningStates keep their state; only user processes (uid at least
        // 10000 and not a system prefix) get a new entry, which stays in memory and is not written
        // to apprunning.
        List<PackageInfo> installed = AppInfoUtils.getInstalledPackages(appContext, 0);
        for (PackageInfo pi : installed) {
            if (runningStates.containsKey(pi.packageName)) {
                continue;
            }
            if (isUserProcess(pi.packageName, pi.applicationInfo.uid)) {
                int type = classifyPackage(context, pi);
                synchronized (runningStates) {
                    runningStates.put(pi.packageName, type);
                }
            }
        }
    }

    public static boolean isSystemPackage(String pkg) {
        return Arrays.binarySearch(SYSTEM_APP_PACKAGES, pkg) >= 0;
    }

    private int classifyPackage(Context context, PackageInfo p) {
        String packageName = p.packageName;
        // A stored non-neutral state wins; otherwise the package is protected when it is
        // whitelisted, the current launcher or the current input method, and killable in every
        // other case.
        int type = getState(packageName);
        if (type != TYPE_NEUTRAL) {
            return type;
        }
        return isWhitelisted(context, packageName, PackageUtils.isSystemFlag(p.applicationInfo.flags))
                || packageName.equals(getLauncherPackage(context))
                || packageName.equals(getInputMethodPackage(context)) ? TYPE_PROTECTED
                : TYPE_KILLABLE;
    }

    /**
     * Creates the instance lazily under the class lock; contexts passed on later calls are
     * ignored.
     */
    public static synchronized ProcessListManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessListManager(context);
        }
        return instance;
    }

    public void refreshWhitelist() {
        // Clears the import flag first, so an import left marked as running cannot block this
        // sync.
        WhitelistStore.importing = false;
        syncWhitelistFromServer(appContext);
    }

    /**
     * 清除桌面白名单
     *
     */
    public static synchronized void clearHomePackages() {
        homePackages.clear();
    }

    /**
     * 获取桌面白名单
     *
     * @param context
     * @return 桌面白名单列表
     */
    public static synchronized ArrayList<String> getHomePackages(Context context) {
        // Home activities are queried only while the list is empty, so the results stay cached
        // until clearHomePackages; the shared list itself is returned, not a copy.
        if (homePackages.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> autoSelectInfo = pm.queryIntentActivities(intent, 0);
            for (int i = 0; i < autoSelectInfo.size(); i++) {
                String packageName = autoSelectInfo.get(i).activityInfo.packageName;
                homePackages.add(packageName);
            }
            Collections.sort(homePackages);
        }
        return homePackages;
    }

    public void setState(String packageName, int state) {
        // Memory is updated first, then the row is written; replace inserts the row or, on a
        // constraint conflict, replaces the existing one instead of failing.
        synchronized (runningStates) {
            runningStates.put(packageName, state);
        }

        ContentValues cvs = new ContentValues();
        cvs.put("p_name", packageName);
        cvs.put("p_type", state);

        SQLiteDatabase db = database.getWritableDatabase();
        db.replace("apprunning", null, cvs);
        db.close();

    }

    public int getState(String packageName) {
        synchronized (runningStates) {
            // A package with no entry counts as TYPE_NEUTRAL.
            return (runningStates.containsKey(packageName) ? runningStates.get(packageName) : TYPE_NEUTRAL);
        }
    }

    public static String getInputMethodPackage(Context ctx) {
        // Refreshes the default input method at most every 30 seconds; between refreshes the
        // cached value, which may be null, is returned.
        if (lastInputMethodTime + CACHE_TTL_SHORT < SystemClock.elapsedRealtime()) {
            cachedInputMethodPackage = PackageUtils.getDefaultInputMethodPackage(ctx);
            lastInputMethodTime = SystemClock.elapsedRealtime();
        }
        return cachedInputMethodPackage;
    }

    public static String getLauncherPackage(Context ctx) {
        // Refreshes at most every 5 minutes.
        if (lastLauncherTime + CACHE_TTL_LONG < SystemClock.elapsedRealtime()) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addCategory(Intent.CATEGORY_DEFAULT);
            PackageManager pm = ctx.getPackageManager();
            ResolveInfo res = null;
            try {
                res = pm.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
            } catch (SecurityException e) {
                // guard against permissions problems
            }
            // Uses the resolved default home activity. If none resolves, it falls back to the home
            // list only when that list has exactly one package; otherwise the old cached value
            // stays. The time is stamped either way, so a failed lookup is retried only after the
            // TTL.
            if (res != null && res.activityInfo != null) {
                cachedLauncherPackage = res.activityInfo.packageName;
            } else {
                ArrayList<String> list = getHomePackages(ctx);
                if (list.size() == 1) {
                    cachedLauncherPackage = list.get(0);
                }
            }
            lastLauncherTime = SystemClock.elapsedRealtime();
        }
        return cachedLauncherPackage;
    }

    public static boolean isSystemProcess(String processName) {
        for (String sysPrefix : SYSTEM_PACKAGE_PREFIXES) {
            // && binds tighter than ||, so prefix matching applies only to entries that end in a
            // dot.
            if (processName.equals(sysPrefix) || sysPrefix.endsWith(".") && processName.startsWith(sysPrefix))
                return true;
        }
        return false;
    }

    public static String resolveProcessPackage(ActivityManager.RunningAppProcessInfo p) {
        String processName = p.processName;
        // 如果包名很奇怪，在几个里面找到和进程名一致的将其短路
        if (p.pkgList != null) {
            String found = null;
            for (String s : p.pkgList) {
                found = s;
                if (s.equals(processName)) {
                    return processName;
                }
            }
            if (!TextUtils.isEmpty(found)) {
                return found;
            }
        }
        return processName;
    }

    /**
     * 判断进程是否是用户进程
     *
     * @param processName
     *            进程包名
     * @param uid
     *            uid
     * @return 是否是用户进程
     */
    public static boolean isUserProcess(String processName, int uid) {
        // Application uids start at 10000, so lower uids are treated as system; the configured
        // ignored package is never a user process here.
        return (uid >= 10000 && !isSystemProcess(processName) && (AppConstants.ignoredPackage == null
                || !AppConstants.ignoredPackage.equals(processName)));
    }

    public static boolean isProtected(Context ctx, ProcessItem item) {
        // Protected when the item is the input method or the launcher, is flagged important, or is
        // any home-screen package.
        return (item.packageName.equals(getInputMethodPackage(ctx)) || item.packageName.equals(getLauncherPackage(ctx)))
                || item.important || getHomePackages(ctx).contains(item.packageName);
    }

    public static boolean isWhitelisted(Context ctx, String process, boolean isSystemApp) {
        // EXTRA_WHITELIST is empty, so its loop matches nothing; for system-flagged apps the
        // sorted SYSTEM_APP_PACKAGES list decides, and a non-system app not matched above is never
        // whitelisted.
        if (process.equals(getInputMethodPackage(ctx)) || process.equals(getLauncherPackage(ctx)))
            return true;
        for (String entry : EXTRA_WHITELIST) {
            if (process.equals(entry) || entry.endsWith(".") && process.startsWith(entry))
                return true;
        }
        return isSystemApp ? isSystemPackage(process) : false;
    }

    public void applyState(ProcessItem i) {
        // Checked maps to TYPE_PROTECTED (1) and unchecked to TYPE_KILLABLE (-1), saved through
        // setState.
        int newState = ( i.checked ? TYPE_PROTECTED : TYPE_KILLABLE);
        setState(i.packageName, newState);
    }

    /**
     * 收集正在运行的用户进程和服务
     *
     * @return 被选中的条目列表
     */
    public static List<ProcessItem> collectRunningProcesses(Context ctx, ActivityManager am,
                                                            HashMap<String, ProcessItem> itemMap, boolean debug, boolean autoMark, ScanProgressCallback progressCB) {
        SystemClock.elapsedRealtime();
        // itemMap is keyed by resolved package name, so several processes or services of one
        // package share one ProcessItem that collects all their pids and summed memory; a map
        // passed in is updated in place.
        ArrayList<ProcessItem> killable = new ArrayList<ProcessItem>();
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (itemMap == null)
            itemMap = new HashMap<String, ProcessItem>();
        if (procs != null) {
            // The announced total is the process count only.
            if (progressCB != null)
                progressCB.onTotal(procs.size());
            // At most 150 running services are requested.
            List<ActivityManager.RunningServiceInfo> svcs = am.getRunningServices(150);
            ProcessListManager listMgr = ProcessListManager.getInstance(ctx);
            PackageManager pm = ctx.getPackageManager();
            for (ActivityManager.RunningAppProcessInfo i : procs) {
                String pn = ProcessListManager.resolveProcessPackage(i);
                ProcessItem item = itemMap.get(pn);
                if (item == null) {
                    if (!ProcessListManager.isUserProcess(pn, i.uid)) {
                        // A skipped process still makes an empty onItems call, so the progress
                        // count can advance.
                        if (progressCB != null)
                            progressCB.onItems();
                        continue;
                    }
                    item = new ProcessItem();
                    if (debug) {
                        PackageInfo pkgInfo = null;
                        // In debug mode a package that cannot be found is skipped with no progress
                        // report.
                        try {
                            pkgInfo = pm.getPackageInfo(pn, 0);
                        } catch (Exception e) {
                            continue;
                        }
                        item.updateFromPackageAndProcess(pm, pkgInfo, i);
                    } else {
                        item.updateFromProcess(pn, i);
                        item.system = PackageUtils.isSystemApp(ctx, pn);
                    }
                    item.updateStatus(ctx, listMgr);

                    if (AppConstants.ignoredPackage != null && AppConstants.ignoredPackage.equals(pn)) {
                        item.checked = false;
                        item.disabled = true;
                        item.safe = true;
                    }

                    // With autoMark, protected items are unchecked so they are not returned as
                    // killable.
                    if (autoMark && item.checked && ProcessListManager.isProtected(ctx, item))
                        item.checked = false;
                }
                item.addPid(i.pid);
                // PSS values are multiplied by 1024 and added as bytes; a disabled item is scaled
                // first, e.g. 2000 becomes (int)(2000 × 0.80110615) = 1602 and adds 1,640,448,
                // while an enabled item adds 2,048,000.
                int[] pssints = SystemStats.getProcessPssValues(am, new int[]{i.pid});
                for (int j = 0; j < pssints.length; j++) {
                    float mul = item.disabled ? 0.80110615F : 1.0F;
                    int bytes = (int) (pssints[j] * mul);
                    item.memorySize += (long) bytes * 1024;
                }
                // The item is stored before the validity check, so an invalid item stays in
                // itemMap though it is neither reported nor returned.
                itemMap.put(pn, item);
                if (debug && !item.isValid()) {
                    Log.w(TAG, "Bad process: " + pn + ", label: " + item.label + ", icon: " + item.icon);
                    continue;
                }
                if (progressCB != null)
                    progressCB.onItems(item);
                addIfKillable(item, killable);
            }
            if (svcs != null) {
                for (ActivityManager.RunningServiceInfo i : svcs) {
                    // Only started services that are not restarting count, and the package comes
                    // from the service component rather than from the process.
                    if (!i.started)
                        continue;
                    if (i.restarting > 0) {
                        continue;
                    }
                    String pn = i.service.getPackageName();
                    ProcessItem item = itemMap.get(pn);
                    if (item == null) {
                        if (!ProcessListManager.isUserProcess(pn, i.uid)) {
                            continue;
                        }
                        item = new ProcessItem();
                        if (debug) {
                            PackageInfo pkgInfo = null;
                            try {
                                pkgInfo = pm.getPackageInfo(pn, 0);
                            } catch (Exception e) {
                                continue;
                            }
                            item.updateFromPackageAndService(pm, pkgInfo, i);
                        } else {
                            item.updateFromService(pn, i);
                            item.system = PackageUtils.isSystemApp(ctx, pn);
                        }
                        item.updateStatus(ctx, listMgr);
                        if (autoMark && item.checked && ProcessListManager.isProtected(ctx, item))
                            item.checked = false;
                    }
                    item.addPid(i.pid);
                    int[] pssints = SystemStats.getProcessPssValues(am, new int[]{i.pid});
                    for (int j = 0; j < pssints.length; j++) {
                        float mul = item.disabled ? 0.80110615F : 1.0F;
                        int bytes = (int) (pssints[j] * mul);
                        item.memorySize += (long) bytes * 1024;
                    }
                    // The service component is added to the item whether this pass created it or
                    // the process pass did.
                    item.components.add(i.service);
                    itemMap.put(pn, item);
                    if (debug && !item.isValid()) {
                        Log.w(TAG, "Bad service: " + pn + ", label: " + item.label + ", service: " + i.service);
                        continue;
                    }
                    if (progressCB != null)
                        progressCB.onItems(item);
                    addIfKillable(item, killable);
                }
            }
        }
        return killable;
    }

    private static void addIfKillable(ProcessItem item, List<ProcessItem> killable) {
        // Each item is the same instance taken from itemMap, so this check keeps a package with
        // several processes or services from being listed twice.
        if (item.checked && !killable.contains(item)) {
            killable.add(item);
        }
    }
    /**
     * 带数量回调的异步任务
     *
     * @param <T>
     * @param <V>
     * @param <S>
     */
    public static abstract class ScanTask<T, V, S> extends BaseAsyncTask<T, V, S> {
        /**
         * Abstract hook for a total count; publishValues exposes publishProgress so code outside
         * the task can push values.
         */
        public abstract void onCount(int total);

        public void publishValues(V... values) {
            publishProgress(values);
        }
    }

    public interface ProcessListChangeListener {
        /**
         * A process has been added to the list
         */
        void onProcessAdded(String process);

        /**
         * A process has been removed from the list
         */
        void onProcessRemoved(String process);

    }

    /**
     * onItems is called with no arguments for skipped processes and with one item otherwise.
     */
    public static interface ScanProgressCallback {
        public void onItems(ProcessItem... item);

        public void onTotal(int count);
    }

    // 进程白名单数据同步
    private void syncWhitelistFromServer(final Context context) {
        // A default of -1 makes the first sync always run; after that it runs only once 24 hours
        // (86,400,000 ms) have passed since the last successful import, which WhitelistStore
        // stamps.
        long lastTime = WhitelistStore.getLong(WhitelistStore.KEY_DATA_TIME, -1L, context);
        if (System.currentTimeMillis() - lastTime >= 1000 * 60 * 60 * 24) {
            new WhitelistRequest(context).execute(new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor request, String message) {
                    // Only WhitelistRequest responses carry whitelist items; an import failure is
                    // logged and leaves the maps unchanged.
                    if (request instanceof WhitelistRequest) {
                        WhitelistRequest req = (WhitelistRequest) request;
                        try {
                            // 从服务器导入数据
                            WhitelistStore.importWhitelist(req.getWhiteItems(), context, req.getVersion(), database);
                            // 加载数据库中的数据到进程白名单map
                            ProcessListManager.getInstance(context).reloadFromDatabase();
                        } catch (Exception e) {
                            Log.d(WhitelistRequest.TAG, "error:", e);
                        }
                    }
                }

                @Override
                public void onFailure(Requestor request, int arg1, String arg2) {
                    Log.d(WhitelistRequest.TAG, "onFailed");
                }
            });
        }
    }

    public static void reset() {
        // The next getInstance builds a new instance, which reloads from the database.
        instance = null;
    }

}
