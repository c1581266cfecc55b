package com.solrovia.toolbox.utils;

import java.text.DecimalFormat;

/**
 * Number parsing and size/phone formatting.
 */
public final class NumberParser {

	private NumberParser() {
	}

	/**
	 * The first run of digits in text, e.g. "MemTotal:  2048 kB" gives 2048; defValue if none.
	 */
	public static int parse(String text, int defValue) {
		if (text == null) {
			return defValue;
		}
		int start = -1;
		for (int i = 0; i < text.length(); i++) {
			if (Character.isDigit(text.charAt(i))) {
				if (start < 0) {
					start = i;
				}
			} else if (start >= 0) {
				return parseInt(text.substring(start, i), defValue);
			}
		}
		return start >= 0 ? parseInt(text.substring(start), defValue) : defValue;
	}

	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	private static int parseInt(String text, int defValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * A byte count in K, M or G with one decimal, e.g. 1572864 gives "1.5M".
	 */
	public static String formatKilobytes(long bytes) {
		return formatFileSize(bytes, false);
	}

	/**
	 * e.g. 1572864 gives "1.5MB" (upperCase) or "1.5M".
	 */
	public static String formatFileSize(long bytes, boolean upperCase) {
		String suffix = upperCase ? "B" : "";
		DecimalFormat format = new DecimalFormat("#0.0");
		if (bytes >= 1024L * 1024 * 1024) {
			return format.format(bytes / (1024f * 1024 * 1024)) + "G" + suffix;
		} else if (bytes >= 1024 * 1024) {
			return format.format(bytes / (1024f * 1024)) + "M" + suffix;
		} else if (bytes >= 1024) {
			return format.format(bytes / 1024f) + "K" + suffix;
		}
		return bytes + "B";
	}

	/**
	 * Hides the middle of a phone number, e.g. "13812345678" gives "138****5678".
	 */
	public static String formatPhone(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}
}
