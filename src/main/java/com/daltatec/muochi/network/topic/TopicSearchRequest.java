/*
 * Sends a free-text query to the topic search endpoint and returns the matching topics as a
 * Topic.List.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

public class TopicSearchRequest extends BaseRequest<Topic.List,TopicService> {
    private String query;
    public TopicSearchRequest(String query) {
        super(Topic.List.class,TopicService.class);
        this.query=query;
    }

    @Override
    public Topic.List loadDataFromNetwork() throws Exception {
        return getService().search(this.query);
    }


    public static class Response extends ArrayList<String>{

    }

}
