package com.solrovia.mobonews;

import java.io.IOException;

import stubs.server.StubServer;

/**
 * The app as Robolectric starts it (robolectric.properties): the stand-in server runs and the app's
 * hosts point at it before WMApplication starts.
 */
public class TestWMApplication extends WMApplication {

	@Override
	public void onCreate() {
		try {
			StubServer.pointAppAt(StubServer.start());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
