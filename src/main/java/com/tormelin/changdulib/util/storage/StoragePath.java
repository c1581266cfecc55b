package com.tormelin.changdulib.util.storage;

import com.tormelin.AppGlobals;

import java.io.File;

/**
 * The reader keeps its files under the app's external files folder, or its internal one when
 * there is no external storage.
 */
public final class StoragePath {

    public static String getAbsolutePath(String relativePath) {
        File root = AppGlobals.context.getExternalFilesDir(null);
        if (root == null) {
            root = AppGlobals.context.getFilesDir();
        }
        return root.getAbsolutePath() + relativePath;
    }
}
