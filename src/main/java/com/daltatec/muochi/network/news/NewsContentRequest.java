/*
 * Loads one news item by id from the view endpoint and returns it as a News in the response's data
 * field.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class NewsContentRequest extends BaseRequest<NewsContentRequest.Response, NewsService> {
    private String id;

    public NewsContentRequest(String id) {
        super(Response.class, NewsService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().view(id);
    }


    /**
     * NewsDetailRequest calls the same view endpoint but parses the reply as a NewsDetail instead
     * of a News.
     */
    public static class Response extends BaseResponse {

        private News data;

        public News getData() {
            return data;
        }

        public void setData(News data) {
            this.data = data;
        }
    }
}
