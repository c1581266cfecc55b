package com.solrovia.mobo.sdk.download;

import android.text.TextUtils;

import com.solrovia.mobo.sdk.util.EventType;

import java.io.File;
import java.io.Serializable;

public class DownloadInfo implements Serializable {

    private static final long serialVersionUID = 6104712186746700401L;

    public static final int STATE_WAITING = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_LOADING = 3;

    public static final int RETRY_LIMIT = 2;
    public static final int MAX_RETRY = 3;

    public int state = 0;
    public long downloadedBytes;
    public long totalBytes;
    public double speed;
    public long timestamp;
    public String mimeType;
    public int priority;
    public int errorCode = 10050;
    public int version;
    public String source;
    public String title;
    public String url;
    public String key;
    public String md5;
    public String targetName;
    public String userAgent;
    public String referer;
    public String extension;
    public String cacheKey;
    public String cacheDir;
    public int type;
    public long lastModified = -1;
    public int flags;
    
    protected boolean cancelled = false;
    
    public int pausedCount = 0;
    public int failCount = 0;
    public int retryCount;

    private boolean prepared = false;

    protected File file;
    public int flag = 0;
    public boolean silent = false;

    public DownloadInfo(String key, int version) {
        this.key = key;
        this.version = version;
    }

    public String getKey() {
        return key + '_' + version;
    }

    public File getFile() {
        if (file != null)
            return file;
        if (!TextUtils.isEmpty(extension)) {
            file = new File(getDirectory(), getKey() + extension);
        }
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getDirectory() {
        File file = new File(EventType.downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String directory;
        switch (type) {
            case 1:
                directory = EventType.apkDir;
                break;
            default:
                directory = EventType.downloadDir;
                break;
        }
        return directory;
    }

    public boolean isBlocked() {
        return errorCode == 10055;
    }

    public void markCancelled() {
        cancelled = true;
    }

    public void onPrepare() {
    }

    public int getProgress() {
        return totalBytes == 0 ? 0 : (int) (downloadedBytes * 100 / totalBytes);
    }

    public double getProgressRatio() {
        return totalBytes == 0 ? 0 : (double) (downloadedBytes) * 100 / totalBytes;
    }

    public DownloadInfo copy() {
        DownloadInfo copy = new DownloadInfo(key, version);
        copy.downloadedBytes = downloadedBytes;
        copy.totalBytes = totalBytes;
        copy.speed = speed;
        return copy;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isFileReady() {
        if (!prepared) {
            markPrepared();
        }
        return com.solrovia.mobo.sdk.util.StorageUtils.isValidFile(getFile());
    }

    public int getTaskType() {
        return 3;
    }

    public int validate() {
        if (TextUtils.isEmpty(url) || version < 0) {
            return -10;
        }
        return 0;
    }

    public void markPrepared() {
        prepared = true;
    }
}
