package com.solrovia.mobonews.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.bean.SplashBean;
import com.solrovia.mobonews.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import stubs.server.Dispatcher;
import stubs.server.Handler;
import stubs.server.StubServer;

/** The splash: the cached one with its countdown and tap, and the refresh from the server. */
@RunWith(RobolectricTestRunner.class)
public class SplashBusinessTest {

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Caches a splash whose window is open now, with its image file, as the refresh leaves it. */
	private static void cacheSplash(String detailUrl, int placeId) throws Exception {
		SplashBean bean = new SplashBean();
		bean.imgUrl = "http://127.0.0.1/splash.png";
		bean.detailUrl = detailUrl;
		bean.placeId = placeId;
		long now = System.currentTimeMillis() / 1000;
		PreferenceUtils.putLong(context(), "SPLASH_BEGIN_TIME", now - 60);
		PreferenceUtils.putLong(context(), "SPLASH_END_TIME", now + 3600);
		PreferenceUtils.putLong(context(), "daylaunched_splash", System.currentTimeMillis());
		new ContextHelper(context()).saveObject("/SplashBean/", bean);
		File image = new File(DownloadFiles.getCachePath(bean.imgUrl));
		image.getParentFile().mkdirs();
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(image)) {
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static MainActivity showSplash() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.await(() -> activity.findViewById(R.id.btn_countdown).getVisibility() == View.VISIBLE);
		return activity;
	}

	@Test
	public void tapOnCachedSplashOpensItsPage() throws Exception {
		cacheSplash("http://127.0.0.1/www/page.html", 0);
		MainActivity activity = showSplash();
		activity.findViewById(R.id.splash_image_id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://127.0.0.1/www/page.html", next.getStringExtra("URL"));
	}

	@Test
	public void tapOnSplashWithPlaceEndsItOnThatTab() throws Exception {
		cacheSplash("", 200);
		MainActivity activity = showSplash();
		activity.findViewById(R.id.splash_image_id).performClick();
		AppTestSupport.await(() -> activity.findViewById(R.id.loadingView).getVisibility() == View.GONE);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mainactivity_viewpager);
		AppTestSupport.await(() -> pager.getCurrentItem() == 1);
	}

	@Test
	public void unreadableCachedSplashStillReachesTheMainScreen() throws Exception {
		cacheSplash("", 0);
		new ContextHelper(context()).saveObject("/SplashBean/", "not a splash");
		AppTestSupport.startMain(new Intent());
	}

	/** A splash image whose download fails leaves no empty file behind, which would stand for it from then on. */
	@Test
	public void aFailedImageDownloadLeavesNoEmptyImage() throws Exception {
		Field field = Dispatcher.class.getDeclaredField("routes");
		field.setAccessible(true);
		Map<String, Handler> routes = (Map<String, Handler>) field.get(StubServer.dispatcher());
		final int[] asked = new int[1];
		StubServer.dispatcher().route("www", "/splash/morning.png", "", call -> {
			asked[0]++;
			return Dispatcher.error(404, "gone");
		});
		try {
			AppTestSupport.startMain(new Intent());
			File image = new File(DownloadFiles.getCachePath(StubServer.baseUrl() + "/www/splash/morning.png"));
			AppTestSupport.await(() -> asked[0] > 0 && !image.exists());
		} finally {
			routes.remove("www/splash/morning.png#");
		}
	}

	/** The refresh stores the server's splash and its image, which the next start shows. */
	@Test
	public void refreshStoresTheServersNextSplash() throws Exception {
		AppTestSupport.startMain(new Intent());
		AppTestSupport.await(() -> PreferenceUtils.getLong(context(), "SPLASH_END_TIME", 0L) > 0);
		Object stored = new ContextHelper(context()).readObject("/SplashBean/");
		assertTrue(stored instanceof SplashBean);
		File image = new File(DownloadFiles.getCachePath(((SplashBean) stored).imgUrl));
		AppTestSupport.await(() -> image.length() > 0);
		showSplash();
	}
}
