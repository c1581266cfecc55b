/*
 * Helpers for scanning and cleaning external storage. Recursive walks over java.io.File trees sum
 * sizes, collect file names, pick files by regex suffix or find empty directories, while the
 * static delete methods remove paths and swallow the results of File.delete. Instance state is
 * rootPath, read once at construction, and the exclude patterns used by findMatchingFiles;
 * progress on long scans goes to a ProgressListener.
 */
package com.solrovia.toolbox.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StorageFileUtils {

	public interface ProgressListener {
		public void onProgress(int current, int total, String currentPath);
	}

	/**
	 * Stays empty when storage was not mounted at construction, since the constructor is the only
	 * place that sets it.
	 */
	private String rootPath = "";

	private Context context;
	private String[] excludePatterns;

	public StorageFileUtils(Context context) {
		this(context, null);
	}

	/**
	 * Any exception while reading the storage root is swallowed, leaving rootPath empty; the
	 * patterns are then not stored either, so setExcludePatterns must be called before
	 * findMatchingFiles.
	 */
	public StorageFileUtils(Context context, String[] excludePatterns) {
		this.context = context;
		try {
			if (isStorageMounted()) {
				rootPath = StorageDirs.getRootDirectory().getPath();
			}
			this.excludePatterns = excludePatterns;
		} catch (Exception e) {
		}
	}

	public void setExcludePatterns(String[] excludePatterns) {
		this.excludePatterns = excludePatterns;
	}

	/**
	 * Recursively collects the files whose absolute path ends with a match of
	 * one of the patterns (regular expressions).
	 * 
	 * @param fileOrDir
	 *            file or directory to scan
	 * @param scanedFileList
	 *            receives the scanned files that match none of the patterns,
	 *            may be null
	 * @return the matching files
	 */
	public List<File> findMatchingFiles(File fileOrDir,
			List<File> scanedFileList) {
		LinkedList<File> out = new LinkedList<File>();
		if (fileOrDir == null || !fileOrDir.exists()) {
			return out;
		}

		if (fileOrDir.isFile()) {
			boolean matched = false;
			// excludePatterns must be non-null here; the one-argument constructor leaves it null,
			// which throws a NullPointerException as soon as a file is reached.
			for (int i = 0; i < excludePatterns.length; i++) {
				if (fileOrDir.getAbsolutePath().matches(
						".*" + excludePatterns[i])) {
					matched = true;
					break;
				}
			}
			if (matched) {
				out.add(fileOrDir);
			} else if (scanedFileList != null) {
				scanedFileList.add(fileOrDir);
			}
		} else if (fileOrDir.isDirectory()) {
			File children[] = fileOrDir.listFiles();
			if (children != null && children.length != 0) {
				for (int i = 0, j = children.length; i < j; i++) {
					out.addAll(findMatchingFiles(children[i], scanedFileList));
				}
			}
		}
		return out;
	}

	public boolean hasRootFile(String path) {
		File file = new File(rootPath, path);
		return file != null && file.exists();
	}

	/**
	 * Returns true once deletion has been attempted, not whether anything was removed; an empty
	 * path or unmounted storage gives false, and a null path throws.
	 */
	public boolean deleteInCache(String path) {
		if (!path.equals("")) {
			if (isStorageMounted()) {
				File root = StorageDirs.getRootDirectory();
				deletePath(new File(root, path).getAbsolutePath());
				return true;
			}
		}
		return false;
	}

	public boolean isStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public String getPathSizeText(String path) {
		return String.valueOf(getFileSize(new File(path)));
	}

	public long getPathSize(String path) {
		return getFileSize(new File(path));
	}

	public static void deletePath(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file != null && file.exists()) {
				deleteRecursively(file);
			}
		}
	}

	/**
	 * Sums File.length over every file below f; a directory whose listing is null or empty adds 0,
	 * and a missing file gives 0.
	 */
	public long getFileSize(File f) {
		long size = 0;
		if (f != null && f.exists()) {
			if (f.isDirectory()) {
				File flist[] = f.listFiles();
				if (flist != null && flist.length != 0) {
					for (int i = 0; i < flist.length; i++) {
						size = size + getFileSize(flist[i]);
					}
				}
			} else if (f.isFile()) {
				size = size + f.length();
			}
		}
		return size;
	}

	/**
	 * Children go first because File.delete cannot remove a non-empty directory; for a directory
	 * the result is always false, and a single file gives the result of deleteSingleFile.
	 */
	public static boolean deleteRecursively(File file) {

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				deleteRecursively(files[i]);
			}
			file.delete();
			return false;
		}
		return deleteSingleFile(file);
	}

	/**
	 * Returns true whenever the target is a regular file, even if File.delete failed.
	 */
	public static boolean deleteSingleFile(File file) {

		if (file.isFile()) {
			file.delete();
			return true;
		}

		return false;
	}

	/**
	 * An empty or null path counts as success (true); only a path that is not an existing file
	 * returns false.
	 */
	public static boolean deleteFilePath(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.isFile()) {
				file.delete();
			} else {
				return false;
			}
		}
		return true;
	}

	public List<String> listFileNames(String _path) {

		ArrayList<String> namesList = new ArrayList<String>();
		collectFileNames(_path, namesList);

		return namesList;

	}

	/**
	 * Adds bare names without their directories, so equal names from different folders appear more
	 * than once.
	 */
	public void collectFileNames(String _path, List<String> _fileList) {

		File[] files = new File(_path).listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					_fileList.add(files[i].getName());
				} else if (files[i].isDirectory()) {
					collectFileNames(files[i].getPath(), _fileList);
				}
			}
		}
	}

	public static void deleteFiles(List<String> paths) {
		if (paths == null) {
			return;
		}

		for (String path : paths) {
			deleteFilePath(path);
		}
	}

	/**
	 * Progress runs 0-50 while the top-level entries are scanned and 50-100 while results are
	 * reported; with 4 results, the third (i = 2) reports 50 + 2 * 50 / 4 = 75.
	 */
	public ArrayList<String> findEmptyDirectories(String path,
			ProgressListener listener) {
		ArrayList<String> dirs = new ArrayList<String>();

		if (path == null) {
			return dirs;
		}

		File dir = new File(path);

		if (!dir.exists()) {
			return dirs;
		}

		ArrayList<File> files = new ArrayList<File>();

		collectEmptyDirectories(dir, files, listener);

		int count = files.size();
		for (int i = 0; i < count; i++) {

			path = files.get(i).getAbsolutePath();

			if (listener != null) {
				listener.onProgress(50 + i * 50 / count, 100, path);
			}

			dirs.add(path);
		}

		return dirs;
	}

	/**
	 * Post-order walk: a directory is empty when its listing is non-null and holds no files and
	 * only empty subdirectories, so nested empty folders are added innermost first and their
	 * parent after them. An unreadable directory (null listing) counts as non-empty and is not
	 * added. Only the top level reports progress, because recursive calls pass a null listener.
	 */
	private boolean collectEmptyDirectories(File dir, ArrayList<File> list,
			ProgressListener listener) {
		boolean isEmpty = false;

		File[] files = dir.listFiles();

		if (files != null) {
			isEmpty = true;
			int total = files.length;
			for (int i = 0; i < total; i++) {
				if (files[i] == null) {
					continue;
				}

				if (listener != null) {
					// total is at least 1 inside the loop, so the division is safe; entry i of 10
					// reports i * 5.
					listener.onProgress(i * 50 / total, 100,
							files[i].getAbsolutePath());
				}

				if (files[i].isDirectory()) {
					boolean isSubEmpty = collectEmptyDirectories(files[i],
							list, null);
					if (!isSubEmpty) {
						isEmpty = false;
					}
				} else {
					isEmpty = false;
				}
			}

			if (isEmpty) {
				list.add(dir);
			}
		}
		return isEmpty;
	}
}
