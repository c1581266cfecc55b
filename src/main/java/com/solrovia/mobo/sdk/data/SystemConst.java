package com.solrovia.mobo.sdk.data;

import android.content.Context;
import android.os.Environment;

import com.solrovia.resmodule.ApiUrls;

import java.io.File;

public class SystemConst {
	public static String BASE_URL = ApiUrls.apiHost;
	public static String SELF_UPDATE_URL;

	public static String BASE_DIR = Environment.getExternalStorageDirectory()
			+ "/mobonews";
	public static String JSON_DIR = BASE_DIR + "/json/";
	public static String IMAGE_DIR = BASE_DIR + "/image/";
	public static String HOT_KEY_DIR = BASE_DIR + "/hotkey/";
	public static String CACHE_HTTP_DATA_DIR = BASE_DIR + "/cachehttp/";
	public static String TMP_FILE = BASE_DIR + "/temp/";
	public static String JOKE_FILE = BASE_DIR + "/joke/";
	public static String IMAGE_USER_DIR = BASE_DIR + "/image/user/";
	public static String IMAGE_TEMP_DIR = BASE_DIR + "/image/temp/";
	public static String SOFT_DIR = BASE_DIR + "/apps/";
	public static String PIC_DIR = BASE_DIR + "/pictures/";
	public static String UMENG_SHARE_PIC_DIR = BASE_DIR + "/umengshare/";
	//断网分析
	public static String DISCONNECT_TAB_DIR = BASE_DIR + "/disconnecttab/";
	public static String DISCONNECT_DETAIL_DIR = BASE_DIR + "/disconnectdetail/";
	
	public static String CITY_DIR = BASE_DIR + "/city/";
	public static String PLUGIN_FILE = BASE_DIR + "/plugin/";
	//临时的插件存放文件
	public static String PLUGIN_FILE_TEMP = ""; 
	public static String PLUGIN_FILE_TEMP_LIB = ""; 
	public static String PLUGIN_FILE_TEMP_DEX = ""; 	
	public static String MOBO_AD_DIR = BASE_DIR + "/ad/";

	public static final String SYSTEM_FILE_PATH = "system.txt";
	public static final String COMMENT_FILE_PATH = "comment.txt";
	public static final String LIKED_FILE_PATH = "like.txt";
	public final static String MT = "4";

	public static final int AD_POSITION_ID_GOOGLE_BANNER = 3;
	public static final int AD_POSITION_ID_GOOGLE_NATIVE = 4;
	public static final int AD_POSITION_ID_BACKUP_BANNER = 5;
	public static final int AD_POSITION_ID_BACKUP_NATIVE = 6;
	public static final int AD_POSITION_ID_CACHE_FACEBOOK_APP = 7;
	public static final int AD_POSITION_ID_CACHE_FACEBOOK_APP_LINK = 8;
	public static final String AD_UNIQUE_ID = "ad_unique_id";
	public static final String AD_GOOGLE_ID_KEY = "ad_google_id_key";
	public static final String AD_PARAM_ACITIVY = "ad_param_acitivy";
	public static final String AD_PARAM_RANK_POS = "ad_param_rank_pos";
	public static long SECOND = 1000;
	public static long MINUTE = SECOND * 60;
	public static long HOUR = MINUTE * 60;
	public static long DAY = HOUR * 24;
	public static long WEEK = DAY * 7;
	public static long HALF_DAY = HOUR * 12;
	public static long MONTH = DAY * 30;
	public static long YEAR = MONTH * 12;
	public static long KBYTE = 1000;
	public static long MBYTE = KBYTE * 1000;

	public static final String AD_CACHE_FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_PLACEMENT_ID";
	public static final String AD_CACHE_FACEBOOK_APP_LINK_ID = "YOUR_FACEBOOK_APP_LINK_PLACEMENT_ID";
	public static final String AD_CACHE_FACEBOOK_PACKAGENAME = "com.mobo.ad.facebook";
	public static final String AD_CACHE_FACEBOOK_CLASSNAME = "com.mobo.ad.MoboAdNative";

	/*
	 * 初始化目录struc
	 */
	public static void initDirectory(Context context) {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			GlobalConfig.internalDir = context.getFilesDir().getAbsolutePath();
			BASE_DIR = GlobalConfig.internalDir;
			JSON_DIR = BASE_DIR + "/json/";
			IMAGE_DIR = BASE_DIR + "/image/";
			HOT_KEY_DIR = BASE_DIR + "/hotkey/";
			CACHE_HTTP_DATA_DIR = BASE_DIR + "/cachehttp/";
			TMP_FILE = BASE_DIR + "/temp/";
			JOKE_FILE = BASE_DIR + "/joke/";
			IMAGE_USER_DIR = BASE_DIR + "/image/user/";
			IMAGE_TEMP_DIR = BASE_DIR + "/image/temp/";
			SOFT_DIR = BASE_DIR + "/apps/";
			PIC_DIR = BASE_DIR + "/pictures/";
			DISCONNECT_TAB_DIR=BASE_DIR+"/disconnecttab/";
			DISCONNECT_DETAIL_DIR=BASE_DIR+"/disconnectdetail/";				
			CITY_DIR=BASE_DIR+"/city/";
			PLUGIN_FILE = BASE_DIR + "/plugin/";
			MOBO_AD_DIR = BASE_DIR + "/ad/";
			UMENG_SHARE_PIC_DIR = BASE_DIR + "/umengshare/";

		}
		mkdirs(JSON_DIR);
		mkdirs(IMAGE_DIR);
		mkdirs(HOT_KEY_DIR);
		mkdirs(CACHE_HTTP_DATA_DIR);
		mkdirs(TMP_FILE);
		mkdirs(JOKE_FILE);
		mkdirs(IMAGE_USER_DIR);
		mkdirs(IMAGE_TEMP_DIR);
		mkdirs(PLUGIN_FILE);
		mkdirs(SOFT_DIR);
		mkdirs(PIC_DIR);
		mkdirs(DISCONNECT_TAB_DIR);
		mkdirs(DISCONNECT_DETAIL_DIR);
		mkdirs(CITY_DIR);
		mkdirs(MOBO_AD_DIR);
		PLUGIN_FILE_TEMP = context.getFilesDir().getAbsolutePath()+"/plugin/";
		PLUGIN_FILE_TEMP_LIB=PLUGIN_FILE_TEMP+"lib/";
		PLUGIN_FILE_TEMP_DEX=PLUGIN_FILE_TEMP+"dex/";
		mkdirs(PLUGIN_FILE_TEMP_LIB);
		mkdirs(PLUGIN_FILE_TEMP_DEX);
	}

	/*
	 * 创建目录
	 */
	public static void mkdirs(String dirName) {
		try {
			File dirFile = new File(dirName);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 设置下载地址
	 */
	public static void initUrl(boolean istest) {
		if (istest) {
			BASE_URL = "http://test-api.example";
			SELF_UPDATE_URL = "http://test-update.example";
		} else {
			BASE_URL = ApiUrls.apiHost;
			SELF_UPDATE_URL = ApiUrls.getUpdateHost();
		}

	}

}
