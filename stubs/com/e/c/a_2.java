// Obfuscated name for NineOldAndroids 2.4.0's ViewHelper (com.nineoldandroids.view.ViewHelper).
package com.e.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class a_2 {

	/** setAlpha(view, alpha) */
	public static void a(View view, float alpha) {
		ViewHelper.setAlpha(view, alpha);
	}
}
