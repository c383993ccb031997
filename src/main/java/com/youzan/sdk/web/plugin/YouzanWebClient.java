/*
 * Keeps a stack of visited page URLs for back navigation, injects the JS bridge when a page
 * finishes loading, and routes link loads through UrlRouter with the target Activity.
 * onPageStarted and onPageFinished share the started flag, so the bridge is injected at most once
 * per start and finish pair.
 */
package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.a.JsBridgeUtils;
import com.youzan.sdk.a.UrlRouter;
import com.youzan.sdk.web.a.BridgeLoader;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Youzan客户端基础类 管理历史记录
 */

public class YouzanWebClient extends WebViewClient {

    private final Stack<String> pageUrlStack = new Stack<>();
    private String pendingUrl;
    private boolean started = false;
    private WeakReference<Activity> activityRef;

    @Override
    @CallSuper
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Clearing the last URL lets the next page finish inject again even when its URL matches
        // the previous one.
        BridgeLoader.resetLastUrl();
        return UrlRouter.route(this.getActivity(), url, true);
    }

    @Override
    @CallSuper
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A start before the previous finish pops the top URL into pendingUrl. Example: with stack
        // [A, B], a bridge URL starting early pops B, and recordUrl pushes B back, leaving [A, B].
        if (started && pageUrlStack.size() > 0) {
            this.pendingUrl = pageUrlStack.pop();
        }
        recordUrl(url);
        this.started = true;
    }

    private void recordUrl(String url) {
        // A URL equal to the top entry is not pushed, so reloading the same page adds no history.
        if (!TextUtils.isEmpty(url) && !url.equals(this.getLastPageUrl())) {
            boolean isJsBridge = JsBridgeUtils.isBridgeUrl(url);
            if (!isJsBridge) {
                pageUrlStack.push(url);
            } else if (!TextUtils.isEmpty(pendingUrl)) {
                pageUrlStack.push(pendingUrl);
                pendingUrl = null;
            }
        }
    }

    public String getLastPageUrl() {
        return pageUrlStack.size() > 0 ? pageUrlStack.peek() : null;
    }


    public final void setTarget(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    protected final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    @Override
    @CallSuper
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only the first finish after a start injects, and it resets the flag.
        if (started) {
            this.started = false;
            BridgeLoader.injectBridge(view, url);
        }
    }

    /**
     * 移除当前URL记录并取出上一个URL
     *
     * @return 上一个URL
     */
    public final String popLastPageUrl() {
        // With fewer than two entries the stack is left unchanged and null is returned.
        if (pageUrlStack.size() >= 2) {
            pageUrlStack.pop();
            return pageUrlStack.pop();
        }
        return null;
    }

}
