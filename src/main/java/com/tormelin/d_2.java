package com.tormelin;

/**
 * The signed-in user of the host app, synced into the reader; chapter requests carry it as their
 * cookie.
 */
public final class d_2 {
    public static String userId;
    public static String userName;

    public static void a(String userId, String userName) {
        d_2.userId = userId;
        d_2.userName = userName;
    }
}
