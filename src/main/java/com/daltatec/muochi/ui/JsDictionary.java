/*
 * Exposes methods to page script that each wrap their call in a Message with a fixed what code and
 * an optional string obj, then send it to the Handler given at construction. The handling
 * therefore runs on that handler's thread rather than the WebView's script thread. The handler's
 * owner must switch on the same codes 0, 1, 2 and 6.
 */
package com.daltatec.muochi.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.daltatec.muochi.ui.view.McWebView;

public class JsDictionary {

    public static final String JS_TO_Android = "mochi";
    private Activity mActivity;
    private McWebView mWebView;
    /**
     * Codes the receiving handler tells apart. setDictionaryFilter sends 0, setPublish 1,
     * gotoCorrectionActivityPage 2 and setDownloadIcon 6.
     */
    private static final int GET_MESSAGE_JSON = 0;
    private static final int PUBLISH_ADD_DICTIONARY = 1;
    private static final int OPEN_CORRECTION = 2;
    private static final int DOWN_LOAD_ICON = 6;

    private Handler handler;

    public JsDictionary(Activity mActivity, McWebView mWebView, Handler handler) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.handler = handler;
    }


    @JavascriptInterface
    public void setDictionaryFilter(String code) {
        Log.e("bbbbbbbbbbb", code);
        Message m = new Message();
        m.what = GET_MESSAGE_JSON;
        m.obj = code;
        handler.sendMessage(m);

    }


    @JavascriptInterface
    public void setPublish() {
        // Sends the code alone, so obj stays null and the handler must not read it for this code.
        Message m = new Message();
        m.what = PUBLISH_ADD_DICTIONARY;
        handler.sendMessage(m);
    }

    @JavascriptInterface
    public void gotoCorrectionActivityPage(String url) {
        Message m = new Message();
        m.what = OPEN_CORRECTION;
        m.obj = url;
        handler.sendMessage(m);
    }

    @JavascriptInterface
    public void setDownloadIcon(String code) {
        Message m = new Message();
        m.what = DOWN_LOAD_ICON;
        m.obj = code;
        handler.sendMessage(m);
    }
}
