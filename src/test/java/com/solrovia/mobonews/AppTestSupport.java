package com.solrovia.mobonews;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solrovia.mobonews.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.Dispatcher;
import stubs.server.Handler;
import stubs.server.StubServer;

/** Shared steps of the tests that run the app: waiting for requests, starting the main screen. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * Runs the main looper, its clock going on 100 ms a step, until the condition holds; requests
	 * answer on worker threads.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		await(condition, 10);
	}

	/** The same, failing after the given seconds. */
	public static void await(Callable<Boolean> condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in " + seconds + " s");
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	/** Runs the body while the stand-in answers the route with a server error, then gives the route its handler back. */
	public static void whileRouteFails(String host, String path, String action, Callable<?> body) throws Exception {
		whileRouteAnswers(host, path, action, call -> Dispatcher.error(500, "down"), body);
	}

	/** Runs the body while the stand-in answers the route with the given handler, then gives the route its own back. */
	@SuppressWarnings("unchecked")
	public static void whileRouteAnswers(String host, String path, String action, Handler answer, Callable<?> body) throws Exception {
		Field routes = Dispatcher.class.getDeclaredField("routes");
		routes.setAccessible(true);
		Handler handler = ((Map<String, Handler>) routes.get(StubServer.dispatcher())).get(host + path + "#" + action);
		StubServer.dispatcher().route(host, path, action, answer);
		try {
			body.call();
		} finally {
			StubServer.dispatcher().route(host, path, action, handler);
		}
	}

	/** Runs the main looper for that long while worker threads go on. */
	public static void settle(int millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/**
	 * Taps the view as a finger does: at the middle of its drawn bounds, through its window, so a
	 * control with no size or hidden under another is missed.
	 */
	public static void tap(View view) {
		if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0)
			throw new AssertionError("not drawn: " + view);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Starts the launcher activity as the launcher does and waits until the splash gives way. */
	public static MainActivity startMain(Intent intent) throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		await(() -> activity.findViewById(R.id.loadingView).getVisibility() == View.GONE);
		return activity;
	}
}
