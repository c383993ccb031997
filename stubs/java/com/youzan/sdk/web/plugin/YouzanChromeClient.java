// Stand-in for the Youzan mall SDK (com.youzan.sdk.web.plugin): the chrome client of a
// YouzanBrowser. It takes the bridge calls a page makes (JsMethodRegistry's prompt) to the
// dispatcher, and lets a page pick a file through the activity, whose result comes back through
// onFileResult.
package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.youzan.sdk.web.a.BridgeMessage;
import com.youzan.sdk.web.a.Dispatcher;
import com.youzan.sdk.web.a.JsMethodRegistry;

public class YouzanChromeClient extends WebChromeClient {
    private int openFileRequestCode;
    private Dispatcher dispatcher;
    private Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public final void setOpenFileRequestCode(int openFileRequestCode) {
        this.openFileRequestCode = openFileRequestCode;
    }

    public final void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message != null && message.startsWith(JsMethodRegistry.PROMPT_PREFIX)) {
            String json = message.substring(JsMethodRegistry.PROMPT_PREFIX.length());
            BridgeMessage bridgeMessage = new BridgeMessage(json);
            boolean handled = bridgeMessage.isParsed() && dispatcher != null
                    && dispatcher.dispatch(bridgeMessage.getMethodName(), json);
            result.confirm(String.valueOf(handled));
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), openFileRequestCode);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
        return true;
    }

    /** The picked file (or none) goes to the page that asked. */
    public void onFileResult(Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        filePathCallback = null;
    }
}
