package com.solrovia.toolbox;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the toolbox tests share: fresh singletons, packages, processes and files they make. */
public final class ToolboxTestSupport {

	private ToolboxTestSupport() {
	}

	/**
	 * Robolectric keeps static fields between tests, so the toolbox singletons made with an earlier
	 * test's context are dropped (and NineOldAndroids' animation handler, bound to an earlier test's
	 * main looper).
	 */
	public static void resetSingletons() throws Exception {
		Class<?> animator = Class.forName("com.nineoldandroids.animation.ValueAnimator");
		for (String name : new String[]{"sAnimationHandler", "sAnimations", "sPendingAnimations", "sDelayedAnims",
				"sEndingAnims", "sReadyAnims"}) {
			Field f = animator.getDeclaredField(name);
			f.setAccessible(true);
			((ThreadLocal<?>) f.get(null)).remove();
		}
		String[] classes = {"com.solrovia.toolbox.TrashCleaner", "com.solrovia.toolbox.manage.OptimizeManager",
				"com.solrovia.toolbox.manage.AppManager", "com.solrovia.toolbox.manage.MemoryMonitor",
				"com.solrovia.toolbox.manage.ShortcutHelper", "com.solrovia.toolbox.trash3.CacheMonitor",
				"com.solrovia.toolbox.whitelist.ProcessListManager", "com.solrovia.toolbox.activity.UninstallTrashPopup",
				"com.solrovia.toolbox.trash.DatabaseHelper", "com.solrovia.toolbox.trash2.DatabaseHelper",
				"com.solrovia.toolbox.trash.TrashDbInitializer", "com.solrovia.toolbox.trash.TrashDbHelper"};
		for (String name : classes) {
			for (Field f : Class.forName(name).getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType().getName().equals(name)) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	public static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Installs a user app with that version. */
	public static PackageInfo installApp(String pkg, String label, int versionCode) {
		PackageInfo pi = packageInfo(pkg, label, versionCode);
		shadowOf(context().getPackageManager()).installPackage(pi);
		return pi;
	}

	public static PackageInfo packageInfo(String pkg, String label, int versionCode) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.versionCode = versionCode;
		pi.versionName = versionCode + ".0";
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.name = label;
		pi.applicationInfo.nonLocalizedLabel = label;
		pi.applicationInfo.uid = 10000 + Math.abs(pkg.hashCode() % 1000);
		pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = "/data/app/" + pkg + "/base.apk";
		return pi;
	}

	/** An .apk file of that size on the external storage, read by the package manager as pkg/versionCode. */
	public static File apkFile(String name, String pkg, int versionCode, long size) throws Exception {
		File f = file("Download/" + name, size);
		shadowOf(context().getPackageManager()).setPackageArchiveInfo(f.getAbsolutePath(),
				packageInfo(pkg, pkg, versionCode));
		return f;
	}

	/** A file of that size under the external storage root. */
	public static File file(String relPath, long size) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), relPath);
		f.getParentFile().mkdirs();
		RandomAccessFile raf = new RandomAccessFile(f, "rw");
		raf.setLength(size);
		raf.close();
		return f;
	}

	/**
	 * Running user processes, one per package, as the activity manager reports them; the app's own
	 * process is always among them, as on a phone.
	 */
	public static void runningProcesses(String... pkgs) {
		List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(
				context().getPackageName(), android.os.Process.myPid(), new String[]{context().getPackageName()});
		self.uid = android.os.Process.myUid();
		list.add(self);
		int pid = 2000;
		for (String pkg : pkgs) {
			ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, pid++,
					new String[]{pkg});
			p.uid = 10000 + Math.abs(pkg.hashCode() % 1000);
			p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
			list.add(p);
		}
		ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(list);
	}
}
