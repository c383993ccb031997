/*
 * Object exposed to page script in a WebView. Most of its @JavascriptInterface methods turn a
 * string argument into an activity launch from mActivity. Others send auction remind or cancel
 * requests through the app's spice manager and report the result as a toast or a crash log.
 * onNewsLoad parses the page's news JSON into currentNews and pushes it to NewsContentActivity.
 * onLikeStatusChanged and onClickComment do nothing until such a parse has succeeded. WebView
 * calls these methods on a background thread, which is why resize posts its layout change to the
 * UI thread.
 */
package com.daltatec.muochi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.daltatec.muochi.App;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.auction.CancelRemindAuctionCloseRequest;
import com.daltatec.muochi.network.auction.RemindAuctionCloseRequest;
import com.daltatec.muochi.ui.discoverNewPackage.NewsContentActivity;
import com.daltatec.muochi.ui.discoverNewPackage.NewsSortPageActivity;
import com.daltatec.muochi.ui.southPoint.NewCenterActivity;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.utils.LogUtils;
import com.daltatec.muochi.utils.PublishUtils;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

public class JsBridge {

    private Activity mActivity;
    private WebView mWebView;
    private News currentNews;

    /**
     * JsDictionary declares the same bridge name.
     */
    public static final String JS_TO_Android = "mochi";

    public JsBridge(Activity mActivity, WebView mWebView) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
    }

    @JavascriptInterface
    public void gotoPersonActivity(String val) {
        // val must be a decimal integer string, otherwise Integer.valueOf throws
        // NumberFormatException, and this method does not catch it. gotoPostDetailActivity has the
        // same requirement.
        mActivity.startActivity(IntentFactory.createPersonalPageIntent(mActivity, Integer.valueOf(val)));
    }

    @JavascriptInterface
    public void gotoTopicActivity(String val) {
        mActivity.startActivity(IntentFactory.createTopicIntent(mActivity, val));
    }

    @JavascriptInterface
    public void gotoPostDetailActivity(String val) {
        mActivity.startActivity(IntentFactory.createPostDetailIntent(mActivity, Integer.valueOf(val)));
    }

    @JavascriptInterface
    public void gotoSortNewsActivityPage(String val) {
        mActivity.startActivity(new Intent(mActivity, NewsSortPageActivity.class).putExtra("sortType", val));
    }

    @JavascriptInterface
    public void setPublish(String topic) {
        // Publishes with a fixed type argument of 1 and the topic given by the page.
        PublishUtils.publish(mActivity, 1, topic);
    }

    @JavascriptInterface
    public void gotoCorrectionActivityPage() {

    }

    @JavascriptInterface
    public void resize(final float height) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mWebView may be null when passed to the constructor. The new params use the full
                // display width and a height scaled by density, for example 400 at density 2.0
                // gives 800 pixels. They are LinearLayout params, so the WebView's parent is
                // expected to be a LinearLayout.
                if (mWebView != null)
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(mActivity.getResources().getDisplayMetrics().widthPixels, (int) (height * mActivity.getResources().getDisplayMetrics().density)));
            }
        });
    }

    @JavascriptInterface
    public void auctionRemindRequest(String auctionId) {

        LogUtils.d("JSBridge", "调用设置提醒");
        RemindAuctionCloseRequest getRemindAuctionCloseRequest = new RemindAuctionCloseRequest(auctionId);
        // Runs asynchronously. On success the user sees a toast, while a failure is only sent to
        // the crash reporter and the page gets no reply.
        App.getInstance().getSpiceManager().execute(getRemindAuctionCloseRequest, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                CrashReporter.logException(e);

            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                App.getInstance().showToast("设置提醒成功!");
            }
        });

    }

    @JavascriptInterface
    public void cancelAuctionRemindRequest(String auctionId) {

        LogUtils.d("JSBridge", "调用取消提醒");
        CancelRemindAuctionCloseRequest getRemindAuctionCloseRequest = new CancelRemindAuctionCloseRequest(auctionId);
        // Mirrors auctionRemindRequest but sends the cancel request and shows its own success
        // toast.
        App.getInstance().getSpiceManager().execute(getRemindAuctionCloseRequest, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                CrashReporter.logException(e);
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                App.getInstance().showToast("已取消提醒");

            }
        });

    }

    @JavascriptInterface
    public void imagePreview(String params) {
        LogUtils.e("JsBridge", params);
        Intent intent = new Intent(mActivity, AllImageViewPagerActivity.class);
        // The raw JSON string is forwarded unparsed under "json", together with entrance code 2.
        intent.putExtra("json", params);
        intent.putExtra("entrance", 2);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void onNewsLoad(String json) {
        LogUtils.i("jsBridge", "onNewsLoad" + json.toString());
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.serializeNulls();
        Gson gson = gsonb.create();
        try {
            // A JsonSyntaxException resets currentNews to null, which makes the later like and
            // comment callbacks do nothing.
            this.currentNews = NBSGsonInstrumentation.fromJson(gson, json, News.class);
            NewsContentActivity.refreshNewFromJS(currentNews);
        } catch (JsonSyntaxException e) {
            this.currentNews = null;
            CrashReporter.logException(e);
        }
    }

    @JavascriptInterface
    public void onLikeStatusChanged(String newsId, boolean hasLiked, int likeCount) {
        LogUtils.i("jsBridge", "onLikeStatusChanged" + currentNews);
        if (currentNews != null) {
            if (LocalSession.getInstance().hasLogin()) {
                // Passes the id of currentNews, not the newsId argument. A user who is not logged
                // in gets the login prompt instead.
                NewCenterActivity.refreshFromJS(currentNews.getId(), likeCount, hasLiked);
            } else {
                App.showLoginPrompt(mActivity);
            }
        }
    }

    @JavascriptInterface
    public void onClickComment(String newsId) {
        LogUtils.i("jsBridge", "onClickComment");
        if (currentNews != null) {
            if (LocalSession.getInstance().hasLogin()) {
                // Opens the comments screen for the last loaded news, ignoring newsId.
                mActivity.startActivity(IntentFactory.createNewsCommentsIntent(mActivity, currentNews));
            } else {
                App.showLoginPrompt(mActivity);
            }
        }
    }

    @JavascriptInterface
    public void gotoDetail(String type, String param) {
        // Builds a SystemNote from the page's type and param and lets its runAction open the
        // destination in mActivity. type must be an integer string.
        SystemNote systemNote = new SystemNote();
        systemNote.setType(Integer.valueOf(type));
        systemNote.setParam(param);
        systemNote.runAction(mActivity);
    }

    /**
     * Parcelable pair made of the current image URL and the full URL list.
     */
    public static class ImagePreviewParam implements Parcelable {
        public String current;
        public ArrayList<String> urls;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.current);
            dest.writeStringList(this.urls);
        }

        public ImagePreviewParam() {
        }

        /**
         * Must read the fields in the order writeToParcel writes them: current first, then urls.
         */
        protected ImagePreviewParam(Parcel in) {
            this.current = in.readString();
            this.urls = in.createStringArrayList();
        }

        public static final Parcelable.Creator<ImagePreviewParam> CREATOR = new Parcelable.Creator<ImagePreviewParam>() {
            @Override
            public ImagePreviewParam createFromParcel(Parcel source) {
                return new ImagePreviewParam(source);
            }

            @Override
            public ImagePreviewParam[] newArray(int size) {
                return new ImagePreviewParam[size];
            }
        };
    }

}
