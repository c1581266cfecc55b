package com.solrovia.toolbox.utils;

import java.io.Closeable;
import java.io.File;

/**
 * Deletes files and closes streams without throwing.
 */
public final class FileRemover {

	private FileRemover() {
	}

	/** Deletes a file, or a folder with everything in it. */
	public static boolean delete(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		return file.delete();
	}

	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}
}
