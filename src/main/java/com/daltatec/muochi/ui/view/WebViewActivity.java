/*
 * Sets a plain WebView as the content and takes the title from the "title" extra or a fixed
 * default. It enables JavaScript and DOM storage, then loads the "url" extra behind a progress
 * dialog, adding the session's Authorization header when RoboSpiceService counts it as an API url.
 * Two static clients hold a reference to the activity. The WebViewClient routes every clicked link
 * and, when a page finishes, dismisses the dialog and takes the page's title; the chrome client
 * keeps the default alert handling. Back goes through the page history before it closes the
 * activity.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the web page of the "url" extra, titled by the "title" extra until the page gives its own
 * title. Links go through LinkRoutingWebViewClient (app pages open natively, the mall in its screen).
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Package-private so the static client classes can reach it.
     */
    WebView webView;
    MyProgressDialog mProgressDialog;

    public static Intent gotoWebViewActivity(Context context, String url) {
        return new Intent(context, WebViewActivity.class).putExtra("url", url);
    }

    /**
     * The flags are added to the intent, so 0 adds none.
     */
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
        // An empty or missing title falls back to the fixed default until onPageFinished replaces
        // it.
        setTitle(TextUtils.isEmpty(title) ? "墨池" : title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new LinkRoutingWebViewClient(this));
        webView.setWebChromeClient(new AlertChromeClient(this));
        mProgressDialog = new MyProgressDialog(this);
        String url = getIntent().getStringExtra("url");
        // With no url nothing loads and the dialog is never shown.
        if (!TextUtils.isEmpty(url)) {
            mProgressDialog.show();
            Map<String, String> headers = new HashMap<>();
            // The header is added only for API urls, so the session's authorization is not sent
            // with other pages.
            if (RoboSpiceService.isApiUrl(url)) {
                headers.put("Authorization", LocalSession.getInstance().getAuthorization());
            }
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first, and closes the activity only when there is no history
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Releases the WebView; it must not be used after this.
        webView.destroy();
        super.onDestroy();
    }

    private static class LinkRoutingWebViewClient extends WebViewClient {

        final WebViewActivity activity;

        LinkRoutingWebViewClient(WebViewActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Returns true on every path, so the WebView never loads a link on its own. The checks run
         * in order: SystemNote's native pages, then mall hosts, then payment schemes, then tenpay
         * with a fixed Referer, and last a reload here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            boolean b = true;
            // When SystemNote opens a native page for the url, nothing else is done.
            if (!SystemNote.toNativeByUrl(this.activity, s)) {
                if (!(s.contains("koudaitong.com")) && !s.contains("youzan.com")) {
                    try {
                        // Payment app schemes are handed to the system
                        if (s.startsWith("weixin://") || s.startsWith("alipays://")) {
                            // If no app handles the scheme, startActivity throws and the catch
                            // drops the link.
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.intent.action.VIEW");
                            localIntent.setData(Uri.parse(s));
                            this.activity.startActivity(localIntent);
                            return b;
                        }
                    } catch (Exception localException) {
                        return b;
                    }
                    // Matches the text anywhere in the url, not only at its start.
                    if (s.contains("https://wx.tenpay.com")) {
                        Map<String, String> map = new HashMap<>();
                        // The tenpay page is loaded with this fixed Referer header.
                        map.put("Referer", "https://referer.example");
                        webView.loadUrl(s, map);

                    } else {
                        Map<String, String> map1 = new HashMap<>();
                        // The session's authorization goes to the app's own host alone.
                        if (RoboSpiceService.isApiUrl(s)) {
                            map1.put("Authorization", LocalSession.getInstance().getAuthorization());
                        }
                        // Every other link loads in this WebView, with an empty header map for
                        // hosts that are not API hosts.
                        webView.loadUrl(s, map1);

                    }
                } else {
                    // Mall hosts open in the app's mall screen instead of this view.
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
            // Skipped while finishing, since the dialog and title no longer matter then.
            if (!this.activity.isFinishing())
            {
                // Runs on every finished page, including later ones; dismissing a dialog that is
                // not showing does nothing.
                this.activity.mProgressDialog.dismiss();
                // Uses the page's title when it has one, else the fixed default.
                if (!TextUtils.isEmpty(this.activity.webView.getTitle())
                        && (this.activity.webView.getTitle() != null))
                    this.activity.setTitle(this.activity.webView.getTitle());
                else
                    this.activity.setTitle("墨池");

            }
        }
    }

    private static class AlertChromeClient extends WebChromeClient {

        final WebViewActivity activity;

        AlertChromeClient(WebViewActivity webViewActivity) {
            super();
            this.activity = webViewActivity;
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1,
                JsResult jsResult)
        {
            // Passes straight through to the default alert handling.
            return super.onJsAlert(webView, s, s1, jsResult);
        }
    }
}
