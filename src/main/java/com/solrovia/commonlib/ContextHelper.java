package com.solrovia.commonlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.solrovia.commonlib.utils.FileUtils;
import com.solrovia.commonlib.utils.Serializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A small cache in the app's files folder that survives restarts: Serializable objects and text
 * files stored under a name such as "/SplashBean/" or "refreshtime.txt". A name that already is a
 * path inside the files folder is used as it is.
 */
public class ContextHelper {
    private static final String REFRESH_TIME_FILE = "refreshtime.txt";

    private final Context context;

    public ContextHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static File file(Context context, String name) {
        String dir = context.getFilesDir().getPath();
        return name.startsWith(dir) ? new File(name) : new File(dir, name);
    }

    /**
     * Stores the object under the name; a Bitmap is written as a PNG image at the path given,
     * which callers pass as the image's full cache path.
     */
    public void saveObject(String name, Object obj) {
        OutputStream out = null;
        try {
            File f = obj instanceof Bitmap ? new File(name) : file(context, name);
            File parent = f.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(f);
            if (obj instanceof Bitmap) {
                ((Bitmap) obj).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                byte[] bytes = Serializer.serialize(obj);
                if (bytes != null) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** The object stored under the name, or null when there is none or it cannot be read. */
    public Object readObject(String name) {
        File f = file(context, name);
        if (!f.isFile()) {
            return null;
        }
        byte[] bytes = FileUtils.readBytes(f.getPath());
        return bytes == null ? null : Serializer.deserialize(bytes);
    }

    public void writeFile(String name, String content) throws IOException {
        write(name, content, false);
    }

    public void appendToFile(String name, String content) throws IOException {
        write(name, content, true);
    }

    private void write(String name, String content, boolean append) throws IOException {
        File f = file(context, name);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(f, append);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            close(out);
        }
    }

    public boolean fileExists(String name) {
        return file(context, name).exists();
    }

    /** Deletes the file, or the folder with all it holds. */
    public void deleteFile(String name) {
        File f = file(context, name);
        if (f.isDirectory()) {
            FileUtils.deleteDirectory(f.getPath());
        } else {
            f.delete();
        }
    }

    /** The text of the named file, or null when there is no such file. */
    public static String readFile(Context context, String name) throws IOException {
        File f = file(context, name);
        if (!f.isFile()) {
            return null;
        }
        byte[] bytes = FileUtils.readBytes(f.getPath());
        if (bytes == null) {
            throw new IOException("cannot read " + f);
        }
        return new String(bytes, "UTF-8");
    }

    /** The time, in milliseconds as text, that the feed was last refreshed; null if never. */
    public static String readRefreshTime(Context context) throws IOException {
        return readFile(context, REFRESH_TIME_FILE);
    }

    /** The activity behind a wrapped context, or the context itself. */
    public static Context unwrapContext(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static void close(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
