/*
 * An @-mention feed entry. Its type is a separate field holding IN_POST or IN_COMMENT, while its
 * verb id is fixed to TYPE_AT.
 */
package com.daltatec.muochi.core.feed;

public class AtFeed extends UserActorFeed {
    public static final int IN_POST = 0;
    public static final int IN_COMMENT = 1;

    /**
     * Hides the base field, so getType and setType here work on this value and not on verb_id.
     */
    private int type;
    private String comment;
    private String post_thumb;
    private String post_id;

    @Override
    public Object getObject() {
        return null;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getVerb() {
        return "提及";
    }

    /**
     * Stays TYPE_AT whatever setType was given, so type and verb id differ here.
     */
    @Override
    public int getVerbId() {
        return AbstractFeed.TYPE_AT;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPostThumb() {
        return post_thumb;
    }

    public void setPostThumb(String post_thumb) {
        this.post_thumb = post_thumb;
    }

    public String getPostId() {
        return post_id;
    }

    public void setPostId(String post_id) {
        this.post_id = post_id;
    }
}
