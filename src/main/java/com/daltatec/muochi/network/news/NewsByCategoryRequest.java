/*
 * Fetches one page of news for the category named in the constructor; page and type are set
 * separately and both stay 0 until their setters run.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads one page of the news of a category (for the local category, the city's name), with the
 * category's type.
 */
public class NewsByCategoryRequest extends BaseRequest<NewsByCategoryRequest.Response, NewsService> {

    private String category;
    private int page;
    private int type;

    public NewsByCategoryRequest(String category) {
        super(Response.class, NewsService.class);
        this.category = category;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The category's type as NewsCategoryRequest reports it, e.g. 2 for the local category, whose
     * name is the city.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().listByCategory(category, page, type);
    }

    public static class Response extends BaseResponse {
        private List<NewsInfo> data;

        public List<NewsInfo> getData() {
            return data;
        }
    }
}
