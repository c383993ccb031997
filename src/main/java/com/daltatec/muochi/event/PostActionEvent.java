/*
 * Carries an action code, a Post and a count, all set through setters after the default
 * constructor.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Post;

/**
 * @brief 消息广播
 */
public class PostActionEvent {
    private int action;
    private Post post;
    private int count;

    /**
     * Action codes 101 to 105. setAction accepts any int, so these constants are the only place
     * the values are named.
     */
    public static final int ACTION_ONE = 101;
    public static final int ACTION_TWO = 102;
    public static final int ACTION_THREE = 103;
    public static final int ACTION_FOUR = 104;
    public static final int ACTION_FIVE = 105;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
