// Stand-in for the Youzan mall SDK (com.youzan.sdk), which no registry serves here: set up once
// with the user agent the mall pages know the app by (the app calls init before any YouzanBrowser
// is built), and hands the registered user to a page.
package com.youzan.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.youzan.sdk.b.SdkConfig;

import org.json.JSONObject;

public class YouzanSdk {
    public static volatile boolean initialized = false;

    public static void init(Context context, String userAgent) {
        SdkConfig.getInstance().d = userAgent;
        initialized = true;
    }

    /** Gives the page the user, as JSON, through its callback appGetUserInfoCallBack. */
    public static void syncUserInfo(WebView view, i_2 user) {
        if (view == null || user == null) {
            return;
        }
        JSONObject json = user.toJson();
        view.loadUrl("javascript:(function(u){if(window.appGetUserInfoCallBack){window.appGetUserInfoCallBack(u);}})("
                + json.toString() + ");");
    }
}
