// Obfuscated name for Universal Image Loader 1.9.5's DiskCache: hands on to the loader's disk cache.
package com.f.a.a.a;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

public class a {

	private final DiskCache cache;

	public a(DiskCache cache) {
		this.cache = cache;
	}

	/** get(uri): the cached file of the URI, or null when none is stored. */
	public File a(String uri) {
		File file = cache.get(uri);
		return file != null && file.exists() ? file : null;
	}
}
