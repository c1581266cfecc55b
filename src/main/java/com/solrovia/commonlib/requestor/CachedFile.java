package com.solrovia.commonlib.requestor;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A cached reply kept as a file named by its key in the cache folder. With fromAssets, a key not
 * yet cached is read from the copy shipped in the app's assets.
 */
public class CachedFile {

    private final File file;
    private final String key;
    private final AssetManager assets;
    private final boolean fromAssets;

    public CachedFile(String key, File dir, AssetManager assets, boolean fromAssets) {
        this.key = key;
        this.file = new File(dir, key);
        this.assets = assets;
        this.fromAssets = fromAssets;
    }

    /** The cached text, or null when there is none. */
    public String read() throws IOException {
        InputStream in;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            if (!fromAssets || assets == null) {
                return null;
            }
            try {
                in = assets.open(key);
            } catch (IOException notShipped) {
                return null;
            }
        }
        return new String(Requestor.readAll(in), "UTF-8");
    }

    public void write(String text) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public boolean delete() {
        return file.delete();
    }
}
