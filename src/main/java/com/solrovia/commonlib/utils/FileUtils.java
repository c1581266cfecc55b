/*
 * Static helpers for local files: copy, move, create, delete, preallocate, find by name pattern,
 * read whole files and measure free space. copyFile and moveFile stream through writeStream in
 * 4096-byte chunks. findLatestVersionApk builds on listMatchingFiles, which walks directories
 * recursively via findFiles. Most methods signal failure with a false or null result instead of
 * throwing, while preallocateFile and getAvailableSpace let exceptions through.
 */
package com.solrovia.commonlib.utils;

import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
    public static Integer RESULT_CREATED = 0;
    public static Integer RESULT_EXISTS = 1;
    public static Integer RESULT_ERROR = 2;
    public static Integer RESULT_NO_DIR = 3;

    /**
     * The source is closed in finally whatever the outcome. An unreadable source throws before
     * writeStream runs, so destFile is left untouched and false is returned.
     */
    public static boolean copyFile(File sourceFile, File destFile){
        boolean result = false;
        try {
            InputStream is = new FileInputStream(sourceFile);
            try {
                result =writeStream(is,destFile);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * Replaces destFile with the rest of inputStream and returns true only after the output has
     * been closed; any IOException gives false. The caller owns inputStream and must close it, as
     * copyFile does.
     */
    public static  boolean writeStream(InputStream inputStream,File destFile){
        boolean result = false;

        try {
            if(destFile.exists()){
                destFile.delete();
            }
            OutputStream os = new FileOutputStream(destFile);
            try {
                byte[] data = new byte[4096];
                int length ;
                while ((length = inputStream.read(data)) >= 0) {
                    os.write(data, 0, length);
                }
            } finally {
                // Closing in finally frees the output file even when a read or write throws.
                os.close();
            }
            result = true;
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * 创建文件
     */
    public static boolean createFile(File fs){
        // Makes missing parent directories first and returns false if that fails. Otherwise the
        // result is createNewFile's, which is false for a file that already exists; an IOException
        // is logged and also yields false.
        boolean boo = false;
        if(!fs.getParentFile()
                .exists()){
            boo = fs.getParentFile()
                    .mkdirs();
            if(!boo){
                return boo;
            }
            else{
                try {
                    boo = fs.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return boo;
            }
        }
        else{
            try {
                boo = fs.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return boo;
    }

    /**
     * Takes the same steps as createFile but returns an Integer RESULT_ code, or the IOException
     * itself when createNewFile throws, so callers must check the type. An existing file in an
     * existing directory gives RESULT_EXISTS, 1.
     */
    public static Object createFileWithResult(File fs){
        Object result = 0;
        if(!fs.getParentFile()
                .exists()){
            boolean boo = fs.getParentFile()
                    .mkdirs();
            if(!boo){
                result = RESULT_NO_DIR;
            }
            else{
                try {
                    boolean flag = fs.createNewFile();
                    if(flag){
                        result = RESULT_CREATED;
                    }
                    else{
                        result = RESULT_EXISTS;
                    }
                } catch (IOException e) {
                    result = e;
                }

            }
        }
        else{
            try {
                boolean flag = fs.createNewFile();
                if(flag){
                    result = RESULT_CREATED;
                }
                else{
                    result = RESULT_EXISTS;
                }
            } catch (IOException e) {
                result = e;
            }
        }

        return result;
    }

    /**
     * 移动文件
     * @param sourceFile 源文件
     * @param destFile 目标文件
     */
    public static boolean moveFile(File sourceFile, File destFile){
        // Moves by copy then delete. The result is the copy's, and the delete result for the
        // source is not checked.
        boolean result = false;
        result = copyFile(sourceFile,destFile);
        if(result){
            sourceFile.delete();
            result = true;
        }
        return result;
    }

    /**
     * 删除文件夹
     *
     * @param filePath
     *            文件夹完整绝对路径
     */
    public static boolean deleteDirectory(String filePath) {
        // Deletes bottom-up: files through deleteFile, subdirectories by recursion, then the
        // emptied directory itself. The first failing child stops the walk with false and leaves
        // the later entries in place. A missing path, a non-directory or any exception along the
        // way also gives false.
        boolean flag = false;
        try {
            if (!filePath.endsWith(File.separator)) {
                filePath = filePath + File.separator;
            }
            File dirFile = new File(filePath);
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                return false;
            }
            // Starting true lets an empty directory go straight to its own delete.
            flag = true;
            File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                } else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
            if (!flag)
                return false;

            return dirFile.delete();
        } catch (Exception e) {

            return false;
        }
    }

    public static boolean deleteFile(String filePath) {

        File file = new File(filePath);
        // Only regular files count. True means the path was a file, since the result of delete is
        // dropped.
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    public static boolean exists(File f) {
        return f != null && f.exists();
    }
    /**
     * 预分配文件
     */
    public static void preallocateFile(File f, long length)
            throws IOException {
        // Sets the size to exactly length bytes, extending with undefined content or truncating a
        // longer file. Errors propagate to the caller, but an opened RandomAccessFile is closed in
        // finally.
        RandomAccessFile raf = null;
        try {
            f.createNewFile();
            raf = new RandomAccessFile(f, "rw");
            raf.setLength(length);
        } finally {
            if (raf != null)
                raf.close();
        }
    }

    /**
     * Available bytes are available blocks times block size in long arithmetic, e.g. 250000 blocks
     * of 4096 bytes give 1024000000. An invalid path makes StatFs throw, uncaught here.
     */
    public static long getAvailableSpace(String storagePath) {
        StatFs statFs = new StatFs(storagePath);
        long blockSize = statFs.getBlockSize();
        long blockNumber = statFs.getAvailableBlocks();
        return blockNumber * blockSize;
    }

    /**
     * Collects regular files below dir whose whole name, not path, matches pattern. A non-matching
     * file, a missing path, or an empty or unlistable directory gives null. A non-empty directory
     * gives a list even when nothing inside matches.
     */
    private static ArrayList<File> findFiles(File dir,Pattern pattern){
        ArrayList<File> result = null ;
        if(dir != null){
            if(dir.isFile()){
                Matcher m = pattern.matcher(dir.getName());
                if(m.matches()){
                    result = new ArrayList<File>();
                    result.add(dir);
                }
            }
            else
            if(dir.isDirectory()){
                File[] files = dir.listFiles();
                if(files != null && files.length > 0){
                    result = new ArrayList<File>();
                    for(int i = 0 ; i < files.length ; i++ ){
                        ArrayList<File> temp = findFiles(files[i], pattern);
                        if(temp != null){
                            result.addAll(temp);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Passes the null from findFiles through, so callers must handle both null and empty arrays.
     * regExp must match the whole name: a.*\.txt matches a1.txt but not ba1.txt.
     */
    public static File[] listMatchingFiles(String folder,String regExp){
        ArrayList<File> files = findFiles(new File(folder),Pattern.compile(regExp));
        File[] result = null ;
        if(files != null){
            result = new File[files.size()];
            files.toArray(result);
        }
        return result;
    }

    /**
     * 找最新版本的apk文件
     */
    public static File findLatestVersionApk(String pkg_name,String downloadPath) {
        // Among matching files, returns the one whose three characters before the extension parse
        // to the largest integer. For example, app_102.apk and app_110.apk give 102 and 110, so
        // app_110.apk wins. Returns null if nothing matches or no version exceeds 0.
        File file = null ;
        File[] files = FileUtils.listMatchingFiles(downloadPath, pkg_name+"_.*.apk");
        if (files != null && files.length > 0) {
            int maxVersion = 0;
            for(int i=0;i<files.length;i++){
                int version = 0;
                // A path ending app_1.apk slices to p_1, which fails to parse and is skipped by
                // the catch.
                String verstr = files[i].getPath().substring(files[i].getPath().length()-7,files[i].getPath().length()-4);
                try {
                    version = Integer.parseInt(verstr);
                    // Strict comparison keeps the first of equal versions in listing order.
                    if(version > maxVersion){
                        maxVersion = version;
                        file = files[i];
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static byte[] readBytes(String pathname) {
        // An empty file yields a zero-length array; a missing or unreadable one is logged and
        // yields null.
        byte[] result = null;
        try{
            FileInputStream fileInputStream = new FileInputStream(pathname);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buff = new byte[4096];
                int read;
                while ( (read = fileInputStream.read(buff)) != -1 ){
                    bos.write(buff,0,read);
                }
                bos.close();
                result = bos.toByteArray();
            } finally {
                fileInputStream.close();
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        return result;
    }
}
