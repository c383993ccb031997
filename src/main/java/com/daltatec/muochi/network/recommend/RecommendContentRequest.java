/*
 * Fetches recommended content categories for one id: loadDataFromNetwork calls
 * RecommendService.getContent with the id set through setId, and the parsed Response carries a
 * Data holding the list of Category entries.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class RecommendContentRequest extends BaseRequest<RecommendContentRequest.Response, RecommendService> {

    /**
     * Defaults to 0, so without setId the query is sent with id=0.
     */
    private int id = 0;

    public RecommendContentRequest() {
        super(Response.class, RecommendService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Reads id when the load runs, so setId has to come first to take effect.
        return getService().getContent(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class Response extends BaseResponse {
        public Data data;
    }

    public static class Data {
        public List<Category> categorys;
    }

    public static class Category {
        public int id;
        public String image;
        public String name;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
