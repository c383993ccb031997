/*
 * Base request for a page of topics; page is protected, so subclasses such as the favourite and
 * participate lists send it with their own queries.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseRequest;

public class TopicListRequest extends BaseRequest<Topic.List,TopicService> {
    protected int page = 0;

    public TopicListRequest() {
        super(Topic.List.class,TopicService.class);
    }

    @Override
    public Topic.List loadDataFromNetwork() throws Exception {
        return getService().list(this.page);
    }

    /**
     * Fixed key that does not change with the page.
     */
    public String getCacheKey(){
        return "topic_list";
    }

    public void setPage(int page){
        this.page=page;
    }
}
