package com.solrovia.mobo.sdk.util.storage;

import android.os.Environment;
import android.os.StatFs;

import com.solrovia.mobo.sdk.util.NetworkUtils;

/**
 * Free space of the external and the internal storage.
 */
public class StorageSpace {
    /** Free space an automatic download leaves at least: 100 MB. */
    private static final long MIN_FREE_SPACE = 100L * 1024 * 1024;

    public static long getExternalAvailableSize() {
        if (!NetworkUtils.hasExternalStorage()) {
            return 0;
        }
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }

    public static long getInternalAvailableSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** Whether the storage downloads go to has room for an automatic download. */
    public static boolean hasEnoughSpace() {
        long free = NetworkUtils.hasExternalStorage() ? getExternalAvailableSize()
                : getInternalAvailableSize();
        return free > MIN_FREE_SPACE;
    }
}
