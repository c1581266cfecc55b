/*
 * Extends TrashItem with an app's version, package name, key and four state flags. toSaveString
 * writes installed, the four flags and versionName as one semicolon-separated line, and fromString
 * reads them back by position in that same order.
 */
package com.solrovia.toolbox.clean;

import android.text.TextUtils;

import com.solrovia.toolbox.files.FileUtils;

import java.util.ArrayList;

public class AppRecord extends TrashItem {
	public int versionCode;
	public String versionName;
	public String packageName;

	public String key;
	public boolean outdated = false;
	public boolean hidden = false;
	public boolean system = false;
	public boolean lowerVersion = false;// 标记是否为低版本

	public AppRecord() {
		// Passes 3 to TrashItem; the int constructor lets a subclass pass its own value.
		super(3);
	}

	public AppRecord(int type) {
		super(type);
	}

	public String toSaveString() {
		StringBuilder result = new StringBuilder();
		// versionCode, packageName and key are not written, so fromString leaves them unchanged.
		result.append(installed).append(";");
		result.append(outdated).append(";");
		result.append(hidden).append(";");
		result.append(system).append(";");
		result.append(lowerVersion).append(";");
		result.append(versionName).append(";");
		return result.toString();
	}

	public void fromString(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}
		// Input with fewer than five parts makes ArrayList.get throw; Boolean.parseBoolean gives
		// false for any part other than "true" in any case.
		ArrayList<String> parts = FileUtils.split(str, ";");
		installed = Boolean.parseBoolean(parts.get(0));
		outdated = Boolean.parseBoolean(parts.get(1));
		hidden = Boolean.parseBoolean(parts.get(2));
		system = Boolean.parseBoolean(parts.get(3));
		lowerVersion = Boolean.parseBoolean(parts.get(4));
		// With any other part count, versionName keeps its earlier value.
		if (parts.size() == 6)
			versionName = parts.get(5);
	}

	@Override
	public String toString() {
		return super.toString() + " mVersionCode =" + versionCode + " mVersionName =" + versionName + " mPackageName =" + packageName
				+ " mKey = " + key + " mIsInstalled =" + installed + " mIsOld =" + outdated +" mIsLowerVersion"+ lowerVersion;
	}

}
