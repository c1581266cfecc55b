package com.solrovia.commonlib.utils.digest;

import com.solrovia.commonlib.utils.FileUtils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class SignUtils {
    /** The file's MD5 as 32 lower-case hex digits, or null when it cannot be read. */
    public static String getFileMd5(File file) {
        byte[] bytes = FileUtils.readBytes(file.getPath());
        if (bytes == null) {
            return null;
        }
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
