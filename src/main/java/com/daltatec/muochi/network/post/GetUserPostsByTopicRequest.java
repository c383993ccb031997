/*
 * Fetches one author's posts under one topic, a page at a time. The author and topic are fixed at
 * construction. nextPage advances the page and reset returns it to 0, each taking effect on the
 * next run.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

public class GetUserPostsByTopicRequest extends
        BaseRequest<Post.Array, PostService> {

    private int page = 0;
    private int author_id;
    private String topic;

    public GetUserPostsByTopicRequest(int id, String topic) {
        super(Post.Array.class, PostService.class);
        this.author_id = id;
        this.topic = topic;
    }

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().getUserPostsByTopic(author_id, topic, page);
    }

    public void reset() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }
}
