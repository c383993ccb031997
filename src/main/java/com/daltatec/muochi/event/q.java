package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Post;

/**
 * A post was published: the post and where it was published from.
 */
public class q extends BaseEvent {
    private Post post;
    private int type;

    public void a(Post post) {
        this.post = post;
    }

    public void a(int type) {
        this.type = type;
    }
}
