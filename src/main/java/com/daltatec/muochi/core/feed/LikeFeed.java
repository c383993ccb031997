/*
 * A like feed entry holding the liked post's id and image. getType is fixed to TYPE_LIKE, but
 * getVerbId and getVerb are inherited, so they return whatever was set on the base class.
 */
package com.daltatec.muochi.core.feed;

public class LikeFeed extends UserActorFeed {

    private String commentedPostImage;
    private String commentedPostId;

    @Override
    public Object getObject() {
        return null;
    }

    @Override
    public int getType() {
        return AbstractFeed.TYPE_LIKE;
    }

    public String getCommentedPostId() {
        return commentedPostId;
    }

    public void setCommentedPostId(String commentedPostId) {
        this.commentedPostId = commentedPostId;
    }

    public String getCommentedPostImage() {
        return commentedPostImage;
    }

    public void setCommentedPostImage(String commentedPostImage) {
        this.commentedPostImage = commentedPostImage;
    }
}
