package com.daltatec.muochi.event;

import com.daltatec.muochi.orm.PublishPost;

/**
 * A draft post was saved for publishing; type is where it was written (1000001: the post screen).
 */
public class PublishPostEvent extends BaseEvent {
    public int type;
    public PublishPost post;

    public PublishPostEvent(int type, PublishPost post) {
        this.type = type;
        this.post = post;
    }
}
