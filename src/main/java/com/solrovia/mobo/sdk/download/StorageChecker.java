package com.solrovia.mobo.sdk.download;

import android.content.Context;

import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.storage.StorageSpace;

public class StorageChecker {

    public interface DownloadListener2 {
        void onComplete();

        void onStart();
    }
    
    private static final int LARGE_SPACE_MARGIN = 20 * 1024 * 1024;
    private static final int SMALL_SPACE_MARGIN = 5 * 1024 * 1024;

    public static boolean hasEnoughSpace(Context context, long required) {
        if (NetworkUtils.hasExternalStorage()) {

            return StorageSpace.getExternalAvailableSize() > (LARGE_SPACE_MARGIN + required);
        } else {
            return StorageSpace.getInternalAvailableSize() > (SMALL_SPACE_MARGIN + required);
        }
    }
}
