package com.solrovia.toolbox.d;

import android.graphics.drawable.Drawable;

/**
 * An installed app found by the auto-start scan, with what its receivers listen for.
 */
public class AppInfo {
	public String packageName;
	public String label;
	public Drawable icon;
	public boolean hasBootReceiver;
	public boolean hasEnabledReceiver;
	public boolean hasActionReceiver;
	public boolean skipped;
}
