/*
 * Marks one topic as a favourite by posting it to the topic service; the Response has no fields,
 * so only whether the call succeeds is used.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.network.BaseRequest;

public class AddFavRequest extends BaseRequest<AddFavRequest.Response,TopicService> {
    private String topic;

    public AddFavRequest(String topic) {
        super(Response.class,TopicService.class);
        this.topic=topic;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().addFav(topic);
    }

    public static class Response {
    }
}
