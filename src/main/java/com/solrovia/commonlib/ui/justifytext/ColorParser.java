package com.solrovia.commonlib.ui.justifytext;

import android.graphics.Color;

/**
 * Reads the color attribute of an HTML font tag.
 */
public class ColorParser {

	/**
	 * Returns the color as 0xRRGGBB (no alpha) for "#rrggbb", "#rgb", "rrggbb" or a color name
	 * such as "red", or -1 when the value is not a color.
	 */
	public static int parseColor(String value) {
		String color = value.trim();
		if (!color.startsWith("#") && color.matches("[0-9a-fA-F]{6}")) {
			color = "#" + color;
		}
		if (color.matches("#[0-9a-fA-F]{3}")) {
			color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3)
					+ color.charAt(3);
		}
		try {
			return Color.parseColor(color) & 0xFFFFFF;
		} catch (IllegalArgumentException e) {
			return -1;
		}
	}
}
