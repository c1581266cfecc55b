/*
 * Builds an AppRecord with type value 4 and removable forced to false, copying path, keys, flags,
 * label, size and version fields one by one from the given record.
 */
package com.solrovia.toolbox.clean;

public class AppRecordCopy extends AppRecord {
    public AppRecordCopy(AppRecord from) {
        super(4);
        removable = false;
        path = from.path;
        appKey = from.appKey;
        hidden = from.hidden;
        checked = from.checked;
        enabled = from.enabled;
        installed = from.installed;
        outdated = from.outdated;
        lowerVersion = from.lowerVersion;
        key = from.key;
        label = from.label;
        packageName = from.packageName;
        size = from.size;
        versionCode = from.versionCode;
        versionName = from.versionName;
        system = from.system;
    }
}
