package com.daltatec.muochi.core;

/**
 * One piece of feedback the user sent; is_reply once the staff answered it. ctime in seconds.
 */
public class Feedback {

    private String id;
    private String content;
    private int ctime;
    private boolean is_reply;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getCtime() {
        return ctime;
    }

    public boolean isReply() {
        return is_reply;
    }
}
