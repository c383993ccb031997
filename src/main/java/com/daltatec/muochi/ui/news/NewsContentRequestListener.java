/*
 * Handles the reply to a news-content request: on success it copies the returned news fields onto
 * the owning NewsContentActivity and asks it to render; on failure it only shows a short toast.
 * The activity's fields are written here and read back by its render().
 */
package com.daltatec.muochi.ui.news;

import android.widget.Toast;

import com.daltatec.muochi.network.news.NewsContentRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

class NewsContentRequestListener implements RequestListener<NewsContentRequest.Response> {

    /**
     * Shared with the activity: each successful response overwrites these fields of the activity
     * directly.
     */
    private final NewsContentActivity activity;

    NewsContentRequestListener(NewsContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        Toast.makeText(activity, "请求新闻信息失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(NewsContentRequest.Response response) {
        // This is a static field, so the latest response is visible through the class, not just
        // this activity instance.
        NewsContentActivity.currentNews = response.getData();
        activity.newsUrl = response.getData().getUrl();
        activity.isLiked = response.getData().isLiked();
        activity.likedNum = response.getData().getLikes_number();
        activity.commentsNum = response.getData().getComments_number();
        activity.newsId = response.getData().getId();
        activity.newsTitle = response.getData().getTitle();
        // The page is rendered only when URL, id and title are all non-null. Otherwise the fields
        // stay updated but nothing is drawn.
        if (activity.newsUrl != null && activity.newsId != null && activity.newsTitle != null) {
            activity.render();
        }
    }
}
