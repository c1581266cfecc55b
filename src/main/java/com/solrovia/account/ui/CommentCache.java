/*
 * Keeps comment JSON in one file per account and per type, putting new comments in front of those
 * already stored. saveComments reads the file back through loadComments, strips the wrapper and
 * rewrites the whole file as one comments array. Both methods first call resolveFilePath, which
 * sets the shared static filePath, so the file used follows the current account and the last type
 * passed.
 */
package com.solrovia.account.ui;

import android.os.Environment;
import android.util.Log;

import com.solrovia.account.session.CurrentAccount;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

public class CommentCache {
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;

	private static final String COMMENTS_PREFIX = "{\"comments\":[";
	private static final String COMMENTS_SUFFIX = "]}";
	private static String filePath;

	public static void saveComments(String comments, int type) {

		// Nothing is written unless external storage is mounted; empty input is also ignored.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return;
		}
		if (StringUtils.isEmpty(comments)) {
			return;
		}
		String jsonString = "";
		try {
			resolveFilePath(type);
			File file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// new comments go in front of the previously stored ones
			String oldComments = loadComments(type);
			if (StringUtils.isEmpty(oldComments)) {
				oldComments = "";
			} else if (oldComments.contains(COMMENTS_PREFIX)) {
				// The wrapper is cut away so only the inner items remain: stored
				// {"comments":[{"a":1}]} becomes {"a":1}.
				oldComments = oldComments.substring(oldComments.indexOf(COMMENTS_PREFIX)
						+ COMMENTS_PREFIX.length());
				if (oldComments.endsWith(COMMENTS_SUFFIX)) {
					oldComments = oldComments.substring(0, oldComments.length()
							- COMMENTS_SUFFIX.length());
				}
			}
			// Opening the stream truncates the file, so the full merged array is written each
			// time.
			FileOutputStream out = new FileOutputStream(file);
			try {
				jsonString = COMMENTS_PREFIX + comments
						+ StringUtils.toSuffix(oldComments) + COMMENTS_SUFFIX;
				out.write(jsonString.getBytes());
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String loadComments(int type) {
		BufferedReader reader;
		String jsonString = "";
		try {
			resolveFilePath(type);
			File file = new File(filePath);
			reader = new BufferedReader(new FileReader(file));
			try {
				StringBuffer buffer = new StringBuffer();
				String ss;
				// readLine drops line breaks, so stored content is returned joined into one line.
				while ((ss = reader.readLine()) != null) {
					buffer.append(ss);
					jsonString += ss;
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	private static void resolveFilePath(int type) {
		// With no signed-in account, or a type other than 1 to 3, filePath keeps the value from
		// the previous call.
		if (CurrentAccount.hasAccount()
				&& CurrentAccount.getAccount() != null) {
			String userName = CurrentAccount.getAccount().name;
			if (type == TYPE_ONE) {
				filePath = DownloadFiles.getFirstCommentPath(userName);
			} else if (type == TYPE_TWO) {
				filePath = DownloadFiles.getSecondCommentPath(userName);
			} else if (type == TYPE_THREE) {
				filePath = DownloadFiles.getThirdCommentPath(userName);
			}
			Log.e("filepath", filePath);
		}
	}

}
