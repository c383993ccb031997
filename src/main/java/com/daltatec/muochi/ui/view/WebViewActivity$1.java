package com.daltatec.muochi.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.ui.IntentFactory;

import java.util.HashMap;
import java.util.Map;

class WebViewActivity$1 extends WebViewClient {

    final WebViewActivity activity;

    WebViewActivity$1(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        boolean b = true;
        if (!SystemNote.toNativeByUrl(this.activity, s)) {
            if (!(s.contains("koudaitong.com")) && !s.contains("youzan.com")) {
                try {
                    // Payment app schemes are handed to the system
                    if (s.startsWith("weixin://") || s.startsWith("alipays://")) {
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.intent.action.VIEW");
                        localIntent.setData(Uri.parse(s));
                        this.activity.startActivity(localIntent);
                        return b;
                    }
                } catch (Exception localException) {
                    return b;
                }
                if (s.contains("https://wx.tenpay.com")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("Referer", "https://referer.example");
                    webView.loadUrl(s, map);

                } else {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("Authorization", LocalSession.getInstance().getAuthorization());
                    webView.loadUrl(s, map1);

                }
            } else {
                this.activity.startActivity(IntentFactory.createMallIntent(this.activity, s));
            }
        }
        return b;
    }

    @Override
    public void onPageStarted(WebView paramWebView, String paramString,
            Bitmap paramBitmap)
    {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString)
    {
        super.onPageFinished(paramWebView, paramString);
        if (!this.activity.isFinishing())
        {
            this.activity.mProgressDialog.dismiss();
            if (!TextUtils.isEmpty(this.activity.webView.getTitle())
                    && (this.activity.webView.getTitle() != null))
                this.activity.setTitle(this.activity.webView.getTitle());
            else
                this.activity.setTitle("墨池");

        }
    }
}
