package com.daltatec.muochi.core.active;

/**
 * The body that enters a post in an activity, or votes for it.
 */
public class ActivityPostBean {

    private String activity_id;
    private String post_id;

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }
}
