package com.solrovia.mobonews;

import java.io.IOException;

import stubs.server.StubServer;

/**
 * The app as Robolectric starts it (robolectric.properties): the stand-in server runs and the app's
 * hosts point at it before WMApplication starts. Robolectric keeps static fields from test to test,
 * so the app's own logout first drops what earlier tests left (session, event listeners, databases,
 * cleaner and player), as a new process would have it.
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
		super.onCreate();
	}
}
