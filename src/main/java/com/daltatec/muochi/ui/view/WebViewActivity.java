package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the web page of the "url" extra, titled by the "title" extra until the page gives its own
 * title. Links go through WebViewActivity$1 (app pages open natively, the mall in its screen).
 */
public class WebViewActivity extends BaseActivity {
    WebView webView;
    MyProgressDialog mProgressDialog;

    public static Intent gotoWebViewActivity(Context context, String url) {
        return new Intent(context, WebViewActivity.class).putExtra("url", url);
    }

    public static Intent gotoWebViewActivity(Context context, String url, String title, int flags) {
        return gotoWebViewActivity(context, url).putExtra("title", title).addFlags(flags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "墨池" : title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewActivity$1(this));
        webView.setWebChromeClient(new WebViewActivity$2(this));
        mProgressDialog = new MyProgressDialog(this);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mProgressDialog.show();
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", LocalSession.getInstance().getAuthorization());
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        webView.destroy();
        super.onDestroy();
    }
}
