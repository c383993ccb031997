/*
 * Provides the chrome client for a WebViewActivity and keeps the activity it was built with.
 * JavaScript alerts are left to the platform default handling.
 */
package com.daltatec.muochi.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewActivity$2 extends WebChromeClient {
    final WebViewActivity activity;
    
    WebViewActivity$2(WebViewActivity activity)
      {
        super();
        this.activity = activity;
      }
    
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        return super.onJsAlert(view, url, message, result);
    }
}
