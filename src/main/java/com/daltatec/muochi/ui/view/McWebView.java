/*
 * A WebView that turns on JavaScript and DOM storage in both constructors, so an instance made in
 * code or from a layout starts with both enabled.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's web view, with JavaScript and DOM storage on. */
public class McWebView extends WebView {

    public McWebView(Context context) {
        super(context);
        init();
    }

    public McWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
