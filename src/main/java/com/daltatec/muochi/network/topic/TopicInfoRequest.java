/*
 * Fetches a topic's details together with its latest posts by sending only the topic string to the
 * info endpoint.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseRequest;

public class TopicInfoRequest extends BaseRequest<TopicInfoRequest.Response,TopicService> {
    private String orderBy = "ctime desc";
    private int pagesize = 16;
    private int page;
    private String topic;
    public TopicInfoRequest(String topicId) {
        super(Response.class,TopicService.class);
        this.topic=topicId;
    }

    public void setOrderByNewest(){
        orderBy="ctime";
    }

    public void setOrderByHotest(){
        orderBy="hot";
    }

    public void setPage(int page){
        this.page=page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().info(topic);
    }

    /**
     * Fields are package-private and have no setters, so the response converter fills them and
     * callers read them through the getters.
     */
    public static class Response {
        Post.Array latestPost;
        Topic topic;

        public Topic getTopic() {
            return topic;
        }
        public Post.Array getLatestPost() {
            return latestPost;
        }
    }

}
