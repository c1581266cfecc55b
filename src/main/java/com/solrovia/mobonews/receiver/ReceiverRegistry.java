package com.solrovia.mobonews.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solrovia.discover.receiver.ConstantNotifyReceiver;
import com.solrovia.mobo.sdk.autodownload.ScreenChargeReceiver;
import com.solrovia.mobo.sdk.receiver.AppsUpdateReceiver;
import com.solrovia.mobo.sdk.receiver.PackageChangeReceiver;
import com.solrovia.mobonews.WMApplication;

/**
 * Registers the receivers of system broadcasts that the manifest can't deliver (charging, unlock,
 * package changes and the minute tick); the app's start calls it once, in the main process.
 */
public class ReceiverRegistry {

	public static void init() {
		Context context = WMApplication.appContext;

		IntentFilter charge = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		charge.addAction(Intent.ACTION_POWER_CONNECTED);
		charge.addAction(Intent.ACTION_POWER_DISCONNECTED);
		context.registerReceiver(new ScreenChargeReceiver(), charge);

		IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packages.addDataScheme("package");
		context.registerReceiver(new PackageChangeReceiver(), packages);

		context.registerReceiver(new AppsUpdateReceiver(), new IntentFilter(Intent.ACTION_USER_PRESENT));
		context.registerReceiver(new ConstantNotifyReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
	}
}
