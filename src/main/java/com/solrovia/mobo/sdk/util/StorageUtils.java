package com.solrovia.mobo.sdk.util;

import android.os.StatFs;

import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class StorageUtils {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** A file that exists and is not empty. */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * The rest of the first line of a "key:value" text file that starts with prefix, or null.
     */
    public static String readValue(File file, String prefix) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line.substring(prefix.length()).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(String path) {
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Size in bytes of a file, or of everything in a directory. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Free bytes on the volume that holds path. */
    public static long getAvailableSize(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes();
    }

    public static void installApk(String path) {
        ApkInstaller.installApk(MoboSDK.getContext(), path);
    }
}
