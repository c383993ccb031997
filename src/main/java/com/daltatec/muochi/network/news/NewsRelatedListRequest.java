/*
 * Loads the news items related to one news id, which is sent as news_id, and returns them as a
 * list of NewsInfo.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NewsRelatedListRequest extends BaseRequest<NewsRelatedListRequest.Response, NewsService> {
    private String newsId;

    public NewsRelatedListRequest(String newsId) {
        super(Response.class, NewsService.class);
        this.newsId = newsId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().newsRelatedList(newsId);
    }

    public static class Response extends BaseResponse {

        /**
         * Starts as an empty list, so until something replaces it, callers can iterate getData()
         * without a null check.
         */
        private List<NewsInfo> data = new ArrayList<>();

        public List<NewsInfo> getData() {
            return data;
        }

        public void setData(List<NewsInfo> data) {
            this.data = data;
        }
    }
}
