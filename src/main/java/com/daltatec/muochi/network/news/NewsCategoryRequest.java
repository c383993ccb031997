package com.daltatec.muochi.network.news;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads the news categories shown as tabs. A category of type 2 is the local one, named after the
 * user's city.
 */
public class NewsCategoryRequest extends BaseRequest<NewsCategoryRequest.Response, NewsService> {

    public NewsCategoryRequest() {
        super(Response.class, NewsService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().listCategory();
    }

    public static class Response extends BaseResponse {
        private List<Category> data;

        public List<Category> getData() {
            return data;
        }
    }

    public static class Category {
        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }
    }
}
