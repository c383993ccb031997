// Stand-in for the Youzan mall SDK (com.youzan.sdk.a): forgets the mall session of a web view
// (its cookies, cache and the registered user).
package com.youzan.sdk.a;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.youzan.sdk.b.UserInfoStore;

public class WebSessionManager {
    public static void clear(WebView webView) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
        }
        UserInfoStore.getInstance().setUserInfo(null);
    }
}
