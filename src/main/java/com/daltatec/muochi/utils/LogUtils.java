/*
 * Thin wrappers over android.util.Log: each long name forwards to d, i or e, and log writes at
 * info level.
 */
package com.daltatec.muochi.utils;

import android.util.Log;

/**
 * Lines for the device log, at the level asked for.
 */
public class LogUtils {
    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null
        // through.
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    /**
     * log is an alias at info level, not at debug level.
     */
    public static void log(String tag, String message) {
        i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }
}
