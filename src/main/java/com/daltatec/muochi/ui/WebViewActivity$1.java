/*
 * Routes link clicks inside a WebViewActivity's web view and dismisses the activity's progress
 * dialog when a page finishes loading.
 */
package com.daltatec.muochi.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltatec.muochi.core.feed.SystemNote;

class WebViewActivity$1 extends WebViewClient {
    final WebViewActivity activity;
    
    WebViewActivity$1(WebViewActivity activity)
      {
        super();
        this.activity = activity;
      }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Stays true when the URL opened a native screen or the mall intent, so the web view
        // itself does not navigate. Other links are loaded here and return the default client's
        // answer.
        boolean handled = true;
        if (!SystemNote.toNativeByUrl(this.activity, url)) {
            if (url.contains("koudaitong.com")) {
                this.activity.startActivity(IntentFactory.createMallIntent(this.activity, url));
            } else {
                view.loadUrl(url);
                handled = super.shouldOverrideUrlLoading(view, url);
            }
        }
        return handled;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // The dismiss is skipped once the activity is finishing.
        if (!this.activity.isFinishing()) {
            this.activity.mProgressDialog.dismiss();
        }
    }
}
