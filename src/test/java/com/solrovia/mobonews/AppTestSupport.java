package com.solrovia.mobonews;

import android.content.Intent;
import android.view.View;

import com.solrovia.mobonews.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Shared steps of the tests that run the app: waiting for requests, starting the main screen. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * Runs the main looper, its clock going on 100 ms a step, until the condition holds; requests
	 * answer on worker threads.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in time");
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	/** Starts the launcher activity as the launcher does and waits until the splash gives way. */
	public static MainActivity startMain(Intent intent) throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(R.id.loadingView).getVisibility() == View.GONE;
			}
		});
		return activity;
	}
}
