package com.solrovia.commonlib.event;

/**
 * Time spans in milliseconds. The callers use several names for the same span.
 */
public class TimeConstants {
    public static final long SECOND = 1000L;
    public static final long MINUTE = 60 * SECOND;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    public static final long ONE_SECOND = SECOND;
    public static final long MILLIS_PER_SECOND = SECOND;
    public static final long MILLIS_PER_MINUTE = MINUTE;
    public static final long MILLIS_PER_HOUR = HOUR;
    public static final long MILLIS_PER_DAY = DAY;
    public static final long ONE_DAY = DAY;
    /** Unit of the intervals given as plain counts (push dialog, ad cache): one second. */
    public static final long TIME_UNIT = SECOND;
    public static final long UNIT_MILLIS = SECOND;
}
