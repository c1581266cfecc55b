package com.tormelin.zone.novelzone;

final class ChapterPathUtil {

    /** The text file of a chapter file: its path with the extension replaced by ".txt". */
    static String toTextPath(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return (dot > slash ? path.substring(0, dot) : path) + ".txt";
    }
}
