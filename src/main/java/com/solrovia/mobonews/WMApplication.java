/*
 * Application class that sets a static context and instance, then runs SDK and library setup only
 * in the main process, the one whose process name equals the package name. Every process gets
 * AppContext. Setup order is app constants and common config, database, receivers, push activity
 * watching, the mobo SDK, the report URL, analytics, then third-party libraries, the heavier of
 * which start on a background task. logout finishes the calling activity and tears down account
 * state, event listeners and shared singletons.
 */
package com.solrovia.mobonews;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.FragmentActivity;

import com.tormelin.ChangduInit;
import com.tormelin.router.Router;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solrovia.AppId;
import com.solrovia.StaticParameter;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.videotab.net.DiscoverDatabaseHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.config.CommonInit;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.commonlib.utils.ThreadUtil;
import com.solrovia.discover.plugin.PluginDbHelper;
import com.solrovia.discover.model.UrlConfig;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.view.KeyboardUtils;
import com.solrovia.mobonews.main.MainActionHandler;
import com.solrovia.mobonews.push.channel.umeng.UmengPushManager;
import com.solrovia.mobonews.receiver.ReceiverRegistry;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.trash3.CacheMonitor;
import com.solrovia.video.VideoPlayerManager;
import com.tencent.smtt.sdk.QbSdk;

import org.xutils.x;

public class WMApplication extends MultiDexApplication {

	/**
	 * Assigned at the start of onCreate; any static reader that runs before that sees null.
	 */
	public static Context appContext = null;
	public static MultiDexApplication instance;

	/**
	 * Passed to ChangduInit as the channel; it is never changed.
	 */
	private int channel = 1;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		instance = this;

		AppContext.init(appContext);
		
		String process = KeyboardUtils.getProcessName(this);
		// Each extra process of an Android app creates its own Application and calls onCreate, so
		// this comparison limits SDK setup to the main process.
		if (getPackageName().equals(process)) {
			// appId must be set here, before initSdks, because initSdks hands it to
			// AppConstants.init.
			AppConstants.appId = String.valueOf(AppId.APP_ID);
			ThreadUtil.init();
			initSdks();
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public void logout(Context context) {
		// Only a FragmentActivity is finished; for any other context the account and singleton
		// teardown below still runs.
		if (context instanceof FragmentActivity)
			((FragmentActivity) context).finish();
		CurrentAccount.clearAccount();
		StatAnalytics.userAccount = "";
		EventBus.clear();
		TrashCleaner.releaseInstance();
		DiscoverDatabaseHelper.getInstance(this).closeDatabase();
		PluginDbHelper.closeInstance();
		VideoPlayerManager.getInstance().release();
	}

	private void initSdks() {
		AppConstants.init(appContext, AppConstants.appId);
		CommonInit.init();

		DiscoverDatabaseHelper.getInstance(this);// 初始化数据库
		ReceiverRegistry.init();
		UmengPushManager.getInstance().watchActivities(this);
		
		MoboSDK.init(this,false);
		// Replaces the stat URL with a cached server value, if one exists, before analytics
		// starts; with no cached config the existing URL is kept.
		initReportUrl();
		Analytics.init(this, AppId.APP_ID, AppConstants.channelId);
		
		initThirdParty();
	}
	
	/**
	 * 初始化图片下载库
	 */
	private void initImageLoader(Context context) {
		// Images are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per
		// pixel instead of 4 for ARGB_8888. They are also scaled down by an integer sample size.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler())
				.displayer(new SimpleBitmapDisplayer()).considerExifParams(false).build();
		// Three loader threads take tasks in FIFO order. Disk file names are MD5 hashes of the
		// URI, and the weak memory cache lets the garbage collector reclaim bitmaps; only one size
		// of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.FIFO)
				.defaultDisplayImageOptions(options).memoryCache(new WeakMemoryCache()).build();
		ImageLoader.getInstance().init(config);
	}

	private void initThirdParty() {
		ChangduInit.init(this, channel);
		/*第三方sdk初始化*/
		initImageLoader(appContext);
		x.Ext.init(this);

		BaseAsyncTask<String, Integer, String> task = new BaseAsyncTask<String, Integer, String>() {

			@Override
			protected String doInBackground(String... params) {
				// The X5 web core, the ad Router (MainActionHandler registered under id 1), Umeng
				// share setup and the cache monitor are all started off the main thread.
				QbSdk.initX5Environment(WMApplication.appContext, null);
				// 初始化广告跳转Router
				Router.INSTANCE
						.register(1, new MainActionHandler());
				StaticParameter.initUmengShare(WMApplication.this);

				CacheMonitor.getInstance(appContext).init();
				CacheMonitor.getInstance(appContext).start();
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Feedback setup runs in onPostExecute, so it happens on the main thread and only
				// after every background step above has returned.
				StaticParameter.initFeedback(WMApplication.this);
			}
		};
		task.execute();
	}

	private void initReportUrl(){
		ContextHelper cache = new ContextHelper(this);
		// If the cached object is not a UrlConfig, has no URL map, or has an empty
		// RealTimeReportUrl entry, the stat URL is left unchanged.
		Object domainName = cache.readObject("/domain_name_file/");
		if (domainName != null && domainName instanceof UrlConfig) {
			UrlConfig config = (UrlConfig) domainName;
			if (config != null && config.getUrlMap() != null) {
				String realTimeReportUrl = config.getUrlMap().get("RealTimeReportUrl");
				if (!StringUtils.isEmpty(realTimeReportUrl)) {
					StatAnalytics.setStatUrl(realTimeReportUrl);
				}
			}
		}
	}
}
