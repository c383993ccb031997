package com.youzan.sdk.web.a;

import android.app.Activity;
import android.webkit.WebView;

/**
 * webView相关环境的容器
 */
public interface BridgeContext {
    /**
     * 当前Activity
     * @return Activity
     */
    Activity getActivity();

    /**
     * WebView
     * @return WebView
     */
    WebView getWebView();
}
