package com.tormelin.util.file;

import com.solrovia.commonlib.requestor.HttpConnectionFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileUtil {

    /**
     * Deletes the entries of dir that the filter accepts; an accepted folder goes with everything
     * in it.
     */
    public static void deleteFiles(File dir, FileFilter filter) {
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file, null);
            }
            file.delete();
        }
    }

    /**
     * Saves the body of url into file through a temporary file, so a broken download leaves no
     * file behind.
     */
    public static void download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = HttpConnectionFactory.openConnection(new URL(url));
        InputStream in = null;
        OutputStream out = null;
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            in = conn.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            conn.disconnect();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot write " + file);
        }
    }
}
