/*
 * Sends a whole list of topics to the batch favourite endpoint in one call, as the request body
 * rather than as query values.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class BatchAddFavRequest extends BaseRequest<BatchAddFavRequest.Response,TopicService> {
    private List<String> topics;

    public BatchAddFavRequest(List<String> topics) {
        super(Response.class,TopicService.class);
        this.topics=topics;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().batchAddFav(topics);
    }

    /**
     * Extends ArrayList so the converter can build the boolean list directly as the response type.
     */
    public static class Response extends ArrayList<Boolean>{
    }
}
