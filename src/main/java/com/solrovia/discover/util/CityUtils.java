/*
 * Caches city-list JSON text on external storage and reads it back, and maps a list entry's text
 * to a section header. saveCityCache writes the whole string to one file under
 * SystemConst.CITY_DIR, and loadCityCache reads the first file it can read from that directory, so
 * the two are linked only through that directory. getSectionTitle does not touch the cache.
 */
package com.solrovia.discover.util;

import android.os.Environment;

import com.solrovia.commonlib.AppContext;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.data.SystemConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityUtils {
	/**
	 * 保存城市
	 */
	public static synchronized void saveCityCache(String jsonData) {
		// When external storage is not mounted, nothing is written and the data is dropped without
		// notice.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String key = "城市";
			// The name is the directory path followed by the fixed key's hash code, so every save
			// targets the same file and replaces the earlier contents.
			String filename = SystemConst.CITY_DIR + key.hashCode();
			FileOutputStream fout = null;
			try {
				fout = new FileOutputStream(filename);
				// A null jsonData throws NullPointerException from getBytes, which neither catch
				// handles.
				fout.write(jsonData.getBytes());
				fout.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * 加载城市json文本
	 */
	public static String loadCityCache() {
		// Returns "" when storage is unmounted or listFiles gives null; an empty directory also
		// ends as "" through the empty builder.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(SystemConst.CITY_DIR);
			File[] files = file.listFiles();
			if (files != null) {
				StringBuilder sbCityCache = new StringBuilder();
				for (int i = 0; i < files.length; i++) {
					String input_line = "";
					FileInputStream fin;
					try {
						fin = new FileInputStream(files[i]);
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(fin));
						// readLine drops line terminators, so the lines of a multi-line file are
						// joined with no separator.
						while ((input_line = reader.readLine()) != null) {
							sbCityCache.append(input_line);
						}
						reader.close();
						input_line = null;
						// Stops after the first file read without an exception; the other files in
						// the directory are ignored.
						break;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				return sbCityCache.toString();
			}

		}
		return "";
	}
	/**
	 * Returns the upper-cased first character when the trimmed text starts with an ASCII letter,
	 * e.g. " beijing" gives "B". Only the exact strings "0" to "3" map to the four label
	 * resources. Null, blank or any other text gives "#". The equality tests use the untrimmed
	 * text, so " 0" gives "#".
	 */
	public static String getSectionTitle(String data) {
		String content = "#";
		if (data == null) {
			content = "#";
		} else if (data.trim().length() == 0) {
			content = "#";
		} else {
			String firstChar = data.trim().substring(0, 1);
			char c = firstChar.charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			Matcher matcher = pattern.matcher(c + "");
			if (matcher.matches()) {
				content = (c + "").toUpperCase();
			} else {
				if (data.equals("0")) {
					content = AppContext.AppContext.getString(R.string.weather_city_location);
				} else if (data.equals("1")) {
					content = AppContext.AppContext.getString(R.string.weather_city_recently);
				} else if (data.equals("2")) {
					content = AppContext.AppContext.getString(R.string.weather_city_hot);
				}else if (data.equals("3")) {
					content = AppContext.AppContext.getString(R.string.weather_city_all);
				} else {
					content = "#";
				}


			}
		}
		return  content;
	}
}
