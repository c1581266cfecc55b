// Obfuscated name for Universal Image Loader 1.9.5's QueueProcessingType (constants that the app uses).
package com.f.a.b.a;

public enum g {
	FIFO
}
