/*
 * Displays one news article, identified by the id passed in its intent. onCreate builds a list
 * whose header holds the title and a WebView and whose rows are related articles, then wires the
 * comment bar. load then starts two independent requests: the detail, which render shows and keeps
 * in newsDetail, and the related list, which fills relatedAdapter. newsDetail is null until the
 * detail arrives, and the comment bar's send and comment-count actions do nothing until then. A
 * successful comment raises the shown count locally instead of fetching the detail again.
 */
package com.daltatec.muochi.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.network.news.NewsDetailRequest;
import com.daltatec.muochi.network.news.NewsRelatedListRequest;
import com.daltatec.muochi.network.social.CommentCreateRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.CommentInputView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * One article: its page, the related articles below it and a bar to comment on it, open its
 * comments or share it.
 */
public class NewsDetailsActivity extends BaseActivity {
    /**
     * Id read from the news_id intent extra; an empty id stops onCreate before anything loads.
     */
    private String newsId;
    /**
     * Set by render once the detail request succeeds; sendComment and the comment-count click
     * check it for null.
     */
    private NewsDetailRequest.NewsDetail newsDetail;
    private TextView titleTv;
    private WebView webView;
    private CommentInputView commentInputView;
    private NewsListAdapter relatedAdapter;

    /**
     * Opens an article from a list item by its id.
     */
    public static Intent gotoNewsDetailsActivity(Context context, NewsInfo news) {
        return gotoNewsDetailsActivity(context, news.getId());
    }

    public static Intent gotoNewsDetailsActivity(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("news_id", newsId);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        setTitle("详情");
        newsId = getIntent().getStringExtra("news_id");

        ListView listView = (ListView) findViewById(R.id.news_details_lv);
        // Inflated with the list as parent but not attached, so its layout params come from the
        // ListView.
        View header = getLayoutInflater().inflate(R.layout.view_news_details_header, listView, false);
        titleTv = (TextView) header.findViewById(R.id.news_details_tv_title);
        webView = (WebView) header.findViewById(R.id.news_details_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The header is added before setAdapter, which older Android versions require.
        listView.addHeaderView(header);
        relatedAdapter = new NewsListAdapter(this, 0);
        relatedAdapter.setNewsDetails(true);
        listView.setAdapter(relatedAdapter);

        commentInputView = (CommentInputView) findViewById(R.id.news_details_input);
        commentInputView.setOnCommentInputListener(new CommentInputView.OnCommentInputListener() {
            @Override
            public void send(String text) {
                sendComment(text);
            }

            @Override
            public void clickCommentNumber() {
                if (newsDetail != null) {
                    // Opens the comments screen for the loaded detail; before the detail has
                    // loaded, the click does nothing.
                    startActivity(IntentFactory.createNewsCommentsIntent(NewsDetailsActivity.this, newsDetail));
                }
            }

            @Override
            public void onInputBtnClick() {
            }
        });

        // This check comes after the views and listeners are set up, so a screen with no id still
        // has a working input bar and back press.
        if (TextUtils.isEmpty(newsId)) {
            Toast.makeText(this, "未找到对应信息", Toast.LENGTH_SHORT).show();
            return;
        }
        load();
    }

    private void load() {
        // The detail and related requests run independently, and either can finish first.
        getSpiceManager().execute(new NewsDetailRequest(newsId), new RequestListener<NewsDetailRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewsDetailsActivity.this, "请求新闻信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(NewsDetailRequest.Response response) {
                // A missing response or missing data leaves newsDetail null, so commenting stays
                // disabled.
                if (response == null || response.getData() == null) {
                    Toast.makeText(NewsDetailsActivity.this, "未找到对应信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                render(response.getData());
            }
        });
        getSpiceManager().execute(new NewsRelatedListRequest(newsId), new RequestListener<NewsRelatedListRequest.Response>() {
            // A failed related request is ignored; the article shows without related items.
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(NewsRelatedListRequest.Response response) {
                if (response != null && response.getData() != null) {
                    // The related items are replaced, not appended, each time a response with data
                    // comes in.
                    relatedAdapter.clear();
                    for (NewsInfo info : response.getData()) {
                        relatedAdapter.add(info);
                    }
                }
            }
        });
    }

    /**
     * A page with a display url is loaded from there; otherwise its html content is shown.
     */
    private void render(NewsDetailRequest.NewsDetail detail) {
        // Kept for later comments and for opening the comment screen.
        newsDetail = detail;
        // A null or empty name shows as an empty title.
        titleTv.setText(TextUtils.isEmpty(detail.getName()) ? "" : detail.getName());
        if (!TextUtils.isEmpty(detail.getDisplay_url())) {
            webView.loadUrl(detail.getDisplay_url());
        } else {
            // With a null base URL the WebView uses about:blank as the page origin, and null
            // content shows an empty page.
            webView.loadDataWithBaseURL(null, TextUtils.isEmpty(detail.getContent()) ? "" : detail.getContent(), "text/html", "utf-8", null);
        }
        // The comment count and the share target both come from the same detail.
        commentInputView.setCommentNumber(detail.getComments_number());
        commentInputView.setSharable(detail);
    }

    private void sendComment(String text) {
        // Does nothing before the detail has loaded or for blank text; the comment is posted under
        // the detail's own social key.
        if (newsDetail == null || TextUtils.isEmpty(text)) {
            return;
        }
        UniformComment comment = new UniformComment();
        comment.setContent(text);
        CommentCreateRequest request = new CommentCreateRequest(newsDetail.getSocialKey());
        request.setComment(comment);
        getSpiceManager().execute(request, new RequestListener<CommentCreateRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewsDetailsActivity.this, "发送评论失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(CommentCreateRequest.Response response) {
                if (response == null || !response.isSuccess()) {
                    Toast.makeText(NewsDetailsActivity.this, response == null ? "发送评论失败" : response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(NewsDetailsActivity.this, "发送评论成功", Toast.LENGTH_SHORT).show();
                commentInputView.commentEt.setText("");
                commentInputView.closeKeyBoardAndFaces();
                // The count is raised by one locally instead of reloading, so 5 becomes 6, and the
                // bar shows the new number.
                newsDetail.setComments_number(newsDetail.getComments_number() + 1);
                commentInputView.setCommentNumber(newsDetail.getComments_number());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes on to the comment input view.
        commentInputView.onViewResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open faces panel.
        if (commentInputView.closeKeyBoardAndFaces()) {
            return;
        }
        super.onBackPressed();
    }
}
