package com.solrovia.account.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solrovia.commonlib.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image files of the account screens: read them, write bitmaps to them, decode them scaled down.
 */
public class ImageSaver {

    private ImageSaver() {
    }

    /**
     * Returns null when the file can't be read.
     */
    public static byte[] readBytes(File file) {
        return FileUtils.readBytes(file.getPath());
    }

    /**
     * Writes the bitmap over the file, creating its folder; a null format means JPEG.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least
     * width x height, then scales it to exactly that size. Returns null when it can't be decoded.
     */
    public static Bitmap decodeScaled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static void close(java.io.Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
        }
    }
}
