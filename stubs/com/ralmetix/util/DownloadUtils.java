/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.util;

public final class DownloadUtils {
    public static boolean download(String url, String path) {
        return FileUtils.download(url, path);
    }
}
