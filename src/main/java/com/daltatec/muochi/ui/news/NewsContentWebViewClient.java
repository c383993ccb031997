/*
 * Steers the news WebView. Clicked links that match the mall check or the event-view prefix open
 * native screens. Any other link is reloaded in the same view with the activity's extra headers.
 * Page start and finish are reported to the activity's handler as messages 0 and 1, and on finish
 * a page-side bridge function is called and image loading is turned on. Each intercepted resource
 * request is reduced to its file name and handed to the activity, which may replace the response.
 */
package com.daltatec.muochi.ui.news;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.events.EventDetailActivity;

class NewsContentWebViewClient extends WebViewClient {
    /**
     * The activity supplies the handler, the WebView, the extra headers and the resource lookup
     * used below.
     */
    private final NewsContentActivity activity;

    NewsContentWebViewClient(NewsContentActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is a substring test, so the check matches anywhere in the URL, including its path
        // or query.
        if (url.contains("koudaitong.com")) {
            activity.startActivity(IntentFactory.createMallIntent(activity, url));
        } else if (url.startsWith("http://news-portal.example/activity/view")) {
            Uri uri = Uri.parse(url);
            // If the URL has no "id" parameter, this is null and the event screen receives a null
            // extra.
            String eventId = uri.getQueryParameter("id");
            Intent intent = new Intent(activity, EventDetailActivity.class);
            intent.putExtra("event_id", eventId);
            activity.startActivity(intent);
        } else {
            // The link is loaded here so the extra headers go with every navigation. Returning
            // true stops the WebView from also loading it on its own.
            view.loadUrl(url, activity.getExtraHeaders());
            return true;
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Message message = new Message();
        // Message code 0 marks page start and 1 marks page finish; the activity's handler decides
        // what each means.
        message.what = 0;
        activity.handler.sendMessage(message);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
        // Runs the page's onJsBridgeReady function after every finished load.
        view.loadUrl("javascript:onJsBridgeReady()");

        // If automatic image loading is off at this point, it is turned on once the page has
        // finished.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }

        super.onPageFinished(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        android.webkit.WebResourceResponse response = super.shouldInterceptRequest(view, request);
        if (request.getUrl() != null) {
            String filename = request.getUrl().toString().substring(request.getUrl().toString().lastIndexOf('/') + 1);
            response = activity.getWebResourceResponse(response, filename);
        }
        return response;
    }

    @SuppressWarnings("deprecation")
    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        android.webkit.WebResourceResponse response = null;
        // Below HONEYCOMB this overload returns null without asking the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            response = super.shouldInterceptRequest(view, url);

            if (!TextUtils.isEmpty(url)) {
                String filename = url.substring(url.lastIndexOf('/') + 1).split("\\?")[0];
                response = activity.getWebResourceResponse(response, filename);
            } else {
                // An empty URL skips the activity lookup and keeps the default response.
                response = super.shouldInterceptRequest(view, url);
            }
        }
        return response;
    }
}
