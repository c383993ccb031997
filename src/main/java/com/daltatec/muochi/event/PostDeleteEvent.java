package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Post;

/**
 * A post was deleted (type 104); lists holding it drop it.
 */
public class PostDeleteEvent extends BaseEvent {
    private int type;
    private Post post;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
