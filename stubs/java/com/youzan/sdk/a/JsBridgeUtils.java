// Stand-in for the Youzan mall SDK (com.youzan.sdk.a): sets a web view up for the mall pages and
// their JS bridge.
package com.youzan.sdk.a;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class JsBridgeUtils {
    /** Scheme of the bridge's own URLs. */
    public static final String BRIDGE_SCHEME = "youzanjs";

    public static boolean isBridgeUrl(String url) {
        return url != null && (url.startsWith(BRIDGE_SCHEME + ":") || url.startsWith("javascript:"));
    }

    /** Same page: equal once any #fragment is dropped. */
    public static boolean isSameUrl(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        return stripFragment(url).equals(stripFragment(other));
    }

    private static String stripFragment(String url) {
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /** Adds the app's user agent and the extra text to the view's user agent. */
    public static void setupConfig(WebView webView, String userAgent, String extra) {
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString() == null ? "" : settings.getUserAgentString();
        StringBuilder builder = new StringBuilder(ua);
        if (!TextUtils.isEmpty(userAgent) && !ua.contains(userAgent)) {
            builder.append(' ').append(userAgent);
        }
        if (!TextUtils.isEmpty(extra) && !ua.contains(extra)) {
            builder.append(' ').append(extra);
        }
        settings.setUserAgentString(builder.toString().trim());
    }

    /** The mall's login cookies must reach its pages, which may come from other hosts. */
    public static void setupExtras(WebView webView) {
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
}
