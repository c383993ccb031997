/*
 * Routes method calls from page script to registered MethodHandler objects and runs each matched
 * handler on the main thread. A BridgeContext must be set through attachContext, setContext or
 * bind before dispatch, because dispatch reads the activity from it. Handlers are added with
 * addMethod, and a later handler for the same name replaces the earlier one.
 */
package com.youzan.sdk.web.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import com.youzan.sdk.YouzanLogger;

/**
 * 默认Dispatcher
 */
public class DefaultDispatcher implements Dispatcher {

    /**
     * Keys are String.hashCode of the subscribed name, so two names with equal hash codes share
     * one slot and the handler added last wins.
     */
    private final SparseArray<MethodHandler> subscribers = new SparseArray<>(10);
    /**
     * Created lazily by post, bound to the main looper.
     */
    private Handler handler;
    private BridgeContext bridgeContext;

    @Override
    public Dispatcher attachContext(BridgeContext context) {
        return setContext(context);
    }

    private BridgeContext getContext() {
        return bridgeContext;
    }

    /**
     * 分发Js请求
     *
     * @param methodName 方法名
     * @param message    JSON消息体
     * @return true on success
     */
    @Override
    public boolean dispatch(String methodName, String message) {
        // Returns true only when a handler exists and the activity is present and not finishing.
        // The handler runs later, so true means queued, not completed.
        MethodHandler handler = this.findMethod(methodName);
        if (handler != null) {
            Activity activity = getContext().getActivity();
            if (activity != null && !activity.isFinishing()) {
                this.post(new Invocation(handler, getContext(), message));
                return true;
            }
        } else if (TextUtils.isEmpty(methodName)) {
            YouzanLogger.error("Js Bridge Method Name Is Null");
        } else if (!"webReady".equalsIgnoreCase(methodName)) {
            YouzanLogger.warn("The method [" + methodName + "] haven't Subscribe");
        }
        return false;
    }

    /**
     * Post the Runnable to the main thread
     *
     * @param runnable Runnable
     */
    protected void post(Runnable runnable) {
        if (runnable != null) {
            if (this.handler == null) {
                // Because the Handler uses the main looper, handler.call always runs on the UI
                // thread whichever thread called dispatch.
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.post(runnable);
        }
    }

    /**
     * Bind method context
     *
     * @param bridgeContext context
     * @return DefaultDispatcher
     */
    public DefaultDispatcher setContext(BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
        return this;
    }

    public DefaultDispatcher bind(final Activity activity, final WebView webView) {
        // Holds the activity and view strongly and replaces any context set earlier.
        this.bridgeContext = new BridgeContext() {
            @Override public Activity getActivity() {
                return activity;
            }

            @Override public WebView getWebView() {
                return webView;
            }
        };
        return this;
    }

    /**
     * Find method
     *
     * @param methodName Method name
     * @return MethodHandler
     */
    public MethodHandler findMethod(String methodName) {
        if (!TextUtils.isEmpty(methodName)) {
            // Example: findMethod("getUserInfo") looks up "getUserInfo".hashCode(); an empty or
            // null name returns null without a lookup.
            return subscribers.get(methodName.hashCode());
        }
        return null;
    }

    /**
     * Add method handler
     *
     * @param methodHandler Method handler
     * @return DefaultDispatcher
     */
    public DefaultDispatcher addMethod(MethodHandler methodHandler) {
        // A null handler or a null subscribe name logs an error and registers nothing.
        if (methodHandler != null && methodHandler.subscribe() != null) {
            this.subscribers.put(methodHandler.subscribe().hashCode(), methodHandler);
        } else {
            YouzanLogger.error("Subscribe Is Null");
        }
        return this;
    }

    // Invokes the handler when run on the main thread
    private static final class Invocation implements Runnable {

        private final MethodHandler handler;
        /**
         * The context is captured at dispatch time, so a later setContext does not affect an
         * invocation already queued.
         */
        private final BridgeContext context;
        private final String payload;

        Invocation(MethodHandler handler, BridgeContext context, String payload) {
            this.handler = handler;
            this.context = context;
            this.payload = payload;
        }

        @Override
        public void run() {
            if (handler != null) {
                handler.call(context, payload);
            }
        }
    }

}
