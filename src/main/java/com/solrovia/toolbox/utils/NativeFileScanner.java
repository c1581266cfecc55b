package com.solrovia.toolbox.utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks a folder tree and lists its files. The callers were written for a native library; this one
 * is plain Java and gives the same lists.
 */
public final class NativeFileScanner {

	private NativeFileScanner() {
	}

	/** Every file under path. */
	public static ArrayList<FileScanner.FileItem> getFileList(String path) {
		return walk(path, null, -1);
	}

	/** Files under path whose name ends with suffix, ignoring case. */
	public static ArrayList<FileScanner.FileItem> getFileListSuffixFilter(String path, String suffix) {
		return walk(path, suffix.toLowerCase(), -1);
	}

	/** Files under path larger than minSize bytes. */
	public static ArrayList<FileScanner.FileItem> getFileListSizeLarger(String path, long minSize) {
		return walk(path, null, minSize);
	}

	private static ArrayList<FileScanner.FileItem> walk(String path, String suffix, long minSize) {
		ArrayList<FileScanner.FileItem> result = new ArrayList<FileScanner.FileItem>();
		ArrayList<File> dirs = new ArrayList<File>();
		dirs.add(new File(path));
		while (!dirs.isEmpty()) {
			File[] children = dirs.remove(dirs.size() - 1).listFiles();
			if (children == null) {
				continue;
			}
			for (File f : children) {
				if (f.isDirectory()) {
					dirs.add(f);
				} else if ((suffix == null || f.getName().toLowerCase().endsWith(suffix))
						&& (minSize < 0 || f.length() > minSize)) {
					result.add(new FileScanner.FileItem(f));
				}
			}
		}
		return result;
	}
}
