package com.daltatec.muochi.ui.view;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewActivity$2 extends WebChromeClient {

    final WebViewActivity activity;

    WebViewActivity$2(WebViewActivity webViewActivity) {
        super();
        this.activity = webViewActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1,
            JsResult jsResult)
    {
        return super.onJsAlert(webView, s, s1, jsResult);
    }
}
