package com.solrovia.mobo.sdk.download;

/**
 * What to download for one app: the package it is for, a request id, and the file's details.
 */
public class DownloadRequest {
    public final String packageName;
    public final int id;
    public String url;
    public long size;
    public int versionCode;
    public String versionName;
    public String iconUrl;

    public DownloadRequest(String packageName, int id) {
        this.packageName = packageName;
        this.id = id;
    }
}
