package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Post;

/**
 * A post changed (likes, comments...); lists holding it show the new copy.
 */
public class PostRefreshEvent extends BaseEvent {
    public Post post;

    public PostRefreshEvent(Post post) {
        this.post = post;
    }
}
