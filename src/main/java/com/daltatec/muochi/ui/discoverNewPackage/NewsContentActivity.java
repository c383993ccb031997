/*
 * Shows one news article in a WebView with like and comment buttons, filling its fields from one
 * of several intent shapes: list extras, a serialized News, a bare url, or an id fetched over the
 * network. Each path ends in render(), which paints the like state and counts and loads the page,
 * or in a direct loadUrl. Page start and finish events post messages to the handler, which shows
 * and dismisses a single progress dialog on the main thread. Likes change on screen first and
 * switch back if the like or unlike request fails. The share menu and the comments screen reuse
 * newsId, newsTitle, newsUrl and newsImage.
 */
package com.daltatec.muochi.ui.discoverNewPackage;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.network.news.LikeRequest;
import com.daltatec.muochi.network.news.NewsContentRequest;
import com.daltatec.muochi.network.news.UnlikeRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.JsBridge;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.CrashReporter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

@SuppressLint("SetJavaScriptEnabled")
public class NewsContentActivity extends BaseActivity {
    private WebView webView;
    private ImageView likedBtnImg;
    /**
     * Holds the layout's own icon so switchLike(false) can restore it after the liked icon
     * replaced it.
     */
    private Drawable unlikedIcon;
    private LinearLayout commentBtn;
    private LinearLayout likeBtn;
    private TextView likedNumTv;
    private TextView commentsNumTv;
    private ImageView divider;
    /**
     * Kept in step with the button look by switchLike and render; the like button's click listener
     * reads it to choose between like and unlike.
     */
    private boolean isLiked = false;
    private MyProgressDialog mProgressDialog;
    /**
     * Filled in onCreate or showNews; newsImage stays null when the caller passes no image, and
     * the share then goes out without a picture.
     */
    private String newsUrl, newsId, newsTitle, newsImage;
    private int likedNum, commentsNum;
    private int userId = LocalSession.getInstance().getUserId();
    /**
     * The news the page reported through JsBridge.onNewsLoad; shared by every instance.
     */
    static News currentNews;
    // what == 0 shows the progress dialog, what == 1 dismisses it
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Ignores page events once the activity is finishing, so no dialog is shown on a
            // closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Dismisses any dialog still showing before making a new one, so several page
                // starts in a row leave only one dialog on screen.
                case 0: {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    mProgressDialog = new MyProgressDialog(NewsContentActivity.this);
                    mProgressDialog.show();
                    break;
                }
                case 1: {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    break;
                }
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content);
        setTitle("详情");
        webView = (WebView) findViewById(R.id.newsContent_web);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay on for the page to reach the bridge added below; zoom is off and
        // text is laid out in a single column.
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        commentBtn = (LinearLayout) findViewById(R.id.newsContent_commentBtn);
        likeBtn = (LinearLayout) findViewById(R.id.newsContent_likeBtn);
        likedBtnImg = (ImageView) findViewById(R.id.newsContent_likeBtn_img);
        unlikedIcon = likedBtnImg.getDrawable();
        likedNumTv = (TextView) findViewById(R.id.newsContent_likeBtn_text);
        commentsNumTv = (TextView) findViewById(R.id.newsContent_commentBtn_text);
        divider = (ImageView) findViewById(R.id.newsContent_divider);

        webView.setWebViewClient(new WebViewClient() {

            // Returning true in both branches means the WebView never navigates by itself: app
            // URLs are loaded here explicitly and everything else goes out as a view Intent.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages open beside the JsBridge; other links go to the browser.
                if (RoboSpiceService.isApiUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        CrashReporter.logException(e);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Message 0 asks the handler to show the progress dialog; onPageFinished sends 1
                // to dismiss it.
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                super.onPageFinished(view, url);
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        // Scripts in the page reach the app as window.mochi; JsBridge gets this activity and the
        // WebView.
        webView.addJavascriptInterface(new JsBridge(this, webView), "mochi");
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen gets the id and title under the keys newsId and newsTitle.
                Intent intent = new Intent(NewsContentActivity.this, NewsCommetsActivity.class);

                intent.putExtra("newsId", newsId);
                intent.putExtra("newsTitle", newsTitle);
                startActivity(intent);
            }
        });

        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display changes before the server answers; each request's failure callback
                // calls switchLike with the old state to undo it.
                if (isLiked) {
                    sendUnLikeRequest();
                    switchLike(false);
                } else {
                    switchLike(true);
                    sendLikeRequest();

                }
            }
        });
        Intent intent = getIntent();
        // More than one extra means the list form: the two list screens in this package put six
        // extras (newsUrl, likedNum, isLiked, commentsNum, newsID, newsTitle) and no newsImage.
        if (intent.getExtras().size() > 1) {
            newsUrl = intent.getStringExtra("newsUrl");
            isLiked = intent.getBooleanExtra("isLiked", false);
            likedNum = intent.getIntExtra("likedNum", 0);
            commentsNum = intent.getIntExtra("commentsNum", 0);
            newsId = intent.getStringExtra("newsID");
            newsTitle = intent.getStringExtra("newsTitle");
            newsImage = intent.getStringExtra("newsImage");
            // render() runs only when url, id and title are all present; otherwise the page stays
            // blank.
            if (newsUrl != null && newsId != null && newsTitle != null) {
                render();
            }
        } else if (intent.hasExtra("news")) {
            showNews((News) intent.getSerializableExtra("news"));
        } else if (intent.hasExtra("url")) {
            newsUrl = intent.getStringExtra("url");
            webView.loadUrl(newsUrl);
        } else {
            // Last case: the id is read as an int, so a missing extra gives 0, which is still sent
            // to the content request as "0".
            int id;
            try {
                id = intent.getIntExtra("newsID", 0);
            } catch (Exception e) {
                Toast.makeText(this, "未找到对应信息", Toast.LENGTH_SHORT).show();
                return;
            }
            NewsContentRequest request = new NewsContentRequest(String.valueOf(id));
            getSpiceManager().execute(request, new RequestListener<NewsContentRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    Toast.makeText(NewsContentActivity.this, "请求新闻信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(final NewsContentRequest.Response response) {
                    // A fetched News goes through the same path as one passed in the intent.
                    showNews(response.getData());
                }
            });
        }
    }

    /**
     * Copies the News fields into this screen's state and renders when url, id and title are set;
     * a null News leaves the screen untouched.
     */
    private void showNews(News news) {
        if (news == null) {
            return;
        }
        newsUrl = news.getUrl();
        isLiked = news.isLiked();
        likedNum = news.getLikes_number();
        commentsNum = news.getComments_number();
        newsId = news.getId();
        newsTitle = news.getTitle();
        newsImage = news.getImage();
        if (newsUrl != null && newsId != null && newsTitle != null) {
            render();
        }
    }

    /**
     * Replaces the shared reference only; the fields shown on this screen are not changed by it.
     */
    public static void refreshNewFromJS(News news) {
        currentNews = news;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.newcenter_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and the share item opens the share panel; every item is reported
        // as handled by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.shareNewCenter:
                shareNewCenter();
                break;
        }
        return true;
    }

    /**
     * Builds the share text from the title in 《》 brackets plus a fixed suffix and description,
     * links to newsUrl, and attaches newsImage only when it is non-empty; the panel offers five
     * platforms.
     */
    private void shareNewCenter() {


        UMImage mUMImgBitmap = null;
        if (newsImage != null && !TextUtils.isEmpty(newsImage))
            mUMImgBitmap = new UMImage(this, newsImage);

        ShareUtils shareUtils = ShareUtils.newInstance(this, new SHARE_MEDIA[]{SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE});

        shareUtils.setShareContent("《" + newsTitle + "》" + "- 墨池", "相约墨池文章，和你聊聊书画圈的的那些人、那些事。", newsUrl, mUMImgBitmap);
        shareUtils.postShare();

    }

    /**
     * Likes newsId on the server; a failure turns the button back to unliked and lowers the count
     * again.
     */
    private void sendLikeRequest() {
        LikeRequest likeRequest = new LikeRequest(newsId);
        getSpiceManager().execute(likeRequest, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                switchLike(false);
            }

            @Override
            public void onRequestSuccess(BaseResponse userProfileResponse) {
            }
        });
    }

    /**
     * Mirror of sendLikeRequest: on failure the like is shown again and the count goes back up.
     */
    private void sendUnLikeRequest() {
        UnlikeRequest unLikeRequest = new UnlikeRequest(newsId);
        getSpiceManager().execute(unLikeRequest, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                switchLike(true);
            }

            @Override
            public void onRequestSuccess(BaseResponse userProfileResponse) {
            }
        });
    }

    /** Shows the like as on or off and moves the count by one; a failed request switches it back. */
    private void switchLike(boolean liked) {
        isLiked = liked;
        // The count is read back from the TextView rather than from likedNum, so it moves from
        // whatever is shown: "7" liked becomes "8", and a failed like brings it back to "7".
        int l = Integer.parseInt(likedNumTv.getText().toString());
        likedNumTv.setText(String.valueOf(liked ? l + 1 : l - 1));
        if (liked) {
            likedBtnImg.setImageResource(R.drawable.icon_liked);
        } else {
            likedBtnImg.setImageDrawable(unlikedIcon);
        }
        // Background, text color and divider use the same liked and unliked values that render
        // sets.
        likeBtn.setBackgroundColor(Color.parseColor(liked ? "#c30d22" : "#383838"));
        likedNumTv.setTextColor(Color.parseColor(liked ? "#FFFFFF" : "#717171"));
        divider.setVisibility(liked ? View.GONE : View.VISIBLE);
    }

    /**
     * Paints only the liked look, since the unliked look is the layout's own, then shows the
     * counts and loads newsUrl, which starts the progress dialog through onPageStarted.
     */
    private void render() {
        if (isLiked) {
            likedBtnImg.setImageResource(R.drawable.icon_liked);
            likeBtn.setBackgroundColor(Color.parseColor("#c30d22"));
            likedNumTv.setTextColor(Color.parseColor("#FFFFFF"));
            divider.setVisibility(View.GONE);
        }

        likedNumTv.setText(String.valueOf(likedNum));
        commentsNumTv.setText(String.valueOf(commentsNum));
        webView.loadUrl(newsUrl);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still open when the activity goes away, so its window does not outlive
        // the activity.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        super.onDestroy();
    }
}
