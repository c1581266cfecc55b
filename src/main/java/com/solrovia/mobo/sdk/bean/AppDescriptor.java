/*
 * Mutable holder for an app's resource id, name, icon URL, path and package name, with plain
 * getters and setters and no checks. Strings that are never set stay null and resId stays 0.
 */
package com.solrovia.mobo.sdk.bean;

public class AppDescriptor {

    private int resId;

    private String name;
    private String iconUrl;
    private String path;
    private String packageName;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


}
