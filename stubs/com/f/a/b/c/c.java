// Obfuscated name for Universal Image Loader 1.9.5's RoundedBitmapDisplayer.
package com.f.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {

	public c(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
