/*
 * Reports a video play for a news item by posting its id as the news_id query parameter; the reply
 * is a plain BaseResponse.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class RecordVideoPlayedNumRequest extends BaseRequest<BaseResponse, NewsService> {
    private String id;

    public RecordVideoPlayedNumRequest(String id) {
        super(BaseResponse.class, NewsService.class);
        this.id = id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().recordVideoNumbers(id);
    }
}
