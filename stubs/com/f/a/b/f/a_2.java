// Obfuscated name for Universal Image Loader 1.9.5's ImageLoadingListener.
package com.f.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.b_2;

public interface a_2 {

	/** onLoadingStarted */
	void a(String imageUri, View view);

	/** onLoadingFailed */
	void a(String imageUri, View view, b_2 failReason);

	/** onLoadingComplete */
	void a(String imageUri, View view, Bitmap loadedImage);

	/** onLoadingCancelled */
	void b(String imageUri, View view);
}
