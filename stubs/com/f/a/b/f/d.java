// Obfuscated name for Universal Image Loader 1.9.5's SimpleImageLoadingListener.
package com.f.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.b_2;

public class d implements a_2 {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
