package com.daltatec.muochi.core.feed;

import com.daltatec.muochi.core.Post;

/**
 * A post added or updated by someone the user follows (TYPE_ADD, TYPE_UPDATE); the post is the
 * feed's object.
 */
public class PostFeed extends UserActorFeed {

    private Post post;

    @Override
    public Object getObject() {
        return post;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
