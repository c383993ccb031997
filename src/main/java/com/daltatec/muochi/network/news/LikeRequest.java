/*
 * Likes a news item by posting its id as the id query parameter; the reply is a plain
 * BaseResponse.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class LikeRequest extends BaseRequest<BaseResponse, NewsService> {
    private int page = 0;
    private String id;

    public LikeRequest(String id) {
        super(BaseResponse.class, NewsService.class);
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().like(id);
    }
}
