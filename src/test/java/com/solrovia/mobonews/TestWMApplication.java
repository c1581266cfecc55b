package com.solrovia.mobonews;

import android.os.Environment;
import android.provider.Settings;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import stubs.server.StubServer;

/**
 * The app as Robolectric starts it (robolectric.properties): the stand-in server runs and the app's
 * hosts point at it before WMApplication starts. Robolectric keeps static fields from test to test,
 * so the app's own logout first drops what earlier tests left (session, event listeners, databases,
 * cleaner and player), as a new process would have it. The emulated device gets the ANDROID_ID that
 * every phone has, and its external storage is mounted, as on a phone. That storage stays at one
 * place for the whole run, since SystemConst keeps its paths in static fields, and is emptied at
 * each start.
 */
public class TestWMApplication extends WMApplication {

	private static Path externalStorage;

	@Override
	public void onCreate() {
		logout(this);
		try {
			StubServer.pointAppAt(StubServer.start());
			if (externalStorage == null)
				externalStorage = Files.createTempDirectory("external-storage");
			try (Stream<Path> files = Files.walk(externalStorage)) {
				files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(externalStorage)).forEach(f -> f.toFile().delete());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c2a9b7e5d4c60");
		ShadowEnvironment.setExternalStorageDirectory(externalStorage);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		super.onCreate();
	}
}
