package com.tormelin;

/**
 * The signed-in user of the host app, synced into the reader; chapter requests carry it as their
 * cookie.
 */
public final class ReaderUser {
    public static String userId;
    public static String userName;

    public static void signIn(String userId, String userName) {
        ReaderUser.userId = userId;
        ReaderUser.userName = userName;
    }
}
