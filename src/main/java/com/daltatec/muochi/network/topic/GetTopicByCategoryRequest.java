/*
 * Loads one page of topics in a category chosen by id. loadDataFromNetworkFake instead builds
 * twenty local sample topics without any network call, while loadDataFromNetwork is the override
 * that queries the service.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

public class GetTopicByCategoryRequest extends BaseRequest<Topic.List, TopicService> {
    private int page = 0;
    private String id = null;

    public GetTopicByCategoryRequest(String id) {
        super(Topic.List.class, TopicService.class);
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Topic.List loadDataFromNetworkFake() throws Exception{
        Topic.List list=new Topic.List();
        for (int i=0;i<20;i++){
            Topic topic=new Topic();
            topic.setCover("http://static.cdn.example/uploads/image/2015_01_31/17_25_24_0000001924534762.jpg");
            topic.setName("写墨池活动"+i);
            // The sample counts grow with the index; for example, topic 3 gets 16 contributors and
            // number 31.
            topic.setContributorNumbers(i*5+1);
            topic.setNumber(i*10+1);
            list.add(topic);
        }
        return list;
    };
    @Override
    public Topic.List loadDataFromNetwork() throws Exception {
        return getService().getTopicByCategory(this.id, this.page);
    }

    /**
     * A list-of-strings type; the request itself returns Topic.List.
     */
    public static class Response extends ArrayList<String>{

    }

}
