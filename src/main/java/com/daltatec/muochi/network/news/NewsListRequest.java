/*
 * Fetches news with a last_id cursor and a tag, both sent as query parameters to the news
 * endpoint, and returns the items as a list of News in the response data.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsListRequest extends BaseRequest<NewsListRequest.Response, NewsService> {
    private int page = 0;
    private String lastId;
    private String tag;
    private HashMap<String, String> filters = new HashMap<String, String>();

    public NewsListRequest() {
        super(Response.class, NewsService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }


    public void setLast_id(String id) {
        lastId = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String id) {
        filters.put("category", id);
    }

    /**
     * lastId and tag stay null until setLast_id() and setTag() are called.
     */
    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().newlist(lastId, tag);
    }

    public static class Response extends BaseResponse {

        /**
         * Starts as an empty list, so until something replaces it, getData() returns an empty list
         * rather than null.
         */
        private List<News> data = new ArrayList<>();

        public List<News> getData() {
            return data;
        }

        public void setData(List<News> data) {
            this.data = data;
        }
    }
}
