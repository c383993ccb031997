package com.daltatec.muochi.utils;

import android.util.Log;

/**
 * Records caught exceptions and breadcrumb messages, each tagged with the current user's id, in
 * the device log.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static String userId = "0";

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "user " + userId, throwable);
    }

    /** A failure known only by its description. */
    public static void logException(String message) {
        Log.e(TAG, "user " + userId + ": " + message);
    }

    public static void logMessage(String message) {
        Log.w(TAG, "user " + userId + ": " + message);
    }
}
