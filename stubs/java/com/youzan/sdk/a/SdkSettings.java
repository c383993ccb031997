// Stand-in for the Youzan mall SDK (com.youzan.sdk.a): SDK-wide switches (debug mode).
package com.youzan.sdk.a;

import android.content.Context;
import android.webkit.WebView;

public class SdkSettings {
    private static volatile boolean debug;

    private final boolean debugValue;

    private SdkSettings(boolean debugValue) {
        this.debugValue = debugValue;
    }

    public static SdkSettings debugMode(boolean debug) {
        return new SdkSettings(debug);
    }

    /** In debug mode the SDK logs its debug lines and web views can be inspected. */
    public static void apply(Context context, SdkSettings settings) {
        debug = settings.debugValue;
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    public static boolean isDebug() {
        return debug;
    }
}
