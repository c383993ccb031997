/*
 * Loads one page of topics from the discover topic endpoint into a Topic.List.
 */
package com.daltatec.muochi.network.discover;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseRequest;

public class TopicRequest extends BaseRequest<Topic.List, DiscoverService> {

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int page = 0;

    public TopicRequest() {
        super(Topic.List.class, DiscoverService.class);
    }

    public TopicRequest(int page) {
        super(Topic.List.class, DiscoverService.class);
        this.page = page;
    }

    @Override
    public Topic.List loadDataFromNetwork() throws Exception {
        return getService().topic(page);
    }

}
