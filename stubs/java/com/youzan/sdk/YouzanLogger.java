// Stand-in for the Youzan mall SDK (com.youzan.sdk), which no registry serves here: its log, handed
// on to Android's Log; debug lines only in debug mode (SdkSettings.debugMode).
package com.youzan.sdk;

import android.util.Log;

import com.youzan.sdk.a.SdkSettings;

public class YouzanLogger {
    private static final String TAG = "YouzanSDK";

    public static void debug(String msg) {
        if (SdkSettings.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
