package com.solrovia.discover.baidutts;

import android.util.Log;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.requestor.HttpConnectionFactory;
import com.solrovia.resmodule.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @描述 下载朗读时的背景音乐，已下载过则不再下载
 */
public class MusicDownloader {

	private static MusicDownloader instance;

	public static synchronized MusicDownloader getInstance() {
		if (instance == null) {
			instance = new MusicDownloader();
		}
		return instance;
	}

	public File getMusicFile() {
		return new File(new File(AppContext.AppContext.getFilesDir(), "baidutts"), "bg_music.wav");
	}

	/**
	 * 在调用线程上下载（MainTasks在后台线程调用）；先写临时文件，完整下载后才改名
	 */
	public void startDownload() {
		File file = getMusicFile();
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		File temp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = HttpConnectionFactory.openConnection(new URL(ApiUrls.getWwwHost() + "/tts/bg_music.wav"));
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			temp.renameTo(file);
		} catch (Exception e) {
			Log.e("MusicDownloader", Log.getStackTraceString(e));
			temp.delete();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
