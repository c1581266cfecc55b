// Obfuscated name for Universal Image Loader 1.9.5's ImageScaleType (constants that the app uses).
package com.f.a.b.a;

public enum d {
	IN_SAMPLE_INT
}
