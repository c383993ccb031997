/*
 * Sends the typed query to the suggest endpoint and returns the suggestions as a plain list of
 * strings.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

public class TopicSearchSuggestRequest extends BaseRequest<TopicSearchSuggestRequest.Response,TopicService> {
    private String query;
    public TopicSearchSuggestRequest(String query) {
        super(Response.class,TopicService.class);
        this.query=query;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().suggest(this.query);
    }


    /**
     * Extends ArrayList<String> so the reply array converts straight into this type and
     * Response.class can be passed to the base constructor.
     */
    public static class Response extends ArrayList<String>{

    }

}
