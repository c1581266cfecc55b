package com.tormelin.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class PathUtil {

    /**
     * Turns a book name into a folder name that any file system accepts.
     */
    public static String encodeName(String name) {
        try {
            return URLEncoder.encode(name == null ? "" : name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(name);
        }
    }
}
