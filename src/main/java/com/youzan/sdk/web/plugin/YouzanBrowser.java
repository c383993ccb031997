/*
 * A WebView that on construction requires the SDK to be initialized, applies SDK settings, creates
 * a DefaultDispatcher bound to the hosting Activity and this view, and registers a getUserInfo
 * handler. Its clients must be a YouzanWebClient and a YouzanChromeClient. loadUrl installs
 * default clients when none are set, and the chrome client receives the dispatcher. Back
 * navigation reads the URL stack kept by the web client, and file chooser results return to the
 * chrome client through a request code generated once per view.
 */
package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.YouzanSdk;
import com.youzan.sdk.a.JsBridgeUtils;
import com.youzan.sdk.a.RequestCodeProvider;
import com.youzan.sdk.a.SdkSettings;
import com.youzan.sdk.a.WebSessionManager;
import com.youzan.sdk.b.SdkConfig;
import com.youzan.sdk.b.UserInfoStore;
import com.youzan.sdk.web.a.BridgeContext;
import com.youzan.sdk.web.a.DefaultDispatcher;
import com.youzan.sdk.web.a.MethodHandler;
import com.youzan.sdk.web.b.UserInfoHandler;

import java.lang.ref.WeakReference;
import java.util.Map;

public class YouzanBrowser extends WebView {

    /**
     * Holds the handlers added by registerHandlers and addHandler; the same instance is given to
     * the chrome client.
     */
    private DefaultDispatcher bridge;
    /**
     * Null until first read, then fixed for the life of the view.
     */
    private Integer openFileRequestCode = null;
    /**
     * Weak references: once collected, the getters return null, and the next loadUrl installs
     * fresh clients, whose URL history starts empty.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<YouzanChromeClient> chromeClientRef;
    private WeakReference<YouzanWebClient> webClientRef;

    public YouzanBrowser(Context context) {
        super(context);
        initBrowser();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBrowser();
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBrowser();
    }

    private void initBrowser() {
        // In the layout editor all setup is skipped, including the SDK check, and bridge stays
        // null.
        if (isInEditMode()) return;
        if (!YouzanSdk.initialized) {
            throw new IllegalArgumentException("You should init YouzanSDK at first!!!");
        }
        // Order matters: registerHandlers adds to the dispatcher that initBridge creates.
        this.registerWithSdk();
        this.initBridge();
        this.registerHandlers();
    }

    private void initBridge() {
        this.bridge = new DefaultDispatcher();
        Context context = getContext();
        // Only an Activity context is recorded; otherwise the dispatcher is bound to a null
        // activity and dispatch returns false for every call.
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        this.bridge.bind(getActivity(), this);
    }

    private void registerWithSdk() {
        // Debug mode is switched on for every new view; call setDebugMode(false) afterwards to
        // turn it off.
        this.setDebugMode(true);
        JsBridgeUtils.setupSettings(this);
        JsBridgeUtils.setupConfig(this, SdkConfig.getInstance().d, "");
        JsBridgeUtils.setupExtras(this);
    }

    private void registerHandlers() {
        this.bridge.addMethod(new WebViewUserInfoHandler(this));
    }

    private Activity getActivity() {
        return this.activityRef != null ? activityRef.get() : null;
    }

    private static class WebViewUserInfoHandler extends UserInfoHandler {
        /**
         * Weak, so viewRef.get() yields null once the view is collected.
         */
        private final WeakReference<WebView> viewRef;

        WebViewUserInfoHandler(WebView webView) {
            this.viewRef = new WeakReference<>(webView);
        }

        @Override public void handle(BridgeContext context) {
            YouzanSdk.syncUserInfo(viewRef.get(), UserInfoStore.getInstance().getUserInfo());
        }
    }

    /**
     * 浏览器返回操作
     *
     * @return true - 执行了返回 false - 没有历史记录
     */
    public final boolean navigateBack() {
        if (getWebClient() != null && getWebClient().getLastPageUrl() != null) {
            // Example: with stack [A, B, C], popLastPageUrl removes C and B and returns B; loading
            // B then pushes it again in onPageStarted, leaving [A, B]. This calls super.loadUrl
            // and so skips ensureClients.
            String URL = getWebClient().popLastPageUrl();
            if (!TextUtils.isEmpty(URL)) {
                super.loadUrl(URL);
                return true;
            }
        }
        return false;
    }

    /**
     * @return true 有历史记录，反之没有
     */
    public final boolean hasHistory() {
        // True as soon as one URL is recorded, while navigateBack needs at least two entries.
        return getWebClient() != null && getWebClient().getLastPageUrl() != null;
    }

    /**
     * 清理用户会话信息
     */
    public final void clearSession() {
        WebSessionManager.clear(this);
    }

    @Override
    @CallSuper
    public void setWebViewClient(WebViewClient client) {
        if (client instanceof YouzanWebClient) {
            // The cast selects the final YouzanWebClient overload, so this is not a recursive
            // call.
            this.setWebViewClient((YouzanWebClient) client);
        } else {
            // Any other client, including null, is rejected.
            throw new UnsupportedOperationException("WebChromeClient must be extend from YouzanWebClient");
        }
    }

    @Override
    @CallSuper
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof YouzanChromeClient) {
            this.setWebChromeClient((YouzanChromeClient) client);
        } else {
            throw new UnsupportedOperationException("WebChromeClient must be extend from YouzanChromeClient");
        }
    }

    public final void setWebViewClient(YouzanWebClient client) {
        this.webClientRef = new WeakReference<>(client);
        // The client gets the current Activity before it is registered with the WebView.
        client.setTarget(getActivity());
        super.setWebViewClient(client);
    }

    public final void setWebChromeClient(YouzanChromeClient client) {
        this.chromeClientRef = new WeakReference<>(client);
        // Shares the view's request code, so handleFileResult can recognise this chooser's result.
        client.setOpenFileRequestCode(this.getOpenFileRequestCode());
        client.setDispatcher(this.bridge);
        client.setActivity(this.getActivity());
        super.setWebChromeClient(client);
    }

    public final YouzanChromeClient getChromeClient() {
        return chromeClientRef != null ? chromeClientRef.get() : null;
    }

    public final YouzanWebClient getWebClient() {
        return this.webClientRef != null ? webClientRef.get() : null;
    }

    /**
     * 是否开启调试模式,请在{@link #loadUrl(String)}/{@link #loadUrl(String, Map)}之前调用这个设定
     *
     * @param debug true - 调试模式 false - 关闭调试模式
     */
    public final void setDebugMode(boolean debug) {
        // Per the setter's rule, applies only to loads made after the call.
        SdkSettings.apply(getContext(), SdkSettings.debugMode(debug));
    }

    /**
     * Add your custom app method handler
     *
     * @param handler app method handler
     * @return YouzanBrowser
     */
    public YouzanBrowser addHandler(MethodHandler handler) {
        // A null handler or a handler with a null name is logged and ignored by addMethod.
        this.bridge.addMethod(handler);
        return this;
    }

    /**
     * 请在activity#onActivityResult中调用
     *
     * @param requestCode requestCode
     * @param data        Intent
     * @return true if the request code belongs to the file chooser
     */
    public boolean handleFileResult(int requestCode, Intent data) {
        // Example: if the generated code is 7, handleFileResult(7, data) forwards data and returns
        // true; any other code returns false and leaves data untouched.
        if (requestCode == getOpenFileRequestCode()) {
            dispatchFileResult(data);
            return true;
        } else {
            return false;
        }
    }

    private void dispatchFileResult(Intent data) {
        if (this.getChromeClient() != null) {
            try {
                // Anything the chrome client throws is printed and not passed on to the caller.
                this.getChromeClient().onFileResult(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        // Default clients are installed before the first load, so history tracking and bridge
        // injection are in place.
        ensureClients();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        ensureClients();
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void ensureClients() {
        if (this.getChromeClient() == null) {
            this.setWebChromeClient(new YouzanChromeClient());
        }
        if (this.getWebClient() == null) {
            this.setWebViewClient(new YouzanWebClient());
        }
    }


    private int getOpenFileRequestCode() {
        // Generated on first use and then kept, so the chooser and handleFileResult compare
        // against the same value.
        if (openFileRequestCode == null)
            openFileRequestCode = RequestCodeProvider.generate();

        return openFileRequestCode;
    }

}
