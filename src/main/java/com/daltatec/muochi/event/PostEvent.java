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
    /** What happened; 104 asks the open post screen to answer with its entrance. */
    private int type;
    /** Which list the post screen was opened from. */
    private int entrance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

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
