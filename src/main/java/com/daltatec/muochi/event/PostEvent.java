package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Post;

/**
 * @brief 消息广播
 */
public class PostEvent {
    /**
     * Not a BaseEvent, so it has no code or subCode. Position is 0 until set.
     */
    private Post post;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
