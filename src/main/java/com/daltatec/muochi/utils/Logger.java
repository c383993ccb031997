package com.daltatec.muochi.utils;

/**
 * Debug and error lines, written through LogUtils.
 */
public class Logger {
    public static void logDebug(String tag, String message) {
        LogUtils.d(tag, message);
    }

    public static void logError(String tag, String message) {
        LogUtils.e(tag, message);
    }
}
