/*
 * Searches news by name one page at a time, sending the name and page number as query parameters
 * and returning the matches as NewsInfo items.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class NewsSearchRequest extends BaseRequest<NewsSearchRequest.Response, NewsService> {
    private String name;
    private int page;

    public NewsSearchRequest(String name, int page) {
        super(Response.class, NewsService.class);
        this.page = page;
        this.name = name;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().search(name, page);
    }


    public class Response extends BaseResponse {

        /**
         * Has no initial value, unlike the related-list response, so getData() returns null until
         * something sets it.
         */
        private List<NewsInfo> data;

        public List<NewsInfo> getData() {
            return data;
        }

        public void setData(List<NewsInfo> data) {
            this.data = data;
        }
    }
}
