/*
 * Injects the bridge script into a WebView once per distinct page URL. The script built from
 * AndroidJsBridge and the last injected URL are static, so every WebView shares them.
 */
package com.youzan.sdk.web.a;

import android.webkit.WebView;

import com.youzan.sdk.YouzanLogger;
import com.youzan.sdk.a.JsBridgeUtils;

public class BridgeLoader {

    private static String bridgeScript;
    private static String lastUrl;
    /**
     * 重置最后一次Url
     */
    public static void resetLastUrl() {
        lastUrl = null;
    }

    /**
     * Load URL
     *
     * @param webView web view
     * @param url     URL
     * @return true if success
     */
    public static boolean injectBridge(WebView webView, String url) {
        // A URL that JsBridgeUtils.isSameUrl matches to the last one is skipped, so a repeated
        // finish for the same page injects nothing; resetLastUrl clears this.
        if (!JsBridgeUtils.isSameUrl(url, lastUrl)) {
            if (bridgeScript == null) {
                bridgeScript = new AndroidJsBridge().buildScript();
            }
            lastUrl = url;
            webView.loadUrl(bridgeScript);
            // Runs after the bridge script so that page code checking the flag finds the bridge
            // already loaded.
            webView.loadUrl("javascript:var isReadyForYouZanJSBridge=true;");
            YouzanLogger.debug(url);
            return true;
        }
        return false;
    }

}
