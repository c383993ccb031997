package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Post;

/**
 * A post was published: the post and where it was published from.
 */
public class PostPublishedEvent extends BaseEvent {
    private Post post;
    private int type;

    public void setPost(Post post) {
        this.post = post;
    }

    public void setType(int type) {
        this.type = type;
    }
}
