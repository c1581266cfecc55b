/*
 * Groups integer event codes as public static final constants, fifteen in all, with no methods or
 * state. Each constant's value is the same as the number in its name, so the names carry no
 * meaning beyond the value.
 */
package com.solrovia.account.session.codes;

public class EventCodes {

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_100101 = 100101;
    public static final int CODE_100201 = 100201;
    public static final int CODE_100102 = 100102;
    public static final int CODE_100501 = 100501;
    public static final int CODE_101101 = 101101;
    public static final int CODE_101301 = 101301;
    public static final int CODE_101401 = 101401;

    public static final int CODE_100801 = 100801;
    public static final int CODE_100802 = 100802;
    public static final int CODE_100803 = 100803;

    public static final int CODE_100701 = 100701;
    public static final int CODE_100702 = 100702;
    public static final int CODE_100703 = 100703;
}
