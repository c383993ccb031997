/*
 * Removes one topic from favourites by posting it to the cancel endpoint; the Response has no
 * fields, so only whether the call succeeds is used.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.network.BaseRequest;

public class CancelFavRequest extends BaseRequest<CancelFavRequest.Response,TopicService> {
    private String topic;

    public CancelFavRequest(String topic) {
        super(Response.class,TopicService.class);
        this.topic=topic;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().cancelFav(topic);
    }

    public static class Response {
    }
}
