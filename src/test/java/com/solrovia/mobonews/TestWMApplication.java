package com.solrovia.mobonews;

import android.provider.Settings;

import java.io.IOException;

import stubs.server.StubServer;

/**
 * The app as Robolectric starts it (robolectric.properties): the stand-in server runs and the app's
 * hosts point at it before WMApplication starts. Robolectric keeps static fields from test to test,
 * so the app's own logout first drops what earlier tests left (session, event listeners, databases,
 * cleaner and player), as a new process would have it. The emulated device gets the ANDROID_ID that
 * every phone has.
 */
public class TestWMApplication extends WMApplication {

	@Override
	public void onCreate() {
		logout(this);
		try {
			StubServer.pointAppAt(StubServer.start());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c2a9b7e5d4c60");
		super.onCreate();
	}
}
