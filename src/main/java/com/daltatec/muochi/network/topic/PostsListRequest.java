/*
 * Fetches the posts of one topic, newest first or by the hot order, and asks for them by offset
 * rather than by page number.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

public class PostsListRequest extends BaseRequest<Post.Array,TopicService> {
    private String orderBy = "ctime desc";
    private int limit = 12;
    private int page;
    private String topic;
    public PostsListRequest(String topicId) {
        super(Post.Array.class,TopicService.class);
        this.topic=topicId;
    }

    public void setOrderByNewest(){
        orderBy="ctime desc";
    }

    public void setOrderByHotest(){
        orderBy="hot";
    }

    public void setPage(int page){
        this.page=page;
    }

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        // Turns the page into an offset of page*limit, so page 2 with a limit of 12 asks for posts
        // from offset 24.
        return getService().listPosts(topic,orderBy,page*limit);
    }
}
