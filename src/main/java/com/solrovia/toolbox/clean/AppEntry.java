/*
 * Holds one app's package name, version, size, description and selected/checked/hidden flags
 * behind plain getters and setters. Two methods look the installed package up through
 * AppInfoUtils: getAppLabel fills and keeps the label on first use, and isRemovable checks the
 * storage flag before asking NetworkUtils. getUniqueKey joins package name and version code into
 * one string.
 */
package com.solrovia.toolbox.clean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.utils.NetworkUtils;

public class AppEntry {

	private String versionName;
	private String packageName;
	private String extra;

	private String label;
	private String desc;

	private int versionCode;
	private long size;

	private boolean selected;
	private boolean checked;
	private boolean hidden;

	private long lastModified;

	/**
	 * Starts with all flags false, lastModified at -1 until setLastModified is called, and desc
	 * non-null until setDesc is given null.
	 */
	public AppEntry() {
		this.selected = false;
		this.checked = false;
		this.hidden = false;
		this.lastModified = -1;
		this.desc = "";
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * The key is packageName@versionCode, e.g. "pkg@10023", so the same package in two versions
	 * gives two keys. A null packageName appears as "null".
	 */
	public String getUniqueKey() {
		StringBuilder key = new StringBuilder();
		key.append(packageName).append("@").append(versionCode);
		return key.toString();
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getAppLabel() {
		// Looks the package up only while label is null or empty; if the package is not found,
		// label stays as it was and the next call tries again.
		if (TextUtils.isEmpty(label)) {
			PackageInfo pi = AppInfoUtils.getPackageInfo(AppContext.context, packageName);
			if (null != pi) {
				// Stored through setLabel, so later calls return the cached value without another
				// package lookup.
				setLabel(pi.applicationInfo.loadLabel(AppContext.context
						.getPackageManager()).toString());
			}
		}
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Whether the app can be removed; apps on external storage are not.
	 */
	public boolean isRemovable() {
		// Nothing is cached: each call repeats the lookup, and a package that cannot be found also
		// gives false.
		PackageInfo pi = AppInfoUtils.getPackageInfo(AppContext.context, packageName);
		if (null != pi) {
			if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0x0)
				return NetworkUtils.isRemovable(AppContext.context,
						pi.applicationInfo);
		}
		return false;
	}
}
