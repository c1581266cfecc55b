package com.solrovia.mobo.sdk;

import android.os.Environment;

import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.DataStore;

/** What the mobo.sdk, cards and request tests share: free space, and server data. */
public final class MoboTestSupport {

	private MoboTestSupport() {
	}

	/** Robolectric's file systems report no free space until told; downloads check it first. */
	public static void freeSpace() {
		long blocks = 100000;
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) blocks, (int) blocks, (int) blocks);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) blocks, (int) blocks, (int) blocks);
	}

	/** The stand-in server's data file NAME.json (read on every request). */
	public static File dataFile(String name) {
		return new File(DataStore.locate().dir(), name + ".json");
	}

	/** Replaces a data file and gives back its old text, for restoring it afterwards. */
	public static String replaceData(String name, String json) throws Exception {
		File f = dataFile(name);
		String old = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return old;
	}
}
