/*
 * Static Android package helpers. One reads the package name, version, label and icon from an APK
 * file on disk. Others build and launch the system app-details screen, choosing the intent by SDK
 * level, and kill a package's background processes on a worker thread. The rest test the
 * system-app flag and look up the package of the default input method. The shell stream and
 * process fields are static and shared, and closeShell releases and nulls them.
 */
package com.solrovia.toolbox.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.List;

public class PackageUtils {

	private static final boolean DEBUG = false;
	private static final String TAG = "PackageUtils";

	public static class AppInfo {
		public String packageName;
		public String appName;
		public Drawable icon;
		public String versionName;
		public int versionCode;
	}

	/* 取得apk文件的一些信息 */
	public static AppInfo getApkInfo(Context context, String apkpath) {
		// Stays null when the archive cannot be parsed, so callers must handle a null result.
		AppInfo appInfo = null;
		PackageManager pm = context.getPackageManager();;
		PackageInfo pkgInfo = null;
		try {
			// Exceptions are only printed, leaving pkgInfo null and the method returning null.
			pkgInfo = pm.getPackageArchiveInfo(apkpath, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (pkgInfo != null) {
			ApplicationInfo appInfoOfApk = pkgInfo.applicationInfo;
			if (Build.VERSION.SDK_INT >= 8) {
				// Pointing both source paths at the archive lets the label and icon lookups below
				// load resources from the APK file itself.
				appInfoOfApk.sourceDir = apkpath;
				appInfoOfApk.publicSourceDir = apkpath;
			}
			appInfo = new AppInfo();
			appInfo.packageName = pkgInfo.packageName;
			appInfo.versionName = pkgInfo.versionName;
			appInfo.versionCode = pkgInfo.versionCode;

			CharSequence label = pm.getApplicationLabel(appInfoOfApk);
			if (label != null) {
				appInfo.appName = label.toString();
			} else {
				// The label is left null rather than replaced with a fallback such as the package
				// name.
				appInfo.appName = null;
			}

			Drawable icon = pm.getApplicationIcon(appInfoOfApk);
			// If the lookup yields no icon, the icon field keeps its default null.
			if (icon != null) {
				appInfo.icon = icon;
			}
		}
		return appInfo;
	}
	
	public static final String ACTION_APP_DETAILS = "android.settings.APPLICATION_DETAILS_SETTINGS"; 
    public static Intent createAppDetailsIntent(String pkgName){
    	Intent intent = null;
    	// From SDK 9 the public details action takes a "package:" URI. Older releases get an
    	// explicit settings component instead, and its extra key differs between SDK 8 and
    	// earlier.
    	if (Build.VERSION.SDK_INT >= 9) {                         
    		intent = new Intent(ACTION_APP_DETAILS); 
    		intent.setData(Uri.fromParts("package", pkgName, null));
    	} else {
    		intent = new Intent(Intent.ACTION_VIEW);		  
    		intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
    		if(Build.VERSION.SDK_INT == 8 )
    			intent.putExtra("pkg", pkgName); 
    		else
    			intent.putExtra("com.android.settings.ApplicationPkgName", pkgName);           
    	} 		
    	return intent;
    }
	
    public static void openAppDetails(Context context, String pkgName) {
       Intent intent = createAppDetailsIntent(pkgName);
       // If IntentUtils reports no handler, nothing is started and the call returns quietly.
       if(IntentUtils.isIntentAvailable(context,intent)){
    	   // NEW_TASK is needed because the context may not be an Activity.
    	   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	   context.startActivity(intent);
       }
    }
    public static void killAppProcesses(Context context, String pkgName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The kill runs asynchronously, so this method returns before it has happened.
        PackageUtils.killPackageInBackground(am, pkgName, true);
    }

    private static OutputStream shellOutputStream;
    private static DataOutputStream shellDataOutput;
    private static Runtime runtime = null;
    private static Process shellProcess = null;
    private static final Object LOCK = new Object();
    /**
     * Closes the data stream, then the raw stream, then destroys the process, nulling each so a
     * repeat call does nothing. An exception from any step skips the steps after it and is
     * ignored.
     */
    public static void closeShell() {
        try {
            if (null != shellDataOutput) {
                shellDataOutput.close();
                shellDataOutput = null;
            }
            if (null != shellOutputStream) {
                shellOutputStream.close();
                shellOutputStream = null;
            }
            if (null != shellProcess) {
                shellProcess.destroy();
                shellProcess = null;
            }
        } catch (Exception e) {
        }

    }
    
    public static synchronized void killPackage(final ActivityManager am, final String packageName){
    	// Same as killPackageInBackground with checkAccount set to true.
    	killPackageInBackground(am, packageName, true);
    }
    
    @SuppressLint("NewApi")
	public static synchronized void killPackageInBackground(final ActivityManager am,
            final String packageName, final boolean checkAccount) {
        String cmd = "service call activity 79 s16 " + packageName + "\n";
    	// The synchronized lock covers only starting this thread, not the kill itself, so kills
    	// for different packages can overlap.
    	new Thread("packageutils_killpkg") {
			public void run(){
				if (checkAccount) {
				}
				// killBackgroundProcesses is used from SDK 8; earlier releases fall back to
				// restartPackage.
				if (Build.VERSION.SDK_INT >= 8) {
					am.killBackgroundProcesses(packageName);
				} else {
					am.restartPackage(packageName);
				}
			}
		}.start();
    }
    
    public static boolean isSystemFlag(int flags) {
    	// Bitwise test of the FLAG_SYSTEM bit; other flag bits do not affect the result.
    	return (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
    
    /**
     * 判断包名pkg的应用是不是系统应用
     */
    public static boolean isSystemApp(Context context, String pkg) {
    	PackageManager pm = context.getPackageManager();
    	ApplicationInfo info;
		try {
			info = pm.getApplicationInfo(pkg, 0);
		} catch (Exception e) {
			// Any lookup failure, such as a package that is not installed, makes the package count
			// as a system app.
			return true;
		}
		// 是不是系统应用
		return isSystemFlag(info.flags);
    }
    
    /**
     * 根据默认输入法的id,获取默认输入法的包名
     */
    public static String getDefaultInputMethodPackage(Context context){
    	// The stored default input method id is compared with each enabled input method's id. If
    	// the id is missing or matches none, the method returns "".
    	String defaultInputMethod = StorageDirs.getSecureString(context, Settings.Secure.DEFAULT_INPUT_METHOD);
    	InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	List<InputMethodInfo> list = inputMethodManager.getEnabledInputMethodList();
    	int count = list.size();
    	for (int i = 0; i < count; i++) {
    		InputMethodInfo inputMethodInfo = list.get(i);
    		if(inputMethodInfo.getId().equals(defaultInputMethod))
    			return inputMethodInfo.getPackageName();
    	}
    	return "";
    }
    
}
