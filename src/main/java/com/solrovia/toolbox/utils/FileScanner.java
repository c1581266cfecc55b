package com.solrovia.toolbox.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Holds the file entries the scanners return.
 */
public class FileScanner {

	public static class FileItem {
		private final String path;
		private final String name;
		private final long size;

		public FileItem(File file) {
			path = file.getAbsolutePath();
			name = file.getName();
			size = file.length();
		}

		public String getPath() {
			return path;
		}

		public String getName() {
			return name;
		}

		public long getSize() {
			return size;
		}

		/**
		 * Opens the file in whatever app handles its type; nothing happens if none does.
		 */
		public static void openFile(Context context, String path) {
			if (path == null) {
				return;
			}
			File file = new File(path);
			String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
			String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), mime != null ? mime : "*/*");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			} catch (RuntimeException e) {
				// file:// uris are refused on newer systems
			}
		}
	}
}
