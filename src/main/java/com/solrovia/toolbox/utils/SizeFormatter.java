/*
 * Static helpers that turn byte counts into display numbers and strings using 1024-based units,
 * plus two chart axis helpers. formatSize and formatSizeNumber pick KB or MB from float
 * arithmetic. formatMegaBytesPrecision and splitMegaBytesPrecision share an integer rounding
 * scheme that switches to gigabytes at 1000 MB, and the speed and byte formatters use their own
 * thresholds. None of the helpers keeps state.
 */
package com.solrovia.toolbox.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class SizeFormatter {
    public static String formatSize(long size) {
        String fileSize = "";
        float fSize = size;

        float kb = fSize / 1024;
        // Anything under 1024 bytes, negatives included, reads as 0KB.
        if (kb < 1) {
            return "0KB";
        }

        float mb = kb / 1024;
        if (mb < 1) {
            // Example: 1536 bytes is 1.5 KB, rounded to 2KB.
            fileSize = Math.round(kb) + "KB";
        } else {
            DecimalFormat df = new DecimalFormat("0.#");
            // Rounded to one decimal, and the 0.# pattern drops a trailing zero, so 2 MB prints
            // 2MB and 1.5 MB prints 1.5MB.
            fileSize = df.format(Math.round(mb * 10) / 10f) + "MB";
        }

        return fileSize;
    }

    /**
     * 批量将byte转换为Mb,形成一个统一的float数组返回。
     */
    public static float[] toMegaBytesArray(long[] value) {
        float[] result = new float[value.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = toMegaBytes(value[i]);
        }
        return result;
    }

    /**
     * 将byte转换为Mb,保留两位小数
     */
    public static float toMegaBytes(long value) {
        float result = value / 1024f / 1024f;
        // Example: 1000000 bytes is about 0.9537 MB, stored as 0.95.
        return Math.round(result * 100) / 100f;
    }

    public static String formatMegaBytesCompact(long size) {
        String s = formatMegaBytesPrecision(size, 1);
        if (!TextUtils.isEmpty(s) && s.endsWith("M") && s.contains(".")) {

            // Truncates rather than rounds, so 12.5M becomes 12M; G results are left alone because
            // they end in G.
            s = s.substring(0, s.indexOf(".")) + "M";
        }
        return s;
    }

    public static String formatMegaBytes(long size) {
        return formatMegaBytesPrecision(size, 1);
    }

    public static String formatMegaBytesPrecision(long size, int precision) {
        String sizeString = "";
        String sizeUnit = "";

        if (size <= 0) {
            sizeString = "0M";
            return sizeString;
        }

        // The threshold is 1048576000 bytes, or 1000 MB. Dividing by 1024 lets the MB arithmetic
        // below yield gigabytes, so exactly that size prints 1G.
        if (size >= 1024000 * 1024) {
            // 单位为G
            size = size / 1024;
            sizeUnit = "G";
        } else {
            // 单位为M
            sizeUnit = "M";
        }

        // This branch truncates, so 1.9 MB with precision 0 prints 1M.
        if (precision <= 0 || size % (1024 * 1024) == 0) {
            long s = size / (1024 * 1024);
            sizeString = "" + s + sizeUnit;
            return sizeString;
        }

        int divisor = (int)Math.pow(10, precision);
        // Adding 0.5 before the cast rounds half up: 1310720 bytes at precision 1 gives 12.5 +
        // 0.5, so 13, printed as 1.3M.
        long scaled = (long)(size * Math.pow(10, precision) / (1024 * 1024) + 0.5);
        String wholePart = "" + (scaled / divisor);
        long fraction = (scaled % divisor);
        if (fraction > 0) {
            // Adding divisor keeps leading zeros: precision 2 and fraction 5 give 105, trimmed to
            // 05, so the result reads 1.05.
            String fractionDigits = ("" + (divisor + fraction)).substring(1);
            sizeString = wholePart + "." + fractionDigits + sizeUnit;
        } else {
            sizeString = wholePart + sizeUnit;
        }

        return sizeString;
    }

    public static String[] splitMegaBytes(long size) {
        return splitMegaBytesPrecision(size, 1);
    }

    public static String[] splitMegaBytesPrecision(long size, int precision) {
        String sizeString = "0";
        String sizeUnit = "MB";

        String[] sizeArray = new String[] {
                sizeString, sizeUnit
        };
        // Non-positive sizes return the defaults 0 and MB.
        if (size <= 0) {
            return sizeArray;
        }

        if (size >= 1024000 * 1024) {
            // 单位为G
            size = size / 1024;
            sizeUnit = "GB";
        } else {
            // 单位为M
            sizeUnit = "MB";
        }

        // Mirrors formatMegaBytesPrecision but returns the number and unit separately, using MB
        // and GB as units.
        if (precision <= 0 || size % (1024 * 1024) == 0) {
            long s = size / (1024 * 1024);
            sizeString = "" + s;
            sizeArray[0] = sizeString;
            sizeArray[1] = sizeUnit;
            return sizeArray;
        }

        int divisor = (int)Math.pow(10, precision);
        long scaled = (long)(size * Math.pow(10, precision) / (1024 * 1024) + 0.5);
        String wholePart = "" + (scaled / divisor);
        long fraction = (scaled % divisor);
        if (fraction > 0) {
            String fractionDigits = ("" + (divisor + fraction)).substring(1);
            sizeString = wholePart + "." + fractionDigits;
        } else {
            sizeString = "" + wholePart;
        }
        sizeArray[0] = sizeString;
        sizeArray[1] = sizeUnit;

        return sizeArray;
    }

    public static long megaBytesToBytes(int megaBytes) {
        // Widening to long before multiplying avoids int overflow: 4096 gives 4294967296.
        return (long) megaBytes * 1024 * 1024;
    }

    public static String formatSizeNumber(long size) {
        String fileSize = "";
        float fSize = size;

        // Same tiers as formatSize without the unit; getSizeUnit supplies the matching K or M.
        float kb = fSize / 1024;
        if (kb < 1) {
            return "0";
        }

        float mb = kb / 1024;
        if (mb < 1) {
            fileSize = "" + Math.round(kb);
        } else {
            DecimalFormat df = new DecimalFormat("0.#");
            fileSize = df.format(Math.round(mb * 10) / 10f);
        }

        return fileSize;
    }

    public static String getSizeUnit(long size) {
        String fileSize = "";
        float fSize = size;

        float kb = (fSize / 1024) / 1024;
        if (kb < 1) {
            fileSize = "K";
        } else {
            fileSize = "M";
        }

        return fileSize;
    }

    public static int computeAxisMax(int maxValue, float maxTickValue) {
        if (maxValue > maxTickValue) {
            maxTickValue = maxValue;
        }
        // Example: 37 against a tick of 20 scales to 46.25 and rounds up to 50. An input of 40
        // scales to exactly 50, and subtracting 0.1 keeps it at 50 instead of 60.
        float start = maxTickValue * 1.25f;

        // next multiple of ten above the scaled maximum
        return ((int) ((float) (start - 0.1) / 10) + 1) * 10;
    }

    public static int computeAxisStep(int max) {
        // Integer division: 50 gives 10, and anything below 5 gives 0.
        int axisStep = max / 5;
        return axisStep;
    }

    public static String formatSpeed(long speedValue) {
        String result = "";

        DecimalFormat numFormat = new DecimalFormat("#0.0");
        // Examples: 15872 gives 15K/s by whole division, 512 gives 0.5K/s, and 1 to 102 bytes
        // print <0.1K/s because 102/1024 is under 0.1.
        if (speedValue >= (1024 * 1024)) {
            result = numFormat.format(speedValue / 1048576f) + "M/s";
        } else if (speedValue >= (10 * 1024)) {
            result = speedValue / 1024 + "K/s";
        } else if (speedValue > 102) {
            result = numFormat.format(speedValue / 1024f) + "K/s";
        } else if (speedValue > 0) {
            result = "<0.1K/s";
        } else {
            result = "0K/s";
        }

        return result;
    }

    public static String formatBytes(long bytes, boolean upperCase) {
        // Negatives clamp to 0 and print 0B.
        if (bytes < 0) {
            bytes = 0;
        }
        if (bytes < 1024) {
            return bytes + "B";
        } else {
            // Larger values come from NumberParser.formatFileSize with the text .0 removed.
            return NumberParser.formatFileSize(bytes, upperCase).replace(".0", "");
        }
    }
    public static String formatBytesShort(long bytes, boolean upperCase) {
        String s;
        DecimalFormat format;
        // Below a gigabyte the #0 pattern rounds to whole units; sizes under 1024 bytes always end
        // in B, whatever upperCase is.
        if (bytes >= 1024 * 1024 * 1024) {
            format = new DecimalFormat("#0.0");
            s = format.format(bytes / (1024 * 1024 * 1024f)) + "G" + (upperCase ? "B" : "");
        } else {
            format = new DecimalFormat("#0");
            if (bytes >= 1024 * 1024) {
                s = format.format(bytes / (1024 * 1024f)) + "M" + (upperCase ? "B" : "");
            } else if (bytes >= 1024) {
                s = format.format(bytes / 1024f) + "K" + (upperCase ? "B" : "");
            } else {
                s = bytes + "B";
            }
        }
        return s;
    }
}
