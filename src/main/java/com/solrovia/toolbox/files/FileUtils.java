/*
 * Static string and file helpers for the trash code. resolvePaths turns a "+"-separated path spec
 * into one slash-joined path, using split, isNumeric and the "//" helpers; numeric tokens in the
 * spec are directory ids looked up through TrashDao2. The two walk methods recurse through a
 * directory and feed each regular file's path and length into a DirSizeInfo. walkFilesByAge also
 * filters those files by age against the DirSizeInfo's cleanTime in days.
 */
package com.solrovia.toolbox.files;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.toolbox.trash.TrashDao2;
import com.solrovia.toolbox.trash.model.DirSizeInfo;
import com.solrovia.toolbox.utils.StorageDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileUtils {
	private static final String TAG = FileUtils.class.getSimpleName();
	private static final boolean DEBUG = false;
	/**
	 * Soft cap, in characters, on joinSemicolon output: 51,200.
	 */
	private static final int MAX_JOIN_LENGTH = 1024 * 50;

	private FileUtils() {
	}

	/**
	 * Numeric tokens become directory paths through getDirPath, and other tokens are kept as they
	 * are. Text before the first "//" is the "+" list; what follows it, starting with one slash,
	 * is appended as the last piece. For example, "12+cache//a" gives getDirPath("12") +
	 * "/cache//a". Null or empty input returns null.
	 */
	public static String resolvePaths(String paths, Context context) {
		String filePaths = null;
		if (!TextUtils.isEmpty(paths)) {
			ArrayList<String> list = new ArrayList<String>();
			TrashDao2 trashDao = new TrashDao2(context);
			if (FileUtils.containsDoubleSlash(paths)) {
				String[] dbDirs = FileUtils.splitDoubleSlash(paths);
				ArrayList<String> splitList = FileUtils.split(dbDirs[0], "+");
				if (splitList != null) {
					for (String dbDir : splitList) {
						if (FileUtils.isNumeric(dbDir)) {
							list.add(trashDao.getDirPath(dbDir));
						} else {
							list.add(dbDir);
						}
					}
				}
				list.add(dbDirs[1]);
			} else {
				ArrayList<String> splitList = FileUtils.split(paths, "+");
				for (String dbDir : splitList) {
					if (FileUtils.isNumeric(dbDir)) {
						list.add(trashDao.getDirPath(dbDir));
					} else {
						list.add(dbDir);
					}
				}
			}
			int size = list.size();
			StringBuilder fullPathBuilder=new StringBuilder();
			// The first piece has no leading separator, and each later piece is prefixed with "/".
			fullPathBuilder.append(list.get(0));
			for (int i = 1; i < size; i++) {
				fullPathBuilder.append("/");
				fullPathBuilder.append(list.get(i));
			}
			filePaths = fullPathBuilder.toString();
		}
		return filePaths;
	}
	/**
	 * 根据指定字符串分割字符串
	 * 
	 * @param srcStr
	 *            待分割的字符串
	 * @param delim
	 *            分隔符
	 * @return 分割后的字符串列表
	 */
	public static ArrayList<String> split(String srcStr, String delim) {
		// Null or empty input yields null rather than an empty list, so callers must check. Each
		// delimiter character splits on its own, and runs of delimiters produce no empty tokens.
		if (srcStr == null || srcStr.equals(""))
			return null;
		StringTokenizer st = new StringTokenizer(srcStr, delim);
		ArrayList<String> strList = new ArrayList<String>();
		while (st.hasMoreElements()) {
			String tempStr = st.nextToken();
			if (null != tempStr) {
				strList.add(tempStr);
			}
		}
		return strList;
	}

	/**
	 * 判断字符串是否为数字
	 * 
	 * @param str
	 *            待判断的字符串
	 * @return 字符串为数字时返回true,否则返回false
	 */
	public static boolean isNumeric(String str) {
		// The star also matches the empty string, so "" counts as numeric; a null str throws.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 分割字符串
	 */
	public static String[] splitDoubleSlash(String paths) {
		if (paths == null)
			return null;
		String sources[] = new String[2];
		// Callers test containsDoubleSlash first. pos is the first "//", and the second part
		// starts at its second slash, so "a//b" gives "a" and "/b".
		int pos = paths.indexOf("//");
		sources[0] = paths.substring(0, pos);
		sources[1] = paths.substring(pos + 1);
		return sources;
	}

	/**
	 * 判断是否包含特殊标记
	 */
	public static boolean containsDoubleSlash(String paths) {
		return paths != null && paths.contains("//");
	}

	/**
	 * Joins with ";" but stops once the text passes MAX_JOIN_LENGTH, so the result can exceed the
	 * cap by the last element added. The first element is always kept in full, and an empty
	 * collection gives "".
	 */
	public static String joinSemicolon(Collection<String> strings) {
		StringBuilder builder = new StringBuilder();
		int count = 0;
		for (String filePath : strings) {
			if (count == 0) {
				builder.append(filePath);
			} else {
				builder.append(";").append(filePath);
				if (builder.length() > MAX_JOIN_LENGTH) {
					break;
				}
			}
			count++;
		}
		return builder.toString();
	}

	/**
	 * 判断存储根目录下是否有该目录或者文件
	 */
	public static boolean existsInStorage(String filePath) {
		// The path is resolved relative to the storage root; a null or empty path gives false
		// without touching the disk.
		boolean exists = false;
		if (!TextUtils.isEmpty(filePath)) {
			String dir = StorageDirs.getRootDirectory()
					.getAbsolutePath();
			exists = new File(dir + "/" + filePath).exists();
		}
		return exists;
	}

	/**
	 * Adds every regular file under file, depth first, to dirSizeInfo; a plain file is added by
	 * itself. Entries that no longer exist are skipped, and a null listFiles result counts as an
	 * empty directory.
	 */
	public static void walkFiles(File file, DirSizeInfo dirSizeInfo) {
		if (file.exists()) {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (File childFile : files) {
						if (childFile.exists()) {
							if (childFile.isFile()) {
								dirSizeInfo.addPath(childFile.getAbsolutePath(),
										childFile.length());
							} else {
								walkFiles(childFile, dirSizeInfo);
							}
						}
					}
				}
			} else {
				dirSizeInfo.addPath(file.getAbsolutePath(), file.length());
			}
		}
	}
	
	/**
	 * With isBurnTrash true, files modified less than cleanTime days ago are kept; with false,
	 * files at least that old are kept. With cleanTime 7 the threshold is 604,800,000 ms. The L
	 * suffix makes the product use long arithmetic.
	 */
	public static void walkFilesByAge(File file, DirSizeInfo dirSizeInfo,boolean isBurnTrash) {
		if (file.exists()) {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (File childFile : files) {
						if (childFile.exists()) {
							if (childFile.isFile()) {
								long modifyTime = childFile.lastModified();
								if(isBurnTrash){
									if (System.currentTimeMillis() - modifyTime < dirSizeInfo.cleanTime * (24 * 60 * 60 * 1000L)) {
										dirSizeInfo.addPath(childFile.getAbsolutePath(),
												childFile.length());
									}
								}else{
									if (System.currentTimeMillis() - modifyTime >= dirSizeInfo.cleanTime * (24 * 60 * 60 * 1000L)) {
										dirSizeInfo.addPath(childFile.getAbsolutePath(),
												childFile.length());
									}
								}
							} else {
								walkFilesByAge(childFile, dirSizeInfo, isBurnTrash);
							}
						}
					}
				}
			}else{
				long modifyTime = file.lastModified();
				if(isBurnTrash){
					if(System.currentTimeMillis()-modifyTime< dirSizeInfo.cleanTime*(24*60*60*1000L)){
						dirSizeInfo.addPath(file.getAbsolutePath(), file.length());
					}
				}else{
					if(System.currentTimeMillis()-modifyTime>=dirSizeInfo.cleanTime*(24*60*60*1000L)){
						dirSizeInfo.addPath(file.getAbsolutePath(), file.length());
					}
				}
			}
		}
	  }
}
