/*
 * Fetches a page of news as a News.Array. The page number goes out as a query parameter, and each
 * filter entry becomes an extra query parameter through the query map.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;

public class ListRequest extends BaseRequest<News.Array, NewsService> {
    private int page = 0;
    private HashMap<String, String> filters = new HashMap<String, String>();

    public ListRequest() {
        super(News.Array.class, NewsService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Calling this again replaces the previous category, because the map holds one value per key.
     */
    public void setCategory(String id) {
        filters.put("category", id);
    }

    @Override
    public News.Array loadDataFromNetwork() throws Exception {
        return getService().list(page, filters);
    }
}
