/*
 * Hosts the dictionary page in a WebView, answers its requests for bundled scripts, style sheet,
 * index page and icon from the app's assets, and turns the page's bridge calls and titles into app
 * actions. A request whose last path segment, with any query string dropped, is a key in filenames
 * gets the asset at the mapped path, and the home address itself gets the bundled index page. The
 * JsDictionary bridge gets handler, which parses JSON, shows dialogs, starts downloads or
 * activities and posts StatusEvent and DictionaryEvent on EventBus. WebCommandEvent from the bus
 * drives page loading, back navigation and search. The query field, set from the page's JSON, is
 * shared by title updates, downloads and library additions.
 */
package com.daltatec.muochi.ui.dictionary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.daltatec.muochi.R;
import com.daltatec.muochi.event.DictionaryEvent;
import com.daltatec.muochi.event.StatusEvent;
import com.daltatec.muochi.event.WebCommandEvent;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.JsDictionary;
import com.daltatec.muochi.ui.view.McWebView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.FontDownloader;
import com.daltatec.muochi.utils.ImagePickDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DictionaryAddToLibFragment extends BaseFragment {

    /**
     * Message.what codes that handler switches on; only CHECK_WEBTITLE is sent from this class, by
     * the chrome client, so the others can arrive only through the handler given to JsDictionary.
     */
    private static final int GET_MESSAGE_JSON = 0;
    private static final int PUBLISH_ADD_DICTIONARY = 1;
    private static final int OPEN_CORRECTION = 2;
    private static final int CHECK_WEBTITLE = 3;
    private static final int OPEN_DIALOG = 4;
    private static final int CLOSE_DIALOG = 5;
    private static final int DOWN_LOAD = 6;

    private McWebView wb_web;
    private View view;
    /**
     * Holds the last title Message; the chrome client builds a new Message for each title instead
     * of changing one that may still be queued.
     */
    Message msg;
    String filePath = null;
    /**
     * Search text from the page's latest JSON; it stays null until a GET_MESSAGE_JSON message
     * arrives, so title text, downloads and the pick dialog see null before then.
     */
    private String query;
    /** The dictionary service: its own host, or the API's when the muochi.api setting points the app elsewhere. */
    private final String home = TextUtils.isEmpty(System.getProperty(RoboSpiceService.API_PROPERTY))
            ? "http://dict.inkbrush.example/dictionary/" : RoboSpiceService.getApiBase() + "/dictionary/";

    /**
     * Requested file names paired by index with path; both arrays need the same length and order,
     * since onCreateView joins them into filenames.
     */
    private String[] filename = {"jquery-1.9.1.min.js",
            "jquery.lazyload.min.js",
            "dic_master.css",
            "dict_index.html",
            "dic_icon_01.png",};
    /**
     * The first folder of each path (js, css, html or images) picks the MIME type in
     * getWebResourceResponse.
     */
    private String[] path = {"js/jquery-1.9.1.min.js",
            "js/jquery.lazyload.min.js",
            "css/dic_master.css",
            "html/dict_index.html",
            "images/dic_icon_01.png",};
    /**
     * Maps a requested file name to its asset path, e.g. dic_master.css to css/dic_master.css; a
     * name not here is left for the WebView to load as usual.
     */
    private Map<String,String> filenames=new HashMap<>();
    private MyProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded because onCreateView can run again for the same fragment, and EventBus throws
        // when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The inflated view is kept, so a later onCreateView returns the same view instead of
        // inflating a new one.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_dictionary_search, null);
        }
        // Runs on every onCreateView; put replaces equal keys, so repeats change nothing.
        for (int i = 0; i < filename.length; i++) {
            filenames.put(filename[i],path[i]);
        }
        initTable();
        initWeb();
        return view;
    }

    private void initTable() {

    }

    private void initWeb() {
        wb_web = (McWebView) view.findViewById(R.id.wb_main_web);
        WebSettings settings = wb_web.getSettings();
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Sends a fixed user agent instead of the WebView's default.
        settings.setUserAgentString("Mochi/v2.0");

        // WebView calls bridge methods on a background thread; passing handler lets their work run
        // on the thread that created the fragment, where views may be touched.
        wb_web.addJavascriptInterface(new JsDictionary(getActivityContext(), wb_web, handler), "mochi");

        wb_web.loadUrl(home);

        wb_web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The dictionary's pages stay here, beside its bridge; other links go to the browser.
                if (url.startsWith(home)) {
                    return false;
                }
                // Links outside home go to whatever activity handles ACTION_VIEW; if none exists
                // the error is logged, and the URL is still consumed, so the WebView does not load
                // it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    CrashReporter.logException(e);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Used on API 21 and later; returning null lets the WebView fetch the resource itself.
            // Example: a request ending in js/jquery.lazyload.min.js?v=2 gives the segment
            // jquery.lazyload.min.js, which maps to the js asset.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = null;
                if(request.getUrl()!=null) {
                    // Only an exact match on home, trailing slash included, gets the bundled index
                    // page.
                    if (request.getUrl().toString().equals(home)) {
                        response = getWebResourceResponse(response, "dict_index.html");
                    } else {
                        String substring = request.getUrl().toString().substring(request.getUrl().toString().lastIndexOf('/')+1);
                        response = getWebResourceResponse(response, substring.split("\\?")[0]);
                    }
                }
                return response;
            }

            // Used below API 21; on later versions the request overload above is overridden and
            // does not call this one.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                // Below HONEYCOMB nothing is intercepted and null is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // The default result is passed in, so it comes back unchanged when the name
                    // has no asset.
                    WebResourceResponse response1 = super.shouldInterceptRequest(view, url);
                    if(!TextUtils.isEmpty(url)) {
                        if (url.equals(home)) {
                            response = getWebResourceResponse(response1, "dict_index.html");
                        } else {
                            String substring = url.substring(url.lastIndexOf('/')+1);
                            String[] strings = substring.split("\\?");
                            response = getWebResourceResponse(response1, strings[0]);
                        }
                    }else {
                        response=super.shouldInterceptRequest(view,url);
                    }
                }
                return response;
            }
        });

        // Each page title is sent to handler as CHECK_WEBTITLE to update the title bar.
        wb_web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                msg = new Message();
                msg.what = CHECK_WEBTITLE;
                msg.obj = title;
                handler.sendMessage(msg);
            }
        });

        // The back key steps back through page history and then sets the title bar; with no
        // history the key is left unhandled, so it goes on to the activity.
        wb_web.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (wb_web.canGoBack()) {
                            wb_web.goBack();
                            setConbackTitleBar();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }



    /**
     *  监听控制Webview事件
     *
     */
    public void onEvent(WebCommandEvent event) {
        // EventBus calls this for each WebCommandEvent: command 0 loads the argument as a URL, 1
        // acts as back navigation and 2 runs the page's onSearch with the argument; other commands
        // are ignored.
        int command = event.getCommand();
        String argument = event.getArgument();
        switch (command) {
            //加载对应的web
            case 0:
                wb_web.loadUrl(argument);
                break;
            //返回处理事件
            case 1:
                tableConbackListener();
                break;
            case 2:
                // JSONObject.quote turns the argument into a quoted JavaScript string, e.g. abc
                // becomes onSearch("abc"), and escapes any quote inside so the text cannot end the
                // string early.
                wb_web.loadUrl("javascript:onSearch(" + JSONObject.quote(argument) + ")");
            default:
                break;
        }
    }


    //返回事件的监听
    private void tableConbackListener() {
        // Like the back key, but with no history left the hosting activity is finished.
        if (wb_web.canGoBack()) {
            wb_web.goBack();
            setConbackTitleBar();
        } else {
            getActivityContext().finish();
        }
    }

    //设置回退时的标题信息
    private void setConbackTitleBar() {
        // Chooses by the page title: on "搜索页" the home page is reloaded and the bar shows the
        // dictionary title, on "内容页" it shows the query, and on "书法字典" the activity is finished;
        // any other title changes nothing.
        if (wb_web.getTitle() != null && !TextUtils.isEmpty(wb_web.getTitle()) && wb_web.getTitle().equals("搜索页")) {
            EventBus.getDefault().post(new StatusEvent(true, "书法字典"));
            wb_web.loadUrl(home);
        } else if (wb_web.getTitle() != null && !TextUtils.isEmpty(wb_web.getTitle()) && wb_web.getTitle().equals("内容页")) {
            EventBus.getDefault().post(new StatusEvent(false, "字: " + query));
        } else if (wb_web.getTitle() != null && !TextUtils.isEmpty(wb_web.getTitle()) && wb_web.getTitle().equals("书法字典")) {
            getActivityContext().finish();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus and destroys the WebView; wb_web is set to null, which the
        // GET_MESSAGE_JSON case checks before reading the title.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (wb_web != null) {
            wb_web.removeAllViews();
            wb_web.destroy();
            wb_web = null;
        }
    }

    /**
     * Returns response unchanged when the name has no asset; otherwise the asset path's first
     * folder sets the MIME type, e.g. html/dict_index.html gives text/html, and the opened asset
     * becomes the body of a new response. If the asset cannot be opened, the exception is printed
     * and the passed-in response is returned.
     */
    private WebResourceResponse getWebResourceResponse(WebResourceResponse response, String substring) {
        String s = filenames.get(substring);
        if(s!=null) {
            String splits = s.split("\\/")[0];
            String mimeType=null;
            if("js".equals(splits)){
                mimeType="text/javascript";
            }else if("css".equals(splits)){
                mimeType="text/css";
            }else if("html".equals(splits)){
                mimeType="text/html";
            }else if("images".equals(splits)){
                mimeType="image/png";
            }
            try {
                response = new WebResourceResponse(mimeType, "UTF-8", getActivityContext().getApplicationContext().getAssets().open(s));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Handles messages from the bridge and the chrome client; returning false also passes each one
     * to Handler.handleMessage, which does nothing for a plain Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    //获取参数jsonBean
                    case GET_MESSAGE_JSON:
                        String json = (String) msg.obj;
                        Gson gson = new Gson();
                        try {
                            Type type = new TypeToken<DictionaryJsonBean>() {
                            }.getType();
                            if (json != null && !TextUtils.isEmpty(json)) {
                                // Gson fills the bean from the page's JSON; a missing query key
                                // leaves bean.query null, and query is replaced by it anyway.
                                DictionaryJsonBean bean = gson.fromJson(json, type);
                                query = bean.query;
                                // While the "搜索页" page is shown, a new search also puts its text
                                // in the title bar; the whole bean then goes out as a
                                // DictionaryEvent.
                                if(wb_web!=null&&!TextUtils.isEmpty(wb_web.getTitle())&&wb_web.getTitle().equals("搜索页")) {
                                    EventBus.getDefault().post(new StatusEvent(false, "字: " + query));
                                }
                                EventBus.getDefault().post(new DictionaryEvent(bean));
                            }
                        } catch (JsonSyntaxException e) {
                            CrashReporter.logException(e);
                        }
                        break;

                    case OPEN_DIALOG:
                        // Each OPEN_DIALOG makes a new dialog and CLOSE_DIALOG dismisses only the
                        // latest one, so the two are expected to alternate.
                        mProgressDialog = new MyProgressDialog(getActivityContext());
                        mProgressDialog.show();
                        break;
                    case CLOSE_DIALOG:
                        mProgressDialog.dismiss();
                        break;
                    case DOWN_LOAD:
                        String str = (String) msg.obj;
                        JSONObject jsonObject = null;
                        try {
                            // Expects JSON with string keys url and font; a missing key throws
                            // JSONException, which is logged and nothing is downloaded. A
                            // non-empty url is passed to FontDownloader with the current query and
                            // the font.
                            jsonObject = new JSONObject(str);
                            String url = jsonObject.getString("url");
                            String font = jsonObject.getString("font");
                            if (url != null && !TextUtils.isEmpty(url)) {
                                FontDownloader.download(getActivityContext(), url, query, font);
                            }
                        } catch (JSONException e) {
                            CrashReporter.logException(e);
                        }
                        break;
                    //加入书法库
                    case PUBLISH_ADD_DICTIONARY:
                        // Opens ImagePickDialog.show2 for the current query.
                        ImagePickDialog.show2(getActivityContext(), 1, query);
                        break;
                    //打开校正报告
                    case OPEN_CORRECTION:
                        String code = (String) msg.obj;
                        try {
                            // Expects JSON with a report_id string, which CorrectionActivity
                            // receives as the correction extra; a missing key is logged and no
                            // activity starts.
                            JSONObject json1 = new JSONObject(code);
                            String reportID = json1.getString("report_id");
                            Activity activityContext = getActivityContext();
                            Intent intent = new Intent(activityContext, CorrectionActivity.class);
                            intent.putExtra("correction", reportID);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (JSONException e) {
                            CrashReporter.logException(e);
                        }
                        break;
                    //监听标题
                    case CHECK_WEBTITLE:
                        // Empty and "搜索页" titles leave the bar as it is; "书法字典" posts the
                        // dictionary title and "内容页" posts 返回, both with StatusEvent's first
                        // argument true.
                        String title = (String) msg.obj;
                        if(title==null||TextUtils.isEmpty(title)) {

                        }else if(title.equals("书法字典")){
                            EventBus.getDefault().post(new StatusEvent(true, "书法字典"));
                        }else if(title.equals("搜索页")){

                        }else if(title.equals("内容页")){
                            EventBus.getDefault().post(new StatusEvent(true, "返回"));
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    });
}
