/*
 * Measures text width with a TextPaint one character at a time, summing the per-character widths
 * for ranges and whole strings. Each character is measured by calling Layout's non-public
 * measurePara through reflection, picking its parameter list by platform version. If the call
 * throws or gives 0, StaticLayout.getDesiredWidth of the lone character is used instead.
 */
package com.solrovia.commonlib.ui.justifytext;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.lang.reflect.Method;

public class TextWidthMeasurer {

	public static float measureCharWidth(CharSequence text, int i, TextPaint paint) {
		float width = 0f;
		try {
			TextPaint workPaint;
			// Below API level 16 measurePara takes an extra work paint, created anew on each call.
			if (Build.VERSION.SDK_INT < 16) {
				workPaint = new TextPaint();
				// method has 5 params:
				Method m = Layout.class.getDeclaredMethod("measurePara", TextPaint.class, TextPaint.class, CharSequence.class,
						int.class, int.class);
				m.setAccessible(true);
				width = (Float) m.invoke(null, paint, workPaint, text, i, i + 1);
			} else {
				// method has 4 params:
				Method m = Layout.class.getDeclaredMethod("measurePara", TextPaint.class, CharSequence.class, int.class, int.class);
				m.setAccessible(true);
				width = (Float) m.invoke(null, paint, text, i, i + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (width == 0f) {
			width = StaticLayout.getDesiredWidth(String.valueOf(text.charAt(i)), paint);
		}
		return width;
	}

	public static float measureRangeWidth(CharSequence text, int from, int to, TextPaint paint) {
		float retval = 0f;
		// Covers indices from through to - 1; from >= to gives 0.
		for (int i = from; i < to; i++) {
			retval += measureCharWidth(text, i, paint);
		}
		return retval;
	}

	public static float measureTextWidth(CharSequence text, TextPaint paint) {
		return measureRangeWidth(text, 0, text.length(), paint);
	}
}
